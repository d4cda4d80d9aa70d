/*
 * Callback contract that SkinObservable invokes with each new SkinInfo.
 */
package com.dalrano.skin.observe

import com.dalrano.skin.info.SkinInfo

interface SkinObserver {

    /**
     * 通知更新皮肤
     */
    fun updateSkin(skinInfo: SkinInfo)

}
