/*
 * Declares a resource source whose lookups each take a resource id and return a drawable, color,
 * string, color list or mapped id.
 */
package com.dalrano.skin.app

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable

interface ResourcesAffordable{
    val resources: Resources?
    fun getDrawable(resId: Int): Drawable
    fun getResourceId(resId: Int): Int
    fun getColor(resId: Int): Int
    fun getString(resId: Int): String
    fun getColorStateList(resId: Int): ColorStateList
}
