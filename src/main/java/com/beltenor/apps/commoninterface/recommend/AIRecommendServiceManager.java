/*
 * A process-wide client that binds to a remote recommendation service in another package and
 * relays calls and callbacks through it. The constructor starts the bind. When the service
 * connects, the ServiceConnection stores the binder proxy, registers a callback stub and notifies
 * connection listeners; on disconnect it clears both. Each remote call first checks that the proxy
 * is set and its binder alive. If not, it logs, binds again and returns a fallback of null, -1,
 * false or nothing. Callbacks from the service are handed to a thread pool and fanned out over
 * copy-on-write listener lists.
 */
package com.beltenor.apps.commoninterface.recommend;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.beltenor.apps.commoninterface.recommend.listener.AIConnectionListener;
import com.beltenor.apps.commoninterface.recommend.listener.AIRecommendListener;
import com.beltenor.apps.commoninterface.recommend.listener.RecommendSwitchListener;
import com.beltenor.apps.commoninterface.util.LogUtil;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 项目名称： incall
 * 类的描述： ai 推荐服务管理类
 */
public class AIRecommendServiceManager implements IAIRecommendServiceManager, IRecommendSwitch {
    private static final String TAG = "AIRecommendServiceManager";
    /**
     * The single instance lives for the rest of the process once getInstance creates it.
     */
    private static AIRecommendServiceManager mAIManager;
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected. Every remote call
     * tests it before use.
     */
    private IAIRecommendService mAiService;
    private Context mContext;
    private IAIRecommendListener mAiListener;
    /**
     * Copy-on-write lists let pool threads iterate a snapshot while other threads register or
     * unregister listeners, without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<AIRecommendListener> mRecommendListeners = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<AIConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<RecommendSwitchListener> mSwitchListeners = new CopyOnWriteArrayList<>();

    /**
     * Android delivers these callbacks on the main thread, some time after bindService returns.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.i(TAG, "onServiceDisconnected name = " + name);
            // Clearing the proxy makes isServiceConnected false and sends later remote calls to
            // the branch that binds again.
            mAiService = null;
            mAiListener = null;
            for (AIConnectionListener recommendListener : mConnectionListeners) {
                recommendListener.onServiceDisconnected();
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i(TAG, "onServiceConnected name = " + name);
            // asInterface returns the local object when the service runs in this process, and a
            // binder proxy otherwise.
            mAiService = IAIRecommendService.Stub.asInterface(service);
            mAiListener = new AIRecommendListenerImp();
            // A failed registration is only printed, and the connection listeners below are
            // notified either way.
            try {
                mAiService.registerAIListener(mAiListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (AIConnectionListener recommendListener : mConnectionListeners) {
                recommendListener.onServiceConnected();
            }
        }
    };


    /**
     * The remote service calls these methods on binder threads. Each one returns quickly after
     * queuing the listener fan-out on the pool.
     */
    private class AIRecommendListenerImp extends IAIRecommendListener.Stub {
        /**
         * Each connection creates a new stub and so a new cached pool. Tasks may run at the same
         * time, so listeners can see two callbacks out of order.
         */
        private ExecutorService theadPools = Executors.newCachedThreadPool();

        @Override
        public void onRecommendChange(final String recommendType, final String data) throws RemoteException {
            // With no listeners registered, the callback is dropped before logging or queuing a
            // task.
            if (!checkRecommendListener()) {
                return;
            }
            LogUtil.i(TAG, "onRecommendChange recommendType=" + recommendType + ",data=" + data);
            theadPools.execute(new Runnable() {

                @Override
                public void run() {
                    // Iterates the list as it stood when the loop started; listeners added during
                    // dispatch wait for the next callback.
                    for (AIRecommendListener recommendListener : mRecommendListeners) {
                        recommendListener.onRecommendChange(recommendType, data);
                    }
                }
            });
        }

        @Override
        public void onRecommendSwitchChange(final int type, final int state) throws RemoteException {
            if (!checkSwitchListener()) {
                return;
            }
            LogUtil.i(TAG, "onRecommendSwitchChange type=" + type + ",state=" + state);
            theadPools.execute(new Runnable() {

                @Override
                public void run() {
                    for (RecommendSwitchListener switchListener : mSwitchListeners) {
                        switchListener.onRecommendSwitchChange(type, state);
                    }
                }
            });

        }

    }


    private AIRecommendServiceManager(Context context) {
        // The application context keeps the static instance from holding a shorter-lived context
        // such as an Activity.
        mContext = context.getApplicationContext();
        // Binding completes asynchronously, so calls made straight after the first getInstance
        // usually take the fallback path.
        bindService();
    }


    /**
     * synchronized stops two threads from both creating an instance. The context is used only on
     * the first call; later calls ignore it.
     */
    public synchronized static AIRecommendServiceManager getInstance(Context context) {
        if (mAIManager == null) {
            mAIManager = new AIRecommendServiceManager(context);
        }
        return mAIManager;
    }

