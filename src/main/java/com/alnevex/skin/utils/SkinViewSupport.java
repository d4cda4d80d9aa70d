/*
 * Single-method callback for types that handle a skin change themselves.
 */
package com.alnevex.skin.utils;

public interface SkinViewSupport {

    void onSkinChange();
}
