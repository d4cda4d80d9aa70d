/*
 * Path checks for a skin file; a null or empty name counts as missing without touching the file
 * system.
 */
package com.alnevex.skin.utils;

import android.text.TextUtils;

import java.io.File;

public class SkinFileUtils {

    public static boolean fileExists(String _sPathFileName) {
        File file= new File(_sPathFileName);
        return file.exists();
    }

    public static boolean isSkinMissing(String skinName) {
        return TextUtils.isEmpty(skinName) || !fileExists(skinName);
    }
}
