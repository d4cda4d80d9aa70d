/*
 * Holds one view id with its skinned attributes and re-applies them, in list order, to the view it
 * is given.
 */
package com.dalrano.skin.attrs

import android.view.View

/**
 * A view's skinned attributes, collected at inflation.
 */
class SkinItem {
    var viewId: Int = 0
    var attrs: MutableList<SkinAttr> = ArrayList()

    fun apply(view: View) {
        attrs.forEach { it.apply(view) }
    }

    override fun toString(): String = "SkinItem(viewId=$viewId, attrs=$attrs)"
}
