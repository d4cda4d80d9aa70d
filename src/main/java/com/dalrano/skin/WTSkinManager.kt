/*
 * Keeps an app's skin in step with a remote skin service reached over Binder, and serves colors,
 * drawables and strings from whichever skin is loaded. init(context) must run first with the
 * Application: it fills mContext, which the lazy singleton reads, then registers a SkinCallback
 * with the service and loads the current skin. A load looks up a SkinLoaderStrategy in
 * mStrategyMap by type and runs it in SkinLoadTask off the main thread. On success it notifies
 * SkinObservable and the SkinLoaderListener, which passes the change to registered
 * SkinChangedListeners. Remote onSkinChanged events record the previous skin's Resources and then
 * reload, so the transition getters can crossfade from old to new.
 */
package com.dalrano.skin

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.AsyncTask
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray

import com.dalrano.ConnectionServiceBase
import com.dalrano.skin.app.ResourcesAffordable
import com.dalrano.skin.app.SkinActivityLifecycle
import com.dalrano.skin.app.SkinCompatResources
import com.dalrano.skin.client.ISkinClientCallback
import com.dalrano.skin.info.SkinInfo
import com.dalrano.skin.load.CustomSDCardLoader
import com.dalrano.skin.observe.SkinObservable
import com.dalrano.virtualcar.utils.WTLog

import java.util.ArrayList

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

/**
 * Only the companion's lazy INSTANCE builds this object; the ResourcesAffordable overrides below
 * all forward to SkinCompatResources.
 */
open class WTSkinManager private constructor(val context: Context) : ConnectionServiceBase<ISkinInterface>("wt.skin"),ResourcesAffordable {
    /**
     * Turns the connected binder into an ISkinInterface proxy; if the binder is missing or the
     * conversion throws, it reports the death, clears the proxy and returns false. On success it
     * also asks the mall side whether mContext's package is verified, and keeps that flag for
     * switchToSkin.
     */
    override fun getBinderService(): Boolean {
        val iBinder = remoteBinderService
        if (iBinder != null) {
            try {
                mBinderService = ISkinInterface.Stub.asInterface(iBinder)
            } catch (e: Exception) {
                WTLog.d("getBinderService() ISkinInterface.Stub.asInterface error:" + Log.getStackTraceString(e))
                serviceBinderDied()
                mBinderService = null
                return false
            }

            WTLog.d("context ->$context,${this@WTSkinManager}")
            mVerifySelf = mBinderService.mall().verifyMallPermission(mContext?.packageName)
            return true
        } else {
            serviceBinderDied()
            mBinderService = null
            return false
        }
    }

    /**
     * Created once and then reused, so serviceDied unlinks the same recipient object that this
     * getter hands out.
     */
    override fun getDeathRecipient(): IBinder.DeathRecipient {
        if (mDeathRecipient == null){
            mDeathRecipient = object : IBinder.DeathRecipient{
                override fun binderDied() {
                    serviceBinderDied()
                }
            }
        }
        return  mDeathRecipient
    }

    /**
     * checkCallBack runs before loading because both need the service; mInit is raised so the
     * first successful load after reconnecting notifies observers even when callbacks are
     * deferred.
     */
    override fun serviceReConnected() {
        WTLog.d("serviceReConnected() start ===")
        checkCallBack()
        mInit = true
        // Re-registers the SD-card strategy under its own type, then reloads the skin the service
        // reports; loadSkin() starts nothing if that is SkinInfo.EMPTY.
        INSTANCE.addStrategy(CustomSDCardLoader()).loadSkin()
        // The cast throws ClassCastException unless the held context is an Application; INSTANCE
        // creation already swaps other contexts for the application context.
        SkinActivityLifecycle.init(context as Application)
        WTLog.d("serviceReConnected() end ===")
    }

