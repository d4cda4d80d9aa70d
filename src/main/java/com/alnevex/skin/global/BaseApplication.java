/*
 * Installs the skin system at process start by passing the Application to SkinChangeManager.init.
 */
package com.alnevex.skin.global;

import android.app.Application;

import com.alnevex.skin.skin.SkinChangeManager;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SkinChangeManager.init(this);
    }
}
