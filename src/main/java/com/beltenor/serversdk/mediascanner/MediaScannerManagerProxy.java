/*
 * A single proxy instance for the media scanner service. Each call connects through BaseProxy if
 * needed and then forwards to the service, and a failure is logged rather than thrown.
 */
package com.beltenor.serversdk.mediascanner;

import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;

import java.util.List;

/**
 * Client of the media scanner service: which storage devices are mounted, and which files changed.
 */
public class MediaScannerManagerProxy extends BaseProxy<IMediaScannerManager> {
    private static final String TAG = "MediaScannerManagerProxy";
    private static MediaScannerManagerProxy mInstance;

    /**
     * Lazily created under the class lock, so every caller shares the one instance.
     */
    public static synchronized MediaScannerManagerProxy getInstance() {
        if (mInstance == null) {
            mInstance = new MediaScannerManagerProxy();
        }
        return mInstance;
    }

    @Override
    public String getServerName() {
        return "com.beltenor.mediascanner.service";
    }

    /**
     * The root paths of the storage devices mounted now; null when the service is unavailable.
     */
    public List<String> getCurrentUIDs() {
        // Both failure paths, an unavailable service and a caught RemoteException, reach the final
        // return null. Callers have to tell a null apart from an empty list.
        if (isAvailableUseSvr()) {
            try {
                return mInterface.getCurrentUIDs();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "getCurrentUIDs: service is not bind");
        }
        return null;
    }

    /**
     * Tells the scanner that the files at paths changed (type is the kind of change).
     */
    public void postFileChange(int type, String uid, List<String> paths) {
        // When the service is unavailable the change is dropped with only an error log, and a
        // RemoteException is printed and swallowed, so the caller never learns the notice was
        // lost.
        if (isAvailableUseSvr()) {
            try {
                mInterface.postFileChange(type, uid, paths);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "postFileChange: service is not bind");
        }
    }
}
