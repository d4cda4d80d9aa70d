/*
 * Reads sizes from the context's default display and from the framework's own dimension resources.
 */
package wtcl.lib.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen sizes and the system bars' sizes, in pixels.
 */
public class DisplayUtil {

    private static Display getDisplay(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }

    private static int getSystemDimen(Context context, String name) {
        // Looked up by name among the framework's resources; when that name is absent
        // getIdentifier gives 0 and the size is reported as 0, so callers get 0 rather than an
        // exception.
        int resId = context.getResources().getIdentifier(name, "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * The size the app may use, without the navigation bar.
     */
    public static Point getScreenPoint(Context context) {
        Point point = new Point();
        // A new Point per call, filled from the display each time, so a rotation shows in the next
        // call.
        getDisplay(context).getSize(point);
        return point;
    }

    public static int getScreenWidth(Context context) {
        return getScreenPoint(context).x;
    }

    public static int getScreenHeight(Context context) {
        return getScreenPoint(context).y;
    }

    /**
     * The whole width of the display, navigation bar included.
     */
    public static int getScreenWidthWithNavigationBar(Context context) {
        Point point = new Point();
        // getRealSize counts the whole panel, unlike getSize above.
        getDisplay(context).getRealSize(point);
        return point.x;
    }

    public static int getNavigationBarWidth(Context context) {
        return getSystemDimen(context, "navigation_bar_width");
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }
}
