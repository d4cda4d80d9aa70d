/*
 * Treats the skin name itself as the file path, and reports Integer.MAX_VALUE as its loader
 * strategy type.
 */
package com.dalrano.skin.load

import android.content.Context

class CustomSDCardLoader : SkinSDCardLoader() {

    override fun getSkinPath(context: Context?, skinName: String): String {
        return skinName
    }

    override val type: Int
        get() = SKIN_LOADER_STRATEGY_SDCARD

    companion object {
        const val SKIN_LOADER_STRATEGY_SDCARD = Integer.MAX_VALUE
    }
}
