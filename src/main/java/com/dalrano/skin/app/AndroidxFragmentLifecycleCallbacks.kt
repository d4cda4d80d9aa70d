/*
 * Keeps the CompatRefreshable lifecycle state for fragments and applies the skin once, when a
 * fragment starts. The skin info read when the view is created is applied on the next start,
 * through updateSkinIfNeeded with the fragment's activity. mNeedUpdate is raised on create and
 * cleared after that start or on stop, so a later restart skips the update. The fields are one set
 * per callback object, not one per fragment.
 */
package com.dalrano.skin.app

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalrano.skin.WTSkinManager
import com.dalrano.skin.info.SkinInfo

/**
 * AppFragmentLifecycleCallbacks for androidx fragments: a fragment's views get the current skin
 * on its first start.
 */
class AndroidxFragmentLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks(), CompatRefreshable {

    override var mStatus = CompatRefreshable.State.ON_ANY
    override var mLastUpdateSkinInfo: SkinInfo? = null
    override var mNeedUpdate: Boolean = true

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        mNeedUpdate = true
    }

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        mStatus = CompatRefreshable.State.ON_CREATE
        mLastUpdateSkinInfo = WTSkinManager.get().getCurrentSkinInfo()
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        mStatus = CompatRefreshable.State.ON_START
        if (mNeedUpdate) {
            // ?.run skips the update when no skin info has been read yet, but the flag below is
            // cleared either way.
            mLastUpdateSkinInfo?.run {
                updateSkinIfNeeded(this, f.requireActivity())
            }
            mNeedUpdate = false
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        mStatus = CompatRefreshable.State.ON_RESUME
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        mStatus = CompatRefreshable.State.ON_PAUSE
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        mStatus = CompatRefreshable.State.ON_STOP
        // A stop clears the flag, so a stop followed by start does not re-apply the skin unless
        // onFragmentCreated runs again.
        mNeedUpdate = false
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        mStatus = CompatRefreshable.State.ON_DESTROY
    }
}
