/*
 * Single-method factory that yields a WTItem whenever createItemView is called.
 */
package wtcl.lib.dropmenu;

public interface WTItemFactory {

    WTItem createItemView();

}
