/*
 * Holds the SDK's effective settings in static fields and runs startup. Startup builds a process
 * id string, checks a ban file on external storage, starts the app plugin and the optional crash
 * handler, stores the app and channel IDs, sends a base-info row to the event content provider and
 * initialises the click agent. Other SDK code reads the settings through the static getters.
 */
package com.dalrano.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.dalrano.common.crash.WTCrashHandler;
import com.dalrano.statistics.SLog;
import com.dalrano.statistics.WTClickAgent;
import com.dalrano.statistics.WTClickAgentImpl;
import com.dalrano.statistics.WTStaInterSDKUtils;
import com.dalrano.statistics.hooker.JoinPoint;

import java.io.File;

public class WTConfigureImpl implements WTConfigureDelegate {

    static private boolean sLogEnable = true;
    static private boolean sSDKDisable = false;
    /**
     * Set from the ban file; when true it disables the SDK and logging whatever the setters chose.
     */
    static private boolean sBan = false;
    static private boolean isCatchException = false;
    static private int sPageStreamMode = PageStreamMode.Auto;
    static private String sAppId;
    static private String sChannelId;
    static private WTStaAppPlugin sAppPlugin;
    static private String PID = "";

    public static boolean isLogEnabled() {
        return !sBan && sLogEnable;
    }

    public static boolean isSdkDisabled() {
        return sBan || sSDKDisable;
    }

    static public boolean pageStreamAuto() {
        return !isSdkDisabled() && (sPageStreamMode == PageStreamMode.Auto);
    }

    /**
     * Logs the exception before throwing it, so a missing app id shows up in the SDK log too.
     */
    static private void checkAppId() {
        if (TextUtils.isEmpty(sAppId)) {
            RuntimeException re = new RuntimeException("Please set appid in AndroidManifests.xml or call WTConfigureImpl.init(Context, String, String). AppId is necessarily");
            SLog.unexpectedException(re);
            throw re;
        }
    }

    /**
     * Throws until init has stored a non-empty app id.
     */
    static public String getAppId() {
        checkAppId();
        return sAppId;
    }

    static public String getChannelId() {
        return sChannelId;
    }

    public interface PageStreamMode {
        int Auto = 1;
        int Manual = 2;
    }

    public void init(Context context) {
        if (isSdkDisabled()) {
            SLog.i(LOG_TAG, "[sdk is disable]");
            return;
        }
        // The IDs come from the manifest via WTStaInterSDKUtils.
        init(context, WTStaInterSDKUtils.getAppIDByXml(context), WTStaInterSDKUtils.getChannelIDByXml(context));
    }

    public void init(Context context, String appID, String channelID) {
        if (isSdkDisabled()) {
            SLog.i(LOG_TAG, "[sdk is disable]");
            return;
        }
        SLog.setPackageName(context.getPackageName());
        SLog.i(LOG_TAG, "init");
        // For example app id demo, pid 1234 and time 1700000000000 give demo:1234@1700000000000.
        PID = appID + ":" + android.os.Process.myPid() + "@" + System.currentTimeMillis();

        try {
            // Only the file's presence matters; any error is ignored and sBan keeps its previous
            // value. The ban is read after the disabled check above, so it first affects the
            // plugin's own check.
            File f = new File("/sdcard/data/com.wt.statistics/files/sdk.disable");
            sBan = f.exists();
        } catch (Throwable r) {
        }

        // One plugin per process, reused if init runs again.
        if (sAppPlugin == null) {
            sAppPlugin = new WTStaAppPlugin();
        }
        sAppPlugin.init(context);
        if (isCatchException) {
            WTCrashHandler.getInstance().init(context);
        }

        // Stored after the plugin starts, so getAppId throws if called before this point.
        sAppId = appID;
        sChannelId = channelID;
        // Must follow sAppPlugin.init, since sendBaseInfo reads the context that init stores.
        sendBaseInfo();

        WTClickAgent.init(context);
    }

    public static String PID() {
        return PID;
    }

    private static final String LOG_TAG = "WTConfigureImpl";

    /**
     * Valid only after init has created sAppPlugin.
     */
    public JoinPoint getJoinPoint() {
        return sAppPlugin.mGlobalJoinPoint;
    }

    private void sendBaseInfo() {
        ContentResolver resolver = WTStaAppPlugin.appCtx().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("events_type", "base_info_tag");
        values.put("WT_PACKAGE_NAME", WTStaAppPlugin.appCtx().getPackageName());
        values.put("WT_APP_ID",sAppId);
        values.put("WT_CHANNEL_ID",sChannelId);

        try {
            // A failing insert is swallowed so startup continues.
            resolver.insert(WTClickAgentImpl.URI_EVENT, values);
        } catch (Throwable r) {
        }
    }

    public void setPageStreamMode(int mode) {
        sPageStreamMode = mode;
    }

    public void setLogEnabled(boolean enable) {
        sLogEnable = enable;
    }

    public void setSdkDisabled(boolean disable) {
        sSDKDisable = disable;
    }

    public void setCatchUncaughtExceptions(boolean isEnable) {
        isCatchException = isEnable;
    }

}
