/*
 * Lists the view attributes the skin engine re-applies, and maps an attribute name from a layout
 * to the SkinAttr subclass that handles it.
 */
package com.dalrano.skin.attrs

/**
 * The layout attributes that follow a skin, and the SkinAttr that re-applies each.
 */
object AttrFactory {

    enum class Attr(val attrName: String) {
        /** Per-view switch (res-auto namespace), not a skinned attribute. */
        AUTO_SKIN("autoSkin"),
        BACKGROUND("background"),
        TEXT_COLOR("textColor"),
        SRC("src")
    }

    @JvmStatic
    fun isSupportedAttr(attrName: String): Boolean = Attr.values().any { it != Attr.AUTO_SKIN && it.attrName == attrName }

    @JvmStatic
    fun get(attrName: String, attrValueRefId: Int, attrValueRefName: String, typeName: String): SkinAttr? = when (attrName) {
        Attr.BACKGROUND.attrName -> BackgroundAttr(attrValueRefId, attrValueRefName, typeName)
        Attr.TEXT_COLOR.attrName -> TextColorAttr(attrValueRefId, attrValueRefName, typeName)
        Attr.SRC.attrName -> SrcAttr(attrValueRefId, attrValueRefName, typeName)
        else -> null
    }
}
