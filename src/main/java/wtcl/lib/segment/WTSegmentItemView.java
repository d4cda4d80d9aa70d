/*
 * One title row plus a vertical list of sub-title views whose height is animated to expand or
 * collapse. Clicking the title asks the shared listener to toggle the open state but does not
 * change it itself. The adapter decides, then calls switchSegment, which records the state and
 * animates the list height. setItems reconciles the sub-title children with a list of strings and
 * hands each the same listener, so setOnItemClickListener must be called before setItems.
 */
package wtcl.lib.segment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;

public class WTSegmentItemView extends LinearLayout implements IThemeSupport {

    private int index;
    /**
     * Read by the title click to request the opposite state, and by switchSegment to skip repeats.
     */
    private boolean open = false;
    private View selectMarker;
    private TextView titleView;

    private View titleDot;
    private View titleContainer;
    private LinearLayout subTitleLayout;
    private IAdapter.OnSelectChangeListener onItemClickListener;

    /**
     * Drives the sub-title layout height; its start and end values are set on each switchSegment
     * call.
     */
    private ValueAnimator expandAnimator = new ValueAnimator();

    public WTSegmentItemView(Context context) {
        this(context, null);
    }

    public WTSegmentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTSegmentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
        initAnimator();

        applyTheme();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.wt_layout_segment_item, this, true);

        selectMarker = findViewById(R.id.item_select_marker);
        titleView = findViewById(R.id.tv_title);
        titleDot = findViewById(R.id.title_dot);

        subTitleLayout = findViewById(R.id.ll_segment);

        titleContainer = findViewById(R.id.ll_title);
        titleContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // !open only requests the opposite state, and the adapter may keep the title
                    // open, so open changes only through switchSegment.
                    onItemClickListener.onTitleOpenChange(getIndex(), !open, true);
                }
            }
        });
    }

    private void initAnimator() {
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writing the height into the layout params on every frame is what shows the
                // expand or collapse.
                ViewGroup.LayoutParams layoutParams = subTitleLayout.getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                subTitleLayout.setLayoutParams(layoutParams);
            }
        });
        expandAnimator.setDuration(WTSegmentBarAdapter.ANIMATION_DURATION);
    }

    @Override
    public void applyTheme() {
        selectMarker.setBackground(WTThemeManager.getDrawable(getContext(), R.drawable.wt_segment_bar_item_select_marker));
        titleView.setTextColor(WTThemeManager.getColorStateList(getContext(), R.color.wt_segment_bar_title_color));

        // The background drawable is looked up by name and is optional. A result of 0 means it
        // does not exist, and the current background is kept.
        int layoutBgId = getContext().getResources().getIdentifier("wt_segment_item_bg_anim_selector", "drawable", getContext().getPackageName());
        if (layoutBgId != 0) {
            titleContainer.setBackground(WTThemeManager.getDrawable(getContext(), layoutBgId));
        }

        // The cast relies on setItems adding only WTSegmentSubItemView children.
        for (int i = 0; i < subTitleLayout.getChildCount(); i++) {
            ((WTSegmentSubItemView) subTitleLayout.getChildAt(i)).applyTheme();
        }
    }

    public int getIndex() {
        return index;
    }

    public ViewGroup getSubTitleLayout() {
        return subTitleLayout;
    }

    public void setDot(boolean visible) {
        titleDot.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * index is this title's position; it is stored in each sub-title so its click can report both
     * indices.
     */
    public void setItems(List<String> subItems, int index) {
        // null clears all sub-titles, which makes the adapter treat this title as a leaf.
        if (subItems == null) {
            subTitleLayout.removeAllViews();
            return;
        }

        // As in BaseAdapter, children are added or removed at the end only and then all are
        // rebound, so the child at position i always carries index i.
        if (subTitleLayout.getChildCount() < subItems.size()) {
            for (int i = subTitleLayout.getChildCount(); i < subItems.size(); i++) {
                WTSegmentSubItemView subItemView = new WTSegmentSubItemView(getContext());
                subTitleLayout.addView(subItemView);
            }

        } else if (subTitleLayout.getChildCount() > subItems.size()) {
            for (int i = subTitleLayout.getChildCount(); i > subItems.size(); i--) {
                subTitleLayout.removeViewAt(i - 1);
            }
        }

        for (int i = 0; i < subTitleLayout.getChildCount(); i++) {
            WTSegmentSubItemView subItemView = (WTSegmentSubItemView) subTitleLayout.getChildAt(i);
            subItemView.setSubTitle(subItems.get(i));
            subItemView.setParentIndex(index);
            subItemView.setIndex(i);
            subItemView.setOnItemClickListener(onItemClickListener);
        }
    }

    public void setOnItemClickListener(IAdapter.OnSelectChangeListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setSelected(boolean selected) {
        // Does not call super, so selection reaches only the title parts. The sub-title children
        // keep their own selected state, which the adapter manages separately.
        if (titleContainer.isSelected() == selected)
            return;

        titleContainer.setSelected(selected);
        titleView.setSelected(selected);
        selectMarker.setSelected(selected);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void switchSegment(boolean open) {
        // A repeated request for the current state does nothing, so no animation restarts.
        if (this.open == open)
            return;

        this.open = open;
        // Cancels any running animation; a reverse request then starts from the 0 or full-height
        // endpoint rather than the current height.
        expandAnimator.cancel();
        // Full height is the sub-title count times the fixed sub-item height, matching the height
        // each WTSegmentSubItemView sets for itself. For example, 3 sub-titles at 48 px give 144.
        int height = subTitleLayout.getChildCount() * getResources().getDimensionPixelSize(R.dimen.wt_segment_sub_item_height);
        expandAnimator.setIntValues(open ? 0 : height, open ? height : 0);
        expandAnimator.start();
    }

    public interface OnTitleClickListener {
        void onTitleClick(View target, int index, boolean open);
    }
}
