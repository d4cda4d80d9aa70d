/*
 * Contract WTConfigure drives: it calls the four setters, then one init, which starts collection
 * using the values those setters stored.
 */
package com.dalrano.common;

import android.content.Context;

public interface WTConfigureDelegate {
    void init(Context context);
    void init(Context context, String appID, String channelID);
    void setPageStreamMode(int mode);
    void setLogEnabled(boolean enable);
    void setSdkDisabled(boolean disable);
    void setCatchUncaughtExceptions(boolean isEnable);
}
