/*
 * A single proxy instance for the Bluetooth music service. BaseProxy connects it on first use, and
 * setBtMusicMute forwards to the service.
 */
package com.beltenor.serversdk.bluetooth.music;

import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;

/**
 * Client of the Bluetooth music service.
 */
public class BluetoothMusicProxy extends BaseProxy<IBluetoothMusicManager> {
    private static final String TAG = "BluetoothMusicProxy";
    private static BluetoothMusicProxy mInstance;

    /**
     * Created on first call under the class lock, so concurrent callers get the same instance.
     */
    public static synchronized BluetoothMusicProxy getInstnce() {
        if (mInstance == null) {
            mInstance = new BluetoothMusicProxy();
        }
        return mInstance;
    }

    @Override
    public String getServerName() {
        return "com.beltenor.bluetooth.music";
    }

    /**
     * Mutes (true) or unmutes the Bluetooth music; nothing is done when the service is unavailable.
     */
    public void setBtMusicMute(boolean mute) {
        Log.d(TAG, "setBtMusicMute: mute = " + mute);
        // May connect right here. When the service can't be reached the call is dropped with only
        // an error log.
        if (isAvailableUseSvr()) {
            try {
                // A RemoteException is printed and swallowed, so the caller can't tell whether the
                // mute took effect.
                mInterface.setBtMusicMute(mute);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }
}
