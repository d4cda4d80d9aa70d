/*
 * Singleton that answers resource lookups from the loaded skin package where it has a matching
 * entry, and from the app's own resources otherwise. setupSkin stores the skin's Resources,
 * package name, skin name and loader strategy; reset clears them. Each getter maps an app resource
 * id to the skin's id by type and entry name, and the strategy may supply a different entry name.
 * When the mapping yields 0, the getter falls back to the app's own id and Resources.
 */
package com.dalrano.skin.app

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.dalrano.skin.WTSkinManager
import com.dalrano.virtualcar.utils.WTLog

/**
 * The resources a skin lookup reads: the loaded skin package's resources (mRealResources) when a
 * skin is set up, else the app's own (mProvideResources). A resource is looked up in the skin by
 * the app resource's type and entry name; one the skin lacks comes from the app.
 */
class SkinCompatResources private constructor() {

    var mRealResources: Resources? = null

    /**
     * This is read anew on every access from the skin manager's context rather than cached.
     */
    val mProvideResources: Resources
        get() = WTSkinManager.get().context.resources

    var mCustomResources: Resources? = null

    private var mSkinPkgName = ""
    private var mSkinName = ""
    private var mStrategy: WTSkinManager.SkinLoaderStrategy? = null

    companion object {
        private const val TAG = "SkinCompatResources"
        /**
         * by lazy is synchronized by default, so concurrent first calls to get() create one
         * instance.
         */
        private val sInstance by lazy { SkinCompatResources() }

        @JvmStatic
        fun get(): SkinCompatResources = sInstance
    }

    fun setupSkin(resources: Resources, pkgName: String, skinName: String, strategy: WTSkinManager.SkinLoaderStrategy) {
        WTLog.d(TAG, "setupSkin $skinName,$pkgName")
        mRealResources = resources
        mSkinPkgName = pkgName
        mSkinName = skinName
        mStrategy = strategy
    }

    /**
     * With mRealResources null, getTargetResId returns 0 before asking the strategy, so every
     * lookup after reset gives the app's own value.
     */
    fun reset(strategy: WTSkinManager.SkinLoaderStrategy? = null) {
        mRealResources = null
        mSkinPkgName = ""
        mSkinName = ""
        mStrategy = strategy
    }

    fun getResources(): Resources = mRealResources ?: mProvideResources

    fun getCustomResources(skinPkgPath: String): Resources? = WTSkinManager.get().getSkinResources(skinPkgPath)

    /**
     * The id of resId's counterpart in res (package pkgName), or 0 where there is none.
     */
    private fun getTargetResId(res: Resources?, resId: Int, pkgName: String): Int {
        // A null res or empty pkgName, which is what reset() leaves, means no skin is set up, so
        // the lookup falls back to the app's resource.
        if (res == null || pkgName.isEmpty()) {
            return 0
        }
        return try {
            // Example: an app id of type "color" and entry "title_bg" resolves to the skin
            // package's color/title_bg. A non-null name from the strategy replaces the entry name,
            // while the type always comes from the app resource.
            val entryName = mStrategy?.getTargetResourceEntryName(WTSkinManager.get().context, mSkinName, resId)
                    ?: mProvideResources.getResourceEntryName(resId)
            // getIdentifier returns 0 when the skin has no such entry, which sends the caller back
            // to the app resource.
            res.getIdentifier(entryName, mProvideResources.getResourceTypeName(resId), pkgName)
        } catch (e: Resources.NotFoundException) {
            0
        }
    }

    fun getResourceId(resId: Int): Int {
        val targetId = getTargetResId(mRealResources, resId, mSkinPkgName)
        // Callers get an id valid in the skin package when one exists, else the unchanged app id,
        // so the result must be resolved against the matching Resources.
        return if (targetId != 0) targetId else resId
    }

    fun getColor(resId: Int): Int = getCustomColor(mRealResources, resId, mSkinPkgName)

    fun getColorStateList(resId: Int): ColorStateList = getCustomColorStateList(mRealResources, resId, mSkinPkgName)

    fun getDrawable(resId: Int): Drawable = getCustomDrawable(mRealResources, resId, mSkinPkgName)

    fun getString(resId: Int): String {
        val targetId = getTargetResId(mRealResources, resId, mSkinPkgName)
        // The !! holds because getTargetResId returns non-zero only after checking that
        // mRealResources is non-null.
        return if (targetId != 0) mRealResources!!.getString(targetId) else mProvideResources.getString(resId)
    }

    /**
     * The getCustom* methods take any Resources and package name; the plain getters pass the
     * current skin's.
     */
    fun getCustomColor(res: Resources?, resId: Int, pkgName: String): Int {
        val targetId = getTargetResId(res, resId, pkgName)
        // No theme is passed, so theme attributes inside a color state list are not resolved here.
        return if (targetId != 0) res!!.getColor(targetId, null) else mProvideResources.getColor(resId, null)
    }

    fun getCustomColorStateList(res: Resources?, resId: Int, pkgName: String): ColorStateList {
        val targetId = getTargetResId(res, resId, pkgName)
        return if (targetId != 0) res!!.getColorStateList(targetId, null) else mProvideResources.getColorStateList(resId, null)
    }

    fun getCustomDrawable(res: Resources?, resId: Int, pkgName: String): Drawable {
        val targetId = getTargetResId(res, resId, pkgName)
        return if (targetId != 0) res!!.getDrawable(targetId, null) else mProvideResources.getDrawable(resId, null)
    }
}
