/*
 * A radio button that resolves every resource through WTThemeManager. At construction it sets full
 * alpha, applies the themed button drawable, and sets a background found by name, if one exists.
 * setEnabled resets alpha to 1, so alpha never dims the disabled state.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.RadioButton;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;

/**
 * 基础控件之单选框
 */
public class WTRadioButton extends RadioButton implements IThemeSupport {
    private static final String TAG = "WTRadioButton";
    /**
     * Reapplied on every enable change, so the disabled look can come only from drawable states.
     */
    private static final float FULL_ALPHA = 1.0f;

    public WTRadioButton(Context context) {
        super(context);
        init();
    }


    public WTRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WTRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.isEnabled();
        setAlpha(FULL_ALPHA);
        applyTheme();
        // Looked up by name in the app's package through the themed resources. A result of 0 means
        // no such drawable exists, and the background is left as it was.
        int resourceId = getResources().getIdentifier("wt_radio_btn_bg", "drawable", getContext().getPackageName());
        if (0 != resourceId) {
            setBackground(getResources().getDrawable(resourceId));
        }
    }

    @Override
    public void applyTheme() {
        setButtonDrawable(WTThemeManager.getDrawable(getContext(), R.drawable.wt_radio_button_bg_selector));
    }

    @Override
    public Resources getResources() {
        // Overridden so that every lookup on this view, including getIdentifier in init, goes
        // through the theme manager.
        return WTThemeManager.getResources(getContext());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(FULL_ALPHA);
    }
}
