/*
 * A TextView whose measured height comes from the number of lines it shows times the text size
 * times a fixed ratio, replacing the height the base class measured. The constructors read
 * singleLine and maxLines from the style attributes once. onMeasure uses them after the base
 * measurement to pick a line count, and onLayout forces vertical centering so the text sits in the
 * middle of that height.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import widget.wtcl.lib.R;

class WTAutoHeightTextView extends TextView {
    public static final String TAG = "WTAutoHeightTextView";

    /**
     * Multiplier on text size for each line: 20px text gives 30px per line.
     */
    private static final float LINE_HEIGHT_RATIO = 1.5f;

    private boolean singleLine;
    /**
     * Stays -1 when the attribute is absent, which onMeasure treats as no limit.
     */
    private int maxLines;

    public WTAutoHeightTextView(Context context) {
        super(context);
        readAttributes(null);
    }

    public WTAutoHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public WTAutoHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public WTAutoHeightTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Default style attribute and resource are both 0, so only explicit attributes count. With
        // null attrs (the one-argument constructor) singleLine is false and maxLines is -1.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WTAutoHeightTextView, 0, 0);
        singleLine = typedArray.getBoolean(R.styleable.WTAutoHeightTextView_android_singleLine, false);
        maxLines = typedArray.getInt(R.styleable.WTAutoHeightTextView_android_maxLines, -1);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d(TAG, "onDraw: ");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs on every layout pass, so any gravity set in XML or code is replaced.
        setGravity(Gravity.CENTER_VERTICAL);
        super.onLayout(changed, left, top, right, bottom);
        Log.d(TAG, "onLayout: ");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run first: getLineCount and getMeasuredWidth depend on the layout and width this
        // pass produces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(TAG, "onMeasure: ");
        int lines = 0;
        if (!TextUtils.isEmpty(getText())) {
            // Counts as one line whatever the wrapped line count is.
            if (singleLine) {
                lines = 1;
            } else if (maxLines < 0) {
                // no maxLines attribute: no line limit
                lines = getLineCount();
            } else {
                // maxLines 3 with 5 wrapped lines gives 3; 2 wrapped lines gives 2.
                lines = Math.min(maxLines, getLineCount());
            }
        }
        // Height follows the counted lines, not the measured size, within the parent's spec and in
        // this same pass. 2 lines of 20px text give 2 * 20 * 1.5 = 60px, truncated to int. Empty
        // text gives height 0.
        setMeasuredDimension(getMeasuredWidth(), resolveSize((int) (lines * getTextSize() * LINE_HEIGHT_RATIO), heightMeasureSpec));
    }
}
