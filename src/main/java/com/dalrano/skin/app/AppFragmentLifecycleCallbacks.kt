/*
 * Tracks fragment lifecycle state so that a skin change arriving while not started is stored and
 * applied at the next start. View creation captures the current skin info. Fragment creation
 * registers this object with SkinActivityLifecycle, and destruction removes that entry.
 * CompatRefreshable supplies updateSkinIfNeeded, which reads mStatus to choose between applying
 * now and deferring. The fields belong to the instance, so if one instance receives callbacks for
 * several fragments, they share a single mStatus and pending skin.
 */
package com.dalrano.skin.app

import android.app.Activity
import android.app.Fragment
import android.app.FragmentManager
import android.content.Context
import android.os.Bundle
import android.view.View
import com.dalrano.skin.WTSkinManager
import com.dalrano.skin.info.SkinInfo
import com.dalrano.virtualcar.utils.WTLog

class AppFragmentLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks(),CompatRefreshable {

    /**
     * Starts as ON_ANY, which updateSkinIfNeeded treats like any non-started state: the skin is
     * stored and flagged rather than applied.
     */
    override var mStatus = CompatRefreshable.State.ON_ANY
    override var mLastUpdateSkinInfo: SkinInfo? = null
    /**
     * True so the first start applies the skin captured at view creation.
     */
    override var mNeedUpdate: Boolean = true

    private val TAG = "AppFragmentLifecycleCallbacks"

    override fun onFragmentPreAttached(fm: FragmentManager?, f: Fragment?, context: Context?) {
        super.onFragmentPreAttached(fm, f, context)
    }

    override fun onFragmentAttached(fm: FragmentManager?, f: Fragment?, context: Context?) {
        super.onFragmentAttached(fm, f, context)
    }

    override fun onFragmentPreCreated(
        fm: FragmentManager?,
        f: Fragment?,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentPreCreated(fm, f, savedInstanceState)
    }

    override fun onFragmentCreated(fm: FragmentManager?, f: Fragment?, savedInstanceState: Bundle?) {
        super.onFragmentCreated(fm, f, savedInstanceState)
        // Re-arming the flag here makes the next start push the stored skin even if an earlier
        // start cleared it.
        mNeedUpdate = true
        SkinActivityLifecycle.get().addFragmentToMap(f!!, this)
    }

    override fun onFragmentActivityCreated(
        fm: FragmentManager?,
        f: Fragment?,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentActivityCreated(fm, f, savedInstanceState)
    }

    override fun onFragmentViewCreated(
        fm: FragmentManager?,
        f: Fragment?,
        v: View?,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState)
        mStatus = CompatRefreshable.State.ON_CREATE
        // This snapshot is what onFragmentStarted passes on, applied to the fragment's activity
        // rather than to the fragment itself.
        mLastUpdateSkinInfo = WTSkinManager.get().getCurrentSkinInfo()
        WTLog.d(TAG, "onFragmentViewCreated:$mLastUpdateSkinInfo")
    }

    override fun onFragmentStarted(fm: FragmentManager?, f: Fragment?) {
        super.onFragmentStarted(fm, f)
        mStatus = CompatRefreshable.State.ON_START
        WTLog.d(TAG, "onFragmentStarted:$mLastUpdateSkinInfo")
        // Example: the view is created and the skin captured, then the fragment starts with the
        // flag true. mStatus is already ON_START, so updateSkinIfNeeded applies the skin at once.
        if (mNeedUpdate) {
            mLastUpdateSkinInfo?.run{
                updateSkinIfNeeded(this,f!!.activity)
            }
            // Cleared even when no skin was stored, so a null snapshot means nothing is applied on
            // this start.
            mNeedUpdate = false
        }
    }

    override fun onFragmentResumed(fm: FragmentManager?, f: Fragment?) {
        super.onFragmentResumed(fm, f)
        mStatus = CompatRefreshable.State.ON_RESUME
    }

    override fun onFragmentPaused(fm: FragmentManager?, f: Fragment?) {
        super.onFragmentPaused(fm, f)
        mStatus = CompatRefreshable.State.ON_PAUSE
    }

    override fun onFragmentStopped(fm: FragmentManager?, f: Fragment?) {
        super.onFragmentStopped(fm, f)
        mStatus = CompatRefreshable.State.ON_STOP
    }

    override fun onFragmentSaveInstanceState(fm: FragmentManager?, f: Fragment?, outState: Bundle?) {
        super.onFragmentSaveInstanceState(fm, f, outState)
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager?, f: Fragment?) {
        super.onFragmentViewDestroyed(fm, f)
        // From here until a new start, updateSkinIfNeeded only stores skins and sets mNeedUpdate.
        mStatus = CompatRefreshable.State.ON_DESTROY
    }

    override fun onFragmentDestroyed(fm: FragmentManager?, f: Fragment?) {
        super.onFragmentDestroyed(fm, f)
        mStatus = CompatRefreshable.State.ON_DESTROY
        // Drops the entry added in onFragmentCreated; the null assertion throws if the fragment is
        // null.
        SkinActivityLifecycle.get().removeFragmentToMap(f!!)
    }

    override fun onFragmentDetached(fm: FragmentManager?, f: Fragment?) {
        super.onFragmentDetached(fm, f)
    }


}