    private void bindService() {
        LogUtil.i(TAG, "bindService");
        Intent intent = new Intent("com.beltenor.apps.start.AIRecommendService");
        // setPackage restricts the action lookup to that one package.
        intent.setPackage("com.beltenor.apps.commonservice");
        // BIND_AUTO_CREATE starts the service if it is not running. The boolean result of
        // bindService is not checked.
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public boolean isServiceConnected() {
        // Reports only whether a proxy is held, not whether its binder is still alive.
        return mAiService != null;
    }

    @Override
    public void registerRecommendListener(AIRecommendListener recommendListener) {
        LogUtil.i(TAG, "registerRecommendListener listener=" + recommendListener);
        // Null and duplicate listeners are ignored, so each listener is called once per callback.
        if (recommendListener != null && !mRecommendListeners.contains(recommendListener)) {
            mRecommendListeners.add(recommendListener);
            LogUtil.i(TAG, "registerRecommendListener add size=" + mRecommendListeners.size());
        }
    }

    @Override
    public void unRegisterRecommendListener(AIRecommendListener recommendListener) {
        LogUtil.i(TAG, "unRegisterRecommendListener listener=" + recommendListener);
        // Removing a null listener, or one that was never registered, does nothing.
        if (recommendListener != null && mRecommendListeners.contains(recommendListener)) {
            LogUtil.i(TAG, "unRegisterRecommendListener remove");
            mRecommendListeners.remove(recommendListener);
            LogUtil.i(TAG, "unRegisterRecommendListener remove size=" + mRecommendListeners.size());
        }
    }

    @Override
    public String getBournForecastData() {
        // isBinderAlive catches a dead remote process before onServiceDisconnected has cleared the
        // proxy. That case also binds again.
        if (mAiService != null && mAiService.asBinder().isBinderAlive()) {
            try {
                LogUtil.i(TAG, "getBournForecastData");
                // Any exception from the remote call falls through to return null, the same value
                // returned when the service is unavailable.
                return mAiService.getBournForecastData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.w(TAG, "getBournForecastData mAIService = null");
            bindService();
        }
        return null;
    }

    @Override
    public void uploadBehavior(String behaviorRecord) {
        if (mAiService != null && mAiService.asBinder().isBinderAlive()) {
            try {
                LogUtil.i(TAG, "uploadBehavior");
                // Failures are only printed, and the caller gets no sign that the record was not
                // delivered.
                mAiService.uploadBehavior(behaviorRecord);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.w(TAG, "uploadBehavior mAIService = null");
            bindService();
        }
    }

    @Override
    public void registerConnectionListener(AIConnectionListener connectionListener) {
        LogUtil.i(TAG, "registerConnectionListener listener=" + connectionListener);
        if (connectionListener != null && !mConnectionListeners.contains(connectionListener)) {
            mConnectionListeners.add(connectionListener);
            LogUtil.i(TAG, "registerConnectionListener add size=" + mConnectionListeners.size());
        }
    }

    @Override
    public void unregisterConnectionListener(AIConnectionListener connectionListener) {
        LogUtil.i(TAG, "unregisterConnectionListener listener=" + connectionListener);
        if (connectionListener != null && mConnectionListeners.contains(connectionListener)) {
            LogUtil.i(TAG, "unregisterConnectionListener remove");
            mConnectionListeners.remove(connectionListener);
            LogUtil.i(TAG, "unregisterConnectionListener remove size=" + mConnectionListeners.size());
        }
    }


    private boolean checkRecommendListener() {
        // True only when at least one recommendation listener is registered.
        return !(mRecommendListeners == null || mRecommendListeners.isEmpty());
    }

    private boolean checkSwitchListener() {
        return !(mSwitchListeners == null || mSwitchListeners.isEmpty());
    }

    @Override
    public Map<Integer, Integer> getAllRecommendSwitch() {
        if (mAiService != null && mAiService.asBinder().isBinderAlive()) {
            try {
                LogUtil.i(TAG, "getAllRecommendSwitch");
                // The caller gets null both when the service is unavailable and when the call
                // throws.
                return mAiService.getAllRecommendSwitch();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.w(TAG, "getAllRecommendSwitch mAIService = null");
            bindService();
        }
        return null;
    }

    @Override
    public int getRecommendSwitchState(int type) {
        if (mAiService != null && mAiService.asBinder().isBinderAlive()) {
            try {
                LogUtil.i(TAG, "getRecommendSwitchState type=" + type);
                // -1 is returned when the service is unavailable, when the call throws, and, per
                // the interface, when the type is not found.
                return mAiService.getRecommendSwitchState(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.w(TAG, "getRecommendSwitchState mAIService = null");
            bindService();
        }
        return -1;
    }


    @Override
    public boolean setRecommendSwitchState(int type, int state) {
        if (mAiService != null && mAiService.asBinder().isBinderAlive()) {
            try {
                // The log adds this app's package name, but the remote request carries only type
                // and state.
                LogUtil.i(TAG, "setRecommendSwitchState type=" + type + ",package=" + mContext.getPackageName());
                return mAiService.setRecommendSwitchState(type, state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.w(TAG, "setRecommendSwitchState mAIService = null");
            bindService();
        }
        // false covers three cases: a failed remote call, an unavailable service, and a setting
        // the service rejected.
        return false;

    }

    @Override
    public void registerRecommendSwitchListener(RecommendSwitchListener recommendListener) {
        LogUtil.i(TAG, "registerRecommendSwitchListener listener=" + recommendListener);
        // Deduplicated like the other lists; this list feeds onRecommendSwitchChange dispatch.
        if (recommendListener != null && !mSwitchListeners.contains(recommendListener)) {
            mSwitchListeners.add(recommendListener);
            LogUtil.i(TAG, "registerRecommendSwitchListener add size=" + mSwitchListeners.size());
        }
    }

    @Override
    public void unregisterRecommendSwitchListener(RecommendSwitchListener recommendListener) {
        LogUtil.i(TAG, "unregisterRecommendSwitchListener listener=" + recommendListener);
        if (recommendListener != null && mSwitchListeners.contains(recommendListener)) {
            LogUtil.i(TAG, "unregisterRecommendSwitchListener remove");
            mSwitchListeners.remove(recommendListener);
            LogUtil.i(TAG, "unregisterRecommendSwitchListener remove size=" + mSwitchListeners.size());
        }
    }
}
