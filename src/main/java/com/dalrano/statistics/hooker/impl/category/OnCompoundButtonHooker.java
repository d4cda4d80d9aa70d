/*
 * Swaps a compound button's checked-change listener for a HookOnCheckedChangedListener built
 * around it, using a reflective handle to the private field that initHook caches once and
 * onHooView needs.
 */
package com.dalrano.statistics.hooker.impl.category;

import android.view.View;
import android.widget.CompoundButton;

import com.dalrano.statistics.WTStaInterSDKUtils;
import com.dalrano.statistics.hooker.JoinPoint;
import com.dalrano.statistics.hooker.hook_listener.HookOnCheckedChangedListener;

import java.lang.reflect.Field;

public class OnCompoundButtonHooker {
    private static Field sOnCheckedField;

    public static void initHook() {
        // A failed lookup leaves the field null, so it is retried on the next call and onHooView
        // does nothing meanwhile.
        if (sOnCheckedField == null) {
            try {
                sOnCheckedField = CompoundButton.class.getDeclaredField("mOnCheckedChangeListener");
                if (sOnCheckedField != null) {
                    sOnCheckedField.setAccessible(true);
                }
            } catch (Throwable throwable) {
            }
        }
    }

    public static void onHooView(View childView,JoinPoint jp, String pageName) {
        try {
            if (sOnCheckedField == null) {
                return;
            }

            Object childOnCheckedListener = sOnCheckedField.get(childView);
            if (childOnCheckedListener == null) {
                return;
            }
            // Returning on an existing wrapper stops repeated hooking from nesting wrappers.
            if (childOnCheckedListener instanceof HookOnCheckedChangedListener) {
                return;
            }

            // The entry name is read now, at hook time, not when the button changes.
            sOnCheckedField.set(childView, new HookOnCheckedChangedListener(childOnCheckedListener, pageName,jp, WTStaInterSDKUtils.getViewIdResEntryName(childView)));
        } catch(Throwable throwable) {
        }
    }
}
