/*
 * Installs a reskinning layer over every activity of the application, driven by Android's activity
 * lifecycle callbacks and a global skin-change observer. Each Context gets one cached
 * SkinCompatDelegate, which is injected into that Context's LayoutInflater as its view factory.
 * When a skin change arrives through updateSkin, the new SkinInfo reaches screens by two paths.
 * ComponentActivity screens are refreshed through a shared LiveData in SkinViewModel. Other
 * activities and the fragments registered here are refreshed by calling their helpers directly.
 * Call init once with the Application before using get.
 */
package com.dalrano.skin.app

import android.app.Activity
import android.app.Application
import android.app.Fragment
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.core.view.LayoutInflaterCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.dalrano.skin.SkinCompatSupportable
import com.dalrano.skin.WTSkinManager
import com.dalrano.skin.info.SkinInfo
import com.dalrano.skin.model.SkinViewModel
import com.dalrano.skin.observe.SkinObservable
import com.dalrano.skin.observe.SkinObserver
import com.dalrano.virtualcar.utils.WTLog
import java.lang.reflect.Field
import java.util.WeakHashMap

class SkinActivityLifecycle private constructor(application: Application) :
    Application.ActivityLifecycleCallbacks, SkinObserver {
    /**
     * Only initActivityListener writes here, so every value is a NoViewModelAttachHelper for an
     * activity that is not a ComponentActivity. The weak keys let an entry disappear once its
     * activity is garbage-collected.
     */
    private val mSkinActivitiesMap: WeakHashMap<Activity, Application.ActivityLifecycleCallbacks> =
        WeakHashMap()
    /**
     * Filled and emptied only through addFragmentToMap and removeFragmentToMap. Those are called
     * from outside this class, so entries exist only for fragments whose callbacks register
     * themselves.
     */
    private val mSkinFragmentsMap: WeakHashMap<Fragment, AppFragmentLifecycleCallbacks> =
        WeakHashMap()

    /**
     * Holds one entry per ComponentActivity between its creation and its destruction. Its size
     * appears in the updateSkin log.
     */
    private val mSkinViewModelsMap = WeakHashMap<Activity, SkinViewModel>()

    /**
     * Created on the first getSkinActivityDelegate call. It is keyed by Context, so the
     * application and each activity get separate delegates.
     */
    private var mSkinDelegateMap: WeakHashMap<Context, SkinCompatDelegate>? = null

    /**
     * The callbacks are registered here, before any later activity is created. The application's
     * own inflater also receives a delegate, so views inflated from the application context are
     * skinned as well.
     */
    init {
        application.registerActivityLifecycleCallbacks(this)
        SkinObservable.addObserver(this) // 注册换肤完成后的监听
        installLayoutFactory(application)
    }

    /**
     * Picks the refresh path by activity type. A ComponentActivity gets a LiveData observer, and
     * any other activity gets a helper that is stored in mSkinActivitiesMap.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        WTLog.d("onActivityCreated$activity")
        //换肤ViewModel刷新
        if (activity is ComponentActivity) {
            WTLog.d(TAG, "viewModelActivity")
            initViewModel(activity)
        } else {
            WTLog.d(TAG, "no viewModelActivity")
            initActivityListener(activity)
        }
        //FragmentManager监听
        initFragmentLifecycleCallbacks(activity)

        // The activity's inflater factory and the immediate applySkin call happen only when
        // auto-skinning is on. The refresh path and the fragment callbacks are set up either way.
        if (WTSkinManager.get().getAutoSkin()) {
            installLayoutFactory(activity)
            //当activity实现了自动换肤支持接口SkinCompatSupportable时调用applySkin方法更新UI
            if (activity is SkinCompatSupportable) {
                activity.applySkin()
            }
        }
        // For a ComponentActivity there is no map entry, so this forwarding does nothing.
        mSkinActivitiesMap[activity]?.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        WTLog.d(TAG, "onActivityStarted->$activity")
        mSkinActivitiesMap[activity]?.onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        WTLog.d(TAG, "onActivityResumed->$activity")
        mSkinActivitiesMap[activity]?.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        WTLog.d(TAG, "onActivityPaused->$activity")
        mSkinActivitiesMap[activity]?.onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        WTLog.d(TAG, "onActivityStopped->$activity")
        mSkinActivitiesMap[activity]?.onActivityStopped(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    /**
     * The delegate is closed and dropped before the helper receives its destroy callback. After
     * that, all per-activity maps forget the activity.
     */
    override fun onActivityDestroyed(activity: Activity) {
        WTLog.d(TAG, "onActivityDestroyed->$activity")
        if (isContextSkinEnable(activity)) {
            val delegate = mSkinDelegateMap!![activity]
            delegate?.close()
            mSkinDelegateMap!!.remove(activity)
        }
        mSkinActivitiesMap[activity]?.onActivityDestroyed(activity)
        mSkinActivitiesMap.remove(activity)
        mSkinViewModelsMap.remove(activity)
    }

    fun addFragmentToMap(
        f: Fragment,
        callbacks: AppFragmentLifecycleCallbacks
    ) {
        mSkinFragmentsMap[f] = callbacks
    }

    fun removeFragmentToMap(f: Fragment) {
        mSkinFragmentsMap.remove(f)
    }

    private fun initViewModel(activity: ComponentActivity) {
        // ViewModelProvider returns the same SkinViewModel for this activity's ViewModelStore on
        // repeated calls, so a configuration change reuses it instead of creating another.
        val skinViewModel = ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory())[SkinViewModel::class.java]
        // The observer is bound to the activity's lifecycle, so it fires only while the activity
        // is at least started. When the activity becomes active again, it receives the latest
        // value it has not seen yet.
        skinViewModel.getSkinInfo().observe((activity as LifecycleOwner)) { skinInfo ->
            WTLog.d("activity observe refresh UI$activity and ${activity is SkinObserver}")
            val skinCompatActivityDelegate =
                getSkinActivityDelegate(activity)
            skinCompatActivityDelegate.applySkin(skinInfo)
            if (activity is SkinObserver) {
                (activity as SkinObserver).updateSkin(skinInfo)
            }
        }
        mSkinViewModelsMap[activity] = skinViewModel
    }

    private fun initActivityListener(activity: Activity) {
        // 不使用MVVM时，新建代理类NoViewModelAttachHelper收听皮肤切换指令
        val noViewModelAttachHelper = NoViewModelAttachHelper(activity)
        // A second create callback for the same instance keeps the first helper and only logs an
        // error.
        if (!mSkinActivitiesMap.containsKey(activity)) {
            mSkinActivitiesMap[activity] = noViewModelAttachHelper
        } else {
            WTLog.e(TAG, "be careful here{initActivityListener}")
        }
    }

    // 将换肤代理安装为LayoutInflater的Factory
    private fun installLayoutFactory(context: Context) {
        try {
            val layoutInflater = LayoutInflater.from(context)
            // On API 29 and later the fields are written directly through reflection, bypassing
            // setFactory2 and its one-time mFactorySet check.
            if (Build.VERSION.SDK_INT > 28) {
                // 通过反射直接替换mFactory与mFactory2
                val getForceInflaterClass = LayoutInflater::class.java
                val mFactoryField: Field = getForceInflaterClass.getDeclaredField("mFactory")
                mFactoryField.isAccessible = true
                val mFactory2Field: Field = getForceInflaterClass.getDeclaredField("mFactory2")
                mFactory2Field.isAccessible = true
                // Both fields receive the same cached delegate. Field.set rejects a value of the
                // wrong type, and any such failure falls into the catch below.
                mFactory2Field[layoutInflater] =
                    getSkinActivityDelegate(context)
                mFactoryField[layoutInflater] =
                    getSkinActivityDelegate(context)
            } else {
                // 先重置mFactorySet，再设置Factory2
                setLayoutInflaterFactory(layoutInflater)
                // This setFactory2 call succeeds only because setLayoutInflaterFactory has just
                // cleared mFactorySet. Otherwise LayoutInflater throws IllegalStateException when
                // a factory is already present.
                LayoutInflaterCompat.setFactory2(
                    layoutInflater,
                    getSkinActivityDelegate(
                        context
                    )
                )
            }
        } catch (t: Throwable) {
            // Every failure in this method, of any kind, is logged with this message and then
            // ignored. The inflater simply keeps its previous factory.
            WTLog.i("SkinActivity", "A factory has already been set on this LayoutInflater")
        }
    }

    private fun setLayoutInflaterFactory(original: LayoutInflater) {
        try {
            // 反射重置mFactorySet，使Factory可以再次设置
            val mFactorySetField: Field =
                LayoutInflater::class.java.getDeclaredField("mFactorySet")
            mFactorySetField.setAccessible(true)
            // Setting this flag back to false lets the next setFactory2 call on this inflater go
            // through.
            mFactorySetField[original] = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The second argument is true, so callbacks also fire for child fragments nested at any depth.
     * Each call registers a fresh callbacks object.
     */
    fun initFragmentLifecycleCallbacks(activity: Activity) {
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                AndroidxFragmentLifecycleCallbacks(), true
            )
        } else {
            activity.fragmentManager.registerFragmentLifecycleCallbacks(
                AppFragmentLifecycleCallbacks(), true
            )
        }
    }

    /**
     * This returns true for every Context, so onActivityDestroyed always closes and removes the
     * delegate.
     */
    private fun isContextSkinEnable(context: Context): Boolean {
        // 目前所有Context都启用换肤
        return true
    }

    /**
     * The delegate is cached per Context. For example, the first call for activity A creates a
     * delegate and stores it. Any later call for A, such as from installLayoutFactory or the
     * ViewModel observer, returns that same object.
     */
    fun getSkinActivityDelegate(context: Context): SkinCompatDelegate {
        if (mSkinDelegateMap == null) {
            mSkinDelegateMap = WeakHashMap()
        }
        var mSkinDelegate = mSkinDelegateMap!![context]
        if (mSkinDelegate == null) {
            mSkinDelegate = SkinCompatDelegate.SkinCompatActivityDelegate.create(context)
            mSkinDelegateMap!![context] = mSkinDelegate
        }
        return mSkinDelegate
    }

    /**
     * Setting the LiveData value refreshes every active ComponentActivity observer. The two loops
     * then push the skin to the other activities and to the registered fragments.
     */
    override fun updateSkin(skinInfo: SkinInfo) {
        WTLog.i("updateSkin mSkinViewModelsMap:${mSkinViewModelsMap.size} mSkinActivitiesMap:${mSkinActivitiesMap.size} mSkinFragmentsMap:${mSkinFragmentsMap.size}")
        // 更新LiveData后，各Activity注册的Observer会自动刷新
        SkinViewModel.skinInfoLiveData.value = skinInfo
        // 更新Activity (若为MVVM，可不必处理)
        mSkinActivitiesMap.entries.forEach {
            (it.value as NoViewModelAttachHelper).updateSkinIfNeeded(skinInfo, it.key)
        }
        // 更新Fragment (若为MVVM，可不必处理)
        mSkinFragmentsMap.entries.forEach {
            val fragment = it.key
            val lifecycleCallbacks = it.value
            // A fragment that is no longer attached has a null activity and is skipped.
            fragment.activity?.let { activity ->
                lifecycleCallbacks.updateSkinIfNeeded(skinInfo, activity)
            }
        }
    }

    private fun updateWindowBackground(activity: Activity) {
    }

    companion object {
        private const val TAG: String = "SkinActivityLifecycle"
        @Volatile
        private var sInstance: SkinActivityLifecycle? = null

        /**
         * Uses double-checked locking on the volatile field, so concurrent first calls create only
         * one instance. Later calls ignore their argument and return the first instance.
         */
        fun init(application: Application): SkinActivityLifecycle? {
            if (sInstance == null) {
                synchronized(SkinActivityLifecycle::class.java) {
                    if (sInstance == null) {
                        sInstance = SkinActivityLifecycle(application)
                    }
                }
            }
            return sInstance
        }

        /**
         * Throws NullPointerException if init has not been called yet.
         */
        fun get(): SkinActivityLifecycle {
            return sInstance!!
        }
    }
}
