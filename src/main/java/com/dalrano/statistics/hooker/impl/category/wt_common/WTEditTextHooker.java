/*
 * Wraps a WTEditText view's text change listener in a proxy that passes filter and success
 * callbacks through to the app's listener. Each callback is also reported to a JoinPoint with the
 * listener's run time. initHook resolves the private listener field once into a static. onHooView
 * needs that field, and replaces the view's listener only when one is set and not yet wrapped.
 */
package com.dalrano.statistics.hooker.impl.category.wt_common;

import android.os.SystemClock;
import android.view.View;

import com.dalrano.statistics.WTStaInterSDKUtils;
import com.dalrano.statistics.WTStaSDKUtils;
import com.dalrano.statistics.hooker.JoinPoint;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import wtcl.lib.widget.WTEditText;

public class WTEditTextHooker {

    private static Field sListenerField;

    public static void initHook() {

        if (sListenerField == null) {
            try {
                // If this lookup throws, the field stays null and every onHooView call returns
                // without wrapping until a later initHook succeeds.
                sListenerField = WTEditText.class.getDeclaredField("mOnTextChangeListener");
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
            // Prevents a proxy from being wrapped again, which would record each callback twice.
            if (listener instanceof HookListener) {
                return;
            }
            sListenerField.set(childView, new HookListener((WTEditText.OnTextChangeListener) listener, mJoinPoint, wtPageName, WTStaInterSDKUtils.getViewIdResEntryName(childView)));

        } catch (Throwable ignored) {

        }
    }


    private static class HookListener<T extends WTEditText.OnTextChangeListener> implements WTEditText.OnTextChangeListener {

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
        public boolean onTextFilter(WTEditText wtEditText, String text, String filterText) {
            final String method = "boolean onTextFilter(WTEditText, String, String)";
            JoinPoint joinPoint = jpReference == null ? null : jpReference.get();
            if (joinPoint != null) {
                joinPoint.methodStart(entryName, page, method);
            }
            long startMills = SystemClock.elapsedRealtime();
            // With no wrapped listener the filter reports false; otherwise the holder's result is
            // returned unchanged after the event is recorded.
            boolean ret = false;
            if (holder != null) {
                ret = holder.onTextFilter(wtEditText, text, filterText);
            }
            long duration = SystemClock.elapsedRealtime() - startMills;
            if (joinPoint != null) {
                Map<String, Object> m = new HashMap<>();
                // Stores the input text under onTextFilter. View args merged after it can replace
                // that key, and the text given to methodEnd is read from the view, not from this
                // parameter.
                m.put("onTextFilter", text);

                if (WTStaSDKUtils.getArgs(wtEditText) != null) {
                    m.putAll(WTStaSDKUtils.getArgs(wtEditText));
                }
                joinPoint.methodEnd(entryName, page, method, WTStaSDKUtils.textFromView(wtEditText), duration, m);
            }

            return ret;
        }

        @Override
        public void onSuccess(String text) {
            final String method = "void onSuccess(String)";
            JoinPoint joinPoint = jpReference == null ? null : jpReference.get();
            if (joinPoint != null) {
                joinPoint.methodStart(entryName, page, method);
            }
            long startMills = SystemClock.elapsedRealtime();
            if (holder != null) {
                holder.onSuccess(text);
            }
            long duration = SystemClock.elapsedRealtime() - startMills;
            if (joinPoint != null) {
                Map<String, Object> m = new HashMap<>();
                // Success events carry an empty text and no view args, only onSuccess=true.
                m.put("onSuccess", true);

                joinPoint.methodEnd(entryName, page, method, "", duration, m);
            }
        }

        @Override
        public int hashCode() {
            return this.holder.hashCode();
        }
    }
}
