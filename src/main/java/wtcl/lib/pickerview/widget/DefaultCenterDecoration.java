/*
 * Draws a picker wheel's center decoration as two horizontal lines, at the top and bottom of the
 * selected item's slot. Each line is moved inwards by the margins. The colour and stroke width
 * come from theme resources and are read again whenever applyTheme runs, including once at
 * construction.
 */
package wtcl.lib.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import widget.wtcl.lib.R;

import wtcl.lib.theme.WTThemeManager;

/**
 * A line above and a line below the selected item's slot, inset by the margins.
 */
public class DefaultCenterDecoration implements WTBasePickerView.CenterDecoration {

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public DefaultCenterDecoration(Context context) {
        this.context = context;
        paint.setStyle(Paint.Style.FILL);
        applyTheme();
    }

    public void applyTheme() {
        paint.setColor(WTThemeManager.getColor(context, R.color.wt_picker_view_center_line_color));
        paint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.wt_picker_view_center_line_width));
    }

    /**
     * All margins start at 0; the left and right margins shorten the lines, and the top and bottom
     * margins move them towards each other.
     */
    public void setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    @Override
    public void drawIndicator(WTBasePickerView pickerView, Canvas canvas, int left, int top, int right, int bottom) {
        // Each line is moved in by half the stroke, so the whole stroke stays inside the slot: a
        // width of 2 puts the top line's centre 1 px below top plus marginTop.
        float half = paint.getStrokeWidth() / 2f;
        float lineTop = top + marginTop + half;
        float lineBottom = bottom - marginBottom - half;
        canvas.drawLine(left + marginLeft, lineTop, right - marginRight, lineTop, paint);
        canvas.drawLine(left + marginLeft, lineBottom, right - marginRight, lineBottom, paint);
    }
}
