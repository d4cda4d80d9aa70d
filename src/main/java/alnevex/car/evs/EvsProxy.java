/*
 * Singleton client for the binder service registered under the name "ca.car.evs". It binds through
 * ServiceManager and registers one remote callback. It then fans each incoming EvsMessage out to
 * local IEvsServiceCallBack listeners whose subscribed ids include the message id. init must run
 * before subscribe or sendMessage. mSubscribeMap, mSubscribeMsgIdSet and mNotSubscribeMap together
 * record active, remotely sent and queued subscriptions. When the service dies, listeners
 * subscribed to id -1 are told, the subscriptions move to the queue, and a handler thread retries
 * bind, registration and resubscription every 500 ms.
 */
package alnevex.car.evs;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.ServiceManager;
import android.util.ArrayMap;
import android.util.ArraySet;
import android.util.Log;

import java.util.Map;
import java.util.Set;

public class EvsProxy {
    private static final String INT_AVM_TAG = "ca.car.evs";
    private final static String TAG = "EvsProxy";
    private static EvsProxy evsProxy;
    private ICarEvsCoreService mEvsCoreService;

    /**
     * Registration id from the service, or -1 while unregistered. Binder death resets it, so the
     * next subscribe registers again.
     */
    private int mRegistId = -1;

    /**
     * Listener to the ids it currently receives. Only ids that succeeded, or that another listener
     * already holds, are added here.
     */
    private final ArrayMap<IEvsServiceCallBack, ArraySet<Integer>> mSubscribeMap = new ArrayMap<>();
    /**
     * Ids that could not be subscribed yet, queued per listener until resubscribe succeeds.
     */
    private final ArrayMap<IEvsServiceCallBack, ArraySet<Integer>> mNotSubscribeMap = new ArrayMap<>();
    /**
     * Ids already sent to the service, so each id goes out remotely once however many listeners
     * share it.
     */
    private final ArraySet<Integer> mSubscribeMsgIdSet = new ArraySet<>();

    private Handler mAsyncHandler = null;
    private Context mContext = null;
    private int mRebindTimes = 1;
    /**
     * At 500 ms per try, init keeps retrying a failed bind for about a minute.
     */
    private static final int MAX_REBIND_TIMES = 120;

    private EvsProxy() {
        Log.i(TAG, "Version:" + EvsProxyVersionInfo.VERSION);
        Log.i(TAG, "BuildTime:" + EvsProxyVersionInfo.BUILDTIME);
    }

    public synchronized static EvsProxy getInstance() {
        if (evsProxy == null) {
            evsProxy = new EvsProxy();
        }
        return evsProxy;
    }

