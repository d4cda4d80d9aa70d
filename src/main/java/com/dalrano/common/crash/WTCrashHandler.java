/*
 * Installs a process-wide uncaught-exception handler. It reports each crash to
 * WTClickAgentImpl.onError as a "crash" event, with the thread name and stack trace. It then hands
 * the exception to whichever default handler was installed before init().
 */
package com.dalrano.common.crash;

import android.content.Context;
import android.util.Log;

import com.dalrano.statistics.WTClickAgentImpl;

/**
 * Catches the app's uncaught exceptions (WTConfigure.setCatchUncaughtExceptions(true)): each one
 * is reported to the statistics agent as an exception event, then handed on to the handler that
 * was set before.
 */
public class WTCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "WTCrashHandler";
    private static volatile WTCrashHandler sInstance;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private WTCrashHandler() {
    }

    public static WTCrashHandler getInstance() {
        if (sInstance == null) {
            synchronized (WTCrashHandler.class) {
                if (sInstance == null) {
                    sInstance = new WTCrashHandler();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        // Without this check, a second init() would save this handler as its own predecessor, and
        // uncaughtException would call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Any error while reporting is swallowed, so the previous handler still receives the
        // exception.
        try {
            WTClickAgentImpl.onError("crash", "thread " + t.getName(), Log.getStackTraceString(e), "");
        } catch (Throwable ignored) {
        }
        // With no previous handler, handling stops here and the thread ends.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
