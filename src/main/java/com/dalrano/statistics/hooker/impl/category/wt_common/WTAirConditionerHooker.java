/*
 * Wraps the change listener already set on a WTAirConditioner view in a recording proxy. Each
 * progress and touch-tracking callback still reaches the app's listener, and its timing and values
 * are also reported to a JoinPoint. initHook resolves the private listener field once, by
 * reflection, into a static shared by all views. onHooView must run after it, because it returns
 * early while that field is null. Each callback calls methodStart, times only the wrapped call,
 * then calls methodEnd with the view's text, the elapsed milliseconds and an argument map.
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

import wtcl.lib.widget.WTAirConditioner;

public class WTAirConditionerHooker {

    /**
     * Cached reflective handle for the widget's listener field; it is null until initHook succeeds
     * and is then reused for every view.
     */
    private static Field sListenerField;

    public static void initHook() {

        // The lookup runs only while the field is unresolved. A failed lookup is swallowed and
        // leaves the field null, so later calls retry it and onHooView does nothing meanwhile.
        if (sListenerField == null) {
            try {
                sListenerField = WTAirConditioner.class.getDeclaredField("mOnWTAirConditionerChangeListener");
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
            // A view with no listener yet is left alone, so a listener set later is not wrapped by
            // this call.
            if (listener == null) {
                return;
            }
            // Skips a view that is already wrapped; without this check, a second pass over the
            // same view would wrap the proxy and every event would be recorded twice.
            if (listener instanceof HookListener) {
                return;
            }
            // The entry name is computed once here and stored for every later event. A listener of
            // the wrong type throws ClassCastException, which the catch below swallows.
            sListenerField.set(childView, new HookListener((WTAirConditioner.OnWTAirConditionerChangeListener) listener, mJoinPoint, wtPageName, WTStaInterSDKUtils.getViewIdResEntryName(childView)));

        } catch (Throwable ignored) {

        }
    }

    private static class HookListener<T extends WTAirConditioner.OnWTAirConditionerChangeListener> implements WTAirConditioner.OnWTAirConditionerChangeListener {

        private T holder;
        /**
         * The JoinPoint is held weakly so the proxy does not keep it alive; once it is collected,
         * callbacks still reach the holder but nothing is recorded.
         */
        private WeakReference<JoinPoint> jpReference;
        private String page;
        private String entryName;

        private HookListener(T holder, JoinPoint jpReference, String page, String entryName) {
            this.holder = holder;
            this.jpReference = new WeakReference<>(jpReference);
            this.page = page;
            this.entryName = entryName;
        }

        @Override
        public void onProgressChanged(WTAirConditioner wtAirConditioner, float progress, boolean fromUser) {
            final String method = "void onProgressChanged(WTAirConditioner,float,boolean)";
            JoinPoint joinPoint = jpReference == null ? null : jpReference.get();
            if (joinPoint != null) {
                joinPoint.methodStart(entryName, page, method);
            }
            // Timing covers only the wrapped listener, not methodStart; for example, readings of
            // 1000 and 1012 ms give a duration of 12.
            long startMills = SystemClock.elapsedRealtime();
            if (holder != null) {
                holder.onProgressChanged(wtAirConditioner, progress, fromUser);
            }
            long duration = SystemClock.elapsedRealtime() - startMills;
            if (joinPoint != null) {
                // The event key goes in first and the view args are merged after it, so an arg
                // with the same key replaces it; for example, progress 0.5 with no args gives
                // {onProgressChanged=0.5}.
                Map<String, Object> m = new HashMap<>();
                m.put("onProgressChanged", progress);
                if (WTStaSDKUtils.getArgs(wtAirConditioner) != null) {
                    m.putAll(WTStaSDKUtils.getArgs(wtAirConditioner));
                }

                joinPoint.methodEnd(entryName, page, method, WTStaSDKUtils.textFromView(wtAirConditioner), duration, m);
            }
        }

        @Override
        public void onStartTrackingTouch(WTAirConditioner wtAirConditioner) {
            final String method = "void onStartTrackingTouch(WTAirConditioner)";
            JoinPoint joinPoint = jpReference == null ? null : jpReference.get();
            if (joinPoint != null) {
                joinPoint.methodStart(entryName, page, method);
            }
            long startMills = SystemClock.elapsedRealtime();
            if (holder != null) {
                holder.onStartTrackingTouch(wtAirConditioner);
            }
            long duration = SystemClock.elapsedRealtime() - startMills;
            if (joinPoint != null) {
                Map<String, Object> m = new HashMap<>();
                m.put("onStartTrackingTouch", true);
                if (WTStaSDKUtils.getArgs(wtAirConditioner) != null) {
                    m.putAll(WTStaSDKUtils.getArgs(wtAirConditioner));
                }

                joinPoint.methodEnd(entryName, page, method, WTStaSDKUtils.textFromView(wtAirConditioner), duration, m);
            }
        }

        @Override
        public void onStopTrackingTouch(WTAirConditioner wtAirConditioner) {
            final String method = "void onStopTrackingTouch(WTAirConditioner)";
            JoinPoint joinPoint = jpReference == null ? null : jpReference.get();
            if (joinPoint != null) {
                joinPoint.methodStart(entryName, page, method);
            }
            long startMills = SystemClock.elapsedRealtime();
            if (holder != null) {
                holder.onStopTrackingTouch(wtAirConditioner);
            }
            long duration = SystemClock.elapsedRealtime() - startMills;
            if (joinPoint != null) {
                Map<String, Object> m = new HashMap<>();
                m.put("onStopTrackingTouch", true);
                if (WTStaSDKUtils.getArgs(wtAirConditioner) != null) {
                    m.putAll(WTStaSDKUtils.getArgs(wtAirConditioner));
                }

                joinPoint.methodEnd(entryName, page, method, WTStaSDKUtils.textFromView(wtAirConditioner), duration, m);
            }
        }

        @Override
        public int hashCode() {
            return this.holder.hashCode();
        }
    }
}
