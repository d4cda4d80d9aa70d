/*
 * Holds the name under which the offline service is looked up.
 */
package com.wt.offline.constant;

public class OfflineConstant {

    /**
    * offline interface name
    */
    public static final String OFFLINE_SERVICE = "wt_offline";
}
