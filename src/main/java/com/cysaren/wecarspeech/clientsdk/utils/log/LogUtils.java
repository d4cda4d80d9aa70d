/*
 * Routes the SDK's log lines either to an installed ILogger or to android.util.Log, under switches
 * held in volatile statics. Every public level method goes through log(). log() drops everything
 * while the log is closed and appends the stack trace when a throwable is passed. It then either
 * prints under the "SpeechSDK-" prefix or checks the logger's own level before calling that
 * logger's per-level method. setDebug gates d() and, through initXlog, moves an installed logger
 * between debug and info level.
 */
package com.cysaren.wecarspeech.clientsdk.utils.log;

import android.os.Process;
import android.util.Log;

/**
 * SDK log front: writes to the ILogger set by setLogger, or to android.util.Log when none is set.
 * Nothing is written while the log is closed (setOpenLog(false)); debug lines need setDebug(true).
 */
public class LogUtils {
    private static final String TAG_PREFIX = "SpeechSDK-";

    /**
     * log() and initXlog() copy this into a local once per call, so a logger swapped on another
     * thread can't turn null between the check and the use.
     */
    private static volatile ILogger sLogger;
    private static volatile boolean sOpenLog = true;
    private static volatile boolean sDebug = true;

    private LogUtils() {
    }

    /**
     * Sets up the built-in log: with no custom logger, lines go to android.util.Log at the level
     * the debug flag allows.
     */
    public static void initXlog() {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.setLevel(sDebug ? ILogger.LEVEL_DEBUG : ILogger.LEVEL_INFO);
        }
    }

    /**
     * This does not set the new logger's level; call initXlog() or setDebug() afterwards so the
     * level matches sDebug.
     */
    public static void setLogger(ILogger logger) {
        sLogger = logger;
    }

    public static void setOpenLog(boolean open) {
        sOpenLog = open;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
        initXlog();
    }

    public static void d(String tag, String msg) {
        // The check comes before log(), so with debug off, debug lines reach neither a custom
        // logger nor the android.util.Log fallback.
        if (sDebug) {
            log(ILogger.LEVEL_DEBUG, tag, msg, null);
        }
    }

    public static void i(String tag, String msg) {
        log(ILogger.LEVEL_INFO, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        log(ILogger.LEVEL_WARNING, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        log(ILogger.LEVEL_ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        log(ILogger.LEVEL_ERROR, tag, msg, tr);
    }

    private static void log(int level, String tag, String msg, Throwable tr) {
        if (!sOpenLog) {
            return;
        }
        // String.valueOf turns a null msg into "null"; with a throwable, the trace follows the
        // message on a new line.
        String text = tr == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(tr);
        ILogger logger = sLogger;
        if (logger == null) {
            Log.println(priorityOf(level), TAG_PREFIX + tag, text);
            return;
        }
        // Only a custom logger filters by its level; the android.util.Log path above prints every
        // line that gets this far.
        if (level < logger.getLogLevel()) {
            return;
        }
        long now = System.currentTimeMillis();
        long pid = Process.myPid();
        if (level == ILogger.LEVEL_DEBUG) {
            logger.logD(tag, "", "", 0, level, now, pid, text);
        } else if (level == ILogger.LEVEL_INFO) {
            logger.logI(tag, "", "", 0, level, now, pid, text);
        } else if (level == ILogger.LEVEL_WARNING) {
            logger.logW(tag, "", "", 0, level, now, pid, text);
        } else {
            logger.logE(tag, "", "", 0, level, now, pid, text);
        }
    }

    /**
     * Any level other than the three named maps to ERROR, the same way the else branch in log()
     * sends it to logE.
     */
    private static int priorityOf(int level) {
        switch (level) {
            case ILogger.LEVEL_DEBUG:
                return Log.DEBUG;
            case ILogger.LEVEL_INFO:
                return Log.INFO;
            case ILogger.LEVEL_WARNING:
                return Log.WARN;
            default:
                return Log.ERROR;
        }
    }
}
