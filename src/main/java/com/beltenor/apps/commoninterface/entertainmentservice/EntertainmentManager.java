/*
 * Keeps one client per process for a remote entertainment service that runs in another package.
 * `init` stores the application context and starts an explicit bind. The inherited
 * `ServiceConnection` then fills `mInterface` and reports the connection state to every registered
 * `EntertainmentServiceConnListener`. `getDailyOilRankData` passes its callback to the remote side
 * only when the binder answers; otherwise it reports failure at once, and the availability check
 * starts a rebind. `init` must run before anything that binds, because `bindProxyService`
 * dereferences `mContext`.
 */
package com.beltenor.apps.commoninterface.entertainmentservice;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.beltenor.apps.commoninterface.entertainmentservice.callback.IDailyOilRankCallback;
import com.beltenor.apps.commoninterface.entertainmentservice.listener.EntertainmentServiceConnListener;
import com.beltenor.apps.commoninterface.entertainmentservice.proxy.BaseBindProxy;
import com.beltenor.apps.commoninterface.util.LogUtil;

import java.util.ArrayList;

/**
 * Entertainment Service统一管理
 */

public class EntertainmentManager extends BaseBindProxy<IEntertainmentImpl> {
    private static String TAG = EntertainmentManager.class.getSimpleName();
    private Context mContext;
    /**
     * `volatile` makes a thread that sees a non-null instance in the unlocked first check also see
     * it fully constructed.
     */
    private static volatile EntertainmentManager mInstance = null;

    /**
     * The list is created here, so listeners can be registered before `init` or before any
     * connection exists.
     */
    public EntertainmentManager() {
        entertainmentServiceConnListeners = new ArrayList<>();
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * passed the first check from each creating an instance.
     */
    public static EntertainmentManager getInstance() {
        if (mInstance == null) {
            synchronized (EntertainmentManager.class) {
                if (mInstance == null) {
                    mInstance = new EntertainmentManager();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        LogUtil.i(TAG, "init");
        // Only the application context is kept, so this long-lived singleton never holds on to an
        // `Activity` that was passed in.
        mContext = context.getApplicationContext();
        bindProxyService();
    }

    /**
     * The listener is registered before binding starts, so it cannot miss the first
     * `onServiceConnected` callback.
     */
    public void init(Context context, EntertainmentServiceConnListener entertainmentServiceConnListener) {
        LogUtil.i(TAG, "init and register EntertainmentServiceConnListener");
        registerServiceListener(entertainmentServiceConnListener);
        init(context);
    }

    /**
     * 获取每日报告的数据
     */
    public void getDailyOilRankData(IDailyOilRankCallback iDailyOilRankCallback) {
        try {
            // When this returns false it has already requested a rebind, so a later call may
            // succeed once the connection callback arrives.
            if (isUserSvrAvailable()) {
                mInterface.getDailyOilRankData(iDailyOilRankCallback);
            } else {
                // Failure is delivered synchronously on the caller's thread, before this method
                // returns.
                iDailyOilRankCallback.onDailyFailed("isUserSvrAvailable false");
            }
        } catch (RemoteException e) {
            // A `RemoteException` from the forwarded call is only printed; this method then sends
            // neither data nor a failure to the callback.
            e.printStackTrace();
        }
    }

    /**
     * 展示每日报告详情Dialog
     */
    public boolean showDailyOilRankDetailDialog() {

        return false;
    }

    /**
     * Returns false for a null listener or one already present (per `equals`, through `contains`);
     * returns true only when it was added.
     */
    public boolean registerServiceListener(EntertainmentServiceConnListener entertainmentServiceConnListener) {
        LogUtil.i(TAG, "registerServiceListener: " + entertainmentServiceConnListener);
        if (entertainmentServiceConnListener == null) {
            LogUtil.i(TAG, "registerServiceListener: listener is null, return false");
            return false;
        }
        synchronized (mLock) {
            if (entertainmentServiceConnListeners == null) {
                entertainmentServiceConnListeners = new ArrayList<>();
            }
            if (entertainmentServiceConnListeners.contains(entertainmentServiceConnListener)) {
                LogUtil.i(TAG, "registerServiceListener: listener is already in list, return false");
                return false;
            }
            entertainmentServiceConnListeners.add(entertainmentServiceConnListener);
        }
        return true;
    }

    /**
     * Returns true only when the listener was actually in the list and has been removed; null
     * input or an empty list gives false.
     */
    public boolean unRegisterServiceListener(EntertainmentServiceConnListener entertainmentServiceConnListener) {
        LogUtil.i(TAG, "unRegisterServiceListener: " + entertainmentServiceConnListener);
        if (entertainmentServiceConnListener == null) {
            LogUtil.i(TAG, "unRegisterServiceListener: listener is null, return false");
            return false;
        }
        synchronized (mLock) {
            if (entertainmentServiceConnListeners == null) {
                entertainmentServiceConnListeners = new ArrayList<>();
            }

            if (entertainmentServiceConnListeners.size() == 0) {
                LogUtil.i(TAG, "unRegisterServiceListener: list's size is 0, return false");
                return false;
            }

            boolean result = entertainmentServiceConnListeners.remove(entertainmentServiceConnListener);
            LogUtil.i(TAG, "unRegisterServiceListener: remove listener, result = " + result);
            return result;
        }

    }

    @Override
    protected void bindProxyService() {
        LogUtil.d(TAG, "bindProxyService");
        Intent intent = new Intent();
        // Action plus package make the intent explicit, so only the service in that package can
        // match.
        intent.setAction("com.beltenor.apps.start.entertainmentservice");
        intent.setPackage("com.beltenor.apps.commonservice");
        // `BIND_AUTO_CREATE` starts the service if it isn't running; the outcome arrives later
        // through `serviceConnection`, not as a return value here.
        mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void unBindProxyService() {
        mContext.unbindService(serviceConnection);
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