    override fun serviceDied() {
        super.serviceDied()

        // Unlink errors are swallowed because the binder may already be dead.
        if (mBinderService != null) {
            try {
                mBinderService.asBinder().unlinkToDeath(deathRecipient,0)
            } catch (e: Exception) {
            }


            mBinderService = null
        }
        // Clearing mCallBack lets checkCallBack register a fresh callback on the next connection.
        mCallBack = null
        mInit = false
        WTLog.d("binderservice died by serviceDied!!")
    }

    companion object {
        /**
         * Loader type keys for mStrategyMap; a load with one of these types only runs if a
         * strategy reporting that type was added.
         */
        const val SKIN_LOADER_STRATEGY_NONE = -1

        const val SKIN_LOADER_STRATEGY_ASSETS = 0
        const val SKIN_LOADER_STRATEGY_BUILD_IN = 1
        const val SKIN_LOADER_STRATEGY_PREFIX_BUILD_IN = 2
        /**
         * No-op by default; only install() invokes these actions, in the order context, strategy,
         * theme mall, load, lifecycle.
         */
        private var mLoadSkinAction:()->Unit = {}
        var mInitContextAction:()->Unit = {}
        var mAsThemeMallAction:()->Unit = {}
        private var mAddStrategyAction:()->Unit = {}
        var mLifecycleAction:()->Unit = {}

        /**
         * Set by init before INSTANCE is first read; INSTANCE replaces a non-Application value
         * with its application context.
         */
        var mContext: Context? = null

        /**
         * Built once, under a lock, on first access; reading it before init(context) throws
         * IllegalStateException.
         */
        private val INSTANCE: WTSkinManager  by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            if (mContext == null) {
                throw IllegalStateException("you must call init(context:Context) first in onCreate() of Application")
            } else {
                if (mContext !is Application) {
                    mContext = mContext!!.applicationContext
                }
                WTLog.d("INSTANCE-->")
                val skinManager = WTSkinManager(mContext!!)
                WTLog.d(skinManager.toString())
                skinManager
            }
        }

        @JvmStatic
        fun get(): WTSkinManager {
            return INSTANCE
        }

        @JvmStatic
        fun init(context: Context): Companion {
            mContext = context
            mInit = true
            INSTANCE.checkCallBack()
            INSTANCE.addStrategy(CustomSDCardLoader())
            INSTANCE.loadSkin()
            SkinActivityLifecycle.init(context as Application)
            return this

        }


        private const val TAG = "WTSkinManager"
        /**
         * True from init or reconnect until the first load reaches SkinObservable; onPostExecute
         * then clears it. While true, a finished load notifies even when mCallbackImmediate is
         * false.
         */
        var mInit: Boolean = false
        @JvmStatic
        fun auto():Companion{
            INSTANCE.mAutoSkin=true
            return this
        }
        @Deprecated("")
        private fun asThemeMall(): Companion {
            return this
        }

        private fun addStrategy(strategy: SkinLoaderStrategy): Companion {
            return this
        }

        private fun loadSkin(listener: SkinLoaderListener? = null): Companion {
            return this
        }

