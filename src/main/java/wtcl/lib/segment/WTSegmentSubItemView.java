/*
 * One selectable sub-title row with a fixed height, a text label, a select marker and an optional
 * dot. It stores its own position and its title's position, both set by
 * WTSegmentItemView.setItems. A click reports them to the shared listener as a selection with
 * keepLeft set to true. applyTheme reapplies colors and backgrounds; it runs from the constructor
 * and from the title item's applyTheme.
 */
package wtcl.lib.segment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;

public class WTSegmentSubItemView extends FrameLayout implements IThemeSupport {

    private int index;
    private int parentIndex;
    private View dotView;
    /*package*/ IAdapter.OnSelectChangeListener onItemClickListener;
    private View selectMarker;
    private TextView subTitleView;

    public WTSegmentSubItemView(Context context) {
        this(context, null);
    }

    public WTSegmentSubItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTSegmentSubItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // This height must match the dimension that WTSegmentItemView.switchSegment multiplies by,
        // or the expanded list would be cut off or leave a gap.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.wt_segment_sub_item_height)));
        LayoutInflater.from(getContext()).inflate(R.layout.wt_layout_segment_sub_item, this, true);

        dotView = findViewById(R.id.sub_title_dot);
        subTitleView = findViewById(R.id.tv_subtitle);
        selectMarker = findViewById(R.id.item_select_marker);

        applyTheme();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always reports selected as true; the adapter deselects the previously selected
                // item.
                onItemClickListener.onSubTitleSelectedChange(parentIndex, index, true, true);
            }
        });
    }

    @Override
    public void applyTheme() {
        subTitleView.setTextColor(WTThemeManager.getColorStateList(getContext(), R.color.wt_segment_bar_sub_title_color));
        selectMarker.setBackground(WTThemeManager.getDrawable(getContext(), R.drawable.wt_segment_bar_item_select_marker));

        // Uses the same optional background lookup as the title item: 0 means the drawable is
        // absent and nothing changes.
        int itemBgId = getContext().getResources().getIdentifier("wt_segment_item_bg_anim_selector", "drawable", getContext().getPackageName());
        if (itemBgId != 0) {
            setBackground(WTThemeManager.getDrawable(getContext(), itemBgId));
        }
    }

    public int getIndex() {
        return index;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public void setDot(boolean visible) {
        dotView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnItemClickListener(IAdapter.OnSelectChangeListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
    }

    interface OnSubItemClickListener {
        void onItemClick(View target, int atTitleIndex, int atSubTitleIndex);
    }
}
