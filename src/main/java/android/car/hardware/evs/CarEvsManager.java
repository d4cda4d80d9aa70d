/*
 * Client for an EVS core service that it looks up by name in ServiceManager. It binds to that
 * service and registers one service-side callback under the app's package name, which returns a
 * registration id. It then forwards each message id to the service once, however many local
 * IEvsServiceCallBack objects subscribe to it. Incoming messages reach serviceCallback, and
 * handleMsgCallback passes each one to every local callback whose id set holds that message id.
 * Subscriptions that could not be registered wait in mNotSubscribeMap until a delayed bind replays
 * them. When the service dies, state is reset, callbacks subscribed to id -1 are told, and bind,
 * registration and resubscription are retried on a private handler thread.
 */
package android.car.hardware.evs;

import android.car.CarManagerBase;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.ServiceManager;
import android.util.ArrayMap;
import android.util.ArraySet;
import android.util.Log;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class CarEvsManager implements CarManagerBase {

    private static final String TAG = "CarEvsManager";
    private static final String INT_AVM_TAG = "ca.car.evs";
    /**
     * Binder proxy. It is null until bindEvsCoreService succeeds and null again after the death
     * recipient runs.
     */
    private ICarEvsCoreService mEvsCoreService;

    /**
     * Registration id returned by the service. The value -1 means not registered, so
     * regEvsServiceCallback will ask again. It is reset to -1 on service death.
     */
    private int mRegistId = -1;

    /**
     * Each local callback with the ids it receives. An id that appears in any set is already
     * subscribed on the service side, which is what isNewMsgId checks.
     */
    private final ArrayMap<IEvsServiceCallBack, ArraySet<Integer>> mSubscribeMap = new ArrayMap<>();

    /**
     * Subscriptions requested while registration failed. resubscribe replays them, and it is
     * called only after a late bind in the initData retry loop.
     */
    private final ArrayMap<IEvsServiceCallBack, ArraySet<Integer>> mNotSubscribeMap =
            new ArrayMap<>();

    /**
     * Every id whose subscribe call succeeded, negative ids included. After a service death these
     * ids are sent to the service again.
     */
    private final ArraySet<Integer> mSubscribeMsgIdSet = new ArraySet<>();

    private Handler mAsyncHandler = null;
    private Context mContext;

    /**
     * Counter for the initData retry loop. An attempt reposts itself while the counter is 1 to
     * 120, so there are at most 121 bind attempts about 500 ms apart, roughly a minute.
     */
    private int mRebindTimes = 1;
    private static final int MAX_REBIND_TIMES = 120;

    /**
     * The one callback given to the service. Calls arrive on a binder thread and go straight to
     * handleMsgCallback.
     */
    private ICarEvsServiceCallback.Stub serviceCallback = new ICarEvsServiceCallback.Stub() {
        @Override
        public void onMessageEvent(EvsMessage msg) {
            Log.d(TAG, "onMessageEvent, msgId:" + msg.getMessageId());
            handleMsgCallback(msg);
        }
    };

    /**
     * Runs when the service process dies. It clears the binding, notifies local listeners, then
     * rebuilds binding, registration and subscriptions in the background.
     */
    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Log.e(TAG, "EvsCoreService binderDied");
            // The proxy is already cleared, so this death has been handled.
            if (mEvsCoreService == null) {
                return;
            }

            // Dropping the proxy and registration id makes later subscribe calls fail registration
            // and wait in mNotSubscribeMap instead of calling a dead binder.
            mEvsCoreService.asBinder().unlinkToDeath(mDeathRecipient, 0);
            mEvsCoreService = null;
            mRegistId = -1;

            // Id -1 serves as a local "service died" message. Only callbacks that subscribed to -1
            // get it, and negative ids are never sent to the service.
            handleMsgCallback(new EvsMessage(-1));
            // Retries every 500 ms with no limit. Any failing stage reposts the whole runnable, so
            // the next pass starts again from bind.
            getAsyncHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "re-bind EvsCoreService");
                    if (!bindEvsCoreService()) {
                        getAsyncHandler().postDelayed(this, 500);
                        return;
                    }

                    Log.i(TAG, "re-bind EvsCoreService success");
                    // mSubscribeMap survives the death, so local callbacks keep their ids. Only
                    // the service side must be rebuilt, and only if something was subscribed.
                    if (!mSubscribeMsgIdSet.isEmpty()) {
                        Log.i(TAG, "re-register EvsServiceCallback");
                        if (!regEvsServiceCallback()) {
                            getAsyncHandler().postDelayed(this, 500);
                            return;
                        }

                        Log.i(TAG, "re-register EvsServiceCallback success");
                        Log.i(TAG, "re-subscribe msgId");
                        if (!resubscribeToEvsService()) {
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
     * Tries to bind at once; on failure initData schedules retries. mContext is assigned after
     * initData, and the retries first read it through regEvsServiceCallback only after a 500 ms
     * delay.
     */
    public CarEvsManager(IBinder service, Context context, Handler handler) {
        initData(service, context, handler);
        mContext = context;
    }

    /**
     * Returns 0 when the first bind succeeds. Returns -1000 when the bind failed and a retry loop
     * was scheduled on the async handler.
     */
    private int initData(IBinder service, Context context, Handler handler) {
        if (!bindEvsCoreService()) {
            getAsyncHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "re-bindEvsCoreService, times:" + mRebindTimes);
                    if (bindEvsCoreService()) {
                        getAsyncHandler().removeCallbacks(this);
                        // After a late bind, replay the subscriptions that waited in
                        // mNotSubscribeMap while there was no service.
                        resubscribe();
                    } else if (mRebindTimes <= MAX_REBIND_TIMES) {
                        mRebindTimes++;
                        getAsyncHandler().postDelayed(this, 500);
                    } else {
                        getAsyncHandler().removeCallbacks(this);
                    }
                }
            }, 500);
            return -1000;
        }

        return 0;
    }

    /**
     * Returns true when no local callback holds msgId yet, meaning the service must be told. For
     * example, if callback A already has 5, a call with 5 returns false.
     */
    private boolean isNewMsgId(int msgId) {
        for (ArraySet<Integer> msgIdSet : mSubscribeMap.values()) {
            if (msgIdSet.contains(msgId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Negative ids are local only and succeed without a service call. The service call passes
     * mRegistId, so regEvsServiceCallback must have succeeded first. Returns false when there is
     * no proxy or the call throws.
     */
    private boolean subscribeToEvsService(int msgId) {
        if (msgId < 0) {
            Log.i(TAG, "subscribe a internal msgId:" + msgId);
            return true;
        }

        if (mEvsCoreService != null) {
            try {
                Log.i(TAG, "EvsCoreService->subscribe, msgId:" + msgId);
                mEvsCoreService.subscribe(mRegistId, msgId);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            Log.e(TAG, "mEvsCoreService is null");
        }

        return false;
    }

    /**
     * Works on a snapshot taken under the lock. It stops at the first failing id and returns
     * false, so the death runnable repeats the whole pass, including ids already sent.
     */
    private boolean resubscribeToEvsService() {
        Log.d(TAG, "resubscribeToEvsService");

        final Collection<Integer> subscribeMsgIdSet;
        synchronized (this) {
            subscribeMsgIdSet = new ArraySet<>(mSubscribeMsgIdSet);
        }

        if (subscribeMsgIdSet.isEmpty()) {
            return true;
        }

        for (Integer msgId : subscribeMsgIdSet) {
            if (!subscribeToEvsService(msgId)) {
                Log.e(TAG, "resubscribe msgId:" + msgId + " fail");
                return false;
            }
        }

        return true;
    }

    /**
     * Replays a snapshot of the waiting subscriptions through subscribe. Any that still cannot
     * register are added to mNotSubscribeMap again.
     */
    private void resubscribe() {
        Log.d(TAG, "resubscribe");
        final ArrayMap<IEvsServiceCallBack, ArraySet<Integer>> subscribeMap;
        synchronized (this) {
            subscribeMap = new ArrayMap<>(mNotSubscribeMap);
        }

        if (subscribeMap.isEmpty()) {
            return;
        }

        Set<Map.Entry<IEvsServiceCallBack, ArraySet<Integer>>> entrys = subscribeMap.entrySet();
        for (Map.Entry<IEvsServiceCallBack, ArraySet<Integer>> entry : entrys) {
            for (Integer msgId : entry.getValue()) {
                subscribe(msgId, entry.getKey());
            }
        }
    }

    /**
     * Adds msgId for callback and returns true only when it is newly recorded. For example, A
     * subscribing 5 calls the service; B subscribing 5 is only recorded locally; A subscribing 5
     * again returns false. Synchronized, so the map updates and isNewMsgId see one consistent
     * state.
     */
    public synchronized boolean subscribe(int msgId, IEvsServiceCallBack callback) {
        Log.i(TAG, "subscribe, msgId:" + msgId +" callback:" + callback);
        if (callback == null) {
            Log.e(TAG, "subscribe callback is null");
            return false;
        }

        // Registration needs a bound service. If either is missing, the request waits in
        // mNotSubscribeMap and the call returns false.
        if (!regEvsServiceCallback()) {
            if(mNotSubscribeMap.containsKey(callback)) {
                Set<Integer> msgIdSet = mNotSubscribeMap.get(callback);
                msgIdSet.add(msgId);
                Log.d(TAG, "mNotSubscribeMap:" + mNotSubscribeMap);
            } else {
                ArraySet<Integer> msgIdSet = new ArraySet<>();
                msgIdSet.add(msgId);
                mNotSubscribeMap.put(callback, msgIdSet);
                Log.d(TAG, "mNotSubscribeMap:" + mNotSubscribeMap);
            }
            return false;
        }

        boolean ret = true;
        if(mSubscribeMap.containsKey(callback)) {
            Set<Integer> msgIdSet = mSubscribeMap.get(callback);
            if(!msgIdSet.contains(msgId)) {
                // The service is called only for the first holder of an id. Later holders share
                // that subscription and are recorded without a service call.
                if(isNewMsgId(msgId)) {
                    ret = subscribeToEvsService(msgId);
                    if(ret) {
                        msgIdSet.add(msgId);
                        Log.d(TAG, "subscribe a new msgId success");
                    } else {
                        Log.e(TAG, "subscribe a new msgId fail");
                    }
                } else {
                    msgIdSet.add(msgId);
                    Log.d(TAG , "msgId is already subscribed in other callback");
                }
            } else {
                ret = false;
                Log.e(TAG, "msgId is already subscribed in this callback");
            }
        } else {
            // For a new callback, the set is stored only if the id is recorded. A failed service
            // call leaves the callback absent from mSubscribeMap.
            ArraySet<Integer> msgIdSet = new ArraySet<>();
            if(isNewMsgId(msgId)) {
                ret = subscribeToEvsService(msgId);
                if(ret) {
                    msgIdSet.add(msgId);
                    mSubscribeMap.put(callback, msgIdSet);
                }
            } else {
                msgIdSet.add(msgId);
                mSubscribeMap.put(callback, msgIdSet);
            }
        }

        // Successful ids are kept so the death runnable can resubscribe them.
        if(ret) {
            mSubscribeMsgIdSet.add(msgId);
            Log.d(TAG, "mSubscribeMap:" + mSubscribeMap);
        }

        return ret;
    }

    /**
     * Registers once and reuses the cached id until a service death resets it to -1.
     */
    private boolean regEvsServiceCallback(){
        if (mRegistId != -1) {
            return true;
        }

        if (mEvsCoreService != null) {
            try {
                Log.i(TAG, "EvsCoreService->regEvsServiceCallBack, pkgName:" + mContext.getPackageName());
                mRegistId = mEvsCoreService.regEvsServiceCallback(mContext.getPackageName(), serviceCallback);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            // If the service returns -1, mRegistId stays -1 and the next call tries again.
            return mRegistId != -1;
        } else {
            Log.e(TAG, "mEvsCoreService is null");
        }

        return false;
    }

    /**
     * Returns the service's reply. Returns a message with id -2 when the call throws, and null
     * when no service is bound.
     */
    public EvsMessage sendMessage(EvsMessage msg) {
        Log.d(TAG, "sendMessage, msgId:" + msg.getMessageId());
        // Reads the field once, because the death recipient can set it to null between the check
        // and the call.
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
        }

        return null;
    }

    public EvsMessage sendMessage(int msgId) {
        return sendMessage(new EvsMessage(msgId));
    }

    @Override
    public void onCarDisconnected() {
    }


    /**
     * Copies the map under the lock so callbacks run outside it. A callback may then call
     * subscribe without blocking this dispatch.
     */
    private void handleMsgCallback(EvsMessage msg) {
        Log.d(TAG, "handleMsgCallback, msgId:" + msg.getMessageId());

        final ArrayMap<IEvsServiceCallBack, ArraySet<Integer>> subscribeMap;
        synchronized (this) {
            subscribeMap = new ArrayMap<>(mSubscribeMap);
        }

        if (subscribeMap.isEmpty()) {
            return;
        }

        Set<Map.Entry<IEvsServiceCallBack, ArraySet<Integer>>> entrys = subscribeMap.entrySet();
        for (Map.Entry<IEvsServiceCallBack, ArraySet<Integer>> entry : entrys) {
            if (entry.getValue().contains(msg.getMessageId())) {
                Log.d(TAG, "callback:" + entry.getKey());
                entry.getKey().onMessageEvent(msg);
            }
        }
    }

    private boolean bindEvsCoreService() {
        Log.i(TAG, "bind EvsCoreService");
        // Returns null while the service is not registered with ServiceManager, which makes the
        // callers retry.
        IBinder binder = ServiceManager.getService(INT_AVM_TAG);

        if (binder == null) {
            Log.d(TAG, "binder is null, get ca.car.evs service fail");
            return false;
        }

        Log.i(TAG, "get ca.car.evs service success");
        mEvsCoreService = ICarEvsCoreService.Stub.asInterface(binder);
        if (mEvsCoreService == null) {
            Log.e(TAG, "get mEvsCoreService fail");
            return false;
        }

        try {
            // linkToDeath throws when the binder is already dead. The method then returns false so
            // the caller retries.
            binder.linkToDeath(mDeathRecipient, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        Log.i(TAG, "bind EvsCoreService success");
        return true;
    }

    /**
     * Starts a dedicated HandlerThread on first use. All bind and resubscribe retries run on its
     * looper, away from the caller's thread.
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
