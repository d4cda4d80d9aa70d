/*
 * Defines the skinned attributes of a view. Each one records the layout's resource id, entry name
 * and type name. On apply it reads the current value through WTSkinManager and sets that value on
 * the view.
 */
package com.dalrano.skin.attrs

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalrano.skin.WTSkinManager

/**
 * One skinned attribute of a view: the app resource it names in the layout, re-read through the
 * skin manager on apply().
 */
abstract class SkinAttr(val attrName: String, val attrValueRefId: Int, val attrValueRefName: String, val attrValueTypeName: String) {

    abstract fun apply(view: View)

    override fun toString(): String = "SkinAttr($attrName=@$attrValueTypeName/$attrValueRefName)"
}

class BackgroundAttr(id: Int, entryName: String, typeName: String) : SkinAttr(AttrFactory.Attr.BACKGROUND.attrName, id, entryName, typeName) {
    override fun apply(view: View) {
        // A color reference is set as a plain background color, so @color/bg goes to
        // setBackgroundColor; any other type, such as a drawable, is read through getDrawable.
        if ("color" == attrValueTypeName) {
            view.setBackgroundColor(WTSkinManager.get().getColor(attrValueRefId))
        } else {
            view.background = WTSkinManager.get().getDrawable(attrValueRefId)
        }
    }
}

class TextColorAttr(id: Int, entryName: String, typeName: String) : SkinAttr(AttrFactory.Attr.TEXT_COLOR.attrName, id, entryName, typeName) {
    override fun apply(view: View) {
        // A view that is not a TextView is left unchanged.
        if (view is TextView) {
            view.setTextColor(WTSkinManager.get().getColorStateList(attrValueRefId))
        }
    }
}

class SrcAttr(id: Int, entryName: String, typeName: String) : SkinAttr(AttrFactory.Attr.SRC.attrName, id, entryName, typeName) {
    override fun apply(view: View) {
        // A view that is not an ImageView is left unchanged.
        if (view is ImageView) {
            view.setImageDrawable(WTSkinManager.get().getDrawable(attrValueRefId))
        }
    }
}
