/*
 * Extends CheckBox with a third, indeterminate state that is shown with a separate button
 * drawable. It installs its own checked-change and click listeners on the superclass and forwards
 * to caller listeners kept in fields. Checked changes are forwarded with the indeterminate flag
 * added, and a click turns an indeterminate box into a checked one. Drawables are resolved through
 * WTThemeManager in applyTheme, which can be run again when the skin changes.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;

public class WTCheckBox extends CheckBox implements IThemeSupport {
    private static final String TAG = "WTCheckBox";
    private static final float ALPHA_OPAQUE = 1.0F;

    /**
     * While true, the indeterminate drawable is shown; forwarded checked changes carry this flag.
     */
    private boolean indeterminate;
    private OnWTCheckedChangeListener checkedChangeListener;
    private OnClickListener clickListener;
    private Drawable normalDrawable;
    private Drawable indeterminateDrawable;
    private int backgroundRes;

    public WTCheckBox(Context context) {
        super(context);
        initFromAttributes(null);
    }

    public WTCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public WTCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    /**
     * applyTheme runs after the indeterminate flag and background id have been read, so the button
     * drawable matches the loaded state.
     */
    private void initFromAttributes(AttributeSet attrs) {
        isEnabled();
        setAlpha(ALPHA_OPAQUE);

        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.WTCheckBox, 0, R.style.WTCheckBoxStyleDefault);
        setIndeterminateState(ta.getBoolean(R.styleable.WTCheckBox_android_indeterminate, false));
        backgroundRes = ta.getResourceId(R.styleable.WTCheckBox_android_background, -1);
        ta.recycle();

        // The internal listener is installed on super, so the public setOnCheckedChangeListener
        // overload only fills the forwarding field.
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(buttonView, checked, indeterminate);
                }
            }
        });

        // The internal click handling always runs before the caller's click listener.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on an indeterminate box turns it into a checked one.
                if (indeterminate) {
                    // CompoundButton toggles the checked state before onClick runs, so the box is
                    // forced to checked and the listener is told again once the flag is cleared.
                    setIndeterminateState(false);
                    // If the toggle already left the box checked, the callback is repeated with
                    // the flag cleared; if it left the box unchecked, setChecked(true) fires the
                    // forwarded callback, now with indeterminate false.
                    if (isChecked()) {
                        if (checkedChangeListener != null) {
                            checkedChangeListener.onCheckedChanged(WTCheckBox.this, true, false);
                        }
                    } else {
                        setChecked(true);
                    }
                    invalidate();
                }

                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });

        applyTheme();
    }

    @Override
    public void applyTheme() {
        // Both drawables are reloaded on each call so that a theme change replaces them.
        normalDrawable = WTThemeManager.getDrawable(getContext(), R.drawable.wt_checkbox_bg_selector);
        indeterminateDrawable = WTThemeManager.getDrawable(getContext(), R.drawable.wt_checkbox_bg_indeterminate_selector);

        Drawable buttonDrawable = isIndeterminateState() ? indeterminateDrawable : normalDrawable;
        setButtonDrawable(buttonDrawable);

        // Without a background attribute, the background is cleared.
        setBackground(backgroundRes != -1 ? WTThemeManager.getDrawable(getContext(), backgroundRes) : null);
    }

    public boolean isIndeterminateState() {
        return indeterminate;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Alpha stays at 1, so a disabled look has to come from drawable states.
        super.setEnabled(enabled);

        setAlpha(ALPHA_OPAQUE);
    }

    public void setIndeterminateState(boolean indeterminate) {
        // Swaps the drawable at once; before applyTheme has run, both drawables are still null.
        this.indeterminate = indeterminate;
        super.setButtonDrawable(indeterminate ? indeterminateDrawable : normalDrawable);
    }

    public void setOnCheckedChangeListener(OnWTCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        // Stores the listener instead of replacing the internal one installed in
        // initFromAttributes.
        this.clickListener = clickListener;
    }

    public interface OnWTCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked, boolean indeterminate);
    }
}
