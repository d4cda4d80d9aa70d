/*
 * Static helpers that make an activity look like a dialog. The content gets a themed background
 * and margins, the action bar is hidden, the window dims what lies behind it, and launches use a
 * fixed enter/exit animation pair. The activity applies these itself in onCreate and again on
 * configuration changes.
 */
package wtcl.lib.widget;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.SLog;

public class WTDialogActivity extends Activity implements IThemeSupport {
    private static final String TAG = "WTDialogActivity";

    public static void applyTheme(final Activity activity) {
        View decor = activity.getWindow().getDecorView();
        ViewGroup content = (ViewGroup) decor.findViewById(android.R.id.content);
        // Assumes the content frame's parent uses margin layout params; the margins set below
        // offset the content from the top and sides.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        Drawable bg = WTThemeManager.getDrawable(activity, R.drawable.wt_dialog_activity_bg);
        WTThemeManager.getDrawable(activity, R.drawable.wt_list_item_split_tag_bg_green);
        content.setBackground(bg);
        int vis = decor.getSystemUiVisibility();
        // Layout-fullscreen lays the content out as if the status bar were hidden, so the top
        // margin counts from the screen top.
        decor.setSystemUiVisibility(vis | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        int horizontalMargin = WTThemeManager.getDimensionPixelSize(activity, R.dimen.wt_dialog_activity_margin_horizontal);
        int verticalMargin = WTThemeManager.getDimensionPixelSize(activity, R.dimen.wt_dialog_activity_margin_top);
        ActionBar ab = activity.getActionBar();
        if (ab != null) {
            ab.hide();
        }
        params.topMargin = verticalMargin;
        params.leftMargin = horizontalMargin;
        params.rightMargin = horizontalMargin;
        // The margins were changed on the existing params object, so a layout pass is requested
        // for them to take effect.
        content.requestLayout();
    }

    public static void customExitAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.from_bottom_to_top, R.anim.from_top_to_bottom);
    }

    public static void customWindow(final Activity activity) {
        applyTheme(activity);
        Window w = activity.getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Dim amount on a 0 to 1 scale, where 1 makes the background fully dark.
        w.setDimAmount(0.8f);
    }

    public static void setStatusBarLight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setTheme(Activity act) {
        act.setTheme(R.style.WTDialogActivityAnimationTheme);
    }

    public static void startDialogActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // Called right after startActivity so it replaces that launch's transition.
        activity.overridePendingTransition(R.anim.from_bottom_to_top, R.anim.from_top_to_bottom);
    }

    public static void startDialogActivity(Activity activity, Class c) {
        startDialogActivity(activity, new Intent(activity, c));
    }

    @Override
    public void applyTheme() {
        applyTheme(this);
    }

    @Override
    public void finish() {
        super.finish();
        SLog.d(TAG, "finish..");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dimension resources can differ per configuration, so the margins are re-read when the
        // activity handles the change itself.
        applyTheme();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before the decor view exists, so this precedes
        // customWindow, whose getDecorView call creates it.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        customWindow(this);
    }
}
