/*
 * Static entry point for configuring and starting the statistics SDK. The setters only record
 * values; init copies them into a lazily created WTConfigureImpl delegate and then starts it, so
 * settings made after init have no effect on the delegate. init runs once per process, and not at
 * all while the SDK is marked disabled.
 */
package com.dalrano.common;

import android.content.Context;

import com.dalrano.statistics.WTClickAgent;

public class WTConfigure {

    public interface PageStreamMode {
        int Auto = 1;
        int Manual = 2;
    }

    /**
     * Set before the delegate starts, so a repeated init call returns without work.
     */
    private static boolean inited = false;
    private static Context mContext;
    private static WTConfigureDelegate mDelegate;
    private static boolean sLogEnable = true;
    private static boolean sSDKDisable = false;
    private static boolean isCatchException = false;
    private static int sPageStreamMode = PageStreamMode.Auto;

    /**
     * Creates the WTConfigureImpl on first use and reuses it.
     */
    private static WTConfigureDelegate mDelegate() {
        if (mDelegate == null) {
            mDelegate = new WTConfigureImpl();
        }
        return mDelegate;
    }

    public static void init(Context context) {
        // The disabled check comes before the inited flag, so a call made while disabled leaves
        // init available after re-enabling.
        if (sSDKDisable)
            return;
        if (!inited) {
            inited = true;
            mContext = context;
            {
                mDelegate().setPageStreamMode(sPageStreamMode);
                mDelegate().setLogEnabled(sLogEnable);
                mDelegate().setSdkDisabled(sSDKDisable);
                mDelegate().setCatchUncaughtExceptions(isCatchException);
            }
            // This overload lets the delegate read the app and channel IDs from the manifest.
            mDelegate().init(context);
            WTClickAgent.init(mContext);
        }
    }

    /**
     * Same flow as init(Context), but with the caller's IDs in place of manifest values.
     */
    public static void init(Context context, String appID, String channelID) {
        if (sSDKDisable)
            return;
        if (!inited) {
            inited = true;
            mContext = context;
            {
                mDelegate().setPageStreamMode(sPageStreamMode);
                mDelegate().setLogEnabled(sLogEnable);
                mDelegate().setSdkDisabled(sSDKDisable);
                mDelegate().setCatchUncaughtExceptions(isCatchException);
            }
            mDelegate().init(context, appID, channelID);
            WTClickAgent.init(mContext);
        }
    }

    /**
     * 设置项目页面页面流的统计方式
     * <p>
     * PageStreamMode.Auto 采用自动埋点方式，
     * PageStreamMode.Manual 采用设置页面方式，默认方式为自动
     *
     * @param mode 页面流的统计方式
     */
    public static void setPageStreamMode(int mode) {
        // Read only once, when init copies it into the delegate.
        sPageStreamMode = mode;
    }

    public static void setLogEnabled(boolean enable) {
        sLogEnable = enable;
    }

    public static void setSdkDisabled(boolean disable) {
        sSDKDisable = disable;
    }

    public static void setCatchUncaughtExceptions(boolean isEnable) {
        isCatchException = isEnable;
    }
}
