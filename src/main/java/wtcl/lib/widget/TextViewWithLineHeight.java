/*
 * Forces a TextView's measured height to wt_lineHeight times the number of lines shown, using
 * maxLines when the text has more lines than that. Normal measuring runs first. When the attribute
 * is missing the constructor stores -1, which turns the override off.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import widget.wtcl.lib.R;

public class TextViewWithLineHeight extends TextView {
    private int lineHeight = 48;

    public TextViewWithLineHeight(Context context) {
        this(context, null);
    }

    public TextViewWithLineHeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewWithLineHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TextViewWithLineHeight(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithLineHeight, defStyleAttr, defStyleRes);
        lineHeight = typedArray.getDimensionPixelSize(R.styleable.TextViewWithLineHeight_wt_lineHeight, -1);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (lineHeight > 0) {
            int measuredHeight = getMeasuredHeight();
            int actualLines = getLineCount();
            if (actualLines > 0) {
                int maxLines = getMaxLines();
                // For example, lineHeight 40 with 5 text lines and maxLines 3 gives 3 × 40 = 120.
                // With 2 lines it gives 80.
                int calculatedLines = maxLines > 0 && actualLines > maxLines ? maxLines : actualLines;
                int newHeight = lineHeight * calculatedLines;
                if (measuredHeight != newHeight) {
                    setMeasuredDimension(getMeasuredWidth(), newHeight);
                }
            }
        }
    }
}
