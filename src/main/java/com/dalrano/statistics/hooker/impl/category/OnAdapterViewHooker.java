/*
 * Replaces an adapter view's item click and item long-click listeners with wrappers that report a
 * start and an end event to the join point around the original callback, with its run time and
 * arguments. initHook must run before onHooView: it resolves the two private listener fields once
 * and caches them, and onHooView reads, wraps and writes back whichever field was found.
 * Reflection failures are swallowed, leaving the listener as it was.
 */
package com.dalrano.statistics.hooker.impl.category;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.dalrano.statistics.WTStaInterSDKUtils;
import com.dalrano.statistics.hooker.JoinPoint;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class OnAdapterViewHooker {
    /**
     * Cached handles to the private listener fields; a field stays null when its lookup failed,
     * and that listener is then never wrapped.
     */
    private static Field sClickField;
    private static Field sLongClickField;

    public static void initHook() {
        // Both lookups share one try, so if the first throws the second is not tried in this call;
        // later calls retry whatever is still null.
        try {
            if (sClickField == null) {
                sClickField = AdapterView.class.getDeclaredField("mOnItemClickListener");
                sClickField.setAccessible(true);
            }
            if (sLongClickField == null) {
                sLongClickField = AdapterView.class.getDeclaredField("mOnItemLongClickListener");
                sLongClickField.setAccessible(true);
            }
        } catch(Throwable throwable) {
        }
    }

    public static void onHooView(View childView, JoinPoint jp, String pageName) {
        try {
            if (sClickField != null) {
                Object childOnClickListener = sClickField.get(childView);
                // The instanceof check keeps repeated hooking of the same view from wrapping a
                // wrapper, which would report each tap twice.
                if (childOnClickListener != null && !(childOnClickListener instanceof HookListener)) {
                    sClickField.set(childView, new HookListener<>((AdapterView.OnItemClickListener) childOnClickListener,jp,pageName,WTStaInterSDKUtils.getViewIdResEntryName(childView)));
                }
            }
            if (sLongClickField != null) {
                Object childOnLongClickListener = sLongClickField.get(childView);
                if (childOnLongClickListener != null && !(childOnLongClickListener instanceof HookLongClickListener)) {
                    sLongClickField.set(childView, new HookLongClickListener<>((AdapterView.OnItemLongClickListener) childOnLongClickListener, jp, pageName,WTStaInterSDKUtils.getViewIdResEntryName(childView)));
                }
            }
        } catch(Throwable throwable) {
        }
    }

    /**
     * Holds the join point weakly, so a listener that lives as long as the view does not keep the
     * join point reachable; once it is collected, the original still runs but nothing is reported.
     */
    private static class HookListener<T extends AdapterView.OnItemClickListener>  implements AdapterView.OnItemClickListener  {
        private T holder;
        private WeakReference<JoinPoint> jpReference;
        private String page;
        private String entryName;

        HookListener(T t, JoinPoint jp, String pageName,String entryName) {
            holder = t;
            jpReference = new WeakReference<>(jp);
            page = pageName;
            this.entryName = entryName;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final String method = "void onItemClick(AdapterView<?>,View,int,long)";
            JoinPoint jp = null == jpReference ? null : jpReference.get();
            if(jp != null) {
                jp.methodStart(entryName, page, method);
            }

            // Time covers only the original callback, in elapsed-realtime milliseconds: a callback
            // running from 1000 to 1012 reports 12.
            long now = SystemClock.elapsedRealtime();
            if(null != holder) {
                holder.onItemClick(parent, view, position, id);
            }
            long time = SystemClock.elapsedRealtime() - now;

            if(jp != null) {
                // Arguments are the position under its own key plus any taken from the clicked
                // view, which overwrite a key of the same name.
                Map<String, Object> args = new HashMap<>();
                args.put("onItemClick position", position);
                if (WTStaInterSDKUtils.getArgs(view) != null) {
                    args.putAll(WTStaInterSDKUtils.getArgs(view));
                }
                jp.methodEnd(entryName, page, method, WTStaInterSDKUtils.textFromView(view), time, args);
            }
        }

        @Override
        public int hashCode() {
            // Delegates to the wrapped listener, which onHooView only wraps when it is non-null.
            return  holder.hashCode();
        }
    }
    private static class HookLongClickListener<T extends AdapterView.OnItemLongClickListener> implements AdapterView.OnItemLongClickListener  {
        private T holder;
        private WeakReference<JoinPoint> jpReference;
        private String page;
        private String entryName;

        HookLongClickListener(T t, JoinPoint jp, String pageName,String entryName) {
            holder = t;
            jpReference = new WeakReference<>(jp);
            page = pageName;
            this.entryName = entryName;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            final String method = "void onItemLongClick(AdapterView<?>,View,int,long)";
            JoinPoint jp = null == jpReference ? null : jpReference.get();
            if(jp != null) {
                jp.methodStart(entryName, page, method);
            }

            // Stays false when there is no original, so the long press is then not consumed;
            // otherwise the original's result is returned unchanged.
            boolean consumed = false;
            long now = SystemClock.elapsedRealtime();
            if(null != holder) {
                consumed = holder.onItemLongClick(parent, view, position, id);
            }
            long time = SystemClock.elapsedRealtime() - now;

            if(jp != null) {
                Map<String, Object> args = new HashMap<>();
                args.put("onItemLongClick position", position);
                if (WTStaInterSDKUtils.getArgs(view) != null) {
                    args.putAll(WTStaInterSDKUtils.getArgs(view));
                }
                jp.methodEnd(entryName, page, method, WTStaInterSDKUtils.textFromView(view), time, args);
            }
            return consumed;
        }

        @Override
        public int hashCode() {
           return  holder.hashCode();
        }
    }
}
