/*
 * Wraps android.util.Log. Each call prefixes the tag with a fixed header and joins all message
 * arguments into one string.
 */
package com.wt.funbox.util;

import android.util.Log;

/*
 * Description:日志的类的封装
*/
public class MLogUtil {

    private static final boolean DEBUG = true;

    private static final String TAG_HEAD = "FunBox_M_1.2.0.205_beta_";

    public static void v(String tag, Object... msgs) {
        Log.v(buildTag(tag), buildMsgs(msgs));
    }

    public static void d(String tag, Object... msgs) {
        Log.d(buildTag(tag), buildMsgs(msgs));
    }

    public static void i(String tag, Object... msgs) {
        Log.i(buildTag(tag), buildMsgs(msgs));
    }

    public static void w(String tag, Object... msgs) {
        Log.w(buildTag(tag), buildMsgs(msgs));
    }

    public static void e(String tag, Object... msgs) {
        Log.e(buildTag(tag), buildMsgs(msgs));
    }

    private static String buildMsgs(Object... msgs) {
        if (msgs == null) {
            return null;
        }
        // Arguments are appended with no separator, and null arguments print as "null". For
        // example, ("a", 1, null) gives "a1null".
        StringBuffer sb = new StringBuffer();
        for (Object msg : msgs) {
            sb.append(msg);
        }
        return sb.toString();
    }

    private static String buildTag(String tag) {
        return new StringBuilder()
                .append(TAG_HEAD)
                .append(tag).toString();
    }

}
