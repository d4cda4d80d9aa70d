/*
 * Wraps the catalog change listener of a WTCrumb view in a proxy that forwards each change to the
 * app's listener and reports it to a JoinPoint, along with the time the listener took. initHook
 * caches the private listener field by reflection. onHooView then swaps the view's current
 * listener for the proxy, unless the field is unresolved or the listener is absent or already a
 * proxy.
 */
package com.dalrano.statistics.hooker.impl.category.wt_common;

import android.os.SystemClock;
import android.view.View;

import com.dalrano.statistics.WTStaInterSDKUtils;
import com.dalrano.statistics.hooker.JoinPoint;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import wtcl.lib.widget.WTCrumb;

public class WTCrumbHooker {

    private static Field sListenerField;

    public static void initHook() {

        // A failed lookup is swallowed and leaves the field null, so onHooView returns at once and
        // a later initHook tries again.
        if (sListenerField == null) {
            try {
                sListenerField = WTCrumb.class.getDeclaredField("mOnCataLogChangeListener");
                sListenerField.setAccessible(true);
            } catch (Throwable ignored) {
            }
        }
    }

    public static void onHooView(final View childView, final JoinPoint mJoinPoint, final String wtPageName) {

        try {
            if (sListenerField == null) {
                return;
            }
            final Object listener = sListenerField.get(childView);
            if (listener == null) {
                return;
            }
            // The already-wrapped check keeps repeated passes from nesting proxies and recording
            // each change more than once.
            if (listener instanceof HookListener) {
                return;
            }
            sListenerField.set(childView, new HookListener((WTCrumb.OnCataLogChangeListener) listener, mJoinPoint, wtPageName, WTStaInterSDKUtils.getViewIdResEntryName(childView)));

        } catch (Throwable ignored) {

        }
    }

    private static class HookListener<T extends WTCrumb.OnCataLogChangeListener> implements WTCrumb.OnCataLogChangeListener {

        private T holder;
        private WeakReference<JoinPoint> jpReference;
        private String page;
        private String entryName;

        HookListener(T holder, JoinPoint jpReference, String page, String entryName) {
            this.holder = holder;
            this.jpReference = new WeakReference<>(jpReference);
            this.page = page;
            this.entryName = entryName;
        }

        @Override
        public void onCataLogChange(ArrayList arrayList) {
            final String method = "void onCataLogChange(ArrayList)";
            JoinPoint joinPoint = jpReference == null ? null : jpReference.get();
            if (joinPoint != null) {
                joinPoint.methodStart(entryName, page, method);
            }
            // The duration spans only the wrapped listener call; if there is no holder it is close
            // to zero.
            long startMills = SystemClock.elapsedRealtime();
            if (holder != null) {
                holder.onCataLogChange(arrayList);
            }
            long duration = SystemClock.elapsedRealtime() - startMills;
            if (joinPoint != null) {
                Map<String, Object> m = new HashMap<>();
                m.put("onCataLogChange", true);
                joinPoint.methodEnd(entryName, page, method, "", duration, m);
            }
        }

        @Override
        public int hashCode() {
            return this.holder.hashCode();
        }
    }
}
