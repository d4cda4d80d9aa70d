/*
 * Wraps android.util.Log with a fixed tag prefix and one process-wide on/off switch. Each level
 * method (d, e, i) reads the switch, builds the tag as prefix plus the caller's tag, and catches
 * any exception from the logging call. WTWidgetManager reads and sets the same switch through
 * isLogEnabled and setLogEnabled.
 */
package wtcl.lib.utils;

import android.util.Log;

public class SLog {
    private static final String logTagPrefix = "WTWidget_";
    /**
     * Every level method checks this switch. It starts true and changes only through
     * setLogEnabled, so turning it off silences all levels at once.
     */
    private static boolean logEnabled = true;

    public static void d(String logTag, String info) {
        try {
            if (logEnabled) {
                // For example, logTag "Pool" logs under "WTWidget_Pool".
                Log.d(logTagPrefix + logTag, info);
            }
        } catch (Exception e) {
            // Failures from the log call stop here, so logging never passes an exception back to
            // the caller.
            e.printStackTrace();
        }
    }

    public static void d(String logTag, String info, Throwable error) {
        try {
            if (logEnabled) {
                Log.d(logTagPrefix + logTag, info, error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void e(String logTag, String info) {
        try {
            if (logEnabled) {
                Log.e(logTagPrefix + logTag, info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void e(String logTag, String info, Throwable error) {
        try {
            if (logEnabled) {
                Log.e(logTagPrefix + logTag, info, error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getVersion() {
        return "C318-1.0.0.fj";
    }

    public static void i(String logTag, String info) {
        try {
            if (logEnabled) {
                Log.i(logTagPrefix + logTag, info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void i(String logTag, String info, Throwable error) {
        try {
            if (logEnabled) {
                Log.i(logTagPrefix + logTag, info, error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void i(String logTag, Throwable error) {
        try {
            if (logEnabled) {
                // An empty message is passed, so the throwable's stack trace is the only content
                // of the entry.
                Log.i(logTagPrefix + logTag, "", error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 指定是否启用日志，默认启用
     */
    public static void setLogEnabled(boolean enable) {
        SLog.logEnabled = enable;
    }

    public static boolean isLogEnabled() {
        return SLog.logEnabled;
    }
}
