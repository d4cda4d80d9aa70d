/*
 * A single-column text picker view. The constructors end in init, which builds one WTPickerView
 * through the inherited createPickerView, tagged with TAG and given 1.f, and turns wrap-around
 * scrolling on. Every getter and setter after that forwards to that one inner view, so values go
 * straight to it and nothing is held here.
 */
package wtcl.lib.pickerview.picker;

import android.content.Context;
import android.util.AttributeSet;

import widget.wtcl.lib.R;

import wtcl.lib.pickerview.adapter.WTBasePickerViewAdapter;
import wtcl.lib.pickerview.widget.WTPickerView;
import wtcl.lib.theme.IThemeSupport;

/**
 * 显示一列文本
 */
public class WTTextPicker extends WTBasePicker implements IThemeSupport {
    static final String TAG = "WTTextPicker";

    WTPickerView<String> pickerView;

    public WTTextPicker(final Context context) {
        this(context, null);
    }

    public WTTextPicker(final Context context, final AttributeSet attrs) {
        // The one- and two-argument constructors fall back to the wtTextPickerStyle theme
        // attribute as their default style.
        this(context, attrs, R.attr.wtTextPickerStyle);
    }

    public WTTextPicker(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // pickerView is null until this call returns; applyTheme checks for null, but the other
        // forwarding methods do not.
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme() {
        if (pickerView != null) {
            pickerView.applyTheme();
        }
    }

    public String getSelectedItem() {
        return pickerView.getSelectedItem();
    }

    public int getSelectedPosition() {
        return pickerView.getSelectedPosition();
    }

    protected void init(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        pickerView = createPickerView(TAG, 1.f);
        // Wrap-around is on by default; setIsCirculation can turn it off later.
        pickerView.setIsCirculation(true);
    }

    @Override
    public void onConfirm() {

    }

    public void setAdapter(WTBasePickerViewAdapter adapter) {
        pickerView.setAdapter(adapter);
    }

    public void setIsCirculation(boolean isCirculation) {
        pickerView.setIsCirculation(isCirculation);
    }

    public void setItemSize(int itemSize) {
        pickerView.setItemSize(itemSize);
    }

    public void setSelectedPosition(int position) {
        pickerView.setSelectedPosition(position);
    }

    /**
     * The array goes to the inner view unchanged; no length or null check happens here.
     */
    public void setShadowsColors(int[] shadowsColors) {
        pickerView.setShadowsColors(shadowsColors);
    }

    public void setShadowsLength(int shadowsLength) {
        pickerView.setShadowsLength(shadowsLength);
    }
}
