/*
 * Wraps an existing click listener so each click is reported around it: methodStart before the
 * real handler, then the handler timed with elapsedRealtime, then methodEnd with the view's text,
 * the duration and any args kept for the view. The JoinPoint is held only weakly, so once it is
 * collected clicks still reach the wrapped listener but are no longer reported.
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
 * Stands in a view's place for its OnClickListener: runs the original and reports the click to
 * the JoinPoint.
 */
public class HookOnClickListener implements View.OnClickListener {
    private View.OnClickListener holder;
    private WeakReference<JoinPoint> jpReference;
    private String page;
    private String entryName;

    public HookOnClickListener(Object listener, String pageName, JoinPoint jp, String entryName) {
        // The cast throws ClassCastException at construction when the object is not an
        // OnClickListener; a null listener is kept and simply skipped at click time.
        holder = (View.OnClickListener) listener;
        jpReference = new WeakReference<>(jp);
        page = pageName;
        this.entryName = entryName;
    }

    @Override
    public void onClick(View v) {
        final String method = "void onClick(View)";
        JoinPoint jp = null == jpReference ? null : jpReference.get();
        if (jp != null) {
            jp.methodStart(entryName, page, method);
        }
        long now = SystemClock.elapsedRealtime();
        if (null != holder) {
            holder.onClick(v);
        }
        // The duration covers only the wrapped handler, not the reporting calls around it.
        long time = SystemClock.elapsedRealtime() - now;
        if (jp != null) {
            Map<String, Object> args = new HashMap<>();
            if (WTStaInterSDKUtils.getArgs(v) != null) {
                args.putAll(WTStaInterSDKUtils.getArgs(v));
            }
            jp.methodEnd(entryName, page, method, WTStaInterSDKUtils.textFromView(v), time, args);
        }
    }

    @Override
    public int hashCode() {
        return holder.hashCode();
    }
}
