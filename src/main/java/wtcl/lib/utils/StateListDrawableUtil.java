/*
 * Calls StateListDrawable methods by reflection to count entries, fetch a child drawable by index
 * or by state set, and read an entry's state set. Failures are printed and turned into -1, null,
 * an empty array or an empty list. getViewStateSet builds a state array from five of a view's
 * flags. The View overload of getStateDrawable passes that array to the index lookup and then to
 * the drawable lookup.
 */
package wtcl.lib.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class StateListDrawableUtil {

    /**
     * Each constant is a distinct power of two from 1 to 512, so they can be combined with bitwise
     * OR. No method in this class reads them.
     */
    public static final int VIEW_STATE_ACCELERATED = 64;
    public static final int VIEW_STATE_ACTIVATED = 32;
    public static final int VIEW_STATE_DRAG_CAN_ACCEPT = 256;
    public static final int VIEW_STATE_DRAG_HOVERED = 512;
    public static final int VIEW_STATE_ENABLED = 8;
    public static final int VIEW_STATE_FOCUSED = 4;
    public static final int VIEW_STATE_HOVERED = 128;
    public static final int VIEW_STATE_PRESSED = 16;
    public static final int VIEW_STATE_SELECTED = 2;
    public static final int VIEW_STATE_WINDOW_FOCUSED = 1;


    /**
     * 获取statelistdrawable中子drawable个数统计
     *
     * @param stateListDrawable statelistdrawable
     * @return 子drawable个数统计
     */
    public static int getStateCount(StateListDrawable stateListDrawable) {
        // A null drawable returns the same -1 as a reflection failure, so callers cannot tell the
        // two cases apart.
        if (stateListDrawable == null) return -1;
        try {
            // getDeclaredMethod finds only methods declared on StateListDrawable itself, and
            // setAccessible allows calling a non-public one. An exception thrown inside the called
            // method arrives as InvocationTargetException.
            Method method = StateListDrawable.class.getDeclaredMethod("getStateCount");
            method.setAccessible(true);
            return (int) method.invoke(stateListDrawable);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取StatelistDrawable中对应index的drawable
     *
     * @param stateListDrawable StatelistDrawable
     * @param index             index
     */
    public static Drawable getStateDrawable(StateListDrawable stateListDrawable, int index) {
        Drawable drawable = null;
        Method methodTarget = null;
        try {
            // getMethod finds only public methods. Any exception from the lookup or the call
            // yields null.
            methodTarget = StateListDrawable.class.getMethod("getStateDrawable", int.class);
            methodTarget.setAccessible(true);
            drawable = (Drawable) methodTarget.invoke(stateListDrawable, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * 获取StatelistDrawable中对应stateSet的drawable
     *
     * @param stateListDrawable StatelistDrawable
     * @param stateSet          stateSet
     */
    public static Drawable getStateDrawable(StateListDrawable stateListDrawable, int[] stateSet) {
        // A failed index lookup yields -1, which is passed on unchanged as the index.
        return getStateDrawable(stateListDrawable, getStateDrawableIndex(stateListDrawable, stateSet));
    }

    /**
     * 获取View当前状态对应的drawable
     *
     * @param view 某一个view
     */
    public static Drawable getStateDrawable(View view, StateListDrawable stateListDrawable) {
        if (view == null || stateListDrawable == null) return null;
        // The state array comes from getViewStateSet, so only the pressed, activated, selected,
        // enabled and focused states take part in the match.
        return getStateDrawable(stateListDrawable, getViewStateSet(view));
    }

    /**
     * 获取stateSet在stateListDrawable中对应的索引
     *
     * @param stateListDrawable stateListDrawable
     * @param stateSet          stateSet
     * @return 索引，获取失败时为 -1
     */
    public static int getStateDrawableIndex(StateListDrawable stateListDrawable, int[] stateSet) {
        try {
            Method methodTarget = StateListDrawable.class.getMethod("getStateDrawableIndex", int[].class);
            methodTarget.setAccessible(true);
            // Returns the platform's match index, or -1 when reflection fails.
            return (int) methodTarget.invoke(stateListDrawable, stateSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static ArrayList<Drawable> getStateDrawables(StateListDrawable stateListDrawable) {
        ArrayList<Drawable> drawables = new ArrayList<Drawable>();
        // Starting at 0 means a failed count lookup gives an empty list instead of an exception.
        // Each index then goes through getStateDrawable, so a failed fetch adds a null entry to
        // the list.
        int stateCount = 0;
        try {
            Method methodTarget = StateListDrawable.class.getMethod("getStateCount");
            stateCount = (int) methodTarget.invoke(stateListDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < stateCount; i++) {
            drawables.add(getStateDrawable(stateListDrawable, i));
        }
        return drawables;
    }

    public static int[] getStateSet(StateListDrawable drawable, int index) {
        try {
            Method m = StateListDrawable.class.getDeclaredMethod("getStateSet", int.class);
            m.setAccessible(true);
            return (int[]) m.invoke(drawable, index);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // On a caught failure this returns an empty array, not null.
        return new int[]{};
    }

    /**
     * 获取当前View状态集合
     *
     * @param view 某一个view
     * @return 状态集合
     */
    public static int[] getViewStateSet(View view) {
        // A null view gives an empty state set, which carries no state constraints.
        if (view == null) return new int[]{};
        ArrayList<Integer> states = new ArrayList<>();
        // Follows the state-list convention that a negative attribute id means the state must be
        // off. For example, a view that is not pressed contributes -state_pressed.
        states.add(view.isPressed() ? android.R.attr.state_pressed :
                -android.R.attr.state_pressed);
        states.add(view.isActivated() ? android.R.attr.state_activated :
                -android.R.attr.state_activated);
        states.add(view.isSelected() ? android.R.attr.state_selected :
                -android.R.attr.state_selected);
        states.add(view.isEnabled() ? android.R.attr.state_enabled :
                -android.R.attr.state_enabled);
        states.add(view.isFocused() ? android.R.attr.state_focused :
                -android.R.attr.state_focused);
        // For a non-null view the array always has five entries, in the order pressed, activated,
        // selected, enabled, focused.
        int[] statesInt = new int[states.size()];
        for (int i = 0; i < states.size(); i++) {
            statesInt[i] = (int) states.get(i);
        }
        return statesInt;
    }
}
