/*
 * Instruments a WTTopSlideBar's tab listeners for statistics. initHook looks up its private
 * mListeners field once. onHooView then swaps each listener in that list for a wrapper bound to a
 * JoinPoint, a page name and the view's id entry name. Each wrapped callback reports a start,
 * forwards to the original, then reports the elapsed milliseconds and the tab index. The static
 * Field is shared across all views, so one initHook serves every later onHooView.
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

import wtcl.lib.widget.WTTopSlideBar;

public class WTTopSlideBarHooker {
    /**
     * Stays null if the lookup throws; onHooView then does nothing, and the next initHook call
     * tries again.
     */
    private static         Field listenersField;
    public static void initHook(){
        if(listenersField == null){
            try {
                listenersField = WTTopSlideBar.class.getDeclaredField("mListeners");
                listenersField.setAccessible(true);
            }catch (Throwable t){}
        }
    }
    public static void onHooView(View view, JoinPoint mJoinPoint,String wtPageName){
        try {
            if (listenersField == null) {
                return;
            }
            // The catch below absorbs the exception this throws when view is not a WTTopSlideBar.
            Object obj = listenersField.get(view);
            if (obj == null) {
                return;
            }
            // Lists of any other type are left as they are.
            if (obj instanceof ArrayList) {
                ArrayList<WTTopSlideBar.OnTabSelectedListener> list = (ArrayList<WTTopSlideBar.OnTabSelectedListener>) obj;
                for (int index = 0; index < list.size(); index++) {
                    // Null slots are kept and existing wrappers are skipped, so calling this again
                    // after more listeners are added wraps only the new ones.
                    if (list.get(index) != null && !(list.get(index) instanceof HookListener)) {
                        // An in-place set keeps the list size and each listener's position.
                        list.set(index, new HookListener<WTTopSlideBar.OnTabSelectedListener>(list.get(index), mJoinPoint,
                                wtPageName,WTStaInterSDKUtils.getViewIdResEntryName(view)));
                    }
                }
            }
        }catch (Throwable t){}
    }
    private static class HookListener<T extends WTTopSlideBar.OnTabSelectedListener> implements WTTopSlideBar.OnTabSelectedListener{

        private T                       holder;
        /**
         * The JoinPoint is held weakly so the wrapper does not extend its life, while the original
         * listener is held strongly.
         */
        private WeakReference<JoinPoint> jpReference;
        private String                   page;
        private String entryName;


        HookListener(T holder,JoinPoint jp,String page,String entryName){
            this.holder = holder;
            this.jpReference = new WeakReference<JoinPoint>(jp);
            this.page = page;
            this.entryName = entryName;
        }
        @Override
        public void onTabSelected(int i) {
            String methodInfo = "void onTabSelected(int)";
            WeakReference<JoinPoint> weakReference = jpReference;
            JoinPoint jp = weakReference == null ? null:weakReference.get();
            if(jp != null){
                jp.methodStart(entryName,page,methodInfo);
            }
            // For example, tab 1 handled in 7 ms yields methodEnd(entryName, page, "void
            // onTabSelected(int)", "", 7, {onTabSelected=1}).
            long current = SystemClock.elapsedRealtime();
            T temp = holder;
            if(temp != null){
                // An exception from the original listener propagates out of this method and skips
                // methodEnd.
                temp.onTabSelected(i);
            }
            long durat = SystemClock.elapsedRealtime() - current;
            if(jp != null){
                Map<String,Object> map = new HashMap<>();
                map.put("onTabSelected",i);
                jp.methodEnd(entryName,page,methodInfo,"",durat,map);
            }
        }

        @Override
        public void onTabUnselected(int i) {
            String methodInfo = "void onTabUnselected(int)";
            WeakReference<JoinPoint> weakReference = jpReference;
            JoinPoint jp = weakReference == null ? null:weakReference.get();
            if(jp != null){
                jp.methodStart(entryName,page,"onTabUnselected(int i)");
            }
            // Timed the same way as onTabSelected; the map key names the callback, here
            // {onTabUnselected=i}.
            long current = SystemClock.elapsedRealtime();
            T temp = holder;
            if(temp != null){
                temp.onTabUnselected(i);
            }
            long durat = SystemClock.elapsedRealtime() - current;
            if(jp != null){
                Map<String,Object> map = new HashMap<>();
                map.put("onTabUnselected",i);
                jp.methodEnd(entryName,page,methodInfo,"",durat,map);
            }
        }

        @Override
        public void onTabReselected(int i) {
            String methodInfo = "void onTabReselected(int)";
            WeakReference<JoinPoint> weakReference = jpReference;
            JoinPoint jp = weakReference == null ? null:weakReference.get();
            if(jp != null){
                jp.methodStart(entryName,page,"onTabReselected(int i)");
            }
            // Same pattern as the other callbacks; reselecting tab 2 gives {onTabReselected=2}.
            long current = SystemClock.elapsedRealtime();
            T temp = holder;
            if(temp != null){
                temp.onTabReselected(i);
            }
            long durat = SystemClock.elapsedRealtime() - current;
            if(jp != null){
                Map<String,Object> map = new HashMap<>();
                map.put("onTabReselected",i);
                jp.methodEnd(entryName,page,methodInfo,"",durat,map);
            }
        }

        @Override
        public int hashCode() {
            // Uses the wrapped listener's hash code.
            return holder.hashCode();
        }
    }
}
