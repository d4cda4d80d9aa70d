/*
 * A linear layout whose measured height is replaced by a fixed height chosen from its content
 * style. An explicit single, double or three-line style picks that height directly. AUTO and any
 * other value decide from the children: with no secondary text and no image the row is
 * single-line, with an image alone it is double-line, and with secondary text it is double-line,
 * or three-line when that text has two or more lines. onFinishInflate must have found both
 * children before a measure runs with an automatic style.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import widget.wtcl.lib.R;

/**
 * Description: WTListItem 内部布局, 根据内容风格确定高度
 */

public class WTListItemInner extends LinearLayout {

    /** 指示用图像View */
    private ImageView contentImageView;

    private ImageView extraImageView;

    /** 描述字符串 */
    private TextView secondaryTextView;

    /**
     * Defaults to 0, which equals CONTENT_STYLE_AUTO, so the automatic branch applies until
     * setContentStyle is called.
     */
    private int contentStyle;


    public WTListItemInner(Context context) {
        super(context);
    }


    public WTListItemInner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public WTListItemInner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public WTListItemInner(Context context, AttributeSet attrs, int defStyleAttr,
                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    int getItemHeight() {
        int height;
        switch (contentStyle) {
            case WTListItem2.CONTENT_STYLE_DOUBLE_LINE:
                height = R.dimen.wt_list_item_height_double_line;
                break;
            case WTListItem2.CONTENT_STYLE_THREE_LINE:
                height = R.dimen.wt_list_item_height_three_line;
                break;
            case WTListItem2.CONTENT_STYLE_SINGLE_LINE:
                height = R.dimen.wt_list_item_height_single_line;
                break;
            default:
                // For example, visible secondary text reporting one line gives double-line height;
                // a line count of 0, as before the text has been laid out, also gives double-line
                // height.
                if (secondaryTextView.getVisibility() == View.GONE) {
                    if (contentImageView.getVisibility() == View.GONE) {
                        height = R.dimen.wt_list_item_height_single_line;
                    } else {
                        height = R.dimen.wt_list_item_height_double_line;
                    }
                } else {
                    int lineCount = secondaryTextView.getLineCount();
                    if (lineCount >= 2) {
                        // 三行
                        height = R.dimen.wt_list_item_height_three_line;
                    } else {
                        // 两行
                        height = R.dimen.wt_list_item_height_double_line;
                    }
                }
                break;
        }

        return getResources().getDimensionPixelSize(height);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        contentImageView = findViewById(R.id.content_image);
        secondaryTextView = findViewById(R.id.content_secondary_text);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call measures the children first, then only the height is overridden and the
        // measured width is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = getItemHeight();
        setMeasuredDimension(getMeasuredWidth(), height);
    }


    public void setContentStyle(final int style) {
        // requestLayout makes the next measure pass pick up the height for the new style.
        contentStyle = style;
        requestLayout();
    }
}
