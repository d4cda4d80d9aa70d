/*
 * Static wrappers that prefix every tag, e.g. tag "TtsSession" logs as "VoiceCore-TtsSession"; no
 * level filtering happens here.
 */
package com.iflytek.autofly.voicecore.util.log;

import android.util.Log;

/**
 * Log front of the voice-core client, on android.util.Log under the tag prefix "VoiceCore-".
 */
public class Logging {
    private static final String PREFIX = "VoiceCore-";

    public static void v(String tag, String msg) {
        Log.v(PREFIX + tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(PREFIX + tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }

    public static void e(String tag, Throwable tr) {
        // getMessage may be null, and String.valueOf turns that into "null" so the message passed
        // to Log is never null.
        Log.e(PREFIX + tag, String.valueOf(tr.getMessage()), tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(PREFIX + tag, msg, tr);
    }
}
