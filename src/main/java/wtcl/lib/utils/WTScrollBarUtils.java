/*
 * Replaces a view's vertical scrollbar thumb and track drawables by reflection. It reads the
 * view's private scroll cache, then the cache's scrollBar field, then calls the thumb and track
 * setters on the ScrollBarDrawable class. Only the listed reflection exceptions are caught and
 * printed.
 */
package wtcl.lib.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WTScrollBarUtils {

    private static final String logTag = "WTWidget_WTScrollBarUtils";

    public static void setScrollDrawable(View view, Drawable verticalThumb, Drawable verticalTrack) {
        Object mScrollCache;
        Class<?> mScrollCacheCls;
        Field mScrollCacheField;
        Field mScrollBarField;
        Object scrollBar;
        Class<?> scrollBarCls;
        try {
            // Walks View.mScrollCache, then ScrollabilityCache.scrollBar, then ScrollBarDrawable.
            // If mScrollCache is null, nothing is changed.
            mScrollCacheField = View.class.getDeclaredField("mScrollCache");
            mScrollCacheField.setAccessible(true);
            mScrollCache = mScrollCacheField.get(view);
            if (mScrollCache == null) {
                return;
            }

            mScrollCacheCls = Class.forName("android.view.View$ScrollabilityCache");
            // getField finds only public fields. If the name does not resolve,
            // NoSuchFieldException is thrown and nothing is changed.
            mScrollBarField = mScrollCacheCls.getField("scrollBar");
            scrollBar = mScrollBarField.get(mScrollCache);

            scrollBarCls = Class.forName("android.widget.ScrollBarDrawable");
            Method setVerticalThumbDrawableMethod = scrollBarCls.getMethod("setVerticalThumbDrawable", Drawable.class);
            // The thumb is set before the track, so if the track step fails, the new thumb stays.
            setVerticalThumbDrawableMethod.invoke(scrollBar, verticalThumb);

            // 竖直轨道
            Method setVerticalTrackDrawableMethod = scrollBarCls.getMethod("setVerticalTrackDrawable", Drawable.class);
            setVerticalTrackDrawableMethod.invoke(scrollBar, verticalTrack);
        } catch (NoSuchFieldException | IllegalAccessException | ClassNotFoundException |
                NoSuchMethodException | InvocationTargetException e) {
            // Failures are printed and not rethrown, so the caller cannot tell whether the
            // drawables changed.
            e.printStackTrace();
        }
    }
}
