/*
 * Sends media source, play-time and album details to the IDouInteractiveManager service and
 * registers media callbacks. It uses the same service name and the same log, check and forward
 * steps as DoubleInteractiveProxy, but through its own lazily created singleton. Each method
 * returns false only when isAvailableUseSvr() fails; a RemoteException from the remote call is
 * printed and the method still returns true.
 */
package com.beltenor.serversdk.interactive;

import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;
import com.beltenor.serversdk.interactive.callback.IMediaCallback;

public class DoubleMediaProxy extends BaseProxy<IDouInteractiveManager> {
    private static final String TAG = "Double-MediaProxy";
    private static DoubleMediaProxy mInstance;

    /**
     * This is a separate singleton from the other proxies. Synchronization keeps concurrent first
     * calls from creating two instances.
     */
    public static synchronized DoubleMediaProxy getInstance() {
        if (mInstance == null) {
            mInstance = new DoubleMediaProxy();
        }
        return mInstance;
    }

    @Override
    public String getServerName() {
        return "com.beltenor.double.INTERACTIVE_SERVICE";
    }

    /**
     * jsonContent is forwarded as a raw string; nothing here parses it or checks that it is JSON.
     */
    public boolean sendMediaSource(String jsonContent){
        Log.i(TAG, "send media "+jsonContent);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendMediaSource(jsonContent);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * sourceID is forwarded but not logged, so the log shows only playTime and totalTime,
     * separated by two dashes.
     */
    public boolean sendMediaPlayTime(int sourceID,int playTime,int totalTime){
        Log.i(TAG, "send media time "+playTime+"--"+totalTime);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendMediaPlayTime(sourceID,playTime,totalTime);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * fileName is passed on but left out of the log, which prints only path.
     */
    public boolean sendMediaAlbum(int sourceID,String fileName,String path){
        Log.i(TAG, "send album "+path+" ");
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendMediaAlbum(sourceID,fileName,path);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * Returns true even if the remote registration throws RemoteException.
     */
    public boolean registerMediaCallback(IMediaCallback callback) {
        Log.i(TAG, "register media callback");

        if (isAvailableUseSvr()) {
            try {
                mInterface.registerMediaCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }

    /**
     * Returns true after a RemoteException too, so true does not confirm that the callback was
     * removed.
     */
    public boolean unRegisterMediaCallback(IMediaCallback callback) {
        Log.i(TAG, "unregister media callback");

        if (isAvailableUseSvr()) {
            try {
                mInterface.unRegisterMediaCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Log.e(TAG, "next: service is not bind");
            return false;
        }
    }
}
