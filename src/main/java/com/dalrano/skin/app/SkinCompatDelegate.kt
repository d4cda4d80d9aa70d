/*
 * Acts as a LayoutInflater factory that builds views through a ViewInflater, records which of
 * their attributes point at skinnable resources, and later reapplies those attributes when a skin
 * is applied. Views found during inflation go into a weak-keyed map that a background handler
 * thread fills, and applySkin reads that map. A single-permit semaphore makes the background
 * thread and the main-thread handler take turns on the map. After each apply, views no longer
 * under the activity's content root are dropped from the map in three chained main-thread posts.
 * Call close to stop the background thread and drop pending posts.
 */
package com.dalrano.skin.app

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrano.skin.SkinCompatSupportable
import com.dalrano.skin.WTSkinManager
import com.dalrano.skin.attrs.AttrFactory
import com.dalrano.skin.attrs.SkinAttr
import com.dalrano.skin.attrs.SkinItem
import com.dalrano.skin.inflater.ViewInflater
import com.dalrano.skin.info.SkinInfo
import com.dalrano.virtualcar.utils.WTLog
import java.io.Closeable
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Semaphore

open class SkinCompatDelegate private constructor(private val mContext: Context) : LayoutInflater.Factory2,
        Closeable {

    /**
     * Set to this instance's toString in init, so log lines from separate delegates can be told
     * apart.
     */
    public var TAG: String = ""
    companion object {
        fun create(context: Context): SkinCompatDelegate {
            return SkinCompatDelegate(context)
        }

        /**
         * Depth-first search of parent's subtree; a non-group parent matches only if it is the
         * target itself.
         */
        fun isContain(parent: View, target: View): Boolean {
            if (parent is ViewGroup) {
                val vp = parent as ViewGroup
                var i = 0
                val count: Int = vp.getChildCount()
                if (count < 0) {
                    return false
                }
                // The index runs one past the last child; getChildAt returns null there, and the
                // null check skips it.
                while (i <= count) {
                    val child = vp.getChildAt(i)
                    if (child != null) {
                        if (child == target) {
                            return true
                        } else if (isContain(child, target)) {
                            return true
                        }
                    }
                    i++
                }
                return false
            } else {
                return parent == target
            }
        }
    }


    /**
     * 皮肤信息
     */
    private var mCurrentSkinInfo: SkinInfo = SkinInfo.EMPTY


    /**
     * 需要换肤的view的集合
     */
    private val mSkinHelpers: MutableList<WeakReference<SkinCompatSupportable>> = CopyOnWriteArrayList()

    private var mSkinCompatViewInflater: ViewInflater? = null

    /**
     * 继承视图工厂来替换自己的视图工厂，
     * 首先用自己的找，找不到再交个原始的继续找
     */
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // The auto-skin attribute is read from the res-auto namespace, and WTSkinManager's setting
        // is the default when the attribute is absent; returning null lets LayoutInflater create
        // the view itself.
        if (!attrs.getAttributeBooleanValue(
                        "http://schemas.android.com/apk/res-auto",
                        AttrFactory.Attr.AUTO_SKIN.attrName,
                WTSkinManager.get().getAutoSkin())) {
            WTLog.d(TAG, "find autoskin false --> $name")
            return null // Autoskin false, return null!
        }
        //第一步：交给ViewInflater处理
        val view = createView(parent, name, context, attrs)
        //第二步，收集view，并对View进行统一换肤处理
        if (view != null) {
            parseSkinAttr(context, attrs, view)
            return view
        } else {
            return null
        }


    }


    /**
     * Unlike the four-argument overload, this one skips the auto-skin check and records no skin
     * attributes.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        //第一步：交给ViewInflater处理
        val view = createView(null, name, context, attrs)
        return view
    }

    /**
     * 定义自己的视图创建工厂,返回null，系统会自动再创建
     */
    private fun createView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val inheritContext = context
        // The ViewInflater is created lazily on first use and reused for every later view this
        // delegate inflates.
        if (mSkinCompatViewInflater == null) {
            //创建ViewInflater，真正创建换肤View的工厂
            mSkinCompatViewInflater = ViewInflater()
        }
        return mSkinCompatViewInflater!!.createView(parent, name, inheritContext, attrs)
    }

    private fun parseSkinAttr(context: Context, attrs: AttributeSet, view: View) {
        val viewAttrs: MutableList<SkinAttr> = ArrayList()
        val attrSize = attrs.attributeCount//全属性个数
        for (i in 0 until attrSize) {
            val attrName = attrs.getAttributeName(i)//属性名字
            val attrValue = attrs.getAttributeValue(i)//查看上面的资源ID的属性值
            WTLog.d(TAG, "attrName = $attrName, attrValue = $attrValue")
            //判断是否支持换肤的属性
            if (!AttrFactory.isSupportedAttr(attrName)) {
                continue
            }
            val mSkinAttr: SkinAttr?
            if (attrValue.startsWith("@")) {
                try {
                    //当前属性是资源ID，查找出名字
                    val id = attrValue.substring(1).toInt()
                    if (id == 0) {
                        continue
                    }
                    val entryName = context.resources.getResourceEntryName(id)
                    val typeName = context.resources.getResourceTypeName(id)
                    WTLog.d("entryName:" + entryName + " | typeName:" + typeName)
                    //统一封装成属性
                    mSkinAttr = AttrFactory.get(attrName, id, entryName, typeName)

                    if (mSkinAttr != null) {
                        viewAttrs.add(mSkinAttr)
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                }
            }
        }

        //收集换肤的View
        if (!viewAttrs.isEmpty()) {
            val skinItem = SkinItem()
            skinItem.viewId = view.id
            skinItem.attrs = viewAttrs
            WTLog.i("skinItem = $skinItem")
            addSkinView(view, skinItem)
        }
    }


    /**
     * Runs on the background thread while holding the semaphore; a view that is already recorded
     * has the new attributes appended to its existing SkinItem instead of being replaced.
     */
    private fun addSkinView(view: View, item: SkinItem) {
        mThreadHandler?.post {
            mCleanThreadSemaphore.acquire()
            WTLog.i("addSkinView from mSkinItemMap:" + item.viewId)
            if (mSkinItems.containsKey(view)) {
                val domSkinItem = mSkinItems[view]
                domSkinItem!!.attrs.addAll(item.attrs)
            } else {
                // Keys are held weakly, so a view that is garbage-collected disappears from the
                // map without cleanup.
                mSkinItems[view] = item
            }
            mCleanThreadSemaphore.release()
        }
    }


    /**
     * The same SkinInfo applied again within 150 ms is ignored. For example, with a last apply at
     * 1000 ms, a repeat at 1100 ms is skipped and one at 1200 ms runs. A skip does not move the
     * timestamp.
     */
    fun applySkin(changeInfo: SkinInfo) {
        if (mCurrentSkinInfo == changeInfo && System.currentTimeMillis() - mLastApplyTime < 150) {
            WTLog.w("same skininfo refresh,skip")
            return
        }

        // The context must be an Activity; without a content root nothing is applied.
        val contentView =
                (mContext as Activity).findViewById(android.R.id.content) as ViewGroup? ?: run {
                    WTLog.e("error !!!,can't find rootView")
                    return
                }

        mLastApplyTime = System.currentTimeMillis()

        // Held for the whole loop, so the background thread cannot add items until every recorded
        // view has been re-skinned.
        mCleanThreadSemaphore.acquire()
        WTLog.d(TAG, "items size:" + mSkinItems.size)
        for ((key, value) in mSkinItems) {
            value?.apply(key)
        }
        mCleanThreadSemaphore.release()

        mCurrentSkinInfo = changeInfo

        // Deferred to a later main-loop pass, so stale entries are pruned after the apply returns.
        mMainHandler?.post {
            cleanDispose()
        }

    }

    /**
     * The root is looked up on the main thread, the containment scan also runs on the main thread,
     * and removal is posted back to the main thread.
     */
    private fun cleanDispose() {
        // The scan and the removal are split into separate posts, so disposeList is filled
        // completely before any key is removed from the map.
        val contentView =
                (mContext as Activity).findViewById(android.R.id.content) as ViewGroup? ?: run {
                    WTLog.e("error !!!,can't find rootView")
                    return
                }
        val disposeList = mutableListOf<View>()
        mMainHandler?.post {
            mCleanThreadSemaphore.acquire()
            WTLog.e("start check remove")
            mSkinItems.keys.forEach {
                if (!isContain(contentView, it)) {
                    disposeList.add(it)
                }
            }
            mCleanThreadSemaphore.release()
            WTLog.e("isContain end")
            mMainHandler?.post {
                mCleanThreadSemaphore.acquire()
                WTLog.e("start doing remove")
                disposeList.forEach {
                    mSkinItems.remove(it)
                }
                mCleanThreadSemaphore.release()
            }

        }
    }

    /**
     * The posts are removed after the background looper is told to quit, so queued additions and
     * cleanup steps do not run later.
     */
    override fun close() {
        mHandlerThread.quitSafely()
        mThreadHandler?.removeCallbacksAndMessages(null)
        mMainHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * These fields must stay declared above the init block, because Kotlin runs initializers in
     * declaration order and init uses them.
     */
    private val mHandlerThread = HandlerThread("dispose-thread")

    /**
     * Acts as a mutex with one permit between the background thread's additions and main-thread
     * reads and removals of mSkinItems.
     */
    internal val mCleanThreadSemaphore = Semaphore(1)

    private var mLastApplyTime = 0L

    private var mThreadHandler: Handler? = null

    internal var mMainHandler: Handler? = null

    internal val mSkinItems = WeakHashMap<View, SkinItem>()

    /**
     * Starts the background thread before its looper is taken to build mThreadHandler.
     */
    init {
        TAG = this.toString()
        mHandlerThread.start()
        mThreadHandler = Handler(mHandlerThread.looper)
        mMainHandler = Handler(Looper.getMainLooper())
    }

    class SkinCompatActivityDelegate(val context: Context) : SkinCompatDelegate(context) {
        companion object {
            fun create(context: Context): SkinCompatActivityDelegate {
                return SkinCompatActivityDelegate(context)
            }
        }
    }
}
