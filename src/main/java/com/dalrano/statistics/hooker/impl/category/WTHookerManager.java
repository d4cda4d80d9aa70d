/*
 * Forwards hooking and checks to an optional custom hooker loaded by class name through the app
 * context's class loader; with no such class each call quietly does nothing or answers false.
 */
package com.dalrano.statistics.hooker.impl.category;

import android.view.View;
import android.view.ViewGroup;

import com.dalrano.common.WTStaAppPlugin;
import com.dalrano.statistics.hooker.JoinPoint;

public class WTHookerManager {

    /**
     * Load state: 0 not tried, 1 loaded, -1 failed; checkClazz only loads while it is 0, so a
     * failure is never retried.
     */
    private static byte sExist = 0; //0:初始状态、1：存在、-1：不存在
    private static IWTHooker mWTHooker;

    private static void checkClazz() {
        if (sExist == 0) {
            try {
                ClassLoader cl = WTStaAppPlugin.appCtx().getClassLoader();
                mWTHooker = (IWTHooker) cl.loadClass("com.dalrano.statistics.hooker.impl.category.wt_common.WTHookerManagerImpl").newInstance();
                sExist = 1;
            } catch (Throwable throwable) {
                sExist = -1;
            }
        }
    }

    public static boolean checkExist() {
        checkClazz();
        if (mWTHooker == null) {
            return false;
        }
        // Reports true only when loading succeeded and the custom hooker confirms itself.
        boolean exist = sExist == 1 && mWTHooker.checkExist();
        return exist;
    }

    public static void hookChildView(View childView, JoinPoint mJoinPoint, String wtPageName) {
        checkClazz();
        if (mWTHooker == null) {
            return;
        }
        mWTHooker.hookChildView(childView, mJoinPoint, wtPageName);
    }

    public static boolean checkVG(ViewGroup viewGroup) {
        checkClazz();
        if (mWTHooker != null) {
            return mWTHooker.checkVG(viewGroup);
        }
        return false;
    }
}
