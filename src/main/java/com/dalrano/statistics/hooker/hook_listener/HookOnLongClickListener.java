/*
 * Wraps an existing long-click listener in the same way as the click hook: methodStart, the timed
 * real handler, then methodEnd with the view's text, duration and args. The JoinPoint is weakly
 * held, so reporting stops once it is collected while the wrapped listener keeps working, and its
 * consumed result is always passed back to the view.
 */
package com.dalrano.statistics.hooker.hook_listener;

import android.os.SystemClock;
import android.view.View;

import com.dalrano.statistics.WTStaInterSDKUtils;
import com.dalrano.statistics.hooker.JoinPoint;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in a view's place for its OnLongClickListener: runs the original, passes back whether it
 * consumed the long click, and reports it to the JoinPoint.
 */
public class HookOnLongClickListener implements View.OnLongClickListener {
    private View.OnLongClickListener holder;
    private WeakReference<JoinPoint> jpReference;
    private String page;
    private String entryName;

    public HookOnLongClickListener(Object listener, String pageName, JoinPoint jp, String entryName) {
        holder = (View.OnLongClickListener) listener;
        jpReference = new WeakReference<>(jp);
        page = pageName;
        this.entryName = entryName;
    }

    @Override
    public boolean onLongClick(View v) {
        final String method = "boolean onLongClick(View)";
        JoinPoint jp = null == jpReference ? null : jpReference.get();
        if (jp != null) {
            jp.methodStart(entryName, page, method);
        }
        // With no wrapped listener the result stays false, so the view sees the long click as not
        // consumed.
        boolean consumed = false;
        long now = SystemClock.elapsedRealtime();
        if (null != holder) {
            consumed = holder.onLongClick(v);
        }
        long time = SystemClock.elapsedRealtime() - now;
        if (jp != null) {
            Map<String, Object> args = new HashMap<>();
            if (WTStaInterSDKUtils.getArgs(v) != null) {
                args.putAll(WTStaInterSDKUtils.getArgs(v));
            }
            jp.methodEnd(entryName, page, method, WTStaInterSDKUtils.textFromView(v), time, args);
        }
        // Returned only after reporting, so a long click is reported whether or not the handler
        // consumed it.
        return consumed;
    }

    @Override
    public int hashCode() {
        return holder.hashCode();
    }
}