    /**
     * Tries to bind on the calling thread first. Only on failure does it schedule retries on the
     * handler thread.
     */
    public void init(Context context) {
        mContext = context;
        mRebindTimes = 1;
        if (!bindEvsCoreService()) {
            getAsyncHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // mRebindTimes runs from 1 to 121 before the retries stop, so 121 delayed
                    // tries follow the first failure.
                    Log.i(TAG, "re-bindEvsCoreService, times:" + mRebindTimes);
                    if (bindEvsCoreService()) {
                        // After a successful bind, queued ids are flushed. This branch reposts
                        // without checking MAX_REBIND_TIMES.
                        if (!resubscribe()) {
                            mRebindTimes++;
                            getAsyncHandler().postDelayed(this, 500);
                        } else {
                            getAsyncHandler().removeCallbacks(this);
                        }
                    } else {
                        if (mRebindTimes <= MAX_REBIND_TIMES) {
                            mRebindTimes++;
                            getAsyncHandler().postDelayed(this, 500);
                        } else {
                            getAsyncHandler().removeCallbacks(this);
                        }
                    }
                }
            }, 500);
        }
    }

    private boolean isHeldMsgId(int msgId, IEvsServiceCallBack callback) {
        synchronized (mSubscribeMap) {
            ArraySet<Integer> msgIdSet = mSubscribeMap.get(callback);
            return msgIdSet != null && msgIdSet.contains(msgId);
        }
    }

    /**
     * True when no listener has yet subscribed this id with the service.
     */
    private boolean isNewMsgId(int msgId) {
        synchronized (mSubscribeMsgIdSet) {
            if (!mSubscribeMsgIdSet.contains(msgId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Negative ids are local-only (binder death uses -1) and are never sent to the service, so
     * they always succeed. Others need both a bound service and a registration id.
     */
    private boolean subscribeToEvsService(int msgId) {
        if (msgId < 0) {
            Log.i(TAG, "subscribe a internal msgId:" + msgId);
            return true;
        } else {
            if (mEvsCoreService != null) {
                try {
                    Log.i(TAG, "EvsCoreService->subscribe, msgId:" + msgId);
                    mEvsCoreService.subscribe(mRegistId, msgId);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                Log.e(TAG, "mEvsCoreService is null");
                return false;
            }
            return true;
        }
    }

    /**
     * Works on a copy so that subscribe, which may add to mNotSubscribeMap, does not change the
     * map being iterated. Ids a listener already holds are skipped, because subscribe would report
     * those as failures.
     */
    private boolean resubscribe() {
        Log.d(TAG, "resubscribe");
        boolean ret = true;
        ArrayMap<IEvsServiceCallBack, ArraySet<Integer>> subscribeMap;
        synchronized (mNotSubscribeMap) {
            if (mNotSubscribeMap.isEmpty()) {
                return true;
            }
            subscribeMap = new ArrayMap<>(mNotSubscribeMap);
        }
        Set<Map.Entry<IEvsServiceCallBack, ArraySet<Integer>>> entrys = subscribeMap.entrySet();
        for (Map.Entry<IEvsServiceCallBack, ArraySet<Integer>> entry : entrys) {
            for (Integer msgId : entry.getValue()) {
                if (isHeldMsgId(msgId, entry.getKey())) {
                    continue;
                }
                boolean subscribeRet = subscribe(msgId, entry.getKey());
                if (!subscribeRet) {
                    ret = false;
                }
            }
        }
        // The queue is cleared only if every id succeeded. After any failure the whole queue
        // stays, and the next try skips the ids that did succeed.
        if(ret) {
            Log.d(TAG, "resubscribe mNotSubscribeMap:" + mNotSubscribeMap);
            synchronized (mNotSubscribeMap) {
                mNotSubscribeMap.clear();
            }
        }

        return ret;
    }

    /**
     * The set ignores duplicates, so queuing the same id twice for one listener keeps one entry.
     */
    private void addNotSubscribeMsgId(int msgId, IEvsServiceCallBack callback) {
        synchronized (mNotSubscribeMap) {
            if (mNotSubscribeMap.containsKey(callback)) {
                Set<Integer> msgIdSet = mNotSubscribeMap.get(callback);
                msgIdSet.add(msgId);
                Log.d(TAG, "mNotSubscribeMap containsKey:" + mNotSubscribeMap);
            } else {
                ArraySet<Integer> msgIdSet = new ArraySet<>();
                msgIdSet.add(msgId);
                mNotSubscribeMap.put(callback, msgIdSet);
                Log.d(TAG, "mNotSubscribeMap:" + mNotSubscribeMap);
            }
        }
    }

    /**
     * Returns false when init has not run, the callback is null, registration fails (id queued),
     * the listener already holds the id, or the remote subscribe fails. Example: listener A
     * subscribes 7 and 7 is sent to the service; listener B subscribes 7 and is only added
     * locally; A subscribing 7 again returns false.
     */
    public boolean subscribe(int msgId, IEvsServiceCallBack callback) {
        boolean ret = true;
        Log.i(TAG, "subscribe, msgId:" + msgId + " callback:" + callback);
        if (mContext == null) {
            Log.e(TAG, "mContext is null, need init first");
            return false;
        }
        if (callback == null) {
            Log.e(TAG, "subscribe callback is null");
            return false;
        }
        if (!regEvsServiceCallback()) {
            addNotSubscribeMsgId(msgId, callback);
            return false;
        }

        synchronized (mSubscribeMap) {
            if (mSubscribeMap.containsKey(callback)) {
                Set<Integer> msgIdSet = mSubscribeMap.get(callback);
                if (!msgIdSet.contains(msgId)) {
                    // Only the first listener for an id triggers a remote call. Later listeners
                    // share that subscription.
                    if (isNewMsgId(msgId)) {
                        ret = subscribeToEvsService(msgId);
                        if (ret) {
                            msgIdSet.add(msgId);
                            Log.d(TAG, "subscribe a new msgId success");
                        } else {
                            Log.e(TAG, "subscribe a new msgId fail");
                            addNotSubscribeMsgId(msgId, callback);
                        }
                    } else {
                        msgIdSet.add(msgId);
                        Log.d(TAG, "msgId is already subscribed in other callback");
                    }
                } else {
                    ret = false;
                    Log.e(TAG, "msgId is already subscribed in this callback");
                }
            } else {
                ArraySet<Integer> msgIdSet = new ArraySet<>();
                if (isNewMsgId(msgId)) {
                    ret = subscribeToEvsService(msgId);
                    if (ret) {
                        msgIdSet.add(msgId);
                        mSubscribeMap.put(callback, msgIdSet);
                    }
                } else {
                    msgIdSet.add(msgId);
                    mSubscribeMap.put(callback, msgIdSet);
                }
            }
        }
        // The id is recorded as remotely subscribed only after success, so a failed id is sent
        // again on the next attempt.
        if (ret) {
            synchronized (mSubscribeMsgIdSet) {
                mSubscribeMsgIdSet.add(msgId);
            }
            Log.d(TAG, "subscribe mSubscribeMap:" + mSubscribeMap);
        }
        return ret;
    }

    /**
     * Registers at most once per binding. The returned id is then reused for every remote
     * subscribe, and -1 from the service counts as failure.
     */
    private boolean regEvsServiceCallback() {
        if (mRegistId != -1) {
            return true;
        }
        if (mEvsCoreService != null) {
            try {
                Log.i(TAG, "EvsCoreService->regEvsServiceCallBack, pkgName:" + mContext.getPackageName());
                mRegistId = mEvsCoreService.regEvsServiceCallback(mContext.getPackageName(), serviceCallback);
                if (mRegistId == -1) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            Log.e(TAG, "mEvsCoreService is null");
            return false;
        }
        return true;
    }

    /**
     * Returns null when init has not run or no service is bound. Returns a message with id -2 when
     * the remote call throws. Otherwise it returns the service's reply.
     */
    public EvsMessage sendMessage(EvsMessage msg) {
        Log.d(TAG, "sendMessage, msgId:" + msg.getMessageId());
        if (mContext == null) {
            Log.e(TAG, "mContext is null, need init first");
            return null;
        }
        // local copy, the binder death handler may clear the field meanwhile
        ICarEvsCoreService evsCoreService = mEvsCoreService;
        if (evsCoreService != null) {
            try {
                return evsCoreService.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                EvsMessage errorMsg = new EvsMessage(-2);
                return errorMsg;
            }
        } else {
            Log.e(TAG, "mEvsCoreService is null");
            return null;
        }
    }

    /**
     * Sends a message with this id and an empty data list.
     */
    public EvsMessage sendMessage(int msgId){
        return sendMessage(new EvsMessage(msgId));
    }

    /**
     * Copies the map under the lock, then calls listeners without holding it, so a listener may
     * subscribe from inside onMessageEvent. Only listeners whose set contains the message id are
     * called.
     */
    private void handleMsgCallback(EvsMessage msg) {
        Log.d(TAG, "handleMsgCallback, msgId:" + msg.getMessageId());
        ArrayMap<IEvsServiceCallBack, ArraySet<Integer>> subscribeMap;
        synchronized (mSubscribeMap) {
            if (mSubscribeMap.isEmpty()) {
                return;
            }
            subscribeMap = new ArrayMap<>(mSubscribeMap);
        }
        Set<Map.Entry<IEvsServiceCallBack, ArraySet<Integer>>> entrys = subscribeMap.entrySet();
        for (Map.Entry<IEvsServiceCallBack, ArraySet<Integer>> entry : entrys) {
            if (entry.getValue().contains(msg.getMessageId())) {
                Log.d(TAG, "callback:" + entry.getKey());
                entry.getKey().onMessageEvent(msg);
            }
        }
    }

    /**
     * The single remote callback handed to the service on registration. Incoming messages go
     * straight to handleMsgCallback on the binder thread that delivers them.
     */
    private ICarEvsServiceCallback.Stub serviceCallback = new ICarEvsServiceCallback.Stub() {
        @Override
        public void onMessageEvent(EvsMessage message) {
            Log.d(TAG, "onMessageEvent, msgId:" + message.getMessageId());
            handleMsgCallback(message);
        }
    };

    /**
     * Only looks up and links the service. Registration and subscriptions are done separately by
     * subscribe, resubscribe or the rebind runnable.
     */
    private boolean bindEvsCoreService() {
        Log.i(TAG, "bind EvsCoreService");
        IBinder binder = ServiceManager.getService(INT_AVM_TAG);
        if (binder == null) {
            Log.d(TAG, "binder is null, get ca.car.evs service fail");
            return false;
        } else {
            Log.i(TAG, "get ca.car.evs service success");
            mEvsCoreService = ICarEvsCoreService.Stub.asInterface(binder);
            if (mEvsCoreService != null) {
                try {
                    // Links death notification so mDeathRecipient runs if the service process
                    // dies.
                    binder.linkToDeath(mDeathRecipient, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                Log.e(TAG, "get mEvsCoreService fail");
                return false;
            }
        }
        Log.i(TAG, "bind EvsCoreService success");
        return true;
    }

    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Log.e(TAG, "EvsCoreService binderDied");
            if (mEvsCoreService == null) {
                return;
            }
            mEvsCoreService.asBinder().unlinkToDeath(mDeathRecipient, 0);
            mEvsCoreService = null;
            // Clearing the registration id makes the next registration attempt call the service
            // again instead of reusing a stale id.
            mRegistId = -1;
            Log.e(TAG, "binderDied before mNotSubscribeMap:" + mNotSubscribeMap);
            // Sent before the maps are moved, so listeners that subscribed the local id -1 learn
            // of the loss.
            handleMsgCallback(new EvsMessage(-1));
            synchronized (mSubscribeMap) {
            // Locks mSubscribeMap, then mNotSubscribeMap, then mSubscribeMsgIdSet. Listeners
            // already queued have their sets merged, and others move their set object into the
            // queue as is.
            synchronized (mNotSubscribeMap) {
                if (!mSubscribeMap.isEmpty()) {
                    Log.e(TAG, "binderDied mSubscribeMap:" + mSubscribeMap);
                    Set<Map.Entry<IEvsServiceCallBack, ArraySet<Integer>>> entrys = mSubscribeMap.entrySet();
                    for (Map.Entry<IEvsServiceCallBack, ArraySet<Integer>> entry : entrys) {
                        if (mNotSubscribeMap.containsKey(entry.getKey())) {
                            mNotSubscribeMap.get(entry.getKey()).addAll(entry.getValue());
                        } else {
                            mNotSubscribeMap.put(entry.getKey(), entry.getValue());
                        }
                    }
                    mSubscribeMap.clear();
                    synchronized (mSubscribeMsgIdSet) {
                        // Cleared so that after rebinding every id counts as new and is sent to
                        // the service again.
                        mSubscribeMsgIdSet.clear();
                    }
                }
            }
            }
            Log.e(TAG, "binderDied mNotSubscribeMap:" + mNotSubscribeMap);

            // Retries with no cap every 500 ms: bind first, then, if anything is queued,
            // registration and resubscription. Any failed step reposts this runnable. With nothing
            // queued, registration waits for the next subscribe.
            getAsyncHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "re-bind EvsCoreService");
                    if (!bindEvsCoreService()) {
                        getAsyncHandler().postDelayed(this, 500);
                        return;
                    }
                    Log.i(TAG, "re-bind EvsCoreService success");
                    boolean hasQueued;
                    synchronized (mNotSubscribeMap) {
                        hasQueued = !mNotSubscribeMap.isEmpty();
                    }
                    if (hasQueued) {
                        Log.i(TAG, "re-register EvsServiceCallback");
                        if (!regEvsServiceCallback()) {
                            getAsyncHandler().postDelayed(this, 500);
                            return;
                        }
                        Log.i(TAG, "re-register EvsServiceCallback success");
                        Log.i(TAG, "re-subscribe msgId");
                        if (!resubscribe()) {
                            getAsyncHandler().postDelayed(this, 500);
                            return;
                        }
                        Log.i(TAG, "re-subscribe msgId success");
                    }
                    getAsyncHandler().removeCallbacks(this);
                }
            }, 500);
        }
    };

    /**
     * Creates one HandlerThread on first use. All retry runnables run on its looper one after
     * another.
     */
    private Handler getAsyncHandler() {
        if (mAsyncHandler == null) {
            HandlerThread handlerThread = new HandlerThread("CarEvsManager#AsyncHander");
            handlerThread.start();
            mAsyncHandler = new Handler(handlerThread.getLooper());
        }
        return mAsyncHandler;
    }
}
