/*
 * Keeps one per-process connection to a service in another package and forwards speaker calls to
 * it. The constructor starts binding. The ServiceConnection callbacks then store or clear
 * mIManager and flip mConnected, and they notify the single registered ISpeakerConnListener. Each
 * forwarding method first checks isConnected and then a local copy of mIManager. It returns early
 * with null, for methods that return a list, when either check fails. A RemoteException from the
 * call is printed and not rethrown.
 */
package com.beltenor.apps.commoninterface.speakerservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.apps.commoninterface.util.LogUtil;

import java.util.List;

/**
 * SpeakerStub unit manager proxy class
 * 主要用于connect SpeakerService;
 */
public class SpeakerStubProxy {
    private static final String TAG = "SpeakerStubProxy";

    /**
     * An explicit package and class make the Intent target that one service component.
     */
    private static final String SERVICE_COMPONENT_PACKAGE = "com.beltenor.apps.commonservice";
    private static final String SERVICE_COMPONENT_CLASS = "com.beltenor.apps.commonservice.speakerservice.SpeakerService";

    // 服务连接状态码
    private static final int CONNECT_STATUS_IDLE = 0;
    /**
     * The statuses are ordered so that registerConnectListener can treat IDLE and FAL, the two
     * lowest values, as "not bound".
     */
    private static final int CONNECT_STATUS_FAL = 1;
    private static final int CONNECT_STATUS_CONNECTING = 2;
    private static final int CONNECT_STATUS_CONNECTED = 3;

    private Context mContext;
    private int mConnectStatus = CONNECT_STATUS_IDLE;
    /**
     * Set from bindService's return value and later by the callbacks, so it can be true before
     * onServiceConnected has set mIManager.
     */
    private boolean mConnected = false;

    private ISpeakerConnListener mConnectListener;
    /**
     * Created on the first getInstance call and kept for the process. The Context passed to later
     * calls is ignored.
     */
    private static SpeakerStubProxy mSpeakerManager;
    private ISpeakerStubManager mIManager;

    private SpeakerStubProxy(Context context) {
        mContext = context;
        // mServiceConnection is a field initializer, so it is already set when this call runs. No
        // listener exists yet, so a bind failure here notifies no one.
        connectService(context);
    }

    /**
     * 单例模式创建对象
     *
     * @param context context
     * @return SpeakerStubProxy
     */
    public static synchronized SpeakerStubProxy getInstance(Context context) {
        // Synchronized so that concurrent first calls create only one instance.
        if (mSpeakerManager == null) {
            mSpeakerManager = new SpeakerStubProxy(context);
        }
        return mSpeakerManager;
    }

    /**
     * 服务绑定回调
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Gives the Stub itself when the service is in this process, and a Proxy otherwise.
            ISpeakerStubManager speakerStubManager = ISpeakerStubManager.Stub.asInterface(service);
            Log.i(TAG, "onServiceConnected --- speakerStubManager: " + speakerStubManager);
            try {
                if (speakerStubManager == null) {
                    Log.i(TAG, "onServiceConnected --- obj is null !");
                    return;
                }
                mIManager = speakerStubManager;
                mConnected = true;

                // The listener is told only after mIManager is stored, so it can issue calls as
                // soon as it hears true.
                if (mConnectListener != null) {
                    mConnectListener.onConnectChange(true);
                }
            } catch (Exception e) {
                Log.i(TAG, "onServiceConnected --- error: " + e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "onServiceDisconnected --- name: " + name);
            // Clearing both fields makes every forwarding method return early until a new
            // connection arrives. mConnectStatus is left unchanged here.
            mConnected = false;
            mIManager = null;
            try {
                if (mConnectListener != null) {
                    mConnectListener.onConnectChange(false);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 请求服务
     *
     * @param context context
     * @return boolean
     */
    private boolean connectService(Context context) {
        LogUtil.i(TAG, "bindService");
        mConnectStatus = CONNECT_STATUS_CONNECTING;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(SERVICE_COMPONENT_PACKAGE, SERVICE_COMPONENT_CLASS));

        Log.i(TAG, "ready connectService...");
        // A true result means only that the bind request was accepted. The interface arrives later
        // in onServiceConnected, and BIND_AUTO_CREATE starts the service if it is not running.
        mConnected = mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        Log.i(TAG, "connectService ... called status: " + mConnected);

