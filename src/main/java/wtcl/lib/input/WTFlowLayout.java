/*
 * Arranges child views left to right, wraps them into new rows when the width runs out, and shows
 * at most two rows. onMeasure measures each child, adds up row widths and heights, and caps the
 * reported height at two rows when it is not EXACTLY. onLayout splits the children into rows again
 * from their measured sizes, stores them in the rows and rowHeights fields, and positions only the
 * first two rows. setDatas appends one chip per string and forwards chip clicks, with the chip
 * text and its list position, to the registered listener. Both passes cast children's layout
 * params to MarginLayoutParams, which generateLayoutParams provides for children inflated from
 * XML.
 */
package wtcl.lib.input;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import widget.wtcl.lib.R;

import wtcl.lib.widget.WTChoiceChips;

/**
 *  流式布局
 */
public class WTFlowLayout extends ViewGroup {

    /**
     * One list of children per row, in child order; rebuilt from scratch on every onLayout.
     */
    private List<List<View>> rows = new ArrayList<>();

    /**
     * Parallel to rows: each entry is the tallest child of that row including its vertical
     * margins.
     */
    private List<Integer> rowHeights = new ArrayList<>();

    private FRecommendOnClickListener recommendListener;


    public WTFlowLayout(Context context) {
        super(context);
    }

    public WTFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WTFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * XML children get MarginLayoutParams, which the casts in onMeasure and onLayout depend on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {

        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Cleared first so that rows from an earlier layout pass do not pile up.
        rows.clear();
        rowHeights.clear();
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;

        //每个非空行的view的组合
        List<View> rowViews = new ArrayList<>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A child that would overflow the width starts a new row. Example: width 300 and
            // children 130 wide with margins: two fit (260), the third would reach 390 and wraps.
            // If the first child alone is wider than the layout, an empty row of height 0 is
            // recorded before it and counts toward the two rows placed.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width) {
                //加入新行
                rowHeights.add(lineHeight);
                //加入新行View
                rows.add(rowViews);
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                //行内View重置
                rowViews = new ArrayList<>();
                lineWidth = 0;
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            //添加View
            rowViews.add(child);
        }
        //加入最后一行的行高
        rowHeights.add(lineHeight);
        //加入最后一行的View
        rows.add(rowViews);

        //从上到下 从左到右摆放View
        int top = 0;
        //最大行数为两行
        int maxRows = 2;
        // Rows after the second receive no layout call, so their children are never positioned.
        int rowSize = rows.size() > maxRows ? maxRows : rows.size();
        for (int i = 0; i < rowSize; i++) {
            rowViews = rows.get(i);
            lineHeight = rowHeights.get(i);
            int left = 0;
            // 设置View的摆放位置
            for (int j = 0; j < rowViews.size(); j++) {
                View child = rowViews.get(j);
                // GONE children still count toward the row split above, but here they are skipped
                // and take no horizontal space.
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                //计算childView的left，top，right，bottom
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default measured size set here is replaced by setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        //记录每一行的宽度 和 高度
        int lineWidth = 0;
        int lineHeight = 0;
        // A row count, not pixels: at most two rows contribute to the height.
        int maxHeight = 2;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++){

            View child = getChildAt(i);

            // measureChild subtracts this layout's padding but not the child's margins; margins
            // are added to the sizes below.
            measureChild(child,widthMeasureSpec,heightMeasureSpec);
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int childHeight = child.getMeasuredHeight();
            int childLayoutParamsHeight = childHeight + layoutParams.bottomMargin + layoutParams.topMargin;

            //累计加入该子View的宽度后是否大于 宽度
            if (lineWidth + childWidth > sizeWidth){// 已经折行
                //加大FlowLayout所有行的宽度
                width = Math.max(width,lineWidth);
                //当前行的宽度置为新加入的子View的宽度
                lineWidth = childWidth;
                //累积FlowLayout所有行的高度
                height += lineHeight;
                //当前行的高度 为新加入子View的高度
                lineHeight = childLayoutParamsHeight;

            }else{
                //同一行内的宽度累  高度取最大值
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childLayoutParamsHeight);
            }

            // The last child's row is added here, because the loop only adds a row's height when
            // the next row starts.
            if (i == (cCount - 1)){
                width = Math.max(width,lineWidth);
                //最后一个View即使 折行后也在同一行加入
                height += lineHeight;
            }
            //最大高度为两行
            if (height > lineHeight  * maxHeight){
                height = lineHeight * maxHeight;
                break;
            }
        }
        //wrap_content
        setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width
                ,(modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height);

    }

    /**
     * Appends chips after any existing children without removing them; each chip is added with the
     * same MarginLayoutParams object, giving right and bottom margins of wt_padding_300.
     */
    public void setDatas(List<String> stringList){

        ViewGroup.MarginLayoutParams map = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        map.rightMargin = getResources().getDimensionPixelSize(R.dimen.wt_padding_300);
        map.bottomMargin = getResources().getDimensionPixelSize(R.dimen.wt_padding_300);

        for (int i = 0;i < stringList.size();i++){
            WTChoiceChips choiceChip = new WTChoiceChips(getContext());
            int padding = getResources().getDimensionPixelSize(R.dimen.wt_padding_300);
            choiceChip.setPadding(padding,0,padding,0);
            choiceChip.setType(WTChoiceChips.WTButtonType.TYPE_CONTAINED_FILL_SMALL);

            choiceChip.setAutoChange(false);
            choiceChip.setText(stringList.get(i));
            choiceChip.setAllCaps(false);
            choiceChip.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.wt_text_size_body2));
            // The tag holds the position within this call's list, so a second call numbers its
            // chips from 0 again.
            choiceChip.setTag(i);

            choiceChip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recommendListener != null){
                        // Reports the chip's current text and its tag; clicks are dropped while no
                        // listener is set.
                        recommendListener.recommendOnClick(((TextView)v).getText().toString(),(int)v.getTag());
                    }
                }
            });

            addView(choiceChip,map);
        }


    }

    public void setRecommendOnClickListener(FRecommendOnClickListener listener){
        this.recommendListener = listener;

    }

    public interface FRecommendOnClickListener {

        void recommendOnClick(String content, int index);
    }
}
