/*
 * Keeps one process-wide binding to a separate collect service and forwards behaviour records to
 * it over Binder. init stores the application context and starts the bind. The connection callback
 * then fills mCollectService, which uploadData uses for each report. When the service is missing
 * or its binder has died, uploadData returns false and starts a new bind, so reports sent before
 * the connection arrives are dropped, not queued. A listener set through registerServiceState
 * receives the same connect and disconnect events.
 */
package com.beltenor.apps.commoninterface.behavior;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.beltenor.apps.commoninterface.util.LogUtil;

public class DataCollectManager {
    private static final String TAG = "DataCollectManager";
    /**
     * Set only by the connection callback and cleared on disconnect; while it is null, uploads are
     * refused.
     */
    private ICollectService mCollectService;
    private ServiceConnection mServiceState;
    private Context mContext;
    private static DataCollectManager mDataCollectManager = null;

    /**
     * Lazily creates the single instance; synchronized so that two threads calling it first cannot
     * build two managers.
     */
    public static synchronized DataCollectManager getInstance() {
        if (mDataCollectManager == null) {
            mDataCollectManager = new DataCollectManager();
        }
        return mDataCollectManager;
    }

    private DataCollectManager() {

    }

    public void init(Context context) {
        // The application context is kept so that the binding is not tied to an activity that may
        // be destroyed while this static singleton lives on.
        mContext = context.getApplicationContext();
        bindService();
    }

    /**
     * Use uploadData instead.
     * */
    public boolean uploaData(String DataCollectType, String jsonString) {
        return uploadData(DataCollectType, jsonString);
    }

    /**
     * @param DataCollectType 上报类型，没有特殊需求，
     *                        请随便定义。或者在所有调用端协商确定
     * @param jsonString      上报的信息，具体格式必须为json格式。所有字段名、及具体含义
     *                        请上报前与大数据侧进行确认
     * @return 如果返回false，可以认为是发生了异常
     */
    public boolean uploadData(String DataCollectType, String jsonString) {
        // A dead binder counts as unbound too, so a crashed service causes a rebind on the next
        // upload rather than a RemoteException on every call.
        if (null == mCollectService || !mCollectService.asBinder().isBinderAlive()) {
            LogUtil.e(TAG, "uploadData failed! mCollectService = null");
            // Binding is asynchronous, so this call still fails; only a later call can succeed,
            // once onServiceConnected has run.
            bindService();
            return false;
        } else {
            try {
                LogUtil.i(TAG, "uploadData (", mContext.getPackageName(), " : ",
                        DataCollectType, " : ", jsonString, ")");
                return mCollectService.uploadBehavior(DataCollectType, jsonString);
            } catch (RemoteException e) {
                LogUtil.e(TAG, "uploadData e = " + e);
                e.printStackTrace();
                return false;
            }
        }
    }

    private void bindService() {
        // Does nothing until init has supplied a context.
        if (null == mContext) {
            LogUtil.w(TAG, "bindService mContext is null");
            return;
        }
        LogUtil.i(TAG, "bindService, client=" + mContext.getPackageName());
        Intent intent = new Intent("com.beltenor.apps.start.CollectService");
        // The explicit package sends the intent only to that app's service; newer Android versions
        // reject implicit service intents.
        intent.setPackage("com.beltenor.apps.commonservice");
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public void registerServiceState(ServiceConnection connection) {
        // Only one listener is held, and a later call replaces the earlier one.
        this.mServiceState = connection;
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.i(TAG, "onServiceDisconnected! " + mContext.getPackageName() + " -/- CollectService");
            // Clearing the reference makes uploadData rebind on its next call.
            mCollectService = null;
            if (mServiceState != null) {
                mServiceState.onServiceDisconnected(name);
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i(TAG, "onServiceConnected! " + mContext.getPackageName() + " --- CollectService");
            mCollectService = ICollectService.Stub.asInterface(service);
            if (mServiceState != null) {
                mServiceState.onServiceConnected(name, service);
            }
        }
    };

}
