/*
 * Drives a two-level selection in the segment bar, where each title item has an expandable list of
 * sub-titles. Clicks from item views, and the public setItemSelected and switchSegment, all go
 * through the internal itemClickListener. That listener moves the selected marks, records
 * selectTitleIndex and selectSubTitleIndex, and reports each change to the outer listener set via
 * setOnItemClickListener. After a change it animates the parent's scroll so the chosen view moves
 * toward the vertical center.
 */
package wtcl.lib.segment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import wtcl.lib.theme.IThemeSupport;

public class WTSegmentBarAdapter extends BaseAdapter<WTSegmentItemView> implements IThemeSupport {

    /**
     * Milliseconds, shared with WTSegmentItemView's expand animation so scrolling and expanding
     * take the same time.
     */
    static final int ANIMATION_DURATION = 200;

    private final Context context;

    /**
     * -1 means nothing is selected. A sub-title index of -1 with a title index set means a title
     * without sub-titles is selected as a leaf.
     */
    private int selectTitleIndex = -1;
    private int selectSubTitleIndex = -1;

    /**
     * Animates the parent's scrollY between the values set in startViewToCenter.
     */
    private ValueAnimator scrollAnimator = new ValueAnimator() {
        {
            setDuration(ANIMATION_DURATION);
            addUpdateListener(new AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    getParentView().scrollTo(0, (int) animation.getAnimatedValue());
                }
            });
        }
    };

    /**
     * Receives clicks from every item and sub-item view; it is wired in createItemView and passed
     * on to sub-items by WTSegmentItemView.setItems. The outer listener from
     * getOnSelectChangeListener is called without a check, so one must be registered before a
     * selection change happens.
     */
    private IAdapter.OnSelectChangeListener itemClickListener = new IAdapter.OnSelectChangeListener() {
        @Override
        public void onSubTitleSelectedChange(int titleIndex, int subTitleIndex, boolean selected, boolean keepLeft) {
            // The old selection is cleared first and reported as deselected. A sub index of -1
            // passes this check, and getChildAt then returns null, so only the title mark is
            // cleared.
            if (selectTitleIndex >= 0 && selectSubTitleIndex < getViews().get(selectTitleIndex).getSubTitleLayout().getChildCount()) {
                WTSegmentItemView titleItemView = getViews().get(selectTitleIndex);
                titleItemView.setSelected(false);
                View subTitleItemView = titleItemView.getSubTitleLayout().getChildAt(selectSubTitleIndex);

                if (subTitleItemView != null && subTitleItemView.isSelected()) {
                    subTitleItemView.setSelected(false);
                    getOnSelectChangeListener().onSubTitleSelectedChange(selectTitleIndex, selectSubTitleIndex, false, keepLeft);
                }
            }

            // Reclicking the current sub-title yields a false then a true callback, because the
            // block above has just cleared it.
            if (titleIndex >= 0 && subTitleIndex < getViews().get(titleIndex).getSubTitleLayout().getChildCount()) {
                View subTitleItemView = getViews().get(titleIndex).getSubTitleLayout().getChildAt(subTitleIndex);
                if (subTitleItemView != null && !subTitleItemView.isSelected()) {
                    subTitleItemView.setSelected(true);
                    getOnSelectChangeListener().onSubTitleSelectedChange(titleIndex, subTitleIndex, true, keepLeft);
                }
            }
            selectTitleIndex = titleIndex;
            selectSubTitleIndex = subTitleIndex;

            // startViewToCenter ignores a null view, which covers an out-of-range sub index.
            if (titleIndex >= 0 && titleIndex < getViews().size()) {
                View subTitleItemView = getViews().get(titleIndex).getSubTitleLayout().getChildAt(subTitleIndex);
                startViewToCenter(subTitleItemView);
            }
        }

        @Override
        public void onTitleOpenChange(int titleIndex, boolean open, boolean animate) {
            // A title with no sub-titles acts as a leaf: clicking it selects the title itself,
            // with sub index -1, instead of expanding.
            if (titleIndex >= 0 && titleIndex < getViews().size() && getViews().get(titleIndex).getSubTitleLayout().getChildCount() == 0) {
                if (selectTitleIndex >= 0 && selectSubTitleIndex < getViews().get(selectTitleIndex).getSubTitleLayout().getChildCount()) {
                    WTSegmentItemView titleItemView = getViews().get(selectTitleIndex);
                    // When the leaf is already the selected title, its mark stays set.
                    if (selectTitleIndex != titleIndex)
                        titleItemView.setSelected(false);
                    View subTitleItemView = titleItemView.getSubTitleLayout().getChildAt(selectSubTitleIndex);

                    if (subTitleItemView != null && subTitleItemView.isSelected()) {
                        subTitleItemView.setSelected(false);
                        getOnSelectChangeListener().onSubTitleSelectedChange(selectTitleIndex, selectSubTitleIndex, false, animate);
                    }
                }
                getViews().get(titleIndex).setSelected(true);
                selectTitleIndex = titleIndex;
                selectSubTitleIndex = -1;
                getOnSelectChangeListener().onSubTitleSelectedChange(titleIndex, -1, true, animate);
                startViewToCenter(getViews().get(titleIndex));
                return;
            }

            // Opening always expands and reports the open state; the selection moves only when
            // another title held it.
            if (open) {
                getViews().get(titleIndex).switchSegment(true);
                getOnSelectChangeListener().onTitleOpenChange(titleIndex, true, animate);

                if (selectTitleIndex != titleIndex) {
                    if (selectTitleIndex >= 0 && selectSubTitleIndex < getViews().get(selectTitleIndex).getSubTitleLayout().getChildCount()) {
                        WTSegmentItemView titleItemView = getViews().get(selectTitleIndex);
                        titleItemView.setSelected(false);
                        View subTitleItemView = titleItemView.getSubTitleLayout().getChildAt(selectSubTitleIndex);

                        if (subTitleItemView != null && subTitleItemView.isSelected()) {
                            subTitleItemView.setSelected(false);
                            getOnSelectChangeListener().onSubTitleSelectedChange(selectTitleIndex, selectSubTitleIndex, false, animate);
                        }
                    }

                    // Moving to a new title selects its first sub-title (index 0). An empty list
                    // cannot reach here because the leaf branch above has already returned.
                    if (titleIndex >= 0 && getViews().size() > 0) {
                        View subTitleItemView = getViews().get(titleIndex).getSubTitleLayout().getChildAt(0);
                        if (subTitleItemView != null && !subTitleItemView.isSelected()) {
                            subTitleItemView.setSelected(true);
                            getOnSelectChangeListener().onSubTitleSelectedChange(titleIndex, 0, true, animate);
                        }
                    }
                    selectTitleIndex = titleIndex;
                    selectSubTitleIndex = 0;

                    if (titleIndex >= 0 && getViews().size() > 0) {
                        View subTitleItemView = getViews().get(titleIndex).getSubTitleLayout().getChildAt(0);
                        startViewToCenter(subTitleItemView);
                    }
                }

            } else {
                // Only the title holding the selection collapses on a close request; for any other
                // title the request becomes an open. For example, clicking an expanded title 2
                // while title 0 holds the selection keeps it open and moves the selection to its
                // first sub-title.
                if (selectTitleIndex == titleIndex) {
                    getViews().get(titleIndex).switchSegment(false);
                    getOnSelectChangeListener().onTitleOpenChange(titleIndex, false, animate);
                } else {
                    onTitleOpenChange(titleIndex, true, animate);
                }
            }
        }
    };

    public WTSegmentBarAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void applyTheme() {
        for (WTSegmentItemView subItemView : getViews()) {
            subItemView.applyTheme();
        }
    }

    @Override
    public void bindData(int position, WTSegmentItemView item) {
        item.setIndex(position);
        List<String> keys = new ArrayList<>();
        keys.addAll(getData().keySet());
        // Position indexes into the map's key iteration order, so title order follows the order
        // the supplied map iterates in; the key list is rebuilt on every call.
        String key = keys.get(position);
        item.setTitle(key);
        item.setItems(getData().get(key), position);
    }

    @Override
    public WTSegmentItemView createItemView() {
        WTSegmentItemView segmentItemView = new WTSegmentItemView(context);
        // The listener must be set before bindData runs, because setItems copies it into each
        // sub-item.
        segmentItemView.setOnItemClickListener(itemClickListener);
        return segmentItemView;
    }

    @Override
    public int getSelectSubTitleIndex() {
        return selectSubTitleIndex;
    }

    @Override
    public int getSelectTitleIndex() {
        return selectTitleIndex;
    }

    @Override
    public void setItemSelected(int titleIndex, int subTitleIndex) {
        // Expands the title, then selects without the animate flag. A value of -1 selects a leaf
        // title itself, or the first sub-title when another title held the selection; any other
        // value selects that sub-title.
        getViews().get(titleIndex).switchSegment(true);

        if (subTitleIndex == -1) {
            itemClickListener.onTitleOpenChange(titleIndex, true, false);
        } else {
            itemClickListener.onSubTitleSelectedChange(titleIndex, subTitleIndex, true, false);
        }
    }

    @Override
    public void setSubTitleDot(int titleIndex, int subIndex, boolean visible) {
        WTSegmentItemView titleItemView = this.getViews().get(titleIndex);
        // The cast holds because setItems fills the sub-title layout only with
        // WTSegmentSubItemView.
        WTSegmentSubItemView subTitleItemView = (WTSegmentSubItemView) titleItemView.getSubTitleLayout().getChildAt(subIndex);
        subTitleItemView.setDot(visible);
    }

    @Override
    public void setTitleDot(int titleIndex, boolean visible) {
        WTSegmentItemView titleItemView = this.getViews().get(titleIndex);
        titleItemView.setDot(visible);
    }

    public void startViewToCenter(View child) {
        if (child == null) {
            return;
        }

        int[] location = new int[2];
        child.getLocationOnScreen(location);
        int[] parentLocation = new int[2];
        getParentView().getLocationOnScreen(parentLocation);
        // y is the parent's center minus the child's center, in pixels. Example: a 400-pixel-high
        // parent at screen y 100 and a 40-pixel child at screen y 450 give y = 200 - 450 + 100 -
        // 20 = -170. The scroll therefore grows by 170, which brings the child's center to the
        // parent's middle.
        int y = getParentView().getHeight() / 2 - location[1] + parentLocation[1] - child.getHeight() / 2;

        getParentView().getLocationOnScreen(location);
        // Each animation starts from the current scrollY.
        scrollAnimator.setIntValues(getParentView().getScrollY(), getParentView().getScrollY() - y);
        scrollAnimator.start();
    }

    @Override
    public void switchSegment(int titleIndex, boolean open) {
        // The false animate flag is only forwarded to the outer listener; the expansion and
        // scrolling still animate.
        itemClickListener.onTitleOpenChange(titleIndex, open, false);
    }
}
