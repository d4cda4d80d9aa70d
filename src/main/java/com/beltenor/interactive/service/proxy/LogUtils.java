/*
 * Package-private, so only this package logs through it. Every message is logged at info level
 * under one fixed tag.
 */
package com.beltenor.interactive.service.proxy;

import android.util.Log;

/**
 * Log front of DoubleInteracitveManager, under one tag.
 */
class LogUtils {
    private static final String TAG = "DoubleInteractive";

    static void i(String msg) {
        Log.i(TAG, msg);
    }
}
