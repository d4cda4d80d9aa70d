/*
 * Replaces a WTTitleBar's single private icon-click listener with a wrapper that reports each
 * click, and how long the original handler took, to a JoinPoint. initHook resolves the field once
 * into a static shared by all views. onHooView must follow it on each title bar to instrument.
 */
package com.dalrano.statistics.hooker.impl.category.wt_common;

import android.os.SystemClock;
import android.view.View;

import com.dalrano.statistics.WTStaInterSDKUtils;
import com.dalrano.statistics.hooker.JoinPoint;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import wtcl.lib.widget.WTTitleBar;

public class WTTitleBarHooker {
    private static Field listenerField;
    public static void initHook(){
        if(listenerField == null){
            try {
                listenerField = WTTitleBar.class.getDeclaredField("mListener");
                listenerField.setAccessible(true);
            }catch (Throwable t){}
        }
    }
    /**
     * Returns early when the field is unresolved, the listener is unset or it is already wrapped,
     * so repeated calls never nest wrappers.
     */
    public static void onHooView(View view, JoinPoint mJoinPoint,String wtPageName){
        try {
            if(listenerField == null){
                return;
            }
            Object obj = listenerField.get(view);
            if(obj == null){
                return;
            }
            if (obj instanceof HookListener){
                return;
            }
            // A listener of another type fails the cast; that and any reflection failure are
            // swallowed, leaving the view unchanged.
            listenerField.set(view,new HookListener<>((WTTitleBar.OnIconClickListener)obj,mJoinPoint,wtPageName,
                    WTStaInterSDKUtils.getViewIdResEntryName(view)));
        }catch(Throwable e){

        }
    }
    private static class HookListener<T extends WTTitleBar.OnIconClickListener> implements WTTitleBar.OnIconClickListener{

        private T holder;
        private WeakReference<JoinPoint> jpReference;
        private String page;
        private String entryName;


        HookListener(T holder,JoinPoint jp,String page,String entryName){
            this.holder = holder;
            // Held weakly, so once the JoinPoint is gone the wrapper becomes a plain forwarder.
            this.jpReference = new WeakReference<JoinPoint>(jp);
            this.page = page;
            this.entryName = entryName;
        }
        @Override
        public void onIconClick() {
            String methodInfo = "void onIconClick()";
            WeakReference<JoinPoint> weakReference = jpReference;
            JoinPoint jp = weakReference == null ? null:weakReference.get();
            if(jp != null){
                jp.methodStart(entryName,page,methodInfo);
            }
            long current = SystemClock.elapsedRealtime();
            T temp = holder;
            if(temp != null){
                temp.onIconClick();
            }
            long durat = SystemClock.elapsedRealtime() - current;
            if(jp != null){
                Map<String,Object> map = new HashMap<>();
                // The click carries no argument, so the map records true, for example
                // {onIconClick=true} alongside the measured milliseconds.
                map.put("onIconClick",true);
                jp.methodEnd(entryName,page,methodInfo,"",durat,map);
            }
        }

        @Override
        public int hashCode() {
            // Gives the same hash code as the wrapped listener.
            return holder.hashCode();
        }
    }
}
