/*
 * Wraps the listeners in a WTTabGroup's private mListeners list so that each tab callback is
 * reported to a JoinPoint with its timing and tab index. initHook resolves the reflective Field
 * once into static state shared across views. onHooView must follow it for each view to
 * instrument. Wrapping happens in place and skips elements already wrapped. The wrapper passes
 * both arguments of each callback through to the original listener unchanged.
 */
package com.dalrano.statistics.hooker.impl.category.wt_common;

import android.os.SystemClock;
import android.view.View;

import com.dalrano.statistics.SLog;
import com.dalrano.statistics.WTStaInterSDKUtils;
import com.dalrano.statistics.hooker.JoinPoint;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import wtcl.lib.widget.WTTabGroup;

public class WTTabGroupHooker {
    /**
     * Stays null until initHook succeeds; while it is null, onHooView returns right after logging.
     */
    private static         Field listenersField;
    public static void initHook(){
        if(listenersField == null){
            try {
                listenersField = WTTabGroup.class.getDeclaredField("mListeners");
                listenersField.setAccessible(true);
            }catch (Throwable t){}
        }
    }
    public static void onHooView(View view, JoinPoint mJoinPoint,String wtPageName){
        // Logged before the field check, so it appears even when nothing gets wrapped.
        SLog.d("TAg","onHooView");
        try {
            if (listenersField == null) {
                return ;
            }
            // Throws for a view that is not a WTTabGroup; the outer catch swallows that along with
            // any other failure.
            Object obj = listenersField.get(view);
            if (obj == null) {
                return ;
            }
            // Only an ArrayList is handled; a list of any other type leaves the listeners
            // unwrapped.
            if (obj instanceof ArrayList) {
                ArrayList<WTTabGroup.OnTabSelectedListener> list = (ArrayList<WTTabGroup.OnTabSelectedListener>) obj;
                for (int index = 0; index < list.size(); index++) {
                    // The instanceof test makes repeated calls on the same list wrap nothing
                    // twice, so callbacks are not reported twice.
                    if (list.get(index) != null && !(list.get(index) instanceof HookListener)) {
                        // The view's id entry name is computed once here and reused for every
                        // event this wrapper reports.
                        list.set(index, new HookListener(list.get(index), mJoinPoint, wtPageName, WTStaInterSDKUtils.getViewIdResEntryName(view)));
                    }
                }

            }
        }catch (Throwable t){}
    }

    private static class HookListener<T extends WTTabGroup.OnTabSelectedListener> implements WTTabGroup.OnTabSelectedListener{

        private T holder;
        /**
         * Held weakly so the wrapper does not keep the JoinPoint alive; once it is cleared,
         * callbacks are forwarded without reporting.
         */
        private WeakReference<JoinPoint> jpReference;
        private String                   page;
        private String                   entryName;


        HookListener(T holder,JoinPoint jp,String page,String entryName){
            this.holder = holder;
            this.jpReference = new WeakReference<JoinPoint>(jp);
            this.page = page;
            this.entryName = entryName;

        }
        @Override
        public int hashCode() {
            // Matches the wrapped listener's hash code.
            return holder.hashCode();
        }

        /**
         * Called when a tab enters the selected state.
         *
         * @param i    The position of the tab that was selected
         */
        @Override
        public void onTabSelected(int i, boolean b) {
            // The boolean argument reaches the original listener but is not recorded; only the
            // index goes into the map.
            String methodInfo = "void onTabSelected(int)";
            WeakReference<JoinPoint> weakReference = jpReference;
            JoinPoint jp = weakReference == null ? null:weakReference.get();
            if(jp != null){
                jp.methodStart(entryName,page,methodInfo);
            }
            // The duration is in elapsedRealtime milliseconds; for example, a start of 1000 and an
            // end of 1004 give durat 4.
            long current = SystemClock.elapsedRealtime();
            T temp = holder;
            if(temp != null){
                // If the original listener throws, the exception leaves this method and methodEnd
                // is not called.
                temp.onTabSelected(i,b);
            }
            long durat = SystemClock.elapsedRealtime() - current;
            if(jp != null){
                Map<String,Object> map = new HashMap<>();
                map.put("onTabSelected",i);
                jp.methodEnd(entryName,page,methodInfo,"",durat,map);
            }
        }

        /**
         * Called when a tab exits the selected state.
         *
         * @param i    The position of the tab that was unselected
         */
        @Override
        public void onTabUnselected(int i, boolean b) {
            String methodInfo = "void onTabUnselected(int)";
            WeakReference<JoinPoint> weakReference = jpReference;
            JoinPoint jp = weakReference == null ? null:weakReference.get();
            if(jp != null){
                jp.methodStart(entryName,page,methodInfo);
            }
            // Same sequence as onTabSelected: report the start, time the forwarded call, then
            // report the end with {onTabUnselected=i}.
            long current = SystemClock.elapsedRealtime();
            T temp = holder;
            if(temp != null){
                temp.onTabUnselected(i,b);
            }
            long durat = SystemClock.elapsedRealtime() - current;
            if(jp != null){
                Map<String,Object> map = new HashMap<>();
                map.put("onTabUnselected",i);
                jp.methodEnd(entryName,page,methodInfo,"",durat,map);
            }
        }

        /**
         * Called when a tab that is already selected is chosen again.
         *
         * @param i    The position of the tab that was reselected.
         */
        @Override
        public void onTabReselected(int i, boolean b) {
            String methodInfo = "void onTabReselected(int)";
            WeakReference<JoinPoint> weakReference = jpReference;
            JoinPoint jp = weakReference == null ? null:weakReference.get();
            if(jp != null){
                jp.methodStart(entryName,page,"onTabReselected(int i)");
            }
            // Reselecting tab 0 in 2 ms gives durat 2 and the map {onTabReselected=0}.
            long current = SystemClock.elapsedRealtime();
            T temp = holder;
            if(temp != null){
                temp.onTabReselected(i,b);
            }
            long durat = SystemClock.elapsedRealtime() - current;
            if(jp != null){
                Map<String,Object> map = new HashMap<>();
                map.put("onTabReselected",i);
                jp.methodEnd(entryName,page,methodInfo,"",durat,map);
            }
        }
    }

}
