/*
 * A horizontal LinearLayout that holds picker wheels side by side. Subclasses call
 * createPickerView once per wheel. It builds a WTPickerView, tags it, gives it zero width and a
 * weight, lets the optional interceptor change both, then adds it to the row. setInterceptor
 * affects only wheels made after it is called. applyTheme passes on to each themable child, and
 * each subclass decides what onConfirm does.
 */
package wtcl.lib.pickerview.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import wtcl.lib.pickerview.widget.WTPickerView;
import wtcl.lib.theme.IThemeSupport;

/**
 * A row of picker wheels. createPickerView adds one wheel, tagged and weighted; the interceptor,
 * if set, may change each wheel and its layout params before it is added.
 */
public abstract class WTBasePicker extends LinearLayout implements IThemeSupport {

    /**
     * Adjusts each new wheel and its layout params.
     */
    public interface Interceptor {
        void intercept(WTPickerView pickerView, LinearLayout.LayoutParams params);
    }

    /**
     * Null means each wheel is added exactly as createPickerView builds it.
     */
    private Interceptor interceptor;

    public WTBasePicker(Context context) {
        this(context, null);
    }

    public WTBasePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTBasePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * Adds a wheel as wide as its weight's share of the row, with the tag as its view tag.
     */
    protected <T> WTPickerView<T> createPickerView(Object tag, float weight) {
        WTPickerView<T> pickerView = new WTPickerView<>(getContext());
        pickerView.setTag(tag);
        // Width 0 with a weight shares the row by weight: weights 1, 1 and 2 give a quarter, a
        // quarter and half of the width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, weight);
        if (interceptor != null) {
            interceptor.intercept(pickerView, params);
        }
        addView(pickerView, params);
        return pickerView;
    }

    /**
     * Sets up the wheels; pickers that build them from their settings do it here.
     */
    protected void initPickerView() {
    }

    @Override
    public void applyTheme() {
        // Only children that implement IThemeSupport are themed; any other view is skipped.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IThemeSupport) {
                ((IThemeSupport) child).applyTheme();
            }
        }
    }

    /**
     * The user confirmed the selection.
     */
    public abstract void onConfirm();
}
