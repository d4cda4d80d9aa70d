/*
 * Logging helpers that put a fixed prefix before each tag and join all message arguments into one
 * string. DEBUG is a true constant, so every level logs.
 */
package com.wt.funbox.util;

import android.util.Log;

public class VLogUtil {
    private static final String TAG_HEAD = "FunBox_V_1.2.0.205_beta_";
    private static final boolean DEBUG = true;

    public static void v(String tag, Object... msg) {
        if (DEBUG) {
            Log.v(buildTag(tag), buildMsgs(msg));
        }
    }

    public static void d(String tag, Object... msg) {
        if (DEBUG) {
            Log.d(buildTag(tag), buildMsgs(msg));
        }
    }

    public static void i(String tag, Object... msg) {
        if (DEBUG) {
            Log.i(buildTag(tag), buildMsgs(msg));
        }
    }

    public static void w(String tag, Object... msg) {
        if (DEBUG) {
            Log.w(buildTag(tag), buildMsgs(msg));
        }
    }

    public static void e(String tag, Object... msg) {
        if (DEBUG) {
            Log.e(buildTag(tag), buildMsgs(msg));
        }
    }

    /**
     * Appends each argument the way String.valueOf would, so ("a", 1, null) becomes "a1null". A
     * null array returns null instead of an empty string.
     */
    private static String buildMsgs(Object... objects) {
        if (objects == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (Object obj : objects) {
            sb.append(obj);
        }
        return sb.toString();
    }

    private static String buildTag(String tag) {
        return TAG_HEAD + tag;
    }
}
