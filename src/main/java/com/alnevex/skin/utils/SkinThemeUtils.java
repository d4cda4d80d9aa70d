/*
 * Reads theme attributes and resolves them through SkinResources for the active skin. getResId
 * turns attribute ids into resource ids, which updateStautsBarColor and getSkinTypeface then look
 * up. It also holds attribute-name constants, the manual-replace id prefix checked by the view
 * factory, and a helper that invalidates a view from any thread.
 */
package com.alnevex.skin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import com.alnevex.skin.R;

public class SkinThemeUtils {

    /**
     * Resource entry names starting with this prefix are excluded from attribute collection by
     * SkinViewFactory.
     */
    public final static String OTHER_RESOURCE_ID = "skin_view_manual_replace_";
    /**
     * Key of the system setting that SkinPreferences reads for the initial skin path.
     */
    public final static String SKIN_PACKAGE_GLOBE_PATH = "skin_package_globe_path";

    /**
     * Single-attribute arrays passed to getResId; the callers read index 0 of the result.
     */
    private static int[] TYPEFACE_ATTR = new int[]{R.attr.skinTypeface};
    private static int[] APPCOMPAT_COLOR_PRIMARY_DARK_ATTRS = new int[]{android.R.attr.colorPrimaryDark};
    private static int[] STATUSBAR_COLOR_ATTRS = new int[]{android.R.attr.statusBarColor, android.R.attr.navigationBarColor};

    public static final int ERROR_ID = 0;
    public static final String TYPE_ATTRIBUTE_BACKGROUND = "background";
    public static final String TYPE_ATTRIBUTE_SRC = "src";
    public static final String TYPE_ATTRIBUTE_TEXT_COLOR = "textColor";
    public static final String TYPE_ATTRIBUTE_DRAWABLE_LEFT = "drawableLeft";
    public static final String TYPE_ATTRIBUTE_DRAWABLE_RIGHT = "drawableRight";
    public static final String TYPE_ATTRIBUTE_DRAWABLE_TOP = "drawableTop";
    public static final String TYPE_ATTRIBUTE_DRAWABLE_BOTTOM = "drawableBottom";
    public static final String TYPE_ATTRIBUTE_PROGRESS_DRAWABLE = "progressDrawable";
    public static final String TYPE_ATTRIBUTE_TEXT = "text";
    public static final String TYPE_ATTRIBUTE_TEXT_SIZE = "textSize";

    /**
     * Resolves each attribute against the context's theme and keeps the result order. A slot is 0
     * when the theme has no resource reference there; for example, {colorPrimaryDark} gives {0} if
     * that attribute is unset or a literal colour. The TypedArray is recycled before returning.
     */
    public static int[] getResId(Context context, int[] attrs) {
        int[] resIds = new int[attrs.length];
        TypedArray typedArray = context.obtainStyledAttributes(attrs);
        for (int i = 0; i < typedArray.length(); i++) {
            resIds[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        return resIds;
    }

    public static void updateStautsBarColor(Activity context)  {
        // Below API level 30 the status bar colour is left unchanged.
        if (Build.VERSION.SDK_INT < 30) return;
        int[] resIds = getResId(context, APPCOMPAT_COLOR_PRIMARY_DARK_ATTRS);
        // The theme's resource id goes to SkinResources, which maps it to the active skin's
        // colour.
        int color = SkinResources.getInstance().getColor(resIds[0]);
        context.getWindow().setStatusBarColor(color);
    }

    /**
     * If the theme lacks skinTypeface, id 0 is passed on to SkinResources.
     */
    public static Typeface getSkinTypeface(Activity activity) {
        int[] resId = SkinThemeUtils.getResId(activity, TYPEFACE_ATTR);
        return SkinResources.getInstance().getTypeface(resId[0]);
    }

    /**
     * invalidate must run on the UI thread, so other threads use postInvalidate, which queues the
     * redraw on the main looper.
     */
    public static void refreshViewForLooper(View v) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            v.invalidate();
        } else {
            v.postInvalidate();
        }
    }


}
