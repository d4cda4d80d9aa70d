/*
 * Keeps one process-wide binding to the assistant service in another package and forwards SDK
 * calls to it. init saves the context, queues the caller's InitCallBack and, unless a bind is
 * already pending, builds the ServiceConnection and death recipient, binds, and registers a
 * broadcast receiver. On connect, every queued callback gets onSuccess; on disconnect, mBinder is
 * cleared and each one gets onFail; on binder death, mBinder is cleared and MSG_RECONNECT is
 * posted to the main-thread handler, which binds again after 5 s. Each forwarding method checks
 * mBinder first and returns false, "" or -1 when not connected, so callers should wait for
 * onSuccess. The Stub wrappers built for listeners are not stored here, so nothing in this object
 * registers them again after a reconnect.
 */
package com.cysaren.aiassistant.sdk

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process
import android.os.RemoteException

import com.cysaren.aiassistant.sdk.aidl.IAssistantInterface
import com.cysaren.aiassistant.sdk.aidl.ICardCallback
import com.cysaren.aiassistant.sdk.aidl.ICardPageCallBack
import com.cysaren.aiassistant.sdk.aidl.IDigitalViewCallback
import com.cysaren.aiassistant.sdk.aidl.IOnCardLayoutChangeListener
import com.cysaren.aiassistant.sdk.aidl.IStateCallback
import com.cysaren.aiassistant.sdk.aidl.IVapActionListener
import com.cysaren.aiassistant.sdk.aidl.IVpaCardListener
import com.cysaren.aiassistant.sdk.aidl.IWidgetDataListener
import com.cysaren.aiassistant.sdk.model.VpaData
import com.cysaren.aiassistant.sdk.utils.LogUtils

object AssistantManager {
    private const val TAG = "AssistantManager"
    /**
     * Replaced on every init call, so the last context passed wins; the handler and
     * receiverBindService use it to rebind.
     */
    private var mContext: Context? = null
    private var mConnection: ServiceConnection? = null
    /**
     * Sent to the service as the caller's identity by the per-package methods such as
     * sendSpaceState and the listener registrations; stays empty until init runs.
     */
    private var mPackageName: String = ""

    /**
     * Action and target package form an explicit intent in bindService, so only that package's
     * service can answer the bind.
     */
    private const val action = "com.cysaren.aiassistant.ACTION_BIND_SERVICE"
    private const val packageName = "com.cysaren.aiassistant"
    /**
     * Private message code, so the handler ignores any other message posted to it.
     */
    private const val MSG_RECONNECT = 0x9901

    /**
     * Non-null exactly while connected: set in onServiceConnected, cleared by
     * onServiceDisconnected and the death recipient; every forwarding method branches on it.
     */
    internal var mBinder: IAssistantInterface? = null

    /**
     * A set, so adding the same callback object twice keeps one entry; nothing here removes
     * entries, so every connect and disconnect notifies all callers that ever passed through init.
     */
    private val mutableCallBack = mutableSetOf<InitCallBack>()

    /**
     * Counts rebind attempts made by the handler; reset to 0 on each successful connection and
     * only used in logs.
     */
    internal var tryCount = 0

    /**
     * True from the start of bindService until a connect, disconnect or binder death; init checks
     * it to avoid building a second connection while one bind is pending.
     */
    internal var isBinding = false

    // 用于接收广播的 Action
    const val assistant_start_action = "com.cysaren.aiassistant.start.assistant.receiver.action"

    /**
     * Uses the main looper, so delayed reconnects run on the main thread whatever thread reported
     * the failure.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_RECONNECT) {
                // The attempt is counted before binding, so the first retry logs count 1.
                tryCount++
                mContext?.let { bindService(it) }
            }
        }
    }

    /**
     * Assigned only inside init's bind branch; onServiceConnected reads it, which is sound because
     * that callback can only follow a bind started after the assignment.
     */
    internal lateinit var mDeathRecipient: IBinder.DeathRecipient

