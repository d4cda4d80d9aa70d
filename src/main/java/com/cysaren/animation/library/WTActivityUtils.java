/*
 * Reads a left-space width from a global system setting and lets an activity pad or repaint its
 * content view. The helpers are static and share no state; getLeftSpaceWidth only reads the
 * setting, while the others each act on the view with id android.R.id.content of the given
 * activity.
 */
package com.cysaren.animation.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.Log;

public class WTActivityUtils {

    public static final String LOG_TAG = "WTActivityUtils";

    public static final String SCREEN_SHOW_FLAG_KEY = "FLAG_SCREEN_SHOW";
    // 左边空出的px数，未知时为0
    public static final int LEFT_SPACE_WIDTH_UNKNOWN = -1;

    /**
     * Fixed left padding used by resizeActivity when not full screen; it does not depend on the
     * value read from settings.
     */
    public static final int LEFT_PADDING_PX = 576;

    /**
     * A missing key yields the default -1, which maps to 0; a stored 576 is returned as 576, and a
     * stored -1 also counts as unknown.
     */
    public static int getLeftSpaceWidth(final Context context) {
        // 查询获取状态
        int flag = Settings.Global.getInt(context.getContentResolver(),
                SCREEN_SHOW_FLAG_KEY, LEFT_SPACE_WIDTH_UNKNOWN);

        // 未知时，空出距离为0
        int leftSpace = flag == LEFT_SPACE_WIDTH_UNKNOWN ? 0 : flag;

        if (flag == LEFT_SPACE_WIDTH_UNKNOWN) {
            Log.i(LOG_TAG, "getLeftSpaceWidth: LEFT_SPACE_WIDTH_UNKNOWN");
        } else {
            Log.i(LOG_TAG, "getLeftSpaceWidth: " + flag);
        }

        return leftSpace;
    }

    /**
     * 调整窗口，空出左侧显示区域
     *
     * @param activity     需要调整的窗口
     * @param isFullScreen 是否全屏显示
     */
    public static void resizeActivity(Activity activity, boolean isFullScreen) {
        // 通过左侧padding空出左侧区域
        activity.findViewById(android.R.id.content).setPadding(isFullScreen ? 0 : LEFT_PADDING_PX,
                0, 0, 0);
    }

    public static void setBackground(Activity activity, Drawable drawable) {
        activity.findViewById(android.R.id.content).setBackground(drawable);
    }

    public static void setBackgroundColor(Activity activity, int color) {
        activity.findViewById(android.R.id.content).setBackgroundColor(color);
    }

    public static void setBackgroundResource(Activity activity, int resId) {
        activity.findViewById(android.R.id.content).setBackgroundResource(resId);
    }
}
