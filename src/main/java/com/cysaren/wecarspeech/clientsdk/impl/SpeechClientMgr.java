/*
 * Process-wide singleton that binds the app to the remote speech service over IPC, keeps the
 * registered speech clients keyed by appId, and routes system skills, wakeups and commands from
 * the service to the matching client's dispatcher. init must run first: it records the package
 * name and signature, registers the restart broadcast receivers and the front/back state observer,
 * then starts the link. Link success and disconnect are handled on a private handler thread, which
 * sets mIsIPCLinked, hands the service to every client, verifies each appId, replays system events
 * queued while unlinked, and notifies the OnClientReadyCallback listeners.
 */
package com.cysaren.wecarspeech.clientsdk.impl;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.cysaren.wecarspeech.clientsdk.dispatcher.IClientDispatcher;
import com.cysaren.wecarspeech.clientsdk.exceptions.ExceptionCtrlManager;
import com.cysaren.wecarspeech.clientsdk.interfaces.ISpeechClient;
import com.cysaren.wecarspeech.clientsdk.interfaces.OnClientReadyCallback;
import com.cysaren.wecarspeech.clientsdk.ipcservice.IPCLinkCallback;
import com.cysaren.wecarspeech.clientsdk.ipcservice.IPCLinker;
import com.cysaren.wecarspeech.clientsdk.model.VrMetaData;
import com.cysaren.wecarspeech.clientsdk.utils.AppUtils;
import com.cysaren.wecarspeech.clientsdk.utils.GsonUtils;
import com.cysaren.wecarspeech.clientsdk.utils.log.ILogger;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;
import com.cysaren.wecarspeech.commonability.IAgentAbilityApi;
import com.cysaren.wecarspeech.vframework.IClientVerifyResult;
import com.cysaren.wecarspeech.vframework.ISpeechService;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SpeechClientMgr提供了微鲸基于AIDL接口对于第三方应用的支持，主要包括：
 * 1. AIDL绑定服务分发 2.模块方法调用分发
 */

public class SpeechClientMgr {

    /**
     * Number of link failures after which the init callbacks get onInitFailed and the list is
     * cleared; below it onInitFailed calls onReady instead, which does nothing while unlinked.
     */
    private static final int FAILED_COUNT = 2;
    private static final String TAG = "SpeechClientMgr";
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile SpeechClientMgr mInstance;
    /**
     * Listeners for ready, disconnect and init-failure events; a CopyOnWriteArrayList, so the
     * binder thread can iterate over a snapshot while callers add or remove.
     */
    private final List<OnClientReadyCallback> mInitCallbackList;
    /**
     * Forwards app front/back changes only to clients registered with isObserveState true; it is
     * started only after the link succeeds.
     */
    private ClientStateObserver.OnFrontStateListener stateListener = new ClientStateObserver.OnFrontStateListener() {
        @Override
        public void onStateChanged(boolean isInFront) {

            LogUtils.d(TAG, "onStateChanged isInFront = " + isInFront);

            // Each value is cast to SpeechClient, which holds because registerClient only ever
            // puts SpeechClient instances into the map.
            for (@SuppressWarnings("rawtypes") Map.Entry entry : mClientMap.entrySet()) {
                SpeechClient client = (SpeechClient) entry.getValue();
                if (client.isIsObserveState()) {
                    client.setClientActiveStatus(isInFront);
                }
            }
        }
    };


    private Application mContext;
    /**
     * App signature sent with the appId during verification; computed once in init and reused by
     * later init calls.
     */
    private String mKeySign;

    private String mPkgName;
    // speech service
    private volatile ISpeechService mSpeechService;
    /**
     * Set true only on the binder thread after link success and false on failure or disconnect;
     * the dispatch methods read it to choose between dispatching now and queuing.
     */
    private volatile boolean mIsIPCLinked = false;
    /**
     * Only incremented, on the binder thread, so failures add up over the manager's lifetime.
     */
    private volatile int mIPCLinkFailedCount = 0;

