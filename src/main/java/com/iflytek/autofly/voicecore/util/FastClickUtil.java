/*
 * Reports a click as too fast when it hits the same view within 500 ms of the last accepted click.
 * It uses static state shared by all callers. A fast click is not recorded, so the window keeps
 * counting from the earlier click.
 */
package com.iflytek.autofly.voicecore.util;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

public class FastClickUtil {


    private static long  lastClickTime = 0;
    private static WeakReference<View> weakReference ;
    public static boolean isFastClick(View view) {
        long camTime = SystemClock.elapsedRealtime();
        if(weakReference != null){
            View weakView = weakReference.get();
            if(view == (weakView) && camTime - lastClickTime < 500){
                return true;
            }
        }
        weakReference = new WeakReference<>(view);
        lastClickTime = camTime;
        return false;
    }
}