        mConnectStatus = mConnected ? CONNECT_STATUS_CONNECTED : CONNECT_STATUS_FAL;

        try {
            // Only failure is reported from here; success is reported from onServiceConnected.
            if (!mConnected && mConnectListener != null) {
                mConnectListener.onConnectChange(false);
            }
        } catch (RemoteException e) {
            Log.i(TAG, "connectService --- RemoteException --- error!");
            e.printStackTrace();
        }
        return mConnected;
    }

    /**
     * 注册服务连接回调
     *
     * @param listener ISpeakerConnListener
     * @return boolean
     */
    public boolean registerConnectListener(ISpeakerConnListener listener) {
        if (listener == null) {
            return false;
        }
        // Replaces any earlier listener, because only one is kept.
        mConnectListener = listener;
        // An already-held interface is reported at once, because onServiceConnected will not fire
        // again for the existing binding.
        if (mIManager != null) {
            try {
                listener.onConnectChange(true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Example: if bindService returned false, the status is FAL (1) and 1 <= 1, so registering
        // retries the bind. After an accepted bind the status is CONNECTED (3), and no new bind is
        // made.
        if (mConnectStatus <= CONNECT_STATUS_FAL) {
            Log.i(TAG, "registerConnectListener --- ready connect service.");
            connectService(mContext);
        }
        return true;
    }
    /**
     * 请求TSP远程任务测试
     *
     * @param listener listener
     * @throws RemoteException RemoteException
     */
    public void requestTspRmtJobForTest(ISpeakerStubListener listener) throws RemoteException {
        if (!isConnected()) {
            Log.i(TAG, "requestTspRmtJobForTest --- service is not connect!");
            return;
        }
        // The local copy keeps a concurrent onServiceDisconnected, which nulls the field, from
        // taking effect between the null check and the call.
        ISpeakerStubManager manager = this.mIManager;
        if (manager == null) {
            Log.i(TAG, "requestTspRmtJobForTest ---  mIManager is null.ret!");
            return;
        }
        try {
            manager.requestTspRmtJobForTest(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * 请求Speaker列表
     *
     * @throws RemoteException RemoteException
     * @return List<SpeakerStubBean>
     */
    public List<SpeakerStubBean> getSpeakerLists() throws RemoteException {
        if (!isConnected()) {
            Log.i(TAG, "getSpeakerLists --- service is not connect!");
            return null;
        }
        ISpeakerStubManager manager = this.mIManager;
        if (manager == null) {
            Log.i(TAG, "getSpeakerLists ---  mIManager is null.ret!");
            return null;
        }
        try {
            // Passes on whatever the service returned, which may itself be null.
            return manager.getSpeakerLists();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Also reached after a RemoteException, so the caller sees the same null as for no
        // connection.
        return null;
    }

    /**
     * 请求Speaker列表，并需要返回结果
     *
     * @param listener listener
     * @return List<SpeakerStubBean>
     * @throws RemoteException RemoteException
     */
    public List<SpeakerStubBean> getSpeakerListsResult(ISpeakerStubListener listener) throws RemoteException {
        if (!isConnected()) {
            Log.i(TAG, "getSpeakerListsResult --- service is not connect!");
            return null;
        }
        ISpeakerStubManager manager = this.mIManager;
        if (manager == null) {
            Log.i(TAG, "getSpeakerListsResult ---  mIManager is null.ret!");
            return null;
        }
        try {
            return manager.getSpeakerListsResult(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 请求删除指定Speaker
     *
     * @param voiceId voiceId
     * @param listener listener
     * @throws RemoteException RemoteException
     */
    public void requestDeleteSpeaker(String voiceId, ISpeakerStubListener listener) throws RemoteException {
        if (!isConnected()) {
            Log.i(TAG, "requestDeleteSpeaker --- service is not connect!");
            return;
        }
        ISpeakerStubManager manager = this.mIManager;
        if (manager == null) {
            Log.i(TAG, "requestDeleteSpeaker ---  mIManager is null.ret!");
            return;
        }
        try {
            manager.requestDeleteSpeaker(voiceId, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reflects mConnected only. Callers may still be turned away by the mIManager null check.
     */
    public boolean isConnected() {
        return mConnected;
    }

}
