package com.wt.offline.aidl;

import com.wt.offline.aidl.IConfigListener;

/**
 * The offline-config service, registered in ServiceManager as "wt_offline": the offline
 * configuration bytes and whether they are loaded.
 */
interface IOfflineInterface {
    boolean isReady();

    byte[] getOffline();

    void registerListener(IConfigListener listener);
}
