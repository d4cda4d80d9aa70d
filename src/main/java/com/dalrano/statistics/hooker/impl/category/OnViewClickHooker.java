/*
 * Wraps a view's click listener in a HookOnClickListener. The listener is kept in the view's
 * ListenerInfo object rather than on the view, so initHook caches the field on that nested class
 * and onHooView first fetches the object through ViewReflectionUtils.
 */
package com.dalrano.statistics.hooker.impl.category;

import android.view.View;

import com.dalrano.statistics.WTStaInterSDKUtils;
import com.dalrano.statistics.hooker.JoinPoint;
import com.dalrano.statistics.hooker.hook_listener.HookOnClickListener;

import java.lang.reflect.Field;

public class OnViewClickHooker {
    private static Field sOnClickField;

    public static void initHook() {
        // Resolved once; on failure it stays null and is tried again on the next call.
        if (sOnClickField == null) {
            try {
                Class listenerInfoClz = Class.forName("android.view.View$ListenerInfo");
                if (listenerInfoClz != null) {
                    sOnClickField = listenerInfoClz.getDeclaredField("mOnClickListener");
                    if (sOnClickField != null) {
                        sOnClickField.setAccessible(true);
                    }
                }
            } catch (Throwable throwable) {
            }
        }
    }

    public static void onHooView(View childView, JoinPoint jp, String pageName) {
        try {
            if (sOnClickField == null) {
                return;
            }

            // If the getListenerInfo lookup failed, this invoke on null throws, and the catch
            // leaves the listener unwrapped.
            Object info = ViewReflectionUtils.getListenerInfoMethod().invoke(childView);
            Object childOnClickListener = sOnClickField.get(info);
            if (childOnClickListener == null) {
                return;
            }
            if (childOnClickListener instanceof HookOnClickListener) {
                return;
            }
            sOnClickField.set(info, new HookOnClickListener(childOnClickListener, pageName,jp, WTStaInterSDKUtils.getViewIdResEntryName(childView)));
        } catch(Throwable throwable) {
        }
    }
}
