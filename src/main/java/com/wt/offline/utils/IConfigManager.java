/*
 * Lets callers subscribe to, and unsubscribe from, the offline configuration's init-success event.
 */
package com.wt.offline.utils;

public interface IConfigManager {

    /**
     * register listener
     */
    void registerListener(OfflineConfig.OnConfigListener listener);

    /**
     * unregister listener
     */
    void unRegisterListener(OfflineConfig.OnConfigListener listener);
}