        private fun install() {
            mInitContextAction()
            mAddStrategyAction()
            mAsThemeMallAction()
            mLoadSkinAction()
            mLifecycleAction()
        }

    }

    fun getAutoSkin(): Boolean = mAutoSkin


    /**
     * Returns SkinInfo.EMPTY when the proxy is null or the remote call throws RemoteException, so
     * callers test for EMPTY rather than null.
     */
    fun getCurrentSkinInfo():SkinInfo{
        WTLog.d("currentSkinInfo")
        if (mBinderService != null) {
            try {
                return mBinderService.client().currentSkinInfo
            } catch (e: RemoteException) {
                WTLog.d("currentSkinInfo:"+e.message)

            }

        }else{
            WTLog.d("mBinderService == null")
        }
        return SkinInfo.EMPTY
    }

    /**
     * Switches to deferred notification: afterwards onPostExecute notifies only while mInit is
     * true, and remote onSkinChangedBegin posts a message whose handler notifies instead. Nothing
     * in this class sets the flag back.
     */
    fun setCallbackUnImmediate() {
        mCallbackImmediate = false
    }



    /**
     * Resources of the skin that was active before the last remote change; set by
     * SkinCallback.onSkinChanged and read by the two transition getters.
     */
    private var mPreResources : Resources? = null
    private var mAutoSkin :Boolean = false
    private var mVerifySelf: Boolean = false
    /**
     * The outcome is not returned here; the service reports it later through
     * SkinCallback.onSkinChanged. mVerifySelf comes from getBinderService, and if verifyPermission
     * returns null the ?. call skips the switch without any log.
     */
    fun switchToSkin(newInfo: SkinInfo, previousInfo: SkinInfo = SkinInfo.EMPTY) {
        WTLog.d(TAG, "switchToSkin")
        if (mBinderService != null) {
            try {
                mBinderService.mall().verifyPermission(mVerifySelf)?.switchToSkin(newInfo, previousInfo)

            } catch (e: RemoteException) {
                WTLog.d("switchToSkin:"+e.message)
                SkinInfo.EMPTY
            }

        }else{
            WTLog.d("mBinderService == null")
        }
    }


    /**
     * Guarded by synchronizing on the list itself; addSkinChangedListener ignores a listener
     * already present, so each one is called at most once per change.
     */
    private val mSkinChangedListenerList: MutableList<SkinChangedListener> = ArrayList<SkinChangedListener>()
    fun addSkinChangedListener(listener: SkinChangedListener) {
        WTLog.d(TAG, "addSkinChangedListener:$listener")
        synchronized(mSkinChangedListenerList) {
            if (!mSkinChangedListenerList.contains(listener)) {
                mSkinChangedListenerList.add(listener)
            }
        }
    }


    fun removeSkinChangedListener(listener: SkinChangedListener) {
        WTLog.d("removeSkinChangedListener:$listener")
        synchronized(mSkinChangedListenerList) {
            if (mSkinChangedListenerList.contains(listener)) {
                mSkinChangedListenerList.remove(listener)
            }
        }
    }


    /**
     * Returns a fresh copy, so callers can iterate it while listeners are added or removed.
     */
    val skinChangedListeners: List<SkinChangedListener>
        get() {
            WTLog.d("getSkinChangedListeners.size:" + mSkinChangedListenerList.size)
            val skinChangedListeners = ArrayList<SkinChangedListener>()
            skinChangedListeners.addAll(mSkinChangedListenerList)
            return skinChangedListeners
        }

    interface SkinChangedListener {
        fun onSkinChanged(newInfo: SkinInfo, previousInfo: SkinInfo)
    }

    /**
     * Resolved by SkinCompatResources against whichever skin was last loaded.
     */
    override fun getColor(resId: Int): Int {
        return SkinCompatResources.get().getColor(resId)
    }

    override fun getString(resId: Int): String {
        return SkinCompatResources.get().getString(resId)
    }

    override fun getDrawable(resId: Int): Drawable {
        return SkinCompatResources.get().getDrawable(resId)
    }

    override val resources: Resources
        get() = SkinCompatResources.get().getResources()


    /**
     * Builds a two-layer TransitionDrawable from the previous skin's drawable to the current one
     * and starts a 500 ms crossfade at once. mPreInfo starts as SkinInfo.EMPTY, not null, so the
     * choice rests on mPreResources: before any remote change the old layer is a transparent
     * ColorDrawable, so the first skin fades in from fully transparent.
     */
    fun getTransitionByDrawable(resId: Int): Drawable {
        val currentDrawable = SkinCompatResources.get().getDrawable(resId)
        val lastDrawable: Drawable
        if (mPreResources != null && mPreInfo != null) {
            lastDrawable = SkinCompatResources.get().getCustomDrawable(mPreResources!!, resId, getSkinPackageName(mPreInfo!!.skinPath))
        } else {
            lastDrawable = ColorDrawable(Color.TRANSPARENT)
        }
        val transitionDrawable = TransitionDrawable(arrayOf(lastDrawable, currentDrawable))
        transitionDrawable.startTransition(500)
        return transitionDrawable
    }

    override fun getColorStateList(resId: Int): ColorStateList {
        return SkinCompatResources.get().getColorStateList(resId)
    }

    override fun getResourceId(resId: Int): Int {
        return SkinCompatResources.get().getResourceId(resId)
    }

    /**
     * Same crossfade as getTransitionByDrawable, except that both layers are ColorDrawables built
     * from the color resolved in the previous and the current skin.
     */
    fun getTransitionByColor(resId: Int): Drawable {
        val currentColor = SkinCompatResources.get().getColor(resId)
        val lastDrawable: Drawable
        if (mPreResources != null && mPreInfo != null) {
            val lastColor = SkinCompatResources.get().getCustomColor(mPreResources!!, resId, getSkinPackageName(mPreInfo!!.skinPath))
            lastDrawable = ColorDrawable(lastColor)
        } else {
            lastDrawable = ColorDrawable(Color.TRANSPARENT)
        }
        val transitionDrawable = TransitionDrawable(arrayOf(lastDrawable, ColorDrawable(currentColor)))
        transitionDrawable.startTransition(500)
        return transitionDrawable
    }

    /**
     * Cache for the getCustom* methods: the trimmed path last loaded and its package name. An
     * empty package name means the archive could not be read, and it forces a reload attempt on
     * every call.
     */
    private var mCustomSkinPath = ""
    private var mCustomSkinPackageName = ""
    /**
     * Reads a resource from an arbitrary skin archive without changing the active skin. The three
     * getCustom* methods share this cache and SkinCompatResources.mCustomResources, so alternating
     * between two paths rebuilds the Resources on each call. With an unreadable archive the lookup
     * falls back to the active skin.
     */
    fun getCustomDrawable(skinPkgPath: String, resId: Int): Drawable {
        if (skinPkgPath != mCustomSkinPath || TextUtils.isEmpty(mCustomSkinPackageName)) {
            mCustomSkinPackageName = getSkinPackageName(skinPkgPath.trim())
            mCustomSkinPath = skinPkgPath.trim()
            SkinCompatResources.get().mCustomResources = SkinCompatResources.get().getCustomResources(skinPkgPath.trim())
        }
        return if (TextUtils.isEmpty(mCustomSkinPackageName)) {
            SkinCompatResources.get().getDrawable(resId)
        } else {
            SkinCompatResources.get().getCustomDrawable(SkinCompatResources.get().mCustomResources, resId, mCustomSkinPackageName)
        }
    }

    fun getCustomColorStateList(skinPkgPath: String, resId: Int): ColorStateList {
        if (skinPkgPath != mCustomSkinPath || TextUtils.isEmpty(mCustomSkinPackageName)) {
            mCustomSkinPackageName = getSkinPackageName(skinPkgPath.trim())
            mCustomSkinPath = skinPkgPath.trim()
            SkinCompatResources.get().mCustomResources = SkinCompatResources.get().getCustomResources(skinPkgPath.trim())
        }
        return if (TextUtils.isEmpty(mCustomSkinPackageName)) {
            SkinCompatResources.get().getColorStateList(resId)
        } else {
            SkinCompatResources.get().getCustomColorStateList(SkinCompatResources.get().mCustomResources, resId, mCustomSkinPackageName)
        }
    }

    fun getCustomColor(skinPkgPath: String, resId: Int): Int {
        if (skinPkgPath != mCustomSkinPath || TextUtils.isEmpty(mCustomSkinPackageName)) {
            mCustomSkinPackageName = getSkinPackageName(skinPkgPath.trim())
            mCustomSkinPath = skinPkgPath.trim()
            SkinCompatResources.get().mCustomResources = SkinCompatResources.get().getCustomResources(skinPkgPath.trim())
        }
        return if (TextUtils.isEmpty(mCustomSkinPackageName)) {
            SkinCompatResources.get().getColor(resId)
        } else {
            SkinCompatResources.get().getCustomColor(SkinCompatResources.get().mCustomResources, resId, mCustomSkinPackageName)
        }
    }

    /**
     * type is the key a strategy is stored under in mStrategyMap. SkinLoadTask treats an empty
     * string from loadSkinInBackground as failure and resets SkinCompatResources with that
     * strategy.
     */
    interface SkinLoaderStrategy {
        val type: Int

        fun getDrawable(context: Context, skinName: String, resId: Int): Drawable?

        fun getColor(context: Context, skinName: String, resId: Int): ColorStateList?

        fun getColorStateList(context: Context, skinName: String, resId: Int): ColorStateList?

        fun getTargetResourceEntryName(context: Context, skinName: String, resId: Int): String?

        fun loadSkinInBackground(context: Context, skinName: String): String
    }

    /**
     * Declared before the init block so it already exists when initLoaderStrategy runs, since
     * property initializers and init blocks run top to bottom.
     */
    private val mStrategyMap = SparseArray<SkinLoaderStrategy>()

    init {
        initLoaderStrategy()
    }

    private fun initLoaderStrategy() {
        // Integer.MAX_VALUE is the key used by the loadSkin overloads without a strategy argument
        // and by reloadSkinResource.
        mStrategyMap.put(Integer.MAX_VALUE, CustomSDCardLoader())

    }

    /**
     * A later strategy with the same type replaces the earlier one.
     */
    private fun addStrategy(strategy: SkinLoaderStrategy): WTSkinManager {
        mStrategyMap.put(strategy.type, strategy)
        return this
    }

    val strategies: SparseArray<SkinLoaderStrategy>
        get() = mStrategyMap

    /**
     * mCurInfo is the skin last reported by the service and is read by mHandler; mPreInfo is the
     * skin it replaced.
     */
    private var mCurInfo: SkinInfo? = SkinInfo.EMPTY
    private var mPreInfo: SkinInfo? = SkinInfo.EMPTY

    fun getProxyResources(): Resources {
        // Prefers mRealResources and uses mProvideResources only when that is null.
        return SkinCompatResources.get().mRealResources ?: SkinCompatResources.get().mProvideResources
    }

    private fun restoreDefaultTheme() {
        // Runs only if a strategy of type SKIN_LOADER_STRATEGY_NONE was registered; otherwise
        // loadSkin returns null.
        loadSkin(SkinInfo.EMPTY, SKIN_LOADER_STRATEGY_NONE)
    }


    /**
     * previousInfo is EMPTY here, so SkinChangedListeners see no previous skin for this load.
     */
    fun loadSkin(): AsyncTask<*, *, *>? {
        return loadSkin(LocalSkinLoaderListener(getCurrentSkinInfo(), SkinInfo.EMPTY))
    }

    fun loadSkin(listener: SkinLoaderListener?): AsyncTask<*, *, *>? {
        val currentSkin = getCurrentSkinInfo()
        // With no connection or no skin, the service answer is EMPTY and no task starts.
        return if (currentSkin != SkinInfo.EMPTY) loadSkin(currentSkin, listener, Integer.MAX_VALUE) else null

    }

    @Deprecated("")
    fun loadSkin(skinInfo: SkinInfo): AsyncTask<*, *, *>? {
        return loadSkin(skinInfo, LocalSkinLoaderListener(skinInfo, getCurrentSkinInfo()))
    }

    @Deprecated("")
    fun loadSkin(skinInfo: SkinInfo, listener: SkinLoaderListener?): AsyncTask<*, *, *>? {
        return loadSkin(skinInfo, listener, Integer.MAX_VALUE)
    }

    fun loadSkin(skinInfo: SkinInfo, strategy: Int): AsyncTask<*, *, *>? {
        return loadSkin(skinInfo, LocalSkinLoaderListener(skinInfo, getCurrentSkinInfo()), strategy)
    }

    /**
     * Returns the started task, or null when no strategy has that type. AsyncTask.execute must be
     * called from the main thread, and tasks run one at a time on the default executor.
     */
    fun loadSkin(skinInfo: SkinInfo, listener: SkinLoaderListener?, strategy: Int): AsyncTask<*, *, *>? {
        val loaderStrategy = mStrategyMap.get(strategy)
        if (loaderStrategy != null) {
            WTLog.d(TAG, "loadSkinexecute(skinInfo)")
             return  SkinLoadTask(listener, loaderStrategy).execute(skinInfo)
        }
        return null
    }

    private var mLoading: Boolean = false

    private inner class SkinLoadTask(private val mListener: SkinLoaderListener?, private val mStrategy: SkinLoaderStrategy) : AsyncTask<SkinInfo, Void, SkinInfo>() {

        override fun onPreExecute() {
            mListener?.onStart()
        }

        /**
         * Handles exactly one SkinInfo. A non-empty name from the strategy returns the input
         * unchanged; an empty name resets with the strategy and returns EMPTY; a null parameter,
         * any exception or another parameter count resets all resources and returns null.
         */
        override fun doInBackground(vararg params: SkinInfo?): SkinInfo? {
            WTLog.d(TAG, "doInBackground skin:" + params[0])
            try {

                if (params.size == 1) {
                    val skinName = mStrategy.loadSkinInBackground(context, params[0]!!.skinPath)
                    if (TextUtils.isEmpty(skinName)) {
                        SkinCompatResources.get().reset(mStrategy)
                        return SkinInfo.EMPTY

                    } else {
                        WTLog.d(TAG, "doInBackground load well:" + skinName)
                        return params[0]
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reached after an exception or with an unexpected number of params.
            SkinCompatResources.get().reset()
            return null
        }

        /**
         * Runs on the main thread. Success means a non-empty skinFileName, and a null result
         * counts as failure. For example, with mCallbackImmediate false and mInit false, a loaded
         * skin is neither published nor passed to onSuccess here, which leaves notification to
         * mHandler.
         */
        override fun onPostExecute(skinInfo: SkinInfo?) {
            WTLog.d(TAG, " onPostExecute:" + skinInfo)
            if (!TextUtils.isEmpty(skinInfo?.skinFileName)) {
                if (mCallbackImmediate || mInit) {
                    SkinObservable.notifyUpdateSkin(skinInfo!!)
                    WTLog.d(TAG, "更新并存储skin成功 mInit="+mInit+" mCallbackImmediate="+mCallbackImmediate)
                    mListener?.onSuccess()
                    mInit = false
                } else {
                    WTLog.d(TAG, "分步式回调")

                }
            } else {
                //invoke callbacks.
                mListener?.onFailed("皮肤资源获取失败")
            }
            mLoading = false
        }
    }


    /**
     * Parses the archive at that path and returns an empty string when it is not a readable
     * package; the getCustom* methods read that as a signal to use the active skin.
     */
    internal fun getSkinPackageName(skinPkgPath: String): String {
        val mPm = context.packageManager
        val info = mPm.getPackageArchiveInfo(skinPkgPath, PackageManager.GET_ACTIVITIES)
        WTLog.d(TAG, "getSkinPackageName:$skinPkgPath,info:$info")
        return if (info == null) "" else info.packageName
    }

    /**
     * An archive's PackageInfo carries no install location, so sourceDir and publicSourceDir are
     * pointed at the file before PackageManager builds Resources from it. The result reuses the
     * host's display metrics and configuration so density and locale match the app; any failure,
     * including an unreadable archive, yields null.
     */
    internal fun getSkinResources(skinPkgPath: String): Resources? {
        try {

            val packageInfo = context.packageManager.getPackageArchiveInfo(skinPkgPath, 0)!!
            packageInfo.applicationInfo!!.sourceDir = skinPkgPath
            packageInfo.applicationInfo!!.publicSourceDir = skinPkgPath
            val res = context.packageManager.getResourcesForApplication(packageInfo.applicationInfo!!)
            val superRes = context.resources
            return Resources(res.assets, superRes.displayMetrics, superRes.configuration)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }


    /**
     * Always loads through the Integer.MAX_VALUE strategy.
     */
    fun reloadSkinResource(skinInfo: SkinInfo, loaderListener: SkinLoaderListener) {
        loadSkin(skinInfo, loaderListener, Integer.MAX_VALUE)
    }

    interface SkinLoaderListener {

        /***
         * Notify loader start.
         */
        fun onStart()

        /***
         * Notify load success.
         */
        fun onSuccess()

        /***
         *
         * @param errMsg errMsg
         */
        fun onFailed(errMsg: String)

    }

    /**
     * onSuccess copies the listener list under its lock and calls each listener outside it, so a
     * listener may add or remove listeners during the callback.
     */
    inner class LocalSkinLoaderListener( var newInfo: SkinInfo,  var previousInfo: SkinInfo) : SkinLoaderListener {
        override fun onStart() {
        }
        override fun onSuccess() {
            WTLog.d(TAG, " LocalSkin onSuccess")
            for (listener in synchronized(mSkinChangedListenerList) { ArrayList(mSkinChangedListenerList) }) {
                listener.onSkinChanged(newInfo, previousInfo)
            }
        }
        override fun onFailed(errMsg: String) {
            WTLog.d(TAG, "LocalSkin onFailed")
        }

    }

    private var mCallBack : SkinCallback? = null

    /**
     * Registers at most one SkinCallback per connection; when the service is not bound yet nothing
     * happens, and serviceReConnected calls this again.
     */
    private fun checkCallBack() {
        //防止ISkinClientCallback注册再次回调
        if (mCallBack == null) {
            try {
                if (mBinderService != null) {
                    WTLog.d("checkCallBack()===registerCallback()")
                    mCallBack = SkinCallback()
                    mBinderService.client().registerCallback(mCallBack)
                } else {
                    WTLog.d("checkCallBack()===once again!!! ")
                }

            } catch (e: RemoteException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Calls from the service process arrive on a Binder thread, not the main thread.
     */
    inner class SkinCallback : ISkinClientCallback.Stub() {

        /**
         * The previous skin's Resources are captured before reloading so the transition getters
         * can fade from them; a previousInfo with a null skinPath leaves the earlier values in
         * place.
         */
        override fun onSkinChanged(newInfo: SkinInfo, previousInfo: SkinInfo) {
            WTLog.d(TAG, "onSkinChanged mCallbackImmediate="+mCallbackImmediate)
            if (previousInfo.skinPath != null) {
                mPreInfo = previousInfo
                mPreResources = SkinCompatResources.get().getCustomResources(previousInfo.skinPath)
            }
            mCurInfo = newInfo
            reloadSkinResource(newInfo, LocalSkinLoaderListener(newInfo,previousInfo))
        }

        /**
         * Posts a message only in deferred mode; the handler then announces mCurInfo.
         */
        override fun onSkinChangedBegin() {
            WTLog.d(TAG, " onSkinChangedBegin mCallbackImmediate="+mCallbackImmediate)
            if (!mCallbackImmediate) {
                val msg = mHandler.obtainMessage()
                msg.what = START_CHANGE_SKIN
                mHandler.sendMessage(msg)
            }
        }
    }

    private var mCallbackImmediate = true

    /**
     * handleMessage does not check what, so every message triggers a notification.
     */
    private val START_CHANGE_SKIN = -1

    /**
     * The no-argument Handler binds to the looper of the thread that created the manager.
     */
    private val mHandler = object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            WTLog.d("WTSkinManager", "handleMessage")
            // previousInfo is EMPTY here, and mCurInfo holds whatever the last onSkinChanged
            // stored, or SkinInfo.EMPTY if no change has arrived yet.
            val listener = LocalSkinLoaderListener(mCurInfo!!,SkinInfo.EMPTY)
            listener.onSuccess()
            SkinObservable.notifyUpdateSkin(mCurInfo!!)

        }
    }

}
