/*
 * Wraps a view's long-click listener in a HookOnLongClickListener, following the same two steps as
 * the click hooker: initHook caches the long-click field of the nested ListenerInfo class, and
 * onHooView fetches that object from the view and replaces the field's value.
 */
package com.dalrano.statistics.hooker.impl.category;

import android.view.View;

import com.dalrano.statistics.WTStaInterSDKUtils;
import com.dalrano.statistics.hooker.JoinPoint;
import com.dalrano.statistics.hooker.hook_listener.HookOnLongClickListener;

import java.lang.reflect.Field;

public class OnViewLongClickHooker {
    private static Field sOnLongClickField;

    public static void initHook() {
        if (sOnLongClickField == null) {
            try {
                Class listenerInfoClz = Class.forName("android.view.View$ListenerInfo");
                if (listenerInfoClz != null) {
                    sOnLongClickField = listenerInfoClz.getDeclaredField("mOnLongClickListener");
                    if (sOnLongClickField != null) {
                        sOnLongClickField.setAccessible(true);
                    }
                }
            } catch (Throwable throwable) {
            }
        }
    }

    public static void onHooView(View childView, JoinPoint jp, String pageName) {
        try {
            if (sOnLongClickField == null) {
                return;
            }

            // childOnClickListener holds the long-click listener; a null method from
            // ViewReflectionUtils makes invoke throw and the catch skips the view.
            Object info = ViewReflectionUtils.getListenerInfoMethod().invoke(childView);
            Object childOnClickListener = sOnLongClickField.get(info);
            if (childOnClickListener == null) {
                return;
            }
            // Skipping an existing wrapper keeps repeated hooking from reporting one long press
            // twice.
            if (childOnClickListener instanceof HookOnLongClickListener) {
                return;
            }

            sOnLongClickField.set(info, new HookOnLongClickListener(childOnClickListener, pageName,jp,WTStaInterSDKUtils.getViewIdResEntryName(childView)));
        } catch(Throwable throwable) {
        }
    }
}
