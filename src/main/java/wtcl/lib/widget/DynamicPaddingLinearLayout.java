/*
 * Sets equal top and bottom padding on a LinearLayout based on how many lines a descendant
 * TextView currently shows. The constructor loads a per-line padding table from an array of
 * dimension references, plus a fallback padding and the target's id. onFinishInflate resolves the
 * target once. Each onMeasure then picks the padding for the target's line count.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import widget.wtcl.lib.R;

public class DynamicPaddingLinearLayout extends LinearLayout {
    /**
     * Entry i is the padding used when the target shows i + 1 lines.
     */
    int[] linePaddings = null;
    int exPadding = 0;
    int targetViewId = -1;
    TextView targetView;
    private CharSequence[] lineTexts;

    public DynamicPaddingLinearLayout(Context context) {
        this(context, null);
    }

    public DynamicPaddingLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicPaddingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DynamicPaddingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DynamicPaddingLinearLayout, 0, 0);
        int linePaddingsSrc = typedArray.getResourceId(R.styleable.DynamicPaddingLinearLayout_wt_linePaddings, -1);
        exPadding = typedArray.getDimensionPixelSize(R.styleable.DynamicPaddingLinearLayout_wt_exPadding, 0);
        if (linePaddingsSrc != -1) {
            // The text array is used only for its length. Each entry must be a dimension resource
            // reference, which is then resolved to pixels.
            lineTexts = getResources().getTextArray(linePaddingsSrc);
            linePaddings = new int[lineTexts.length];
            TypedArray typedArrayPadding = context.getResources().obtainTypedArray(linePaddingsSrc);
            for (int i = 0; i < typedArrayPadding.length(); i++) {
                int paddingResId = typedArrayPadding.getResourceId(i, -1);
                int paddingDimen = getResources().getDimensionPixelSize(paddingResId);
                linePaddings[i] = paddingDimen;
            }
            typedArrayPadding.recycle();
        }
        int targetViewIdStr = typedArray.getResourceId(R.styleable.DynamicPaddingLinearLayout_wt_targetViewId, -1);
        if (targetViewIdStr != -1) {
            targetViewId = targetViewIdStr;
        }
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        targetView = (TextView) findViewById(targetViewId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (targetView == null) {
            return;
        }
        int lineCount = targetView.getLineCount();
        if (lineCount == 0) {
            return;
        }
        // For example, with paddings {20, 12, 8} and no exPadding, 1 line gives 20 and 3 lines
        // give 8. 5 lines give index 4, which is past the table, so the 2-line value 12 is used.
        int index = lineCount - 1;
        if (linePaddings == null) {
            return;
        }
        if (linePaddings.length < 2) {
            throw new RuntimeException("设置linePaddings属性中的数组长度至少为2，行数大于2时，使用exPadding指定的padding值，无exPadding属性，则使用2行时的padding");
        }
        // This replaces the field itself, so from then on the fallback stays at the 2-line value.
        if (exPadding == 0) {
            exPadding = linePaddings[1];
        }
        int finalPadding = exPadding;
        if (index < linePaddings.length) {
            finalPadding = linePaddings[index];
        }
        // The measurement just made still used the old padding. setPadding requests another
        // layout, and the guard stops this from repeating once the padding matches.
        if (getPaddingTop() != finalPadding || getPaddingBottom() != finalPadding) {
            setPadding(getPaddingLeft(), finalPadding, getPaddingRight(), finalPadding);
        }
    }
}