    /**
     * Calls bindService and registerReceiver only when not connected and no bind is pending;
     * otherwise it just records the callback.
     */
    fun init(context: Context, callBack: InitCallBack) {
        this.mContext = context
        this.mPackageName = context.packageName

        LogUtils.d(TAG, "init mPackageName=${mPackageName}  mBinder=${mBinder}")
        // Added before the connected check, so even a caller answered at once stays in the set and
        // gets onFail on a later disconnect.
        mutableCallBack.add(callBack)
        // Already connected: this caller alone gets onSuccess right away, and the queued callbacks
        // are not called again.
        if (mBinder != null) {
            callBack.onSuccess()
            return
        }
        LogUtils.d(TAG, "init mBinder=${mBinder}  isBinding=${isBinding}")
        // While a bind is pending, this call only queues its callback, which is then answered in
        // onServiceConnected with the others.
        if (!isBinding && mBinder == null) {
            this.mConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    LogUtils.d(TAG, "onServiceConnected  mutableCallBack=${mutableCallBack.size}")
                    isBinding = false
                    // Turns the raw IBinder into the typed proxy that all the forwarding methods
                    // use.
                    mBinder = IAssistantInterface.Stub.asInterface(service)
                    try {
                        // If linking fails, the error is only logged and the binder stays in use,
                        // but its death will not trigger the delayed reconnect.
                        mBinder?.asBinder()?.linkToDeath(mDeathRecipient, 0)
                    } catch (e: RemoteException) {
                        LogUtils.e(TAG, "linkToDeath error ", e)
                    }
                    // Reset before the callbacks run, so the next failure starts counting from
                    // zero.
                    tryCount = 0
                    for (callback in mutableCallBack) {
                        callback.onSuccess()
                    }
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    // Only clears state and reports onFail; no reconnect is scheduled here, unlike
                    // the death recipient.
                    mBinder = null
                    isBinding = false
                    for (callback in mutableCallBack) {
                        callback.onFail()
                    }
                    LogUtils.d(TAG, "onServiceDisconnected name:${name?.toString()}")
                }
            }

            // 死亡回调
            this.mDeathRecipient = IBinder.DeathRecipient {
                // Runs when the remote process dies: the binder is released and a rebind is
                // scheduled.
                LogUtils.w(TAG, "binderDied, reconnect after 5s")
                isBinding = false
                // 尝试移除失效的 linkToDeath（避免重复）
                mBinder?.asBinder()?.unlinkToDeath(mDeathRecipient, 0)
                // For example, if the service dies while a tryCount of 0 is held, mBinder becomes
                // null now and the handler calls bindService 5000 ms later with tryCount 1.
                mBinder = null
                // 延迟 5s 后重连
                handler.sendEmptyMessageDelayed(MSG_RECONNECT, 5000)
            }

            // 初次绑定服务（之后可通过广播发起或由 handler 触发）

