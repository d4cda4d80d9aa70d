/*
 * Singleton wrapper over one private SharedPreferences file. Every getter and putter reads
 * mPreferences, so calling any of them before init throws a NullPointerException.
 */
package com.wt.funbox.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file. init must run before any get or put.
 */
public class SharedPreferencesUtil {
    private static final String PREFS_NAME = "funbox_config";
    private static SharedPreferencesUtil sInstance;
    private SharedPreferences mPreferences;

    public static synchronized SharedPreferencesUtil getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPreferencesUtil();
        }
        return sInstance;
    }

    private SharedPreferencesUtil() {
    }

    public void init(Application context) {
        // Calling init again just reopens the same named file.
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the getters see the new value at once.
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // Storing null for a key removes that key, as SharedPreferences does.
        mPreferences.edit().putString(key, value).apply();
    }
}
