/*
 * A contract for views and adapters that re-fetch theme resources on request.
 */
package wtcl.lib.theme;

public interface IThemeSupport {
    /**
     * 应用主题
     */
    void applyTheme();
}
