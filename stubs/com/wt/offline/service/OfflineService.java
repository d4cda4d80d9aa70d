package com.wt.offline.service;

import android.os.RemoteException;
import android.util.Log;

import com.wt.offline.aidl.IConfigListener;
import com.wt.offline.aidl.IOfflineInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the car's offline-config service ("wt_offline" in ServiceManager): keeps the
 * offline configuration bytes (64 bytes, all features 0 until a run sets others with
 * setOffline) and tells each registered listener that its configuration is loaded.
 */
public class OfflineService extends IOfflineInterface.Stub {
    private static final String TAG = "OfflineService(stand-in)";
    private byte[] offline = new byte[64];
    private final List<IConfigListener> listeners = new ArrayList<>();

    public synchronized void setOffline(byte[] data) {
        offline = data.clone();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public synchronized byte[] getOffline() {
        return offline.clone();
    }

    @Override
    public void registerListener(IConfigListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
        try {
            listener.initSuccess();
        } catch (RemoteException e) {
            Log.w(TAG, "listener gone", e);
        }
    }
}
