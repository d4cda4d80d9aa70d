package com.wt.offline.aidl;

/**
 * Called by the offline-config service once its configuration is loaded.
 */
interface IConfigListener {
    void initSuccess();
}
