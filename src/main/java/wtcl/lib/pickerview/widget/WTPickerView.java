/*
 * Draws each item of the inherited wheel as one line of centred text. The constructor sets the
 * item height and installs a DefaultCenterDecoration, then calls applyTheme, which reads the
 * colours and sizes that drawItem blends on every draw. drawItem turns the item into text and
 * measures how far it sits from the centre slot. It picks colour and size from that distance, so
 * an item takes on the selected style by degrees as it scrolls into the centre.
 */
package wtcl.lib.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import widget.wtcl.lib.R;

import wtcl.lib.pickerview.Util;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;

/**
 * A wheel of texts: each item's toString(), through the formatter if there is one. The selected
 * item is drawn in the selected colour and size; the others blend towards the normal colour and
 * size with their distance from the center. It comes with a DefaultCenterDecoration.
 */
public class WTPickerView<T> extends WTBasePickerView<T> implements IThemeSupport {

    /**
     * Shared by all items and changed before each drawText, so every draw must set colour and size
     * again.
     */
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    private int selectedTextColor;
    private int textColor;
    private float selectedTextSize;
    private float textSize;

    public WTPickerView(Context context) {
        this(context, null);
    }

    public WTPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setItemSize(getResources().getDimensionPixelSize(R.dimen.wt_picker_view_item_size));
        // Set before applyTheme so that applyTheme finds the default decoration and themes it too.
        setCenterDecoration(new DefaultCenterDecoration(context));
        applyTheme();
    }

    @Override
    public void applyTheme() {
        selectedTextColor = WTThemeManager.getColor(getContext(), R.color.wt_picker_view_selected_text_color);
        textColor = WTThemeManager.getColor(getContext(), R.color.wt_picker_view_text_color);
        selectedTextSize = WTThemeManager.getDimensionPixelSize(getContext(), R.dimen.wt_picker_view_selected_text_size);
        textSize = WTThemeManager.getDimensionPixelSize(getContext(), R.dimen.wt_picker_view_text_size);
        // Only the default decoration is re-themed; one set by a caller keeps its own colours.
        if (getCenterDecoration() instanceof DefaultCenterDecoration) {
            ((DefaultCenterDecoration) getCenterDecoration()).applyTheme();
        }
        invalidate();
    }

    @Override
    protected void drawItem(Canvas canvas, T data, int position, int relative, float top) {
        CharSequence text = data == null ? "" : data.toString();
        if (getFormatter() != null) {
            text = getFormatter().format(this, position, text);
        }
        // A formatter returning null hides the item; null data still shows as empty text.
        if (text == null) {
            return;
        }
        float centerTop = getPaddingTop() + getCenterPosition() * getItemSize();
        // Distance from the centre slot in items, capped at 1. E.g. item size 60, paddingTop 0 and
        // centre position 2 give centerTop 120, and an item at top 150 gets 0.5, so its size is
        // midway between selected and normal. A zero item size gives the normal style.
        float fraction = getItemSize() == 0 ? 1f : Math.min(1f, Math.abs(top - centerTop) / getItemSize());
        textPaint.setColor(Util.computeGradientColor(selectedTextColor, textColor, fraction));
        textPaint.setTextSize(selectedTextSize + (textSize - selectedTextSize) * fraction);
        textPaint.getFontMetrics(fontMetrics);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        CharSequence shown = TextUtils.ellipsize(text, textPaint, right - left, TextUtils.TruncateAt.END);
        // ascent is negative, so this puts the middle of the text's height at the middle of the
        // item.
        float baseline = top + getItemSize() / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2f;
        canvas.drawText(shown, 0, shown.length(), (left + right) / 2f, baseline, textPaint);
    }
}
