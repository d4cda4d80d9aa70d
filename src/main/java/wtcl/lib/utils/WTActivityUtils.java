/*
 * Helpers that act on the activity's content view (android.R.id.content): resizeActivity sets its
 * left padding, and the setBackground methods set its background. getLeftSpaceWidth reads a global
 * settings integer only to log which case applies.
 */
package wtcl.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

public class WTActivityUtils {

    private static final String logTag = "WTActivityUtils";

    private static final String screenShowFlagKey = "FLAG_SCREEN_SHOW";

    // 左侧空白的宽度
    private static final int leftSpacePadding = 576;

    // 未知的左侧空白的宽度
    public static final int LEFT_SPACE_WIDTH_UNKNOWN = -1;

    public static int getLeftSpaceWidth(Context context) {
        // When the setting is missing, the default LEFT_SPACE_WIDTH_UNKNOWN (-1) is returned by
        // the settings call.
        int leftSpaceWidth = Settings.Global.getInt(context.getContentResolver(), screenShowFlagKey, LEFT_SPACE_WIDTH_UNKNOWN);
        if (leftSpaceWidth == LEFT_SPACE_WIDTH_UNKNOWN) {
            Log.i(logTag, "getLeftSpaceWidth: LEFT_SPACE_WIDTH_UNKNOWN");
        } else {
            Log.i(logTag, "getLeftSpaceWidth: C318_Project set Full screen centered");
        }
        // The value read is not returned; the result is 0 whatever the setting holds.
        return 0;
    }

    public static void resizeActivity(final Activity activity, final boolean realSize) {
        View contentView = activity.findViewById(android.R.id.content);
        // realSize true gives zero left padding, and false reserves 576 px on the left. Top, right
        // and bottom are set to 0 in both cases, replacing any padding set earlier.
        contentView.setPadding(realSize ? 0 : leftSpacePadding, 0, 0, 0);
    }

    public static void setBackground(final Activity activity, Drawable drawable) {
        // Each setter looks up the content frame again and replaces its whole background.
        View contentView = activity.findViewById(android.R.id.content);
        contentView.setBackground(drawable);
    }

    public static void setBackgroundColor(final Activity activity, int color) {
        View contentView = activity.findViewById(android.R.id.content);
        contentView.setBackgroundColor(color);
    }

    public static void setBackgroundResource(final Activity activity, int resId) {
        View contentView = activity.findViewById(android.R.id.content);
        contentView.setBackgroundResource(resId);

    }
}
