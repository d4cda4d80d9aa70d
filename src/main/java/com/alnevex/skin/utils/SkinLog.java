/*
 * Writes debug, info and error messages under one fixed log tag. Each message is prefixed with the
 * caller's simple class name and method name, read from the current stack trace. The tag arguments
 * are accepted but not used. The static enabled flag is true and is not changed here, and it gates
 * every method.
 */
package com.alnevex.skin.utils;

import android.util.Log;

public class SkinLog {
    private static boolean enabled = true;

    public static void debug(String tag, String msg) {
        if (enabled) {
            // Frame 3 is taken as the code that called this method; the lower frames belong to the
            // stack-trace call and to this method itself.
            StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
            msg = buildMessage(caller, msg);
            Log.d("skinLib_2.8.0520", msg);
        }
    }

    public static void debug(String msg) {
        if (enabled) {
            StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
            msg = buildMessage(caller, msg);
            Log.d("skinLib_2.8.0520", msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
            msg = buildMessage(caller, msg);
            Log.i("skinLib_2.8.0520", msg);
        }
    }

    public static void info(String msg) {
        if (enabled) {
            StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
            msg = buildMessage(caller, msg);
            Log.i("skinLib_2.8.0520", msg);
        }
    }

    public static void info2(String msg) {
        if (enabled) {
            // Reads one frame deeper than the other methods, so the prefix names the caller of
            // whatever method invoked info2.
            StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
            msg = buildMessage(caller, msg);
            Log.i("skinLib_2.8.0520", msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
            msg = buildMessage(caller, msg);
            Log.e("skinLib_2.8.0520", msg);
        }
    }

    public static void error(String msg) {
        if (enabled) {
            StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
            msg = buildMessage(caller, msg);
            Log.e("skinLib_2.8.0520", msg);
        }
    }

    private static String buildMessage(StackTraceElement traceElement, String msg) {
        // For example, class "com.alnevex.skin.skin.SkinViewFactory" and method "update" give
        // "SkinViewFactory[update] --- " followed by the message.
        return simpleClassName(traceElement.getClassName()) + "[" + traceElement.getMethodName() + "] --- " + msg;
    }

    /**
     * With no dot, lastIndexOf returns -1 and the whole string is kept.
     */
    private static String simpleClassName(String str) {
        return str.substring(str.lastIndexOf(".") + 1);
    }
}