    private volatile boolean mHasInited = false;
    private ClientStateObserver mClientStateObserver; //状态监听

    //客户端注册信息
    private final Map<String, ISpeechClient> mClientMap = new ConcurrentHashMap<>();
    /**
     * Performs the actual bind; its success, failure and disconnect callbacks drive the state
     * changes in initInner.
     */
    private final IPCLinker mIPCLinker = new IPCLinkerImpl();
    //Binder线程
    private final Handler mHandlerBinder;
    //系统事件
    private final List<Runnable> mSystemEventList = new CopyOnWriteArrayList<>();

    /**
     * Base meta-data key for the fallback appId; a non-empty alias is appended with an underscore,
     * e.g. alias nav gives TAI_SPEECH_APPID_nav.
     */
    private static final String APP_ID_META_KEY = "TAI_SPEECH_APPID";

    private SpeechClientMgr() {
        // A dedicated thread runs link state changes, verification and delayed dispatch retries
        // one at a time, in posting order.
        HandlerThread mHandlerThread = new HandlerThread("binder_interface");
        mHandlerThread.start();
        mHandlerBinder = new Handler(mHandlerThread.getLooper());
        mInitCallbackList = new CopyOnWriteArrayList<>();
    }

    /**
     * 获取 {@code SpeechClientMgr} 单例。
     *
     * @return SpeechClientMgr
     */
    public static SpeechClientMgr getInstance() {

        // The first check avoids taking the lock once the instance exists; the second, inside the
        // lock, stops two threads that both passed the first check from creating two instances.
        if (mInstance == null) {
            synchronized (SpeechClientMgr.class) {
                if (mInstance == null) {
                    mInstance = new SpeechClientMgr();
                }
            }
        }

        return mInstance;
    }


    /**
     * 初始化 微鲸语音系统 SDK
     *
     * @param context  应用上下文
     * @param callback 语音系统SDK初始化监听器
     */
    public void init(Application context, OnClientReadyCallback callback) {
        // If throwException returns instead of throwing, the return stops init from going on with
        // a null context.
        if (context == null) {
            //context 不可为空
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("context cannot be null"));
            return;
        }

