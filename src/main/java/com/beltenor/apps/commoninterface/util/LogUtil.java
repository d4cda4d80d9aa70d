/*
 * Log calls that take any number of message parts and join them with StringBuilder.append, with no
 * separators between parts.
 */
package com.beltenor.apps.commoninterface.util;

import android.util.Log;

/**
 * Log front of the common-interface clients: the parts after the tag are joined into one message.
 */
public class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, Object... msg) {
        Log.d(tag, join(msg));
    }

    public static void i(String tag, Object... msg) {
        Log.i(tag, join(msg));
    }

    public static void w(String tag, Object... msg) {
        Log.w(tag, join(msg));
    }

    public static void e(String tag, Object... msg) {
        Log.e(tag, join(msg));
    }

    /**
     * Each part goes through StringBuilder.append(Object), so join("id=", 7, " ok") gives "id=7
     * ok" and a null part becomes the text "null".
     */
    private static String join(Object... msg) {
        StringBuilder sb = new StringBuilder();
        for (Object part : msg) {
            sb.append(part);
        }
        return sb.toString();
    }
}
