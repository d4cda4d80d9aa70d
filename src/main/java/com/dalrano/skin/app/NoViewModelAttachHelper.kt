/*
 * Applies the same deferred-skin rule to activity lifecycle events. Creation captures the current
 * skin, and the first start pushes that skin through updateSkinIfNeeded. The other callbacks only
 * record mStatus. The constructor's activity is not stored; each callback uses the activity it
 * receives. One instance's state is shared by every activity whose events reach it.
 */
package com.dalrano.skin.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dalrano.skin.WTSkinManager
import com.dalrano.skin.info.SkinInfo
import com.dalrano.virtualcar.utils.WTLog

class NoViewModelAttachHelper(activity: Activity):CompatRefreshable, Application.ActivityLifecycleCallbacks {

    override var mStatus: CompatRefreshable.State = CompatRefreshable.State.ON_ANY

    override var mLastUpdateSkinInfo: SkinInfo? = null
    override var mNeedUpdate: Boolean = true
    private val TAG = "NoViewModelAttachHelper"

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        mStatus = CompatRefreshable.State.ON_CREATE
        mLastUpdateSkinInfo = WTSkinManager.get().getCurrentSkinInfo()
    }

    override fun onActivityStarted(activity: Activity) {
        mStatus = CompatRefreshable.State.ON_START
        WTLog.d(TAG,"onActivityStarted")
        if (mNeedUpdate) {
            mLastUpdateSkinInfo?.run{
                updateSkinIfNeeded(this,activity)
            }
            // Cleared after one check. Nothing here sets it again on creation, so later starts
            // only apply skins that updateSkinIfNeeded deferred and flagged.
            mNeedUpdate = false
        }
    }

    override fun onActivityResumed(activity: Activity) {
        mStatus = CompatRefreshable.State.ON_RESUME
    }

    override fun onActivityPaused(activity: Activity) {
        mStatus =
            CompatRefreshable.State.ON_PAUSE
    }

    override fun onActivityStopped(activity: Activity) {
        WTLog.d(TAG,"onActivityStopped")
        mStatus = CompatRefreshable.State.ON_STOP
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        mStatus = CompatRefreshable.State.ON_DESTROY
    }


}