        // Posted rather than run inline, so log setup runs later on the binder thread and does not
        // block the caller.
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                //初始化日志工具
                LogUtils.initXlog();
            }
        });

        mContext = context;
        // Signature and package name are computed only while still empty, so repeated init calls
        // keep the first values.
        mKeySign = TextUtils.isEmpty(mKeySign) ? AppUtils.getSHA1Signature(mContext) : mKeySign;
        mPkgName = TextUtils.isEmpty(mPkgName) ? AppUtils.getPackageName(mContext) : mPkgName;

        LogUtils.d(TAG, "init mPkgName: " + mPkgName + " mKeySign:" + mKeySign);

        // The callback is stored before the link check so it also receives later ready and
        // disconnect events; adding the same callback again has no effect.
        addClientInitCallback(callback);

        // Receivers and observer are set up only once; later init calls find the observer set and
        // skip registering the receivers again.
        if (mClientStateObserver == null) {
            registerComeAliveReceiver();
            mClientStateObserver = new ClientStateObserver(mContext);
        }

        // When already linked, only this caller is told it is ready, directly on the calling
        // thread, and no new bind is started.
        if (mIsIPCLinked && callback != null) { //绑定成功
            callback.onClientReady();
            return;
        }

        initInner();
        mHasInited = true;
    }

    /**
     * A callback already in the list is not added again, so it is notified once per event.
     */
    private void addClientInitCallback(OnClientReadyCallback callback) {
        if (callback != null && !mInitCallbackList.contains(callback)) {
            mInitCallbackList.add(callback);
        }
    }

    /**
     * 取消注册ClientInitCallback
     */
    public void unregisterClientInitCallback(OnClientReadyCallback callback) {
        // Removing a callback that is not in the list leaves the list unchanged.
        try {
            mInitCallbackList.remove(callback);
        } catch (Exception e) {
            LogUtils.e(TAG, "unregisterClientInitCallback with exception", e);
        }
    }

    private void initInner() {
        // Skips binding while linked, so come-alive broadcasts or repeat init calls do nothing
        // when the link is up.
        if (!mIsIPCLinked) {//未绑定成功
            mIPCLinker.linkRemoteService(mContext, new IPCLinkCallback() {
                @Override
                public void onLinkSuccess(IBinder binder) {
                    LogUtils.d(TAG, "onLinkSuccess");

                    // The service field is set at once on the callback's thread, while
                    // mIsIPCLinked turns true only when the posted runnable runs; in between, the
                    // service is set but dispatch still queues events.
                    final ISpeechService weCarService = ISpeechService.Stub.asInterface(binder);
                    mSpeechService = weCarService;
                    mHandlerBinder.post(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is set before onClientConnect so that events replayed there
                            // and new ones see the link as up, and before onReady, which notifies
                            // only when linked.
                            mIsIPCLinked = true;
                            onClientConnect(weCarService);
                            onReady();
                            if (mClientStateObserver != null) {
                                mClientStateObserver.startObserve(stateListener);
                            }
                        }
                    });
                }

                @Override
                public void onLinkFailed(int code, String msg) {
                    LogUtils.d(TAG, "onLinkFailed errCode = " + code + " msg = " + msg);
                    // Link state is cleared at once on the callback's thread; counting and
                    // notifying are posted to the binder thread by onInitFailed.
                    mIsIPCLinked = false;
                    mSpeechService = null;
                    onInitFailed(code, msg);
                }

                @Override
                public void onLinkDisconnected() {
                    LogUtils.d(TAG, "onLinkDisconnected");
                    // Clients receive the old service reference before the field is cleared; the
                    // callbacks are kept, so a later relink notifies them again.
                    mHandlerBinder.post(new Runnable() {
                        @Override
                        public void run() {
                            mIsIPCLinked = false;
                            onClientDisconnect(mSpeechService);
                            mSpeechService = null;
                            for (OnClientReadyCallback callback : mInitCallbackList) {
                                callback.onClientDisconnect();
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * Ready的时候需要通知初始化成功
     */
    private void onReady() {
        // Notifies every stored callback, including ones already told ready by an earlier link, so
        // each reconnect produces another onClientReady.
        if (mIsIPCLinked) {
            for (OnClientReadyCallback callback : mInitCallbackList) {
                callback.onClientReady();
            }
        }
    }

    /**
     * 连接失败，失败次数达到上限时通知初始化失败并清空回调
     */
    private void onInitFailed(final int code, final String msg) {
        // Example with FAILED_COUNT 2: the first failure calls onReady, which does nothing because
        // mIsIPCLinked is false; the second and any later failure report onInitFailed to all
        // callbacks and empty the list, so those callbacks get no further events.
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                mIPCLinkFailedCount++;
                if (mIPCLinkFailedCount >= FAILED_COUNT) {
                    for (OnClientReadyCallback callback : mInitCallbackList) {
                        callback.onInitFailed(code, msg);
                    }
                    mInitCallbackList.clear();
                } else {
                    onReady();
                }
            }
        });

    }

    /**
     * 注册一个Client
     *
     * @param context 应用上下文
     * @param appId   应用ID，语音系统侧所使用的标识符
     * @param appName 应用名称，语音系统侧所使用的标识符
     * @return 返回当前注册的SpeechClient
     */
    public ISpeechClient registerClient(Application context, final String appId, String appName) {
        // Defaults: no alias and lifecycle observation on; the call goes through the alias
        // overload down to the typed one.
        return registerClient(context, appId, appName, null, true);
    }

    /**
     * 注册一个Client
     *
     * @param context 应用上下文
     * @param appId   应用ID，语音系统侧所使用的标识符
     * @param appName 应用名称，语音系统侧所使用的标识符
     * @param alias   应用别名，语音系统侧所使用的标识符
     * @return 返回当前注册的SpeechClient
     */
    public ISpeechClient registerClient(Application context, final String appId, String appName, String alias) {
        return registerClient(context, appId, appName, alias, true);
    }

    /**
     * 注册一个Client
     *
     * @param context        应用上下文
     * @param appId          应用ID，语音系统侧所使用的标识符
     * @param appName        应用名称，语音系统侧所使用的标识符
     * @param alias          应用别名，语音系统侧所使用的标识符
     * @param isObserveState 是否观察应用的生命周期，观察生命周期的应用进入后台和退出后台会改变应用前后台状态
     * @return 返回当前注册的SpeechClient
     */
    public ISpeechClient registerClient(Application context, final String appId, String appName, String alias, boolean isObserveState) {
        // Type 0 is used for clients registered without an explicit type.
        return registerClient(context, appId, appName, alias, 0, isObserveState);
    }

    /**
     * 注册一个带类型的Client
     *
     * @param context        应用上下文
     * @param appId          应用ID，语音系统侧所使用的标识符
     * @param appName        应用名称，语音系统侧所使用的标识符
     * @param alias          应用别名，语音系统侧所使用的标识符
     * @param type           ISpeechClient所带的类型
     * @param isObserveState 是否观察应用的生命周期，观察生命周期的应用进入后台和退出后台会改变应用前后台状态
     * @return 返回当前注册的SpeechClient
     */
    public ISpeechClient registerClient(Application context, final String appId, String appName, String alias, long type, boolean isObserveState) {
        // If throwException does not throw, each failed check returns null, so callers must handle
        // a null client.
        if (context == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("context cannot be null !"));
            return null;
        }

        if (TextUtils.isEmpty(appId)) {
            //appId不能为空
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("appId cannot be empty"));
            return null;
        }

        // The main thread is checked with Looper, so a call from any worker thread fails here.
        if (!isMainThread()) {
            //只能在主线程执行
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("registerClient can only be called on main thread"));
            return null;
        }
        LogUtils.d(TAG, "SpeechClientMgr registerClient: " + appId + "  appname: " + appName + "  alias: " + alias +
                "  isObserState: " + isObserveState + "  this: " + this);
        // A second registration with the same appId keeps the first client; the new name, alias,
        // type and observe flag are ignored and the existing client is returned.
        if (!mClientMap.containsKey(appId)) {
            mClientMap.put(appId, new SpeechClient(context, mHandlerBinder, appId, appName, alias, type, isObserveState));
        } else {
            LogUtils.e(TAG, "SpeechClient already exists " + appId);
        }

        final SpeechClient client = (SpeechClient) mClientMap.get(appId);
        // When the service is already bound, a client registered late gets it now, because
        // onClientConnect runs only when a link succeeds.
        if (mSpeechService != null) {//客户端已经绑定成功
            if (client != null && client.getSpeechService() == null) {
                client.setSpeechService(mSpeechService);
            }
            // Verification makes blocking remote calls, so it runs on the binder thread; a
            // rejected client makes callbackErr report code -1 to every init callback.
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null && !verifyClient(client)) {//校验不通过
                        LogUtils.e(TAG, "InvalidAppIdException  appId " + client.getAppId()
                                + " appName = " + client.getAppName() + " appAlias = " + client.getAlias() + " is invalid");

                        callbackErr(-1, "InvalidAppIdException  appId " + client.getAppId()
                                + " appName = " + client.getAppName() + " appAlias = " + client.getAlias() + " is invalid");
                    }
                }
            });

            // The client is connected on the calling main thread right away, before the posted
            // verification has run.
            if (client != null && mSpeechService != null) {
                client.onClientConnect(mSpeechService);
            }
        }
        return client;
    }


    /**
     * Reports the error to each init callback in turn and, with each report, tells every
     * registered client that the current service is disconnected; with no callbacks, no client is
     * disconnected.
     */
    private void callbackErr(int code, String mrrMsg) {
        Iterator<OnClientReadyCallback> initCallbackIterator = mInitCallbackList.iterator();
        while (initCallbackIterator.hasNext()) {
            OnClientReadyCallback callback = initCallbackIterator.next();
            callback.onInitFailed(code, mrrMsg);
            onClientDisconnect(mSpeechService);
        }
    }


    /**
     * 获取已经注册好的Client
     *
     * @param appId 应用ID，语音系统侧所使用的标识符
     * @return 返回AppId对应的ISpeechClient
     */
    public ISpeechClient getClient(String appId) {
        LogUtils.d(TAG, "in getClient:" + appId);
        // Unlike registerClient, an empty appId always throws here, without going through
        // ExceptionCtrlManager, so the dispatch methods throw too when given an empty appId.
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId cannot be empty");
        }
        ISpeechClient syncClient = mClientMap.get(appId);
        // On a miss, the appId of every registered client is logged to show which ids exist; the
        // map is read again for the return value.
        if (syncClient == null) {
            LogUtils.d(TAG, "client is null!:" + appId);
            for (Map.Entry<String, ISpeechClient> entry : mClientMap.entrySet()) {
                SpeechClient client = (SpeechClient) entry.getValue();
                LogUtils.d(TAG, "get exist client!:" + client.getAppId());
            }
        }
        return mClientMap.get(appId);
    }

    /**
     * Returns whichever entry the ConcurrentHashMap iterator yields first, which need not be the
     * first one registered; null only when no client is registered.
     */
    private ISpeechClient getDefaultClient() {
        Iterator<Map.Entry<String, ISpeechClient>> entries = mClientMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, ISpeechClient> entry = entries.next();
            return entry.getValue();
        }
        return null;
    }

    /**
     * Runs on the binder thread after link success; a client that fails verification is still
     * connected after the error is reported.
     */
    private void onClientConnect(final ISpeechService service) {
        for (Map.Entry<String, ISpeechClient> entry : mClientMap.entrySet()) {
            SpeechClient client = (SpeechClient) entry.getValue();
            client.setSpeechService(service);
            if (!verifyClient(client)) {//校验不通过
                callbackErr(-1, "InvalidAppIdException  appId " + client.getAppId() + " appName = " + client.getAppName() + " appAlias = " + client.getAlias() + " is invalid");
            }
            client.onClientConnect(service);
        }

        // Each queued runnable dispatches to the dispatcher captured when it was queued and marks
        // its task dispatched on the new service, in the order the events arrived.
        Iterator<Runnable> iterator = mSystemEventList.iterator();
        while (iterator.hasNext()) {
            Runnable runnable = iterator.next();
            runnable.run();
        }
        mSystemEventList.clear();
    }

    /**
     * Returns true when no service is bound or the remote call fails, so only an explicit false
     * from the service marks a client invalid.
     */
    private boolean verifyClient(SpeechClient client) {
        if (mSpeechService == null) {
            return true;
        }
        boolean isValid = true;
        final String appId = client.getAppId();
        final String alias = client.getAlias();
        try {
            LogUtils.d(TAG, "verifyClient appId= " + appId + "  alias=" + alias);
            // The listener is registered before the synchronous check; an invalid result it
            // receives later on a binder thread notifies the init callbacks and disconnects
            // clients, whatever this method returned.
            mSpeechService.setVerifyCallback(appId, mPkgName, mKeySign, alias, new IClientVerifyResult.Stub() {
                @Override
                public void onVerifyResult(boolean valid, int code, String msg) throws RemoteException {
                    LogUtils.d(TAG, "onVerifyResult: " + valid);
                    if (!valid) {
                        //回调通知客户端
                        Iterator<OnClientReadyCallback> initCallbackIterator = mInitCallbackList.iterator();
                        while (initCallbackIterator.hasNext()) {
                            OnClientReadyCallback callback = initCallbackIterator.next();
                            callback.onInitFailed(code, msg);
                            onClientDisconnect(mSpeechService);
                        }
                    }
                }
            });

            //先校验上层传递的appId，不通过时再使用meta-data中配置的AppId校验
            isValid = mSpeechService.verifyAppId(appId, mPkgName, mKeySign, alias);
            // Example: appId A is rejected and the alias is nav; if meta-data TAI_SPEECH_APPID_nav
            // holds B, which differs from A, B is verified and its result returned. If that
            // meta-data is missing or equals A, the first false stands.
            if (!isValid) {
                String metaKey = APP_ID_META_KEY;
                //优先按照指定别名获取原始AppId
                if (!TextUtils.isEmpty(alias)) {
                    metaKey = metaKey + "_" + alias;
                }
                //通过meta-data中的AppId再校验
                String metaAppId = AppUtils.getMetaDataValue(mContext, metaKey);
                if (!TextUtils.isEmpty(metaAppId) && !TextUtils.equals(metaAppId, appId)) {
                    isValid = mSpeechService.verifyAppId(metaAppId, mPkgName, mKeySign, alias);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return true;
        }
        return isValid;
    }

    /**
     * 客户端服务断开回调
     **/
    private void onClientDisconnect(ISpeechService speechService) {

        // Every registered client is told, whether or not it was connected to this service.
        for (Map.Entry<String, ISpeechClient> entry : mClientMap.entrySet()) {
            SpeechClient client = (SpeechClient) entry.getValue();
            client.onClientDisconnect(speechService);
        }

    }

    private boolean isMainThread() {
        // Threads without a Looper have a null myLooper, so they count as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 分发系统技能的调用
     */
    public void dispatchSystemSkill(final String appId, final long taskId,
                                    final String domainStr, final String skillStr, final
                                    String semantic, final int doaDirectionMode, final int retryCount) {
        LogUtils.d(TAG, "dispatchSystemSkill mIsIPCLinked = " + mIsIPCLinked);
        // While the appId is unregistered the call reposts itself every 500 ms on the binder
        // thread; starting from 0, retry 20 comes about 10 seconds later and falls back to the
        // default client, and if there is none the call gives up without reposting.
        ISpeechClient client = getClient(appId);
        if (client == null) {
            LogUtils.e(TAG, "dispatchSystemSkill client is null,invalid appId :" + appId);
            if (retryCount >= 20) {
                LogUtils.e(TAG, "use default client, count = " + retryCount);
                client = getDefaultClient();
            }
        }

        if (client == null) {
            LogUtils.e(TAG, "dispatchSystemSkill default client is null");
            if (retryCount < 20) {//for appId not registered
                mHandlerBinder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dispatchSystemSkill(appId, taskId, domainStr, skillStr, semantic, doaDirectionMode, (retryCount + 1));
                    }
                }, 500);
            }
            return;
        }

        final IClientDispatcher dispatcher = ((SpeechClient) client).getDispatcher();
        // The choice depends on mIsIPCLinked, not the service field, so events arriving between
        // link success and the posted flag update are queued and replayed by onClientConnect.
        if (mIsIPCLinked) {
            dispatcher.dispatchSystemSkill(taskId, domainStr, skillStr, semantic, doaDirectionMode);
            // Marks the task as handled on the service; when the service is null only an error is
            // logged.
            setTaskDispatched(taskId);
        } else {
            //未连接时，系统技能调用需缓存下来
            mSystemEventList.add(new Runnable() {
                @Override
                public void run() {
                    dispatcher.dispatchSystemSkill(taskId, domainStr, skillStr, semantic, doaDirectionMode);
                    setTaskDispatched(taskId);
                }
            });
        }
    }

    /**
     * 分发系统唤醒事件
     *
     * @param taskId       唤醒任务的ID
     * @param scene        唤醒场景
     * @param word         唤醒词
     * @param doaDirection 唤醒方向
     */
    public void dispatchSystemWakeup(final String appId, final long taskId, final String scene, final String word,
                                     final int doaDirection) {
        LogUtils.d(TAG, "dispatchSystemWakeup mIsIPCLinked = " + mIsIPCLinked);
        ISpeechClient client = getClient(appId);
        if (client == null) {
            LogUtils.e(TAG, "dispatchSystemWakeup client is null,invalid appId :" + appId + ";use default client");
            // Wakeups fall back to the default client at once, with no retry delay, unlike skills
            // and commands.
            client = getDefaultClient();
        }

        if (client == null) {
            LogUtils.e(TAG, "dispatchSystemWakeup default client is null");
            return;
        }

        final IClientDispatcher dispatcher = ((SpeechClient) client).getDispatcher();
        if (mIsIPCLinked) {
            dispatcher.dispatchSystemWakeup(taskId, scene, word, doaDirection);
            setTaskDispatched(taskId);
        } else {
            //未连接时，系统唤醒需缓存下来
            mSystemEventList.add(new Runnable() {
                @Override
                public void run() {
                    dispatcher.dispatchSystemWakeup(taskId, scene, word, doaDirection);
                    setTaskDispatched(taskId);
                }
            });
        }

    }

    /**
     * 分发系统命令
     */
    public void dispatchSystemCommand(final String appId, final long taskId, final String command, final String params,
                                      final String textList, final String operation, final int retryCount) {
        LogUtils.d(TAG, "dispatchSystemCommand mIsIPCLinked = " + mIsIPCLinked);
        ISpeechClient client = getClient(appId);
        if (client == null) {
            LogUtils.e(TAG, "dispatchSystemCommand client is null,invalid appId :" + appId + ";use default client");
            // Same retry scheme as system skills: 500 ms reposts until retry 20, then the default
            // client, then giving up.
            if (retryCount >= 20) {
                LogUtils.e(TAG, "use default client, count = " + retryCount);
                client = getDefaultClient();
            }
        }

        if (client == null) {
            LogUtils.e(TAG, "dispatchSystemCommand default client is null");
            if (retryCount < 20) {//for appId not registered
                mHandlerBinder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dispatchSystemCommand(appId, taskId, command, params, textList, operation, (retryCount + 1));
                    }
                }, 500);
            }
            return;
        }

        final IClientDispatcher dispatcher = ((SpeechClient) client).getDispatcher();
        if (mIsIPCLinked) {
            // The command dispatcher does not get the task id; the last argument is fixed at 0,
            // and taskId is used only for setTaskDispatched.
            dispatcher.dispatchSystemCommand(command, params, textList, operation, 0);
            setTaskDispatched(taskId);
        } else {
            //未连接时，系统命令调用需缓存下来
            mSystemEventList.add(new Runnable() {
                @Override
                public void run() {
                    dispatcher.dispatchSystemCommand(command, params, textList, operation, 0);
                    setTaskDispatched(taskId);
                }
            });
        }


    }


    /**
     * Called after each dispatch, direct or replayed; a remote failure is only printed and the
     * dispatch stands.
     */
    private void setTaskDispatched(long taskId) {
        if (mSpeechService != null) {
            try {
                mSpeechService.setTaskDispatched(taskId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.e(TAG, "setTaskDispatched err mSpeechService == null");
        }
    }

    //-------------------------------------------------------------------------------
    //  Log && Status API
    //-------------------------------------------------------------------------------

    /**
     * 设置日志Logger，可使定制化日志实现
     *
     * @param logger 帮助定制Logger
     */
    public void setLogger(ILogger logger) {
        LogUtils.setLogger(logger);
    }

    /**
     * 设置开启内置日志或关闭
     *
     * @param open true：开启内置日志
     */
    public void setOpenLog(boolean open) {
        LogUtils.setOpenLog(open);
    }

    /**
     * 设置log是否开启调试打印
     *
     * @param isDebug 是否打印内置日志
     */
    public void setDebug(boolean isDebug) {
        LogUtils.setDebug(isDebug);
    }


    /**
     * 注册唤醒广播接收器，接收微鲸语音系统重启广播
     */
    private void registerComeAliveReceiver() {
        final String comeAliveReceiverPermission = "com.cysaren.wecarspeech.vframework.WECARSPEECH_COME_ALIVE";
        // Two receivers share one action but require different sender permissions, so a broadcast
        // from a sender holding either permission triggers a relink; the null scheduler delivers
        // onReceive on the main thread.
        IntentFilter filter = new IntentFilter("WECARSPEECH_COME_ALIVE");
        //注册广播监听语音系统唤醒
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //收到wecarspeech唤醒广播,重新做初始化
                LogUtils.d(TAG, "registerComeAliveReceiver wecarspeech onReceive " + getOneClientName());
                // initInner does nothing while linked, so a broadcast starts a bind only after a
                // failure or disconnect.
                initInner();
            }
        }, filter, comeAliveReceiverPermission, null);

        final String wecarComeAliveReceiverPermission = "com.tencent.wecar.vframework.WECARSPEECH_COME_ALIVE";
        IntentFilter wecarfilter = new IntentFilter("WECARSPEECH_COME_ALIVE");
        //注册广播监听语音系统唤醒
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //收到wecar唤醒广播,重新做初始化
                LogUtils.d(TAG, "registerComeAliveReceiver wecar onReceive " + getOneClientName());
                initInner();
            }
        }, wecarfilter, wecarComeAliveReceiverPermission, null);
    }

    /**
     * Used only in log messages; an empty string when no client is registered.
     */
    private String getOneClientName() {
        if (mClientMap.isEmpty()) {
            return "";
        }
        return mClientMap.values().iterator().next().getAppId();
    }

    /**
     * 获取语音系统SDK版本号
     *
     * @return string
     */
    public String getClientSdkVersion() {
        // A fixed string returned without asking the remote service.
        return "1.2.2.4";
    }

    /**
     * 返回当前语音系统的VR会话信息
     *
     * @return VrMetaData VR会话信息
     */
    public VrMetaData getVrMetaData() {
        if (mSpeechService != null) {
            try {
                // Sends null as the request argument and parses the returned JSON; no service or a
                // remote failure both yield null.
                String metaData = mSpeechService.getVrMetaData(null);
                return GsonUtils.fromJson(metaData, VrMetaData.class);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取IPC通道的连接状态
     *
     * @return boolean true连接成功，false连接失败
     */
    public boolean getIPCLinkStatus() {
        // Can lag a successful link briefly, because the flag is set in a runnable posted to the
        // binder thread.
        return mIsIPCLinked;
    }


    /**
     * 设置是否抛出异常
     *
     * @param isThrowException 是否抛出
     */
    public void setIsThrowException(boolean isThrowException) {
        ExceptionCtrlManager.getInstance().setIsThrowException(isThrowException);
        LogUtils.d(TAG, "setIsThrowException = " + isThrowException);
    }

    /**
     * 播放视觉操作点击音效
     * @param appId 应用ID
     */
    public void playViewCmdClickEffect(String appId) {
        // Does nothing while no service is bound; remote failures are only printed.
        if (mSpeechService != null) {
            try {
                mSpeechService.playClickEffect(appId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册应用能力回调接口
     * @param appId 应用ID
     * @param module 模块
     * @param moduleVersion 模块版本
     * @param agentAbilityApi 语音系统调用回调
     */
    public void registerAgentAbilityApi(String appId, String module, String moduleVersion, IAgentAbilityApi agentAbilityApi) {
        // Registration happens only while the service is bound; nothing is kept for a later link,
        // so a call made while unlinked has no effect.
        if (mSpeechService != null) {
            try {
                mSpeechService.registerAgentAbilityApi(appId, module, agentAbilityApi);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


}
