/*
 * Pushes a theme refresh through a view tree by calling applyTheme() on every view that implements
 * IThemeSupport. The walk starts at the given root and then visits every descendant breadth-first,
 * using a queue of ViewGroups. The Activity overload starts at the content frame.
 */
package wtcl.lib.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

import wtcl.lib.theme.IThemeSupport;

public class ThemeUtils {

    public static void applyTheme(Activity activity) {
        // Starts at android.R.id.content, so views outside the content frame are not visited.
        applyTheme(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * 换肤刷新
     *
     * @param view 当前视图
     *
     *             遍历view，层级
     */
    public static void applyTheme(View view) {
        if (view instanceof IThemeSupport) {
            ((IThemeSupport) view).applyTheme();
        }
        // A root that is not a ViewGroup has no children, so only the root itself is handled.
        if (!(view instanceof ViewGroup)) {
            return;
        }
        try {
            //广度遍历所有ViewGroup
            LinkedList<ViewGroup> queue = new LinkedList<>();
            queue.add((ViewGroup) view);
            View child;
            // Each group is dequeued once and its direct children are themed in index order.
            // Shallower levels are therefore themed before deeper ones.
            while (queue.size() != 0) {
                final ViewGroup v = queue.removeFirst();
                for (int i = 0; i < v.getChildCount(); i++) {
                    child = v.getChildAt(i);
                    if (child instanceof IThemeSupport) {
                        final IThemeSupport skinSupport = (IThemeSupport) child;
                        skinSupport.applyTheme();
                    }
                    if (child instanceof ViewGroup) {
                        queue.addLast((ViewGroup) child);
                    }
                }
            }
        } catch (Exception e) {
            // An exception from any applyTheme call ends the walk, and the views not yet visited
            // keep their old theme.
            e.printStackTrace();
        }
    }

}
