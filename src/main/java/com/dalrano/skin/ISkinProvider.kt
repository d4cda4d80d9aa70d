package com.dalrano.skin

import com.dalrano.skin.info.SkinInfo

/**
 * SkinInfo provider by app.
 */
interface ISkinProvider {

    /**
     * Supplies the app's SkinInfo; the return type forbids returning null.
     */
    fun onFetchSkinInfo(): SkinInfo
}
