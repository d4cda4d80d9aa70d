/*
 * android.util.Log wrapper for the statistics SDK. Debug and info lines are gated by the
 * configuration switch. unexpectedException always logs at error level, with the exception's stack
 * trace, even when logging is off.
 */
package com.dalrano.statistics;

import android.util.Log;

import com.dalrano.common.WTConfigureImpl;

/**
 * Log of the statistics SDK. Lines go out under "WTSta_" + tag, with the host package in front of
 * the message once init has set it. Debug and info lines follow WTConfigureImpl.isLogEnabled().
 */
public class SLog {
    private static final String logTagPrefix = "WTSta_";
    private static String sPackageName = "";

    public static void setPackageName(String packageName) {
        // Example: "com.app" becomes "com.app : ", so lines read "com.app : message". A null
        // resets the prefix to none.
        sPackageName = packageName == null ? "" : packageName + " : ";
    }

    public static void d(String logTag, String info) {
        if (WTConfigureImpl.isLogEnabled()) {
            Log.d(logTagPrefix + logTag, sPackageName + info);
        }
    }

    public static void i(String logTag, String info) {
        if (WTConfigureImpl.isLogEnabled()) {
            Log.i(logTagPrefix + logTag, sPackageName + info);
        }
    }

    /**
     * The parts are joined with spaces, e.g. ("[sdk is disable]", "@", "[onEvent(...)]").
     */
    public static void i(String logTag, String info, String separator, String where) {
        // Example: ("[sdk is disable]", "@", "[onEvent(...)]") logs "[sdk is disable] @
        // [onEvent(...)]", still subject to isLogEnabled().
        i(logTag, info + " " + separator + " " + where);
    }

    public static void unexpectedException(RuntimeException e) {
        // The message is getMessage(), so an exception with no message logs "null" after the
        // prefix.
        Log.e(logTagPrefix + "unexpected", sPackageName + e.getMessage(), e);
    }
}
