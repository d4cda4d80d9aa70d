/*
 * Process-wide reporter that keeps a package name, a client SDK version and an app version, filled
 * in through its setters, and stamps them onto each event map passed to report. The single
 * instance lives in a lazy holder, so it is created the first time getInstance runs. report logs
 * the event code, adds the common values, then checks whether the reporting library class can be
 * loaded.
 */
package com.cysaren.wecarspeech.clientsdk.report;

import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import java.util.HashMap;

public class SpeechReporter {
    private static final String TAG = "SpeechReporter";
    private static final String APP_KEY = "YOUR_APP_KEY";
    /**
     * Stays empty until setPkgname is called; the two version fields below start out empty in the
     * same way.
     */
    private String pkgname = "";
    private String clientsdkVersion = "";
    private String appVersion = "";

    public static final SpeechReporter getInstance() {
        return SpeechReporter.LazyHolder.sInstance;
    }

    public void report(String eventCode, HashMap<String, String> eventValue) {
        try {
            LogUtils.d(TAG, "reportInner eventCode = " + eventCode);
            // Writes into the caller's own map, so the caller sees the three added keys
            // afterwards. A null map throws NullPointerException, which the catch below does not
            // handle.
            addCommonValues(eventValue);
            // 检查上报库是否存在
            Class.forName("com.tencent.beacon.event.open.BeaconEvent");
        } catch (ClassNotFoundException e) {
        }
    }


    private void addCommonValues(HashMap<String, String> eventValue) {
        eventValue.put("reportAppPkgname", pkgname);
        eventValue.put("reprotClientsdkVersion", clientsdkVersion);
        eventValue.put("reportAppVersion", appVersion);
    }

    private static class LazyHolder {
        private static final SpeechReporter sInstance = new SpeechReporter();
    }

    public String getPkgname() {
        return pkgname;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public String getClientsdkVersion() {
        return clientsdkVersion;
    }

    public void setClientsdkVersion(String clientsdkVersion) {
        this.clientsdkVersion = clientsdkVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
