/*
 * A callback that receives an integer theme value when the theme changes.
 */
package wtcl.lib.theme;

public interface ThemeChangeListener {
   void onThemeChanged(int theme);
}
