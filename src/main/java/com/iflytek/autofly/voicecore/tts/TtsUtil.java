/*
 * Helpers for a text-to-speech client. The setTextTo methods decorate a string with bracketed
 * inline markers before it is spoken. The rest talk to other components through intents, content
 * providers, system settings and, for one system property read, reflection. Play and stop requests
 * go as intents to an external TTS service, with the operation and calling package as extras, plus
 * optional priority, stream type and audio-focus hint. Speaker choice goes through a speaker
 * provider or a global setting, the playing flag lives in Settings.System, and prompt text comes
 * from a tips provider. The class itself keeps no state.
 */
package com.iflytek.autofly.voicecore.tts;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.voicecore.config.GlobalSettingUtil;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsUtil {
    /**
     * 不同优先级的受众定义
     */
    public static final int STREAM_TYPE_USER = 1001;
    public static final int STREAM_TYPE_REMIND_SAFETY = 1002;
    public static final int STREAM_TYPE_REMIND_COMMON = 1003;
    public static final int SPEAKER_SELF_DEFINED = 99;
    // tts状态
    public static final String TTS_STATE = "com.iflytek.autofly.tts.state";
    public static final String TTS_SPEECH_NORMAL_MODE = "[k0]";
    /**
     * tts功能模式
     */
    // tts导航模式
    public static final String TTS_SPEECH_NAVIGATE_MODE = "[k1]";
    // tts手机模式
    public static final String TTS_SPEECH_MOBILE_MODE = "[k2]";
    private static final String TTS_SPEECH_OPEN_REFER = "[x1]";
    private static final String TTS_SPEECH_CLOSE_REFER = "[x0]";
    private static final String TTS_SPEECH_OPEN_PROSODY = "[z1]";
    private static final String TTS_SPEECH_CLOSE_PROSODY = "[z0]";
    private static final String TTS_SPEECH_PHONE_NUM_MODE = "[n1]";
    private static final String TTS_SPEECH_NORMAL_NUM_MODE = "[n0]";
    private static final String TTS_SPEECH_VALUE_NUM_MODE = "[n2]";
    private static final String TTS_SPEECH_NAME_FORCE_MODE = "[r1]";
    private static final String TTS_SPEECH_NAME_NORMAL_MODE = "[r0]";
    private static final String TTS_SPEECH_LETTER = "[h1]";
    private static final String TTS_SPEECH_WORD = "[h2]";
    private static final String TAG = TtsUtil.class.getSimpleName();
    /**
     * Built from the same authority and path strings that AUTHORITY and PATH hold; queryTips sends
     * its query here.
     */
    private static final Uri CONTENT_URI = Uri.parse("content://" + "com.autofly.TtsTextProvider" + "/" + "TtsText");
    private static final String AUTHORITY = "com.autofly.TtsTextProvider";
    private static final String PATH = "TtsText";

    /**
     * Encloses the text between an opening and a closing number marker, so "110" becomes
     * "[n1]110[n0]". Like the other setTextTo methods, it passes a null text through as null.
     */
    public static String setTextToNumberPattern(String text) {
        if (text == null) return null;

        text = TTS_SPEECH_PHONE_NUM_MODE + text + TTS_SPEECH_NORMAL_NUM_MODE;

        return text;
    }

    /**
     * Only prefixes the marker; unlike setTextToNumberPattern, nothing is appended after the text.
     */
    public static String setTextToDigitalPattern(String text) {
        if (text == null) return null;

        text = TTS_SPEECH_VALUE_NUM_MODE + text;

        return text;
    }

    public static String setTextToNamePattern(String text) {
        if (text == null) return null;

        text = TTS_SPEECH_NAME_FORCE_MODE + text + TTS_SPEECH_NAME_NORMAL_MODE;

        return text;
    }

    public static String setTextToRhythmPattern(String text) {
        if (text == null) return null;

        text = TTS_SPEECH_OPEN_PROSODY + text + TTS_SPEECH_CLOSE_PROSODY;

        return text;
    }

    public static String setTextToReferPattern(String text) {
        if (text == null) return null;

        text = TTS_SPEECH_OPEN_REFER + text + TTS_SPEECH_CLOSE_REFER;

        return text;
    }

    /**
     * Prefixes the same marker that setTextToReferPattern appends as its closer, so "a" becomes
     * "[x0]a".
     */
    public static String setTextToNormalPattern(String text) {
        if (text == null) return null;

        text = TTS_SPEECH_CLOSE_REFER + text;

        return text;
    }

    public static String setTextToLetterPattern(String text) {
        if (text == null) return null;

        text = TTS_SPEECH_LETTER + text;

        return text;
    }

    public static String setTextToWordPattern(String text) {
        if (text == null) return null;

        text = TTS_SPEECH_WORD + text;

        return text;
    }

    public static String setTextToMobilePattern(String text) {
        if (text == null) return null;

        text = TTS_SPEECH_MOBILE_MODE + text;

        return text;
    }

    public static String setTextToNavigatePattern(String text) {
        if (text == null) return null;

        text = TTS_SPEECH_NAVIGATE_MODE + text;
        return text;
    }

    public static String setTextToGeneralPattern(String text) {
        if (text == null) return null;

        text = TTS_SPEECH_NORMAL_MODE + text;
        return text;
    }

    /**
     * Puts the general-mode marker before the text and the navigate-mode marker after it, so
     * "turn" becomes "[k0]turn[k1]".
     */
    public static String setTextToGeneral2NaviPattern(String text) {
        if (text == null) return null;
        text = TTS_SPEECH_NORMAL_MODE + text;
        text += TTS_SPEECH_NAVIGATE_MODE;
        return text;
    }

    public static String setTtsSpeed(String text, int Speed) {
        if (text == null) {
            return null;
        }
        // The speed is written into the marker as given, with no range check; speed 5 and "hi"
        // give "[s5]hi".
        text = "[s" + Speed + "]" + text;
        return text;
    }

    public static String setSpeaker(String text) {
        return text;
    }

    /**
     * 设置发音人
     *
     * @return 更新的行数
     */
    public static int setSpeaker(Context context, int role) {
        // Builds a JSON command that carries the role as a string, operation SET and range 1. The
        // command is stored in the speakerdata column, and range is also set as a column of its
        // own.
        Uri uri = Uri.parse("content://com.autofly.speakerprovider/speaker/");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("speakerID", String.valueOf(role));
            jsonObject.putOpt("operation", "SET");
            jsonObject.putOpt("range", "1");
        } catch (JSONException e) {
            // A failure is only printed, and the update still goes ahead with whatever the object
            // holds.
            e.printStackTrace();
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("speakerdata", jsonObject.toString());
        contentValues.put("range", "1");
        // The where clause limits the update to rows whose roleId equals a fixed value, not the
        // requested role.
        int ret = context.getContentResolver().update(uri, contentValues, "roleId = ?",
                new String[]{String.valueOf(65620)});
        Log.d(TAG, "setSpeaker: " + ret);
        return ret;
    }

    public static void setTtsRole(Context context, int role) {
        // Stored as a decimal string, which getCurrentTtsRoleID parses back.
        GlobalSettingUtil.setTTSRole(context, "" + role);
    }

    public static int getCurrentTtsRoleID(Context context) {
        String roleId = GlobalSettingUtil.getTTSRole(context);
        // Integer.parseInt throws NumberFormatException if the stored value is null or not a
        // decimal integer. This call only succeeds when the setting holds a plain integer, such as
        // one written by setTtsRole.
        return Integer.parseInt(roleId);
    }

    /**
     * Reads an integer system property through reflection, because android.os.SystemProperties is
     * hidden from the public SDK. The platform call returns defaultValue for an unset property.
     * This method returns -1 instead when name is null or when the reflective lookup or call
     * fails.
     */
    private static int getProp(String name, int defaultValue) {
        if (name == null) return -1;

        int propValue = -1;

        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("getInt", String.class, int.class);
            Integer result = (Integer) method.invoke(null, name, defaultValue);

            if (result != null) propValue = result.intValue();
        }
        /**
         * 没有找到此类的定义
         * */
        catch (ClassNotFoundException e) {
            Log.e(TAG, "class not found", e);
        }
        /**
         * 没有找到指定命名的方法
         * */
        catch (NoSuchMethodException e) {
            Log.e(TAG, "no such mothod exception", e);
        }
        /**
         * 非法访问异常
         * */
        catch (IllegalAccessException e) {
            Log.e(TAG, "Illegal access exception", e);
        }
        /**
         * 调用目标异常
         * */
        catch (InvocationTargetException e) {
            Log.e(TAG, "invocation exception", e);
        }

        return propValue;
    }

    public static void ttsPlayAsynchronous(Context context, String text) {
        // Omits priority, stream type and focus hint; the full overload adds no extra for empty
        // values.
        ttsPlayAsynchronous(context, null, null, null, text);
    }

    public static void ttsPlayAsynchronous(Context context, String text, String tempID) {
        // Goes through the private overload, which also carries tempID.
        ttsPlayAsynchronous(context, null, null, null, text, tempID);
    }


    //异步播放
    public static void ttsPlayAsynchronous(Context context, String priority, String streamType,
                                           String audioFocusDurationHint, String text) {
        // Empty text and a null context are logged and dropped without sending anything. The text
        // check runs first, so a null context with empty text logs only the text message.
        if (TextUtils.isEmpty(text)) {
            Logging.i(TAG, "Text must not be empty.");
            return;
        }
        if (context == null) {
            Logging.i(TAG, "Context must be a valid reference.");
            return;
        }
        Intent intent = new Intent("com.iflytek.autofly.TtsService")
                .setPackage("com.iflytek.autofly.voicecoreservice");
        intent.putExtra("text", text);
        intent.putExtra("operation", "PLAY");
        intent.putExtra("package", context.getPackageName());
        // Each optional extra is added only when non-empty, so null and "" both leave the key
        // absent.
        if (!TextUtils.isEmpty(priority)) {
            intent.putExtra("priority", priority);
        }
        if (!TextUtils.isEmpty(streamType)) {
            intent.putExtra("streamType", streamType);
        }
        if (!TextUtils.isEmpty(audioFocusDurationHint)) {
            intent.putExtra("audioFocusDurationHint", audioFocusDurationHint);
        }
        // From API 26 a background app may not start a service with startService, so
        // startForegroundService is used there; older versions take the plain call.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Same as the public five-argument form, except that tempID is always put, even when null.
     */
    private static void ttsPlayAsynchronous(Context context, String priority, String streamType,
                                            String audioFocusDurationHint, String text, String tempID) {
        if (TextUtils.isEmpty(text)) {
            Logging.i(TAG, "Text must not be empty.");
            return;
        }
        if (context == null) {
            Logging.i(TAG, "Context must be a valid reference.");
            return;
        }
        Intent intent = new Intent("com.iflytek.autofly.TtsService")
                .setPackage("com.iflytek.autofly.voicecoreservice");
        intent.putExtra("text", text);
        intent.putExtra("operation", "PLAY");
        intent.putExtra("package", context.getPackageName());
        intent.putExtra("tempID", tempID);
        if (!TextUtils.isEmpty(priority)) {
            intent.putExtra("priority", priority);
        }
        if (!TextUtils.isEmpty(streamType)) {
            intent.putExtra("streamType", streamType);
        }
        if (!TextUtils.isEmpty(audioFocusDurationHint)) {
            intent.putExtra("audioFocusDurationHint", audioFocusDurationHint);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Sends a STOP operation with only the calling package; no text is involved, so only the
     * context is checked.
     */
    public static void ttsStopAsynchronous(Context context) {
        if (context == null) {
            Logging.i(TAG, "Context must be a valid reference.");
            return;
        }
        Intent intent = new Intent("com.iflytek.autofly.TtsService")
                .setPackage("com.iflytek.autofly.voicecoreservice");
        intent.putExtra("package", context.getPackageName());
        intent.putExtra("operation", "STOP");
        // Same API 26 split as the play path.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static boolean isTTSPlay(Context context) {
        // Any non-zero value means playing; a missing setting reads as 0, which means not playing.
        return Settings.System.getInt(context.getContentResolver(), TTS_STATE, 0) != 0;
    }

    public static void setTTSPlayState(Context context, boolean isPlay) {
        Logging.d(TAG, "TtsPlayer setTTSPlayState =" + isPlay);
        // Writes 1 or 0 to the system setting that isTTSPlay reads, so other processes reading it
        // see the same flag.
        Settings.System.putInt(context.getContentResolver(), TTS_STATE, isPlay ? 1 : 0);
    }

    /**
     * Asks the tips provider for a prompt. The projection starts with defaultTips followed by the
     * slots, and slotsName becomes the selection arguments. For slots {"a","b"} the projection is
     * {defaultTips,"a","b"}. With no cursor, defaultTips is returned.
     */
    public static String queryTips(Context mContext, String selection, String defaultTips, String[] slotsName,
                                   String[] slots) {
        ContentResolver contentResolver = mContext.getContentResolver();
        String[] projection;
        if (slots != null) {
            projection = new String[slots.length + 1];
            projection[0] = defaultTips;
            System.arraycopy(slots, 0, projection, 1, slots.length);
        } else {
            projection = new String[]{defaultTips};
        }

        String[] selectionArgs;
        if (slotsName != null) {
            selectionArgs = slotsName;
        } else {
            // Missing names become an empty array rather than null.
            selectionArgs = new String[0];

        }
        Cursor cursor = contentResolver.query(CONTENT_URI, projection, selection,
                selectionArgs, null);
        String tips = defaultTips;
        if (cursor != null) {
            // Rows are not read. The value under "text" in the cursor's extras replaces
            // defaultTips, even when that value is null.
            tips = cursor.getExtras().getString("text");
            cursor.close();
        }
        Log.d(TAG, "queryTips: " + tips);
        return tips;
    }


}
