/*
 * Static wrappers around android.util.Log that write every message under the one tag C_VCar. A
 * caller's tag, or a class's simple name, is folded into the message text as "tag -- msg". The
 * verbose, debug and info overloads, and three of the warning overloads, write only while LOG_ON
 * is true. The error overloads never check it. No instance is needed, so any class can call these
 * directly.
 */
package com.dalrano.virtualcar.utils;

import android.util.Log;

/**
 * Log Util
 */
public class WTLog {

    private static final String APP_TAG = "C_VCar";
    private static final String TAG = "WTLog";

    /**
     * Public prefixes for callers to put in front of register, unregister, event, get and set
     * messages. Nothing in this class adds them itself.
     */
    public static final String TAG_REGISTER = "C_VCarRegister:--> ";
    public static final String TAG_UNREGISTER = "C_VCarUnRegister:<-- ";
    public static final String TAG_CALLBACK_EVENT = "C_VCarOnEvent: ";
    public static final String TAG_GETVALUE = "C_VCarGetValue: ";
    public static final String TAG_SETVALUE = "C_VCarSetValue: ";

    /**
     * switch for the verbose, debug, info and most warning output
     */
    private static boolean LOG_ON = true;

    public static void v(String msg) {
        if (LOG_ON) {
            Log.v(APP_TAG, msg);
        }
    }

    /**
     * The caller's tag goes into the message body, not the Log tag, so logcat filtering still sees
     * only C_VCar. For example, v("Hvac", "fan 3") logs "Hvac -- fan 3".
     */
    public static void v(String tag, String msg) {
        if (LOG_ON) {
            Log.v(APP_TAG, tag + " -- " + msg);
        }
    }

    public static void d(String msg) {
        if (LOG_ON) {
            Log.d(APP_TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (LOG_ON) {
            Log.d(APP_TAG, tag + " -- " + msg);
        }
    }

    /**
     * The Throwable is handed to Log.d, which appends its stack trace after the "tag -- msg" text.
     */
    public static void d(String tag, String msg, Throwable tr) {
        if (LOG_ON) {
            Log.d(APP_TAG, tag + " -- " + msg, tr);
        }
    }

    /**
     * Uses the class's simple name as the prefix, so d(WTLog.class, "x") logs "WTLog -- x". A null
     * class throws NullPointerException before anything is written.
     */
    public static void d(Class<?> c, String msg) {
        if (LOG_ON) {
            Log.d(APP_TAG, c.getSimpleName() + " -- " + msg);
        }
    }

    public static void i(String msg) {
        if (LOG_ON) {
            Log.i(APP_TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (LOG_ON) {
            Log.i(APP_TAG, tag + " -- " + msg);
        }
    }

    public static void w(String msg) {
        if (LOG_ON) {
            Log.w(APP_TAG, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_ON) {
            Log.w(APP_TAG, tag + " -- " + msg);
        }
    }

    public static void w(String tag, Throwable tr) {
        if (LOG_ON) {
            Log.w(APP_TAG, tr);
        }
    }

    /**
     * This overload, like the Class-based warning overloads below it, skips the LOG_ON check, so
     * it writes even when the switch is off.
     */
    public static void w(String tag, String msg, Throwable tr) {
        Log.w(APP_TAG, tag + " -- " + msg, tr);
    }

    public static void w(Class<?> c, String msg, Throwable tr) {
        Log.w(APP_TAG, c.getSimpleName() + " -- " + msg, tr);
    }

    public static void w(Class<?> c, String msg) {
        Log.d(APP_TAG, c.getSimpleName() + " -- " + msg);
    }

    /**
     * Error output ignores LOG_ON, so turning the switch off never hides errors.
     */
    public static void e(String msg) {
        Log.e(APP_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(APP_TAG, tag + " -- " + msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(APP_TAG, tag + " -- " + msg, tr);
    }

}
