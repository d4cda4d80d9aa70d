/*
 * Builds JSON event records for the "call" source and hands their text to DataCollectManager for
 * upload. Every upload method goes through the same path. buildPublicSignal builds the common
 * fields: event id, time since boot, source, developer, app version and protocol version. The
 * method then adds zero, one or two caller-given key/value pairs and passes the JSON text to
 * uploaData, returning its boolean. Any failure while building or filling the object is logged and
 * reported as false. A lazily created singleton holds no state of its own. init only forwards a
 * Context to DataCollectManager.
 */
package com.beltenor.apps.commoninterface.phone.upload;

import android.content.Context;
import android.os.SystemClock;

import com.beltenor.apps.commoninterface.behavior.DataCollectManager;
import com.beltenor.apps.commoninterface.util.LogUtil;

import org.json.JSONObject;

/**
 * 项目名称： incall
 * 类的描述： 上报工具类
 */
public class EventUploadUtil {
    private static final String TAG = "EventUploadUtil";
    /**
     * volatile is what makes the double-checked locking in get() correct: without it, a thread
     * could see a non-null reference to an instance that is not fully constructed.
     */
    private static volatile EventUploadUtil sInstance = null;

    /**
     * These three constants are written into every event's common fields by the two-argument
     * buildPublicSignal, under the "vn", "dtn" and "dvn" keys.
     */
    private static final String PROTOCOL_VERSION = "1.0.6"; //上传协议版本
    private static final String PHONE_VERSION = "1.1.89"; //Phone服务版本
    private static final String APP_DEVELOPER = "ca"; //应用开发商
    /**
     * These public key/value constants are only for callers to pass as key and val to
     * uploadEventInt. Nothing in this class reads them.
     */
    public static final String SIGNAL_CALL_TYPE_KEY = "cct";
    public static final int SIGNAL_CALL_TYPE_VALUE_BLUETOOTH = 1; //车机拨打蓝牙电话
    public static final int SIGNAL_CALL_TYPE_VALUE_OTHER = 2; //车机拨打非蓝牙电话

    public static final String SIGNAL_VOLUME_KEY = "sv";

    public static final String SIGNAL_CALL_TIME_KEY = "cl";

