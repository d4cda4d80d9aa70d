/*
 * A single-line, centered text badge for message counts with a fixed height. Background, text
 * color, text size, height, max width and horizontal padding are read once at construction.
 * onMeasure then forces the stored height exactly, while the width still follows the content up to
 * the max width.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import widget.wtcl.lib.R;

/**
 *
 * Description: 自定义消息个数控件
 */
public class WTMsgNumView extends TextView {
    private int fixedHeight;


    public WTMsgNumView(Context context) {
        this(context, null);
    }


    public WTMsgNumView(Context context, AttributeSet attrs) {
        // The style resource is passed on as defStyleAttr and reaches obtainStyledAttributes as
        // its default style resource, so its values act as fallbacks.
        this(context, attrs, R.style.wtMsgNumDefaultStyle);
    }


    public WTMsgNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyAttributes(context, attrs, defStyleAttr);
    }


    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Raw pixel fallbacks used when an attribute is absent: 8 px side padding, 56 px max width
        // and 32 px height; the text size falls back to 20 px below.
        int fixedPaddingH = 8;
        int fixedMaxWidth = 56;
        int defaultHeight = 32;

        TypedArray mTyped = null;
        try {
            mTyped = context.obtainStyledAttributes(attrs, R.styleable.WTMsgNumView,
                    0, defStyleAttr);

            // Defaults to 0 when no background is given, which clears the background.
            setBackgroundResource(mTyped.getResourceId(R.styleable.WTMsgNumView_android_background, 0));
            setTextColor(mTyped.getColor(R.styleable.WTMsgNumView_android_textColor, 0));
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mTyped.getDimension(R.styleable.WTMsgNumView_android_textSize, 20));

            fixedHeight = mTyped.getDimensionPixelSize(R.styleable.WTMsgNumView_android_height,
                    defaultHeight);
            setMaxWidth(mTyped.getDimensionPixelSize(R.styleable.WTMsgNumView_android_maxWidth,
                    fixedMaxWidth));
            // Start and end padding go to the left and right sides; the vertical padding is zero,
            // so the centered text sits in the fixed height alone.
            setPadding(mTyped.getDimensionPixelSize(R.styleable.WTMsgNumView_android_paddingStart,
                    fixedPaddingH), 0,
                    mTyped.getDimensionPixelSize(R.styleable.WTMsgNumView_android_paddingEnd,
                            fixedPaddingH), 0);

        } finally {
            // Recycled in finally, so the array is released even if a read throws.
            if (mTyped != null) {
                mTyped.recycle();
            }
        }

        setSingleLine(true);
        setGravity(Gravity.CENTER);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec with an EXACTLY spec of fixedHeight, so a stored
        // height of 32 always measures 32 px tall.
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(fixedHeight, View.MeasureSpec.EXACTLY));
    }
}
