/*
 * Collects analytics events (activity and fragment page switches, custom events, UI interactions
 * and error reports) into one shared static JSON buffer and hands them in batches to a content
 * provider. Every entry point builds a JSONObject and passes it to sendEvent, which stamps app,
 * package, timestamp, process and type fields and appends it to sEvents under the class lock.
 * flushData turns the buffer into one JSON array string, clears it and inserts the string on a
 * background thread; a failed insert is parsed back and re-queued. init must run first, because it
 * creates the main-looper handler that repeats the flush every two minutes and reads the
 * system-property flags after 45 seconds.
 */
package com.dalrano.statistics;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.dalrano.common.WTConfigureImpl;
import com.dalrano.common.WTStaAppPlugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WTClickAgentImpl implements WTClickAgentDelegate {
    /**
     * Flushing starts once the buffer holds more than this many events, so the 21st queued event
     * triggers it.
     */
    private static final int MAX_EVENT_QUEUE_SIZE = 20;
    private static final String LOG_TAG = "WTClickAgentImpl";
    /**
     * Target of every batch insert; a whole batch goes in one ContentValues under the key
     * "events".
     */
    public static final Uri URI_EVENT = Uri.parse("content://com.wt.statisticsProvider/event");
    /**
     * Inserts are submitted to this cached pool, so callers, including the main-looper flush task,
     * do not wait on the provider call.
     */
    private static final ExecutorService mExecutors = Executors.newCachedThreadPool(new WTThreadFactory(LOG_TAG));
    /**
     * Shared buffer of pending events; every change to it (add, addAll, clear) happens inside
     * synchronized(WTClickAgentImpl.class), since ArrayList itself is not thread-safe.
     */
    private static volatile List<JSONObject> sEvents = new ArrayList<JSONObject>();
    /**
     * Only assigned here in this class, so isAutoAnalyze depends just on the SDK switch.
     */
    private static boolean AUTO_ANALYZE = true;
    /**
     * 60000 * 2 = 120000 ms, the period of sFlushTask.
     */
    private static int FLUSH_TASK_DELAY = 60000 * 2;
    /**
     * Set from the sta_log system property by initBufferSize; gates the verbose event dumps.
     */
    private static boolean mDetailLog = false;
    /**
     * Set from sta_buffer_disable; when true, sendEvent flushes after every single event instead
     * of waiting for 21.
     */
    private static boolean mBufferDisable = false;
    private Context mContext;
    /**
     * Created on the context's main looper by startGlobalSend; both sFlushTask and EventBufferTask
     * run on it.
     */
    private Handler handler;
    private EventBufferTask mEventBufferTask;

    /**
     * Posted 45 seconds after startGlobalSend, so the property flags are read after a delay; until
     * then both flags keep their false defaults.
     */
    private static class EventBufferTask implements Runnable {
        @Override
        public void run() {
            initBufferSize();
        }
    }

    /**
     * SystemProperties is reached through reflection, calling getInt(String, int) with default 0.
     * Only a value of exactly 1 turns a flag on; any other value, such as 0 or 2, turns it off. If
     * the class or method lookup or the call fails, the Throwable is logged and both flags keep
     * their previous values.
     */
    private static void initBufferSize() {
        Class<?> mClassType = null;
        Method mGetIntMethod = null;
        try {
            mClassType = Class.forName("android.os.SystemProperties");
            mGetIntMethod = mClassType.getDeclaredMethod("getInt", new Class<?>[] { String.class,
                    int.class });
            int mBufferStatus = (Integer) mGetIntMethod.invoke(mClassType, new Object[] {
                    "sta_buffer_disable", 0 });
            int mLogStatus = (Integer) mGetIntMethod.invoke(mClassType, new Object[] { "sta_log", 0 });
            SLog.i(LOG_TAG, "initBufferStatus sta_buffer_disable = " + mBufferStatus + ",sta_log = "
                    + mLogStatus);
            if (mLogStatus == 1) {
                mDetailLog = true;
            } else {
                mDetailLog = false;
            }
            if (mBufferStatus == 1) {
                mBufferDisable = true;
            } else {
                mBufferDisable = false;
            }
            SLog.i(LOG_TAG, "initBufferStatus mBufferDisable = " + mBufferDisable);
        } catch (Throwable e) {
            SLog.i(LOG_TAG, "initBufferStatus Throwable ");
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context) {
        // Stored even when the SDK is disabled; onFragmentResume and onFragmentPause read it for
        // their log prefix.
        mContext = context;
        if (WTConfigureImpl.isSdkDisabled()) {
            SLog.i(LOG_TAG, "[sdk is disable]");
            return;
        }
        // Without this call no handler exists, so neither the periodic flush nor the property read
        // is scheduled.
        startGlobalSend(context);
    }

    /**
     * Reposts itself after every run, so one post from startGlobalSend keeps a two-minute flush
     * loop alive on the handler. The emptiness check here is an unlocked shortcut; flushData
     * repeats it under the lock.
     */
    private Runnable sFlushTask = new Runnable() {
        @Override
        public void run() {
            if (!sEvents.isEmpty()) {
                flushData();
            }
            handler.postDelayed(sFlushTask, FLUSH_TASK_DELAY);
        }
    };

    public static boolean isAutoAnalyze() {
        return !WTConfigureImpl.isSdkDisabled() && AUTO_ANALYZE;
    }

    /**
     * Only androidx Fragment instances are recorded; anything else is logged by class and dropped.
     * A detached fragment gets the literal string "null" as activity_page_name. pageAction is
     * stored as fragment_action, for example "OnResume".
     */
    public static void onFragmentPageSwitch(Object fragment, String pageAction) {
        if (WTConfigureImpl.isSdkDisabled()) {
            SLog.i(LOG_TAG, "[sdk is disable]", "@", "[onFragmentResume(Object fragment)]");
            return;
        }
        if (fragment == null) {
            SLog.i(LOG_TAG, "[fragment is empty]", "@", "[onFragmentResume(Object fragment)]");
            return;
        }
        if (fragment instanceof Fragment) {
            Fragment fg = (Fragment) fragment;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("activity_page_name", (fg.getActivity() == null) ? "null" : fg.getActivity()
                        .getClass().getName());
                jsonObject.put("fragment_page_name", fg.getClass().getName());
                jsonObject.put("fragment_event_time", System.currentTimeMillis());
                jsonObject.put("fragment_action", pageAction);
                if (mDetailLog) {
                    SLog.i(LOG_TAG, "onFragmentPageSwitch jsonObject = " + jsonObject);
                }
                // Uses the application context from WTStaAppPlugin rather than anything taken from
                // the fragment.
                sendEvent(WTStaAppPlugin.appCtx(), jsonObject, "fragment_events");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            SLog.i(LOG_TAG, "[onFragmentPageResume fragment not Fragment]", "@", "fragment = "
                    + fragment.getClass());
        }
    }

    /**
     * The fourth argument is stored under the key "cpuinfo".
     */
    public static void onError(String type, String anrInfo, String stacktrace, String cupInfo) {
        if (WTConfigureImpl.isSdkDisabled()) {
            SLog.i(LOG_TAG, "[sdk is disable]");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("anrinfo", anrInfo);
            jsonObject.put("stacktrace", stacktrace);
            jsonObject.put("cpuinfo", cupInfo);
            sendEvent(WTStaAppPlugin.appCtx(), jsonObject, "exception_events");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Flushes right away instead of waiting for the buffer limit or the timer, so an error
        // report reaches the provider even when it is the only queued event. It also runs when
        // building the JSON failed, pushing whatever else was queued.
        flushData();
    }

    @Override
    public void onFragmentResume(Object fragment) {
        if (mDetailLog)
            SLog.i(
                    LOG_TAG,
                    (this.mContext == null ? "" : this.mContext.getPackageName()) + " : sta_track_sdk -- "
                            + "产生埋点事件 " + fragment + " (" + "最多等待2分钟或缓存满20条再推给埋点服务" + ")");
        onFragmentPageSwitch(fragment, "OnResume");
    }

    @Override
    public void onFragmentPause(Object fragment) {
        if (mDetailLog)
            SLog.i(
                    LOG_TAG,
                    (this.mContext == null ? "" : this.mContext.getPackageName()) + " : sta_track_sdk -- "
                            + "产生埋点事件 " + fragment + " (" + "最多等待2分钟或缓存满20条再推给埋点服务" + ")");
        onFragmentPageSwitch(fragment, "OnPause");
    }

    /**
     * Records one activity_events entry holding the activity class name, the current time and the
     * action string.
     */
    public static void onActivitySwitch(Activity activity, String pageAction) {
        if (WTConfigureImpl.isSdkDisabled()) {
            SLog.i(LOG_TAG, "[sdk is disable]", "@", "[onResume(Context cxt)]");
            return;
        }
        if (activity == null) {
            SLog.i(LOG_TAG, "[activity is empty]", "@", "[onResume(Context cxt)]");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page_name", activity.getClass().getName());
            jsonObject.put("event_time", System.currentTimeMillis());
            jsonObject.put("page_action", pageAction);
            if (mDetailLog) {
                SLog.i(LOG_TAG, "onActivitySwitch jsonObject = " + jsonObject);
            }
            sendEvent(WTStaAppPlugin.appCtx(), jsonObject, "activity_events");
        } catch (Exception e) {
            SLog.i(LOG_TAG, "onActivityResume exception ");
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(Context cxt) {
        // This check comes before the SDK-disabled check in onActivitySwitch, so passing an
        // application context throws even when the SDK is disabled.
        if (!(cxt instanceof Activity)) {
            throw new RuntimeException("The parameter must be activity");
        }
        onActivitySwitch((Activity) cxt, "OnResume");
    }

    @Override
    public void onPause(Context cxt) {
        if (!(cxt instanceof Activity)) {
            throw new RuntimeException("The parameter must be activity");
        }
        onActivitySwitch((Activity) cxt, "OnPause");
    }

    @Override
    public void flushBuffer() {
        flushData();
    }

    @Override
    public void flushBuffer(WTFlushAgentCallback wtCallback) {
        // A null callback is only logged and nothing is flushed, whereas flushBuffer() with no
        // argument flushes without reporting.
        if (wtCallback != null) {
            flushData(wtCallback);
        } else {
            SLog.i(LOG_TAG, "flushBuffer WTFlushAgentCallback is null ");
        }
    }

    @Override
    public void onEvent(Context cxt, String eventId) {
        if (WTConfigureImpl.isSdkDisabled()) {
            SLog.i(LOG_TAG, "[sdk is disable]", "@", "[onEvent(Context cxt, String eventId)]");
            return;
        }
        // Each shorter overload fills in defaults and delegates: empty label, null map, then
        // tactics 0 in the four-argument form, ending in the five-argument builder.
        onEvent(cxt, eventId, "", null);
    }

    @Override
    public void onEvent(Context cxt, String eventId, String eventLabel) {
        if (WTConfigureImpl.isSdkDisabled()) {
            SLog.i(LOG_TAG, "[sdk is disable]", "@",
                    "[onEvent(Context cxt, String eventId, String eventLabel)]");
            return;
        }
        onEvent(cxt, eventId, eventLabel, null);
    }

    @Override
    public void onEvent(Context cxt, String eventId, Map<String, String> mapEvent) {
        if (WTConfigureImpl.isSdkDisabled()) {
            SLog.i(LOG_TAG, "[sdk is disable]", "@",
                    "[onEvent(Context cxt, String eventId, Map<String, String> mapEvent)]");
            return;
        }
        onEvent(cxt, eventId, "", mapEvent);
    }

    @Override
    public void onEvents(Context cxt, String eventId, Map<String, Object> mapEvent) {
        if (WTConfigureImpl.isSdkDisabled()) {
            SLog.i(LOG_TAG, "[sdk is disable]", "@",
                    "[onEvents(Context cxt, String eventId, Map<String, Object> mapEvent)]");
            return;
        }
        onEvents(cxt, eventId, "", mapEvent);
    }

    @Override
    public void onEvent(Context cxt, String eventId, String eventLabel, Map<String, String> mapEvent) {
        if (WTConfigureImpl.isSdkDisabled()) {
            SLog.i(LOG_TAG, "[sdk is disable]", "@",
                    "[onEvent(Context cxt, String eventId, String eventLabel, Map<String, String> mapEvent)]");
            return;
        }
        onEvent(cxt, eventId, eventLabel, 0, mapEvent);
    }

    @Override
    public void onEvents(Context cxt, String eventId, String eventLabel, Map<String, Object> mapEvent) {
        if (WTConfigureImpl.isSdkDisabled()) {
            SLog.i(LOG_TAG, "[sdk is disable]", "@",
                    "[onEvents(Context cxt, String eventId, String eventLabel, Map<String, Object> mapEvent)]");
            return;
        }
        onEvents(cxt, eventId, eventLabel, 0, mapEvent);
    }

    @Override
    public void onEvent(Context cxt, String eventId, String eventLabel, int tactics, Map<String, String> mapEvent) {
        if (WTConfigureImpl.isSdkDisabled()) {
            SLog.i(LOG_TAG, "[sdk is disable]", "@",
                    "[onEvent(Context cxt, String eventId, String eventLabel, Map<String, String> mapEvent)]");
            return;
        }
        JSONObject event = new JSONObject();
        JSONObject param;
        try {
            // A null or empty eventId or eventLabel is left out of the object rather than stored
            // as an empty string.
            if (!TextUtils.isEmpty(eventId)) {
                event.put("eventId", eventId);
            }
            if (!TextUtils.isEmpty(eventLabel)) {
                event.put("eventLabel", eventLabel);
            }
            // Values go in unchanged; with org.json a null value removes the key, so null-valued
            // entries leave no trace. Any exception while building is logged below and the event
            // is not queued.
            if (mapEvent != null && !mapEvent.isEmpty()) {
                param = new JSONObject();
                Set<Entry<String, String>> entries = mapEvent.entrySet();
                for (Entry<String, String> entry : entries) {
                    param.put(entry.getKey(), entry.getValue());
                }
                event.put("properties", param);
            }
            // Stored on every custom event, 0 when the caller used a shorter overload.
            event.put("WT_TAG_TACTICS", tactics);
            sendNormalData(cxt, event);
        } catch (Throwable e) {
            Log.e(LOG_TAG, "unexpected exception when parse json object in onEvent() method", e);
        }
    }

    @Override
    public void onEvents(Context cxt, String eventId, String eventLabel, int tactics, Map<String, Object> mapEvent) {
        if (WTConfigureImpl.isSdkDisabled()) {
            SLog.i(LOG_TAG, "[sdk is disable]", "@",
                    "[onEvents(Context cxt, String eventId, String eventLabel, Map<String, Object> mapEvent)]");
            return;
        }
        JSONObject event = new JSONObject();
        JSONObject param;
        try {
            if (!TextUtils.isEmpty(eventId)) {
                event.put("eventId", eventId);
            }
            if (!TextUtils.isEmpty(eventLabel)) {
                event.put("eventLabel", eventLabel);
            }
            if (mapEvent != null && !mapEvent.isEmpty()) {
                param = new JSONObject();
                Set<Entry<String, Object>> entries = mapEvent.entrySet();
                for (Entry<String, Object> entry : entries) {
                    Object value = entry.getValue();
                    // A value is kept only if its exact class passes isSupport; a Boolean or a
                    // null is skipped. Example: {"a": 5, "b": true, "c": "x"} becomes properties
                    // {"a":5,"c":"x"}. If every value is skipped, properties is still written as
                    // an empty object.
                    if (value != null && isSupport(value.getClass())) {
                        param.put(entry.getKey(), value);
                    }
                }
                event.put("properties", param);
            }
            event.put("WT_TAG_TACTICS", tactics);
            sendNormalData(cxt, event);
        } catch (Throwable e) {
            Log.e(LOG_TAG, "unexpected exception when parse json object in onEvent() method", e);
        }
    }

    /**
     * Removing callbacks before posting means repeated init calls restart the timers rather than
     * stacking extra flush loops. The first flush comes 120000 ms after init and the property read
     * after 45000 ms.
     */
    private void startGlobalSend(Context context) {
        if (handler == null) {
            handler = new Handler(context.getMainLooper());
        }
        handler.removeCallbacks(sFlushTask);
        handler.postDelayed(sFlushTask, FLUSH_TASK_DELAY);
        if (mEventBufferTask == null) {
            mEventBufferTask = new EventBufferTask();
        }
        SLog.i(LOG_TAG, "startGlobalSend mEventBufferTask");
        handler.removeCallbacks(mEventBufferTask);
        handler.postDelayed(mEventBufferTask, 45000L);
    }

    /**
     * Records a UI interaction under interaction_events. Unlike onEvents, map values are not
     * filtered through isSupport before put. A null map means no ia_args key at all, while an
     * empty map gives an empty ia_args object.
     */
    public static void onInterAction(Context cxt, String viewResEntry, String page, String method, String text,
            long duration, Map<String, Object> map) {
        if (WTConfigureImpl.isSdkDisabled()) {
            SLog.i(LOG_TAG, "[sdk is disable]", "@",
                    "[onEvent(Context cxt, String eventId, String eventLabel, Map<String, String> mapEvent)]");
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("ia_page", page);
            event.put("ia_entryName", viewResEntry);
            event.put("ia_text", text);
            event.put("ia_method", method);
            event.put("ia_duration", duration);
            if (map != null) {
                JSONObject args = new JSONObject();
                Set<Entry<String, Object>> mSet = map.entrySet();
                for (Entry<String, Object> obj : mSet) {
                    try {
                        args.put(obj.getKey(), obj.getValue());
                    } catch (JSONException e) {
                        // 跳过无法写入 JSON 的参数
                    }
                }
                event.put("ia_args", args);
            }
            if (mDetailLog) {
                SLog.i(LOG_TAG, "onInterAction event = " + event.toString());
            }
            sendEvent(cxt, event, "interaction_events");
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Static and guarded by the class lock, so sendEvent can call it while already holding that
     * lock, since Java monitors are reentrant. The buffer is serialized and cleared before the
     * insert is submitted, so events queued in the meantime go into the next batch.
     */
    public static void flushData() {
        synchronized (WTClickAgentImpl.class) {
            if (sEvents.isEmpty()) {
                return;
            }
            JSONArray jsonArray = new JSONArray(sEvents);
            final String ret = jsonArray.toString();
            sEvents.clear();
            mExecutors.submit(new Runnable() {
                @Override
                public void run() {
                    boolean ok = false;
                    try {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("events", ret);
                        if (mDetailLog) {
                            SLog.i(LOG_TAG, "insert events @ " + new Date().toString() + " : ===> " + ret);
                        }
                        ContentResolver contentResolver = WTStaAppPlugin.appCtx().getContentResolver();
                        Uri result = contentResolver.insert(URI_EVENT, contentValues);
                        if (result != null) {
                            ok = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // A null Uri from insert counts as a failure just like an exception. The
                        // string is parsed back into objects and appended behind any newer events;
                        // a batch of more than 1000 is dropped, so 1200 failed events are logged
                        // and lost.
                        if (!ok) {
                            try {
                                JSONArray ary = new JSONArray(ret);
                                if (ary.length() > 0) {
                                    List<JSONObject> events = new ArrayList<JSONObject>();
                                    for (int i = 0; i < ary.length(); i++) {
                                        events.add(ary.optJSONObject(i));
                                    }
                                    if (events.size() <= 1000) {
                                        SLog.i(LOG_TAG, WTStaAppPlugin.appCtx().getPackageName() + " : sta_track_sdk -- "
                                                + "推送失败,将事件重新存入buffer,等待下次推送 " + events.size());
                                        synchronized (WTClickAgentImpl.class) {
                                            sEvents.addAll(events);
                                        }
                                    } else {
                                        SLog.i(LOG_TAG, WTStaAppPlugin.appCtx().getPackageName() + " : sta_track_sdk -- "
                                                + "推送失败,事件超过1000条了,不再重新存入buffer " + events.size());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Log.e("TAG", "[insert] @ " + new Date().toString()
                            + " : before");
                }
            });
        }
    }

    /**
     * Works like flushData, but the callback runs on the executor thread, not the caller's. When
     * the buffer is empty or the callback is null it returns without calling the callback.
     */
    public static void flushData(final WTFlushAgentCallback wtFlushCallback) {
        synchronized (WTClickAgentImpl.class) {
            if (sEvents.isEmpty()) {
                return;
            }
            if (wtFlushCallback == null) {
                SLog.i(LOG_TAG, "flushData WTFlushAgentCallback is null");
                return;
            }
            JSONArray jsonArray = new JSONArray(sEvents);
            final String ret = jsonArray.toString();
            sEvents.clear();
            mExecutors.submit(new Runnable() {
                @Override
                public void run() {
                    Uri result = null;
                    try {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("events", ret);
                        if (mDetailLog) {
                            SLog.i(LOG_TAG, "insert events @ " + new Date().toString() + " : ===> " + ret);
                        }
                        ContentResolver contentResolver = WTStaAppPlugin.appCtx().getContentResolver();
                        result = contentResolver.insert(URI_EVENT, contentValues);
                        if (result != null) {
                            // The callback gets 0 when the provider returns a Uri and 1 when it
                            // returns null or the insert throws. The batch is re-queued under the
                            // same 1000-event limit as in flushData().
                            wtFlushCallback.flushBufferEnd(0);
                        } else {
                            wtFlushCallback.flushBufferEnd(1);
                        }
                    } catch (Exception e) {
                        wtFlushCallback.flushBufferEnd(1);
                        e.printStackTrace();
                    } finally {
                        if (result == null) {
                            try {
                                JSONArray ary = new JSONArray(ret);
                                if (ary.length() > 0) {
                                    List<JSONObject> events = new ArrayList<JSONObject>();
                                    for (int i = 0; i < ary.length(); i++) {
                                        events.add(ary.optJSONObject(i));
                                    }
                                    if (events.size() <= 1000) {
                                        SLog.i(LOG_TAG, WTStaAppPlugin.appCtx().getPackageName() + " : sta_track_sdk -- "
                                                + "推送失败,将事件重新存入buffer,等待下次推送 " + events.size());
                                        synchronized (WTClickAgentImpl.class) {
                                            sEvents.addAll(events);
                                        }
                                    } else {
                                        SLog.i(LOG_TAG, WTStaAppPlugin.appCtx().getPackageName() + " : sta_track_sdk -- "
                                                + "推送失败,事件超过1000条了,不再重新存入buffer " + events.size());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Log.e("TAG", "[insert] @ " + new Date().toString()
                            + " : before");
                }
            });
        }
    }

    /**
     * Adds eventTime just before sendEvent adds WT_TIMESTAMP, so the two values come from separate
     * clock reads and may differ slightly.
     */
    private static void sendNormalData(Context ctx, JSONObject event) throws JSONException {
        event.put("eventTime", System.currentTimeMillis());
        if (mDetailLog)
            SLog.i(LOG_TAG,
                    (ctx == null ? "unknown" : ctx.getPackageName()) + " : sta_track_sdk -- " + "产生埋点事件 "
                            + event + " (" + "最多等待2分钟或缓存满20条再推给埋点服务" + ")");
        sendEvent(ctx, event, "normal_events");
    }

    /**
     * Changes the caller's object in place and keeps that same object in the buffer. WT_CHANNEL_ID
     * is added only when the configured channel id is non-empty. A JSONException goes back to the
     * caller, whose catch drops the event.
     */
    private static void sendEvent(Context ctx, JSONObject event, String eventsType) throws JSONException {
        event.put("WT_APP_ID", WTConfigureImpl.getAppId());
        if (!TextUtils.isEmpty(WTConfigureImpl.getChannelId())) {
            event.put("WT_CHANNEL_ID", WTConfigureImpl.getChannelId());
        }
        final long timestamp = System.currentTimeMillis();
        event.put("WT_PACKAGE_NAME", WTStaAppPlugin.appCtx().getPackageName());
        event.put("WT_TIMESTAMP", timestamp);
        event.put("WT_PID", WTConfigureImpl.PID());
        event.put("events_type", eventsType);
        // 事件先缓存,超过20条或缓冲被禁用时立即推送,否则由定时任务每2分钟推送一次。
        synchronized (WTClickAgentImpl.class) {
            sEvents.add(event);
            // Example with buffering on: events 1 to 20 only queue; the 21st makes the size 21,
            // which is more than 20, and all 21 are flushed together.
            if (mBufferDisable || sEvents.size() > MAX_EVENT_QUEUE_SIZE) {
                flushData();
            }
        }
    }

    /**
     * Compares exact classes, so subclasses and other boxed types such as Boolean, Byte or
     * Character are rejected.
     */
    private static boolean isSupport(Class clazz) {
        if (clazz.equals(String.class) || clazz.equals(Integer.class) || clazz.equals(Long.class)
                || clazz.equals(Float.class) || clazz.equals(Double.class) || clazz.equals(Short.class)
                || clazz.equals(JSONArray.class) || clazz.equals(JSONObject.class)) {
            return true;
        }
        return false;
    }
}
