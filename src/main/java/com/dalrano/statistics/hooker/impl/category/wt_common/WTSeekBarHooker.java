/*
 * Proxies WTSeekBar's change listener, forwarding progress and touch-tracking callbacks to the
 * app's listener. Each callback is also reported to a JoinPoint with its timing, values and view
 * args. initHook caches the private listener field. onHooView uses that field to replace the
 * current listener, and does nothing if the field is unresolved, the view has no listener, or the
 * listener is already wrapped.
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

import wtcl.lib.widget.WTSeekBar;

public class WTSeekBarHooker {

    private static Field sListenerField;

    public static void initHook() {
        // Resolves the field only while it is null; a failed lookup is swallowed and retried on
        // the next call.
        if (sListenerField == null) {
            try {
                sListenerField = WTSeekBar.class.getDeclaredField("mOnSeekBarChangeListener");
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
            // Reading the field from a view that is not a WTSeekBar throws
            // IllegalArgumentException, which the catch swallows.
            final Object listener = sListenerField.get(childView);
            if (listener == null) {
                return;
            }
            if (listener instanceof HookListener) {
                return;
            }
            // The view's entry name is taken once here and reused for every event this proxy
            // records.
            sListenerField.set(childView, new HookListener((WTSeekBar.OnSeekBarChangeListener) listener, mJoinPoint, wtPageName, WTStaInterSDKUtils.getViewIdResEntryName(childView)));

        } catch (Throwable ignored) {

        }
    }

    private static class HookListener<T extends WTSeekBar.OnSeekBarChangeListener> implements WTSeekBar.OnSeekBarChangeListener {

        private T holder;
        /**
         * Held weakly so the proxy does not keep the JoinPoint alive; after it is collected,
         * callbacks are still forwarded but not recorded.
         */
        private WeakReference<JoinPoint> jpReference;
        private String page;
        private String entryName;

        public HookListener(T holder, JoinPoint jpReference, String page, String entryName) {
            this.holder = holder;
            this.jpReference = new WeakReference<>(jpReference);
            this.page = page;
            this.entryName = entryName;
        }

        @Override
        public int hashCode() {
            return this.holder.hashCode();
        }

        @Override
        public void onProgressChanged(WTSeekBar wtSeekBar, int progress, boolean fromUser) {
            final String method = "void onProgressChanged(SeekBar,int,boolean)";
            JoinPoint joinPoint = jpReference == null ? null : jpReference.get();
            if (joinPoint != null) {
                joinPoint.methodStart(entryName, page, method);
            }
            // Only the holder call is timed; for example, readings of 500 and 503 ms give a
            // duration of 3.
            long startMills = SystemClock.elapsedRealtime();
            if (holder != null) {
                holder.onProgressChanged(wtSeekBar, progress, fromUser);
            }
            long duration = SystemClock.elapsedRealtime() - startMills;
            if (joinPoint != null) {
                // Progress is stored as an int, for example {onProgressChanged=40}; view args
                // merged after it can replace that key.
                Map<String, Object> m = new HashMap<>();
                m.put("onProgressChanged", progress);

                if (WTStaSDKUtils.getArgs(wtSeekBar) != null) {
                    m.putAll(WTStaSDKUtils.getArgs(wtSeekBar));
                }

                joinPoint.methodEnd(entryName, page, method, WTStaSDKUtils.textFromView(wtSeekBar), duration, m);
            }

        }

        @Override
        public void onStartTrackingTouch(WTSeekBar wtSeekBar) {
            final String method = "void onStartTrackingTouch(SeekBar)";
            // The JoinPoint is read once per call, so methodStart and methodEnd either both go to
            // the same instance or are both skipped.
            JoinPoint joinPoint = jpReference == null ? null : jpReference.get();
            if (joinPoint != null) {
                joinPoint.methodStart(entryName, page, "onStartTrackingTouch(SeekBar seekBar)");
            }
            long startMills = SystemClock.elapsedRealtime();
            if (holder != null) {
                holder.onStartTrackingTouch(wtSeekBar);
            }
            long duration = SystemClock.elapsedRealtime() - startMills;
            if (joinPoint != null) {
                Map<String, Object> m = new HashMap<>();
                m.put("onStartTrackingTouch", true);
                if (WTStaSDKUtils.getArgs(wtSeekBar) != null) {
                    m.putAll(WTStaSDKUtils.getArgs(wtSeekBar));
                }

                joinPoint.methodEnd(entryName, page, method, WTStaSDKUtils.textFromView(wtSeekBar), duration, m);
            }
        }

        @Override
        public void onStopTrackingTouch(WTSeekBar wtSeekBar) {
            final String method = "void onStopTrackingTouch(SeekBar)";
            JoinPoint joinPoint = jpReference == null ? null : jpReference.get();
            if (joinPoint != null) {
                joinPoint.methodStart(entryName, page, method);
            }
            long startMills = SystemClock.elapsedRealtime();
            if (holder != null) {
                holder.onStopTrackingTouch(wtSeekBar);
            }
            long duration = SystemClock.elapsedRealtime() - startMills;
            if (joinPoint != null) {
                Map<String, Object> m = new HashMap<>();
                m.put("onStopTrackingTouch", true);
                if (WTStaSDKUtils.getArgs(wtSeekBar) != null) {
                    m.putAll(WTStaSDKUtils.getArgs(wtSeekBar));
                }

                joinPoint.methodEnd(entryName, page, method, WTStaSDKUtils.textFromView(wtSeekBar), duration, m);
            }
        }
    }
}
