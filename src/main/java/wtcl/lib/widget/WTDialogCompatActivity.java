/*
 * AppCompat counterpart of WTDialogActivity: it applies the same dialog styling through that
 * class's static helpers in onCreate, and again whenever it handles a configuration change itself.
 */
package wtcl.lib.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.utils.SLog;

public class WTDialogCompatActivity extends AppCompatActivity implements IThemeSupport {
    private static final String TAG = "WTDialogActivity";

    /**
     * A theme takes effect only if set before the activity creates its views.
     */
    public static void setTheme(Activity act) {
        act.setTheme(R.style.WTDialogActivityAnimationTheme);
    }

    @Override
    public void applyTheme() {
        WTDialogActivity.applyTheme(this);
    }

    @Override
    public void finish() {
        super.finish();
        SLog.d(TAG, "finish..");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyTheme();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before customWindow touches the decor view, since window features must precede
        // decor creation.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        WTDialogActivity.customWindow(this);
    }
}