            bindService(context)
            // Lets a broadcast with assistant_start_action reach AssistantReceiver on the context
            // passed to init.
            registerReceiver(context)

        }

    }

    /**
     * Needs mConnection to have been built by init; the !! throws otherwise, and that exception is
     * caught below and turned into a delayed retry.
     */
    private fun bindService(context: Context) {

        // Set before the call so a concurrent init or receiverBindService sees a bind already
        // under way.
        this.isBinding = true
        LogUtils.d(TAG, "bind Service count:${tryCount} mConnection=${mConnection}")
        val intent = Intent(action).apply {
            setPackage(packageName)
        }
        try {
            val handle = Process.myUserHandle()
            LogUtils.d(TAG, "bind Service count:${tryCount} mConnection=${mConnection}: myUserHandle=$handle")
            // BIND_IMPORTANT asks the system to give the bound service a priority closer to the
            // caller's; the result of bindService is not checked.
            context.bindService(intent, mConnection!!, Context.BIND_IMPORTANT)
        } catch (e: Exception) {
            // 某些环境下 bindService 可能抛异常
            LogUtils.e(TAG, "bindService has an exception, reconnect after 5s", e)
            // Any exception from binding leaves isBinding true and retries in 5 s through
            // MSG_RECONNECT.
            handler.sendEmptyMessageDelayed(MSG_RECONNECT, 5000)
        }
    }

    // 注册广播接收器
    private fun  registerReceiver(context: Context){
        val filter = IntentFilter()
        filter.addAction(assistant_start_action)
        context.registerReceiver(AssistantReceiver(), filter)
    }

    /**
     * Rebinds only when disconnected while isBinding is still true; when idle and disconnected it
     * does nothing.
     */
    internal fun receiverBindService() {
        LogUtils.d(TAG, "receiverBindService mContext=${ mContext} isBinding=${ isBinding} isConnected=${ isConnected()}")
        if (!isConnected() && isBinding) {
            LogUtils.d(TAG, "receiverBindService start bindService mContext==null = ${ mContext == null}")
            mContext?.let { bindService(it) }
        }
    }

    /**
     * Reflects only whether a proxy is held; a call can still fail with RemoteException if the
     * service dies before mBinder is cleared.
     */
    fun isConnected(): Boolean = mBinder != null

    /**
     * Receives connection results: onSuccess on connect or when init finds a live binder, onFail
     * on each service disconnect.
     */
    interface InitCallBack {
        fun onSuccess()
        fun onFail()
    }

    interface ICardStateCallback {
        fun onStateChanged(state: Int)
    }

    interface OnCardLayoutChangeListener {
        /**
         * 卡片布局大小发生改变时回调
         */
        fun onLayoutChange(top: Int, left: Int, right: Int, bottom: Int)
    }

    interface IVpaCardListenerWrapper {
        fun onVpaCardShow()
        fun onVpaCardDismiss()
    }

    /**
     * 推送给 VPA 的字节数据（json）
     */
    @Throws(RemoteException::class)
    fun bytePushData(json: String, callback: ICardCallback): Boolean {
        // Same pattern as the forwarding methods below: true means the call reached the proxy,
        // false means not connected, and a RemoteException from the service propagates to the
        // caller.
        LogUtils.d(TAG, "bytePushData mBinder=${mBinder}")
        mBinder?.let {
            it.pushByteData(json, callback)
            return true
        }
        return false
    }

    /**
     * 发送卡片数据给 VPA
     */
    @Throws(RemoteException::class)
    fun sendCardData(type: Int, json: String): Boolean {
        LogUtils.d(TAG, "sendCardData mBinder=${mBinder}")
        mBinder?.let {
            it.sendCardData(type, json)
            return true
        }
        return false
    }

    /**
     * 更新卡片数据
     */
    @Throws(RemoteException::class)
    fun updataCardData(type: Int, json: String?): Boolean {
        LogUtils.d(TAG, "updataCardData mBinder=${mBinder}")
        mBinder?.let {
            it.updataCardData(type, json)
            return true
        }
        return false
    }

    /**
     * 同步语音指令事件
     */
    @Throws(RemoteException::class)
    fun syncVoiceCmdEvent(json: String): Boolean {
        LogUtils.d(TAG, " syncVoiceCmdEvent mBinder=${mBinder}")
        mBinder?.let {
            it.syncVoiceCmdEvent(json)
            return true
        }
        return false
    }

    /**
     * 注册 VPA 操作事件监听
     */
    @Throws(RemoteException::class)
    fun registerVpaActionListener(type: Int, listener: IVpaActionListenerWrapper): Boolean {
        LogUtils.d(TAG, " registerVpaActionListener type=${type} mBinder=${mBinder}")
        mBinder?.let {
            // A new Stub is made per registration and only the type is sent back for
            // unregistering; a null json reaches the listener as an empty string.
            it.registerVpaActionListener(type, object : IVapActionListener.Stub() {
                override fun vpaActionEvent(json: String?) {
                    listener.vpaActionEvent(json ?: "")
                }
            })
            return true
        }

        return false
    }

    @Throws(RemoteException::class)
    fun unregisterVpaActionListener(type: Int): Boolean {
        LogUtils.d(TAG, " unregisterVpaActionListener type=${type} mBinder=${mBinder}")
        mBinder?.let {
            it.unregisterVpaActionListener(type)
            return true
        }
        return false
    }

    /**
     * 注册卡片页面某些事件回调（如卡片显示、消失等）
     */
    @Throws(RemoteException::class)
    fun registerCardPageCallBack(type: Int, callback: ICardPageCallBackWrapper): Boolean {
        LogUtils.d(TAG, " registerCardPageCallBack type=${type} mBinder=${mBinder}")
        mBinder?.let {
            // Relays all three card page events unchanged, including a null json or reason.
            it.registerCardPageCallBack(type, object : ICardPageCallBack.Stub() {
                override fun onCardPageAction(json: String?) {
                    callback.onCardPageAction(json)
                }

                override fun onCardShow(cardType: Int, json: String) {
                    callback.onCardShow(cardType, json)
                }

                override fun onCardDismiss(cardType: Int, reason: String?) {
                    callback.onCardDismiss(cardType, reason)
                }
            })
            return true
        }
        return false
    }

    interface ICardPageCallBackWrapper {
        fun onCardPageAction(json: String?)
        fun onCardShow(cardType: Int, json: String?)
        fun onCardDismiss(cardType: Int, reason: String?)
    }

    @Throws(RemoteException::class)
    fun unregisterCardPageCallBack(type: Int): Boolean {
        LogUtils.d(TAG, " unregisterCardPageCallBack type=${type} mBinder=${mBinder}")
        mBinder?.let {
            it.unregisterCardPageCallBack(type)
            return true
        }
        return false
    }

    /**
     * 同步空间的激活状态
     */
    @Throws(RemoteException::class)
    fun sendSpaceState(spaceType: Int, isActive: Boolean): Boolean {
        LogUtils.d(TAG, "sendSpaceState spaceType=$spaceType mBinder=${mBinder}")
        mBinder?.let {
            // The service receives the package name, space type and active flag together, so
            // spaces are tracked per calling package.
            it.sendSpaceState(mPackageName, spaceType, isActive)
            return true
        }
        return false
    }

    /**
     * 注册卡片状态回调
     */
    @Throws(RemoteException::class)
    fun registerCardStateCallback(callback: ICardStateCallback): Boolean {
        LogUtils.d(TAG, " registerCardStateCallback mBinder=${mBinder}")
        mBinder?.let {
            // Keyed by mPackageName, which unregisterCardStateCallback sends to remove it.
            it.registerCardStateCallback(mPackageName, object : IStateCallback.Stub() {
                override fun onStateChanged(state: Int) {
                    callback.onStateChanged(state)
                }
            })
            return true
        }

        return false
    }

    /**
     * 注销卡片状态回调
     */
    @Throws(RemoteException::class)
    fun unregisterCardStateCallback(): Boolean {
        LogUtils.d(TAG, " unregisterCardStateCallback mBinder=${mBinder}")
        mBinder?.let {
            it.unregisterCardStateCallback(mPackageName)
            return true
        }
        return false
    }

    /* ---------- 数字化（Digital）监听 ---------- */
    /**
     * 注册 Digital（简易数字 view）监听回调
     */
    interface IDigitalCodeCallback {
        /**
         * view的内容发生改变，对应更新对应view内容
         */
        fun update(actionCode: String?)
    }

    /**
     * 注册 Digital 监听器
     */
    fun registerDigitalListener(callback: IDigitalCodeCallback): Boolean {
        // Unlike most methods here, this one neither logs nor declares RemoteException, but a
        // remote failure still propagates because Kotlin has no checked exceptions.
        mBinder?.let {
            it.registerDigitalListener(object : IDigitalViewCallback.Stub() {
                override fun update(actionCode: String?) {
                    callback.update(actionCode)
                }
            })
            return true
        }

        return false
    }

    /* ---------- 提示消息（Tips）监听 ---------- */
    /**
     * 提示消息回调
     */
    interface ITipsMessageCallback {
        fun onReceive(msg: String?)
    }

    /**
     * 注册 Tips 消息监听器
     */
    fun registerTipsMessageListener(callback: ITipsMessageCallback): Boolean {
        mBinder?.let {
            // Uses the AIDL ITipsMessageCallback by full name because the nested wrapper interface
            // above shares its simple name.
            it.registerTipMessageListener(object : com.cysaren.aiassistant.sdk.aidl.ITipsMessageCallback.Stub() {
                override fun onReceive(msg: String?) {
                    callback.onReceive(msg)
                }
            })
            return true
        }
        return false
    }

    /**
     * 获取当前卡片的子类型
     */
    @Throws(RemoteException::class)
    fun getCardSubType(): String {
        LogUtils.d(TAG, " getCardSubType mBinder =${mBinder}")
        if (mBinder != null) {
            // Reads the cardSubType property of the proxy, which makes a remote call; "" is
            // returned only when not connected.
            val cardSubType: String = mBinder!!.cardSubType
            return cardSubType
        } else {

            return ""
        }
    }

    @Throws(RemoteException::class)
    fun getCardType(): String {
        LogUtils.d(TAG, " getCardType mBinder =${mBinder}")
        return if (mBinder != null) {
            val cardType: String = mBinder!!.cardType
            cardType
        } else {
            ""
        }
    }

    /**
     * 获取当前卡片的显示状态，未连接时返回 -1
     */
    @Throws(RemoteException::class)
    fun getCardState(): Int {
        LogUtils.d(TAG, " getCardState mBinder =${mBinder}")
        return if (mBinder != null) {
            // The elvis return covers mBinder becoming null between the check and the read, so -1
            // also means not connected in that case.
            val cardState = mBinder?.cardState ?: return -1
            cardState
        } else {
            -1
        }
    }

    /**
     * 注册卡片的布局大小回调
     */
    @Throws(RemoteException::class)
    fun registerOnLayoutChangeListener(listener: OnCardLayoutChangeListener): Boolean {
        LogUtils.d(TAG, "registerOnLayoutChangeListener mBinder=${mBinder}")
        mBinder?.let {
            // Registered under mPackageName; top, left, right and bottom are passed through in
            // that order.
            it.registerOnLayoutChangeListener(mPackageName, object : IOnCardLayoutChangeListener.Stub() {
                override fun onLayoutChange(top: Int, left: Int, right: Int, bottom: Int) {
                    listener.onLayoutChange(top, left, right, bottom)
                }
            })
            return true
        }
        return false
    }

    /**
     * 注销卡片的布局大小回调
     */
    @Throws(RemoteException::class)
    fun unregisterOnLayoutChangeListener(): Boolean {
        LogUtils.d(TAG, "unregisterOnLayoutChangeListener mBinder=${mBinder}")
        mBinder?.let {
            it.unregisterOnLayoutChangeListener(mPackageName)
            return true
        }
        return false
    }

    /**
     * Widget数据及点击回调
     */
    interface IWidgetDataListenerWrapper {
        /**
         * 数据获取
         */
        fun onData(widgetType: Int, json: String)

        /**
         * 点击事件
         */
        fun onClick(widgetType: Int, json: String)
    }

    /**
     * VPA、导航卡片布局状态监听
     */
    fun registerVpaCardListener(listener: IVpaCardListenerWrapper): Boolean {
        LogUtils.d(TAG, "registerVpaCardListener mBinder=${mBinder}")
        mBinder?.let {
            // The service-side method is registerOnCardStatusListener; unregisterVpaCardListener
            // removes it by mPackageName.
            it.registerOnCardStatusListener(mPackageName, object : IVpaCardListener.Stub() {
                override fun onVpaCardShow() {
                    listener.onVpaCardShow()
                }

                override fun onVpaCardDismiss() {
                    listener.onVpaCardDismiss()
                }
            })
            return true
        }
        return false
    }

    /**
     * 注销VPA水滴、导航卡片布局状态监听
     */
    @Throws(RemoteException::class)
    fun unregisterVpaCardListener(): Boolean {
        LogUtils.d(TAG, "unregisterVpaCardListener mBinder=${mBinder}")
        mBinder?.let {
            it.unregisterOnCardStatusListener(mPackageName)
            return true
        }
        return false
    }

    /**
     * 注册Widget数据监听器，通过该监听器可以获取到特定卡片的widget的数据及相关操作
     */
    @Throws(RemoteException::class)
    fun registerWidgetDataListener(listener: IWidgetDataListenerWrapper): Boolean {
        LogUtils.d(TAG, " registerWidgetDataListener mBinder=${mBinder}")
        mBinder?.let {
            it.registerWidgetDataListener(mPackageName, object : IWidgetDataListener.Stub() {
                override fun onData(widgetType: Int, json: String?) {
                    // Null json from the service is turned into "" so the wrapper can keep a
                    // non-null parameter.
                    listener.onData(widgetType, json ?: "")
                }

                override fun onClick(widgetType: Int, json: String?) {
                    listener.onClick(widgetType, json ?: "")
                }
            })
            return true
        }
        return false
    }

    /**
     * 注销Widget数据监听器
     */
    @Throws(RemoteException::class)
    fun unregisterWidgetDataListener(): Boolean {
        LogUtils.d(TAG, " unregisterWidgetDataListener mBinder=${mBinder}")
        mBinder?.let {
            it.unregisterWidgetDataListener(mPackageName)
            return true
        }
        return false
    }

    @Throws(RemoteException::class)
    fun notifyVpaTransform(direction: Int): Boolean {
        LogUtils.d(TAG, "notifyVpaTransform direction=${direction} mBinder=${mBinder}")
        mBinder?.let {
            it.notifyVpaTransform(direction)
            return true
        }
        return false
    }

    /**
     * 同步VPA数据
     */
    @Throws(RemoteException::class)
    fun pushVpaData(vpaData: VpaData): Boolean {
        // The log prints direction=true as a fixed text; only vpaData is sent.
        LogUtils.d(TAG, "pushVpaData direction=${true} mBinder=${mBinder}")
        mBinder?.let {
            it.pushVpaData(vpaData)
            return true
        }
        return false
    }

    /**
     * 通知播放类卡片的显示标志
     */
    @Throws(RemoteException::class)
    fun showPlayCard(flag: Int): Boolean{
        // The flag is sent unchanged; its meaning is defined by the service.
        LogUtils.d(TAG, "flag's of the play card:$flag mBinder=${mBinder}")
        mBinder?.let {
            it.showPlayCard(flag)
            return true
        }
        return false
    }


    /**
     * Receives VPA action events for a registered type, with a null payload given as "".
     */
    interface IVpaActionListenerWrapper {
        fun vpaActionEvent(json: String)
    }
}
