/*
 * Process-wide holder of the skin path in the private "skins" preferences file. getInstance
 * returns null until init has run. When the singleton is first created, the stored path is
 * overwritten with a value read from a system setting.
 */
package com.alnevex.skin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

public class SkinPreferences {

    private static SkinPreferences instance;

    /**
     * Synchronized and guarded, so only the first call creates the instance. It keeps the
     * application context rather than the caller's.
     */
    static public synchronized void init(Context context) {
        if (instance == null) {
            instance = new SkinPreferences(context.getApplicationContext());
        }
    }

    static public SkinPreferences getInstance() {
        return instance;
    }

    private final SharedPreferences preferences;

    private SkinPreferences(Context context) {
        preferences = context.getSharedPreferences("skins", Context.MODE_PRIVATE);

        String mGlobePath = Settings.System.getString(context.getContentResolver(), SkinThemeUtils.SKIN_PACKAGE_GLOBE_PATH);
        SkinLog.info("Skin Globe Path(System Sp):" + mGlobePath);
        // A missing value, a value shorter than two characters, or a path with no file behind it
        // is stored as an empty string.
        if (mGlobePath == null || mGlobePath.length() < 2
                || !SkinFileUtils.fileExists(mGlobePath)) {
            mGlobePath = "";
        }
        SkinLog.info("set Skin Globe Path:"+mGlobePath);
        setSkinPath(mGlobePath);
    }


    public void setSkinPath(String skinPath) {
        preferences.edit()
                .putString("skin-path", skinPath)
                .apply();
    }

    /**
     * Null only if nothing was ever written; after init the constructor has always stored a value,
     * possibly "".
     */
    public String getSkinPath() {
        return preferences.getString("skin-path", null);
    }

}
