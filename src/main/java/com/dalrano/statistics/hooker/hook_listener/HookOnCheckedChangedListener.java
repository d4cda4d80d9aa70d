/*
 * Wraps an app's CompoundButton listener. On each change it calls methodStart, runs the wrapped
 * listener timed with elapsedRealtime, then calls methodEnd. methodEnd gets the view's text, the
 * duration, and args holding the new state plus the view class. The JoinPoint is held weakly, so
 * once it is collected the wrapper only forwards.
 */
package com.dalrano.statistics.hooker.hook_listener;

import android.os.SystemClock;
import android.widget.CompoundButton;

import com.dalrano.statistics.WTStaInterSDKUtils;
import com.dalrano.statistics.hooker.JoinPoint;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in a CompoundButton's place for its OnCheckedChangeListener: runs the original and
 * reports the new state to the JoinPoint.
 */
public class HookOnCheckedChangedListener implements CompoundButton.OnCheckedChangeListener {
    private CompoundButton.OnCheckedChangeListener holder;
    private WeakReference<JoinPoint> jpReference;
    private String page;
    private String entryName;

    public HookOnCheckedChangedListener(Object listener, String pageName, JoinPoint jp, String entryName) {
        // The cast throws ClassCastException here if listener is of another type. A null listener
        // is accepted, and the wrapper then forwards nothing.
        holder = (CompoundButton.OnCheckedChangeListener) listener;
        jpReference = new WeakReference<>(jp);
        page = pageName;
        this.entryName = entryName;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final String method = "void onCheckedChanged(CompoundButton,boolean)";
        JoinPoint jp = null == jpReference ? null : jpReference.get();
        if (jp != null) {
            jp.methodStart(entryName, page, method);
        }
        // elapsedRealtime is monotonic, so clock changes don't skew the duration; a listener that
        // runs 12 ms reports value 12.
        long now = SystemClock.elapsedRealtime();
        if (null != holder) {
            holder.onCheckedChanged(buttonView, isChecked);
        }
        long time = SystemClock.elapsedRealtime() - now;
        if (jp != null) {
            Map<String, Object> args = new HashMap<>();
            args.put("onCheckedChanged isChecked", isChecked);
            // getArgs returns null only for a null view, in which case only the isChecked entry is
            // sent.
            if (WTStaInterSDKUtils.getArgs(buttonView) != null) {
                args.putAll(WTStaInterSDKUtils.getArgs(buttonView));
            }
            jp.methodEnd(entryName, page, method, WTStaInterSDKUtils.textFromView(buttonView), time, args);
        }
    }

    @Override
    public int hashCode() {
        // The hash is the wrapped listener's, so the wrapper hashes like the listener it replaces.
        return holder.hashCode();
    }
}
