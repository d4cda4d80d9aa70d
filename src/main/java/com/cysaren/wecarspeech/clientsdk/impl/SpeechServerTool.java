/*
 * Static helpers that find the speech service app. The package name is a fixed constant. The
 * version is read from that package's manifest metadata. getExplicitIntent aims an implicit
 * service intent at one chosen package. The only static state is the APPItems list, which is
 * filled once when the class loads.
 */
package com.cysaren.wecarspeech.clientsdk.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpeechServerTool {
    public static final String TAG = "SpeechServerTool";
    public static final String PKG_WECAR_SPEECH = "com.cysaren.wecarspeech";

    public static final String META_VR_CODE = "vr_ver_code";
    public static final String META_SPEECH_TYPE = "vr_speech_type";

    /**
     * Pairs a package name with a priority; toString gives both for logging.
     */
    private static class APPItem implements Serializable {
        private String pkgName;
        private int priority;

        APPItem(String pkgName, int priority) {
            this.pkgName = pkgName;
            this.priority = priority;
        }

        @Override
        public String toString() {
            return "package = " + pkgName + ", priority = " + priority;
        }
    }

    private static final List<APPItem> APPItems = new ArrayList<APPItem>();

    static {
        // The static block runs once per class load, so the list holds exactly one entry: the
        // speech package at priority 600.
        APPItems.add(new APPItem(PKG_WECAR_SPEECH, 600));
    }

    /**
     * 获取语音服务应用包名称
     *
     * @return 语音服务包名
     */
    public static String getServerPackage(Context context) {
        // The context is not used, so the result is always the constant, whatever is installed.
        String pkgName = PKG_WECAR_SPEECH;
        LogUtils.d(TAG, "getServerPackage is " + pkgName);
        return pkgName;
    }

    /**
     * 获取语音服务应用版本
     *
     * @return -1 : 无语音服务, 非-1 : 语音服务版本
     */
    public static int getSpeechVerCode(Context context) {
        // It stays -1 when the package is not installed, because NameNotFoundException is caught
        // here and the method returns normally.
        int vrver = -1;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(PKG_WECAR_SPEECH,
                            PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                // Bundle.getInt gives 0 for a missing key, so metadata without vr_ver_code yields
                // 0, not -1.
                vrver = info.metaData.getInt(META_VR_CODE);
            } else {
                LogUtils.d(TAG, "info or metaData is null");
            }
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return vrver;
    }

    /**
     * Returns null when there is no PackageManager, when the query throws, or when no resolved
     * service belongs to pkg.
     */
    static Intent getExplicitIntent(Context context, Intent implicitIntent, String pkg) {
        List<ResolveInfo> resolveInfo = null;
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            try {
                resolveInfo = pm.queryIntentServices(implicitIntent, 0);
            } catch (Exception e) {
                Log.e("ServiceUtils",e.toString());
            }
        }
        if (resolveInfo == null) {
            return null;
        }
        // The first match wins. If services resolve from packages A, pkg and pkg in that order,
        // the class name of the second entry is used.
        for (ResolveInfo serviceInfo : resolveInfo) {
            String packageName = serviceInfo.serviceInfo.packageName;
            if (!packageName.equals(pkg))
                continue;
            LogUtils.d(TAG, "serviceInfo packageName = " + packageName);
            String className = serviceInfo.serviceInfo.name;
            ComponentName component = new ComponentName(packageName, className);
            // The copy keeps the caller's implicit intent unchanged; only the returned intent gets
            // the component.
            Intent explicitIntent = new Intent(implicitIntent);
            explicitIntent.setComponent(component);
            return explicitIntent;
        }
        return null;
    }
}
