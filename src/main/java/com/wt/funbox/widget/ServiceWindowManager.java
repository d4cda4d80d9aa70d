/*
 * Double-checked lazy singleton that adds and removes views in the application's WindowManager. It
 * uses one full-screen LayoutParams, built once in the constructor and shared by every view. show
 * and dismiss set the isShow flag first and then call addView or removeView.
 */
package com.wt.funbox.widget;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.wt.funbox.FunBoxApplication;

public class ServiceWindowManager {


    /**
     * volatile so that, under double-checked locking, other threads see the instance only once it
     * is fully built.
     */
    private volatile static ServiceWindowManager instance;
    private WindowManager windowManager;
    private WindowManager.LayoutParams mWindowLp;
    /**
     * One flag for all views: it reflects the last show or dismiss call, not how many views are
     * currently added.
     */
    private boolean isShow;

    public static ServiceWindowManager getInstance() {
        if (instance == null) {
            synchronized (ServiceWindowManager.class) {
                if (instance == null) {
                    instance = new ServiceWindowManager();
                }
            }
        }
        return instance;
    }


    private ServiceWindowManager() {
        windowManager = (WindowManager) FunBoxApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        // full-screen system window; raw type, flag and pixel format values
        mWindowLp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                2024,
                -2138832798, -2);
        mWindowLp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        mWindowLp.windowAnimations = -1;
        mWindowLp.dimAmount = 0.8f;
    }

    public boolean isShow() {
        return isShow;
    }

    public void show(View view) {
        isShow = true;
        windowManager.addView(view, mWindowLp);
    }

    public void dismiss(View view) {
        isShow = false;
        windowManager.removeView(view);
    }


}
