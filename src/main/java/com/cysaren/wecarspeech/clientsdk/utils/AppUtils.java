/*
 * Wraps PackageManager queries about the calling app, plus one check on any package by name. Each
 * method looks the app up by its own package name and reads one field. It turns the
 * NameNotFoundException that the lookup can throw into a logged error and an empty result, so
 * callers never handle that checked exception. isAPPInstalled uses the same exception as its false
 * answer.
 */
package com.cysaren.wecarspeech.clientsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 应用信息工具：包名、应用名、版本名、meta-data、签名摘要与安装检查。
 * Lookups that fail give "" (or false), never null.
 */
public class AppUtils {
    private static final String TAG = "AppUtils";

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            CharSequence label = pm.getApplicationLabel(info);
            // A null CharSequence label becomes "" instead of the text "null".
            return label == null ? "" : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, "getAppName err", e);
        }
        return "";
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName may be null when the manifest sets none, and it is mapped to "" here.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, "getVersionName err", e);
        }
        return "";
    }

    /**
     * Reads an application meta-data value as text; a missing key gives "".
     */
    public static String getMetaDataValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Meta-data values may be strings, numbers or booleans, and String.valueOf turns each
            // into text. For example, an integer 3 gives "3" and true gives "true".
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, "getMetaDataValue err", e);
        }
        return "";
    }

    /**
     * SHA1 of the app's first signing certificate, as upper-case hex pairs joined by ':'
     * (e.g. "AB:01:..."); "" when the app has no signature.
     */
    public static String getSHA1Signature(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // With no signing info the method returns "" instead of failing on the array.
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The separator goes before every pair but the first, so a 20-byte SHA-1 digest
                // gives 20 pairs and 19 colons, 59 characters in all.
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // Masking to 0..255 keeps each byte to exactly two digits. For example, byte -1
                // becomes 255 and prints as "FF", and byte 10 prints as "0A".
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            LogUtils.e(TAG, "getSHA1Signature err", e);
        }
        return "";
    }

    public static boolean isAPPInstalled(Context context, String packageName) {
        try {
            // Flags 0 fetch only basic info; whether the lookup succeeds is the whole answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
