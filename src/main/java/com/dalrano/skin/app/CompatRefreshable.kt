/*
 * Gives lifecycle trackers one shared rule for skin changes: apply at once while started or
 * resumed, otherwise store the skin and flag it for the next start. Implementers hold the three
 * state fields and keep mStatus current from their own callbacks.
 */
package com.dalrano.skin.app

import android.annotation.SuppressLint
import android.app.Activity
import com.dalrano.skin.info.SkinInfo
import com.dalrano.skin.observe.SkinObserver
import com.dalrano.virtualcar.utils.WTLog

interface CompatRefreshable {
    companion object {
        const val TAG = "CompatRefreshable"
    }

    enum class State {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }

    var mStatus: State

    var mLastUpdateSkinInfo: SkinInfo?

    var mNeedUpdate: Boolean

    @SuppressLint("RestrictedApi")
    fun updateSkinIfNeeded(skinInfo: SkinInfo, activity: Activity) {
        WTLog.d(TAG,"updateSkinIfNeeded:$this,$mStatus")
        if (mStatus === CompatRefreshable.State.ON_RESUME || mStatus === CompatRefreshable.State.ON_START) {
             updateSkinForce(skinInfo, activity)
        } else {
            // In any other state, including ON_ANY before the first callback, the newest skin
            // replaces any earlier pending one.
            mLastUpdateSkinInfo = skinInfo
            mNeedUpdate = true
        }
    }

    private fun updateSkinForce(skinInfo: SkinInfo, activity: Activity) {
        val skinDelegate = SkinActivityLifecycle.get().getSkinActivityDelegate(activity)
        skinDelegate.applySkin(skinInfo)
        if (activity is SkinObserver) {
            //手动调用 下
            (activity as SkinObserver).updateSkin(skinInfo)
        }
    }
}
