/*
 * Client for a remote speech-recognition service, kept as a single shared instance. It sends text
 * for local or cloud NLI, streams recognition results to an ISrResultListener, and sets hot words.
 * initClient binds the service, and the connection callback stores the stub and then notifies the
 * IAIDLConnectListener. Before that, every call does nothing and returns an empty string or
 * nothing. The stub reference is the only connection state, and RemoteExceptions are printed and
 * swallowed.
 */
package com.iflytek.autofly.voicecore.sr;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.iflytek.autofly.voicecore.IAIDLConnectListener;
import com.iflytek.autofly.voicecore.aidl.ISrResultListener;
import com.iflytek.autofly.voicecore.aidl.OtherGetNli;
import com.iflytek.autofly.voicecore.util.log.Logging;

public class OtherGetManager {

    private final static String TAG = "OtherGetManager";
    private static String ConnectAction = "com.iflytek.autofly.SrService";

    private OtherGetNli serviceStub;
    private IAIDLConnectListener listener;

    private static class Inner {
        public static OtherGetManager INSTANCE = new OtherGetManager();
    }

    public static OtherGetManager getInstance() {
        return Inner.INSTANCE;
    }

    public void initClient(Context mContext, IAIDLConnectListener iaidlConnectListener) {
        if (null == mContext) {
            Logging.e(TAG, "this context is null");
            return;
        }
        // A null listener keeps the one stored earlier; each call to initClient starts another
        // bindService.
        if (null != iaidlConnectListener)
            listener = iaidlConnectListener;
        Intent intent = new Intent();
        intent.setPackage("com.iflytek.autofly.voicecoreservice");
        intent.setAction(ConnectAction);
        mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        // Nothing is cleared on disconnect, so serviceStub keeps its last value.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // serviceStub is assigned before the listener runs, so calls made inside onConnected
            // already reach the service.
            serviceStub = OtherGetNli.Stub.asInterface(service);
            if (null != listener)
                listener.onConnected();
        }
    };

    //NLI本地执行
    public String getLocalNli(String localText) {
        // Returns an empty string, never a null from this side, when there is no stub, when the
        // text is null or empty, or when the call throws; empty text never reaches the service.
        String localNli = "";
        if (null == serviceStub || TextUtils.isEmpty(localText)) {
            return localNli;
        }
        try {
            localNli = serviceStub.getLocalNli(localText);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return localNli;
    }

    //云端NLI
    public String getCloudNli(String cloudText) {
        String cloudNli = "";
        if (null == serviceStub || TextUtils.isEmpty(cloudText)) {
            return cloudNli;
        }
        try {
            cloudNli = serviceStub.getCloudNli(cloudText);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return cloudNli;
    }

    //语音结果
    public void startGetSrResult(ISrResultListener listener) {
        // The listener is checked before the stub, and each failure is only logged.
        if (null == listener) {
            Logging.e(TAG, "this listener is null!!!");
            return;
        }
       try {
           if (null == serviceStub) {
               Logging.e(TAG, "this serviceStub is null!!!");
               return;
           }
           serviceStub.startGetSrResult(listener);
       } catch (RemoteException e) {
           e.printStackTrace();
       }
    }

    //语音结果
    public void stopGetSrResult() {
        try {
            if (null == serviceStub) {
                Logging.e(TAG, "this serviceStub is null!!!");
                return;
            }
            serviceStub.stopGetSrResult();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Words go through unchecked, null included.
     */
    public void setHotWords(String words) {
        if (serviceStub == null) {
            return;
        }
        try {
            serviceStub.setHotWords(words);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