    private EventUploadUtil() {
    }


    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static EventUploadUtil get() {
        if (sInstance == null) {
            synchronized (EventUploadUtil.class) {
                if (sInstance == null) {
                    sInstance = new EventUploadUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // No guard here, so each call to init forwards the context to DataCollectManager again.
        DataCollectManager.getInstance().init(context);
    }

    //公共信号 event id
    private static final String COMMON_SIGNAL_EVENT_ID = "eid";
    //公共信号 event 发生时间
    private static final String COMMOIN_SIGNAL_OCCUR_TIME = "ts";
    //公共信号 应用类型
    private static final String COMMOIN_SIGNAL_APP_TYPE = "dt";
    //公共信号 应用开发商
    private static final String COMMOIN_SIGNAL_APP_DEVELOPER = "dtn";
    //公共信号 应用版本
    private static final String COMMOIN_SIGNAL_APP_VERSION = "vn";
    //公共信号 数据上传协议版本
    private static final String COMMOIN_SIGNAL_UPLOAD_PROTOCOL_VERSION = "dvn";

    //公共 event source
    private static final String EVENT_SOURCE = "call";

    /**
     * 4-1. 语音拨打电话   event id =2301
     * 4-2. 语音显示音量调整提示     event id =2302
     * 4-3. 语音显示播放歌曲音量调整提示     event id =2303
     * 4-4. 语音结束音乐播放     event id =2304
     */
    public static final int INDEX_EVENT_DIAL = 2301;  //语音拨打电话
    /**
     * Event ids end up in the "eid" field. No upload method checks eventId against this list, so
     * any int is accepted.
     */
    public static final int INDEX_EVENT_NAVI_SOUND_VOLUME = 2302;//语音显示音量调整提示     event id =2302
    public static final int INDEX_EVENT_MUSIC_SOUND_VOLUME = 2303;// 语音显示播放歌曲音量调整提示     event id =2303
    public static final int INDEX_EVENT_MUSIC_DISCONNECT = 2304;// 语音结束音乐播放     event id =2304
    public static final int INDEX_EVENT_PHONE_ACCEPT = 2305;//来电接听 event id = 2305
    public static final int INDEX_EVENT_PHONE_DISCONNECT = 2306;//来电挂断 event id = 2306
    public static final int INDEX_EVENT_PHONE_ACCEPT_BY_TOUCH = 2307;//触屏接听 event id = 2307
    public static final int INDEX_EVENT_PHONE_DISCONNECT_BY_TOUCH = 2308;//触屏挂断 event id = 2308

    /**
     * 构造公共信号（数据项）
     *
     * @param eventId 上报接口标识码
     */
    private JSONObject buildPublicSignal(int eventId) {
        // elapsedRealtime counts milliseconds since device boot, not wall-clock time, so "ts"
        // values start again from zero after a reboot.
        long eventOccurTime = SystemClock.elapsedRealtime();
        return buildPublicSignal(eventId, eventOccurTime);
    }

    /**
     * Fills in the class constants. For example, eventId 2305 at time 123456 gives
     * {"eid":2305,"ts":123456,"dt":"call","dtn":"ca","vn":"1.1.89","dvn":"1.0.6"}.
     */
    private JSONObject buildPublicSignal(int eventId, long eventOccurTime) {
        return buildPublicSignal(eventId,
                eventOccurTime,
                EVENT_SOURCE,
                APP_DEVELOPER,
                PHONE_VERSION,
                PROTOCOL_VERSION);
    }

    private JSONObject buildPublicSignal(int eventId,
                                         long eventOccurTime,
                                         String eventSource,
                                         String appDeveloper,
                                         String appVersion,
                                         String protocolVersion) {
        // Starts as null so that the catch path can hand back null, which every caller tests
        // before uploading.
        JSONObject dataJson = null;
        try {
            dataJson = new JSONObject();
            //event Id
            dataJson.put(COMMON_SIGNAL_EVENT_ID, eventId);
            //Event 发生时间
            dataJson.put(COMMOIN_SIGNAL_OCCUR_TIME, eventOccurTime);
            //Event 发生模块
            dataJson.put(COMMOIN_SIGNAL_APP_TYPE, eventSource);
            //开发商
            dataJson.put(COMMOIN_SIGNAL_APP_DEVELOPER, appDeveloper);
            //应用版本
            dataJson.put(COMMOIN_SIGNAL_APP_VERSION, appVersion);
            //数据上传协议版本
            dataJson.put(COMMOIN_SIGNAL_UPLOAD_PROTOCOL_VERSION, protocolVersion);
        } catch (Exception e) {
            e.printStackTrace();
            // Resets to null so that a half-filled object is never returned after a failed put.
            dataJson = null;
            LogUtil.i(TAG, "buildPublicSignal: error, eventId = " + eventId);
        }
        return dataJson;
    }

    /**
     * Adds one int pair on top of the common fields. A key equal to a common key, such as "eid",
     * overwrites that field, because JSONObject.put replaces an existing mapping. The result is
     * true only when uploaData returns true.
     */
    public boolean uploadEventInt(int eventId, String key, int val) {
        LogUtil.i(TAG, "uploadEventInt: event id = " + eventId + ", key = " + key + ", val = " + val);
        boolean result = false;
        JSONObject dataJson = buildPublicSignal(eventId);
        if (dataJson != null) {
            try {
                dataJson.put(key, val);
                // Exceptions from put or from uploaData are caught below and leave result false.
                result = DataCollectManager.getInstance().uploaData(EVENT_SOURCE, dataJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG, "uploadEventInt: error = " + e.getMessage() + ", return false");
            }
        } else {
            LogUtil.i(TAG, "uploadEventInt: public data is null, return false");
        }
        return result;

    }

    /**
     * key2 is put after key1, so if the two keys are equal, the record keeps val2.
     */
    public boolean uploadEventInt(int eventId, String key1, int val1, String key2, int val2) {
        LogUtil.i(TAG, "uploadEventInt: event id = " + eventId + ", key1 = " + key1 + ", val1 = " + val1 + ", key2 = " + key2 + ", val2 = " + val2);
        boolean result = false;
        JSONObject dataJson = buildPublicSignal(eventId);
        if (dataJson != null) {
            try {
                dataJson.put(key1, val1);
                dataJson.put(key2, val2);
                result = DataCollectManager.getInstance().uploaData(EVENT_SOURCE, dataJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG, "uploadEventInt: error = " + e.getMessage() + ", return false");
            }
        } else {
            LogUtil.i(TAG, "uploadEventInt: public data is null, return false");
        }
        return result;

    }

    /**
     * A null val leaves the key absent from the record, since JSONObject.put with a null value
     * removes the mapping.
     */
    public boolean uploadEventString(int eventId, String key, String val) {
        LogUtil.i(TAG, "uploadEventString: event id = " + eventId + ", key = " + key + ", val = " + val);
        boolean result = false;
        JSONObject dataJson = buildPublicSignal(eventId);
        if (dataJson != null) {
            try {
                dataJson.put(key, val);
                result = DataCollectManager.getInstance().uploaData(EVENT_SOURCE, dataJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG, "uploadEventString: error = " + e.getMessage() + ", return false");
            }
        } else {
            LogUtil.i(TAG, "uploadEventString: public data is null, return false");
        }
        return result;
    }

    /**
     * Sends only the common fields. Unlike the other upload methods, uploaData is called outside a
     * try block here, so an exception it throws reaches the caller.
     */
    public boolean uploadEvent(int eventId) {
        LogUtil.i(TAG, "uploadEventString: event id = " + eventId);
        boolean result = false;
        JSONObject dataJson = buildPublicSignal(eventId);
        if (dataJson != null) {
            result = DataCollectManager.getInstance().uploaData(EVENT_SOURCE, dataJson.toString());
        } else {
            LogUtil.i(TAG, "uploadEventString: public data is null, return false");
        }
        return result;
    }

}
