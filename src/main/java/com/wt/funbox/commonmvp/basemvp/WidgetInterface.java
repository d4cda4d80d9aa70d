/*
 * Contract for widgets that must free their resources through release.
 */
package com.wt.funbox.commonmvp.basemvp;

public interface WidgetInterface {
    void release();
}
