/*
 * A collapsible segment control that shows either a title row with the selected item's text or an
 * expanded group of item views built by a string adapter. Tapping the title row expands the group.
 * Tapping the close icon, calling close, or picking an item collapses it. A pick goes through
 * setSelectedItem, which updates the title, moves the selected flag, notifies the listener and
 * then records selectedIndex. applyTheme resolves the background resource through WTThemeManager,
 * so it can be applied again when the skin changes.
 */
package wtcl.lib.segmentcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import widget.wtcl.lib.R;

import wtcl.lib.adapter.WTBaseAdapter;
import wtcl.lib.adapter.WTDataSetChangeObserver;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.view.BaseItemViewWrapper;

public class WTSegmentControl extends FrameLayout implements View.OnClickListener, WTDataSetChangeObserver, IThemeSupport {
    private View containerGroup;
    private View titleLayout;
    private TextView titleView;
    /**
     * -1 means nothing is selected yet. setSelectedItem then skips the deselect step, but the
     * listener is still told onItemUnselected(-1) on the first new selection.
     */
    private int selectedIndex = -1;
    private int backgroundResId;

    private WTBaseAdapter<String, ? extends View> adapter;
    private OnItemClickListener itemClickListener;

    /**
     * dataSetChanged gives this one listener to every item wrapper. A tap collapses the group to
     * the title row and selects the tapped index with scrolling and listener callbacks enabled.
     */
    private final BaseItemViewWrapper.OnItemClickListener wrapperItemClickListener = new BaseItemViewWrapper.OnItemClickListener() {
        @Override
        public boolean onItemClick(int index) {
            // The field is only set by setAdapter, which never stores null, so this check fails
            // only before the constructor's setAdapter call.
            if (getAdapter() != null) {
                containerGroup.setVisibility(GONE);
                titleLayout.setVisibility(VISIBLE);
                setSelectedItem(index);
                return true;
            }
            return false;
        }
    };

    public WTSegmentControl(Context context) {
        this(context, null);
    }

    public WTSegmentControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTSegmentControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The children must be inflated before initViews looks them up by id.
        LayoutInflater.from(context).inflate(R.layout.layout_wt_segment_control, this);
        initViews();

        // Values missing from attrs fall back to WtSegmentControlDefaultStyle. -1 marks that no
        // background resource was found, and applyTheme then leaves the container's background
        // alone.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.WTSegmentControl, 0, R.style.WtSegmentControlDefaultStyle);
        backgroundResId = a.getResourceId(R.styleable.WTSegmentControl_android_background, -1);
        a.recycle();

        setAdapter(new WTSegmentControlAdapter());
        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.wt_segment_control_padding_vertical);
        setPaddingRelative(0, verticalPadding, 0, verticalPadding);

        // This runs last because applyTheme reads backgroundResId and the adapter, which are both
        // set by now.
        applyTheme();
    }

    private void initViews() {
        containerGroup = findViewById(R.id.ll_container_group);
        titleLayout = findViewById(R.id.ll_title);
        titleView = findViewById(R.id.tv_title);
        titleLayout.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void applyTheme() {
        if (backgroundResId != -1) {
            if (containerGroup != null) {
                containerGroup.setBackground(WTThemeManager.getDrawable(getContext(), backgroundResId));
            }
        }
        // Only the built-in adapter type is re-themed; other adapters are left unchanged.
        WTBaseAdapter<String, ? extends View> adapter = getAdapter();
        if (adapter instanceof WTSegmentControlAdapter) {
            ((WTSegmentControlAdapter) adapter).applyTheme();
        }
    }

    public void close() {
        containerGroup.setVisibility(GONE);
        titleLayout.setVisibility(VISIBLE);
    }

    @Override
    public void dataSetChanged() {
        // After a data change, each item wrapper gets the shared click listener, full height and
        // content width. The cast requires each wrapper's layout params to be
        // LinearLayout.LayoutParams; any other type throws ClassCastException.
        if (adapter == null) {
            return;
        }
        List<BaseItemViewWrapper> wrapperList = adapter.getViews();
        for (int i = 0; i < wrapperList.size(); i++) {
            BaseItemViewWrapper wrapper = wrapperList.get(i);
            wrapper.setOnItemClickListener(wrapperItemClickListener);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) wrapper.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            wrapper.setLayoutParams(layoutParams);
        }
    }

    public WTBaseAdapter<String, ? extends View> getAdapter() {
        return adapter;
    }

    /**
     * Open means the item group is visible. open, close, onClick and the item listener always
     * switch the group and the title row in opposite directions.
     */
    public boolean isOpen() {
        return containerGroup.getVisibility() == VISIBLE;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_close) {
            containerGroup.setVisibility(GONE);
            titleLayout.setVisibility(VISIBLE);
        } else if (viewId == R.id.ll_title) {
            containerGroup.setVisibility(VISIBLE);
            titleLayout.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A bounded wrap_content height arrives as AT_MOST and is replaced by the fixed default
        // height. EXACTLY and UNSPECIFIED specs pass through unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            int defaultHeight = getResources().getDimensionPixelSize(R.dimen.wt_segment_control_default_height);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void open() {
        containerGroup.setVisibility(VISIBLE);
        titleLayout.setVisibility(GONE);
    }

    public void setAdapter(WTBaseAdapter<String, ? extends View> adapter) {
        // Null is swapped for a fresh default adapter through recursion, so the field never holds
        // null after this returns.
        if (adapter == null) {
            setAdapter(new WTSegmentControlAdapter());
            return;
        }
        this.adapter = adapter;
        adapter.setParentView(this);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedItem(int index) {
        setSelectedItem(index, true);
    }

    /**
     * The scroll flag defaults to true and is passed on to the adapter's setAnimationEnabled.
     */
    public void setSelectedItem(int index, boolean performClick) {
        setSelectedItem(index, true, performClick);
    }

    /**
     * index must be valid for both getItem and the adapter's view list, and it is not
     * range-checked. Example: with selectedIndex 1 and index 3, view 1 is deselected and view 3
     * selected, and the listener gets onItemSelected(3) then onItemUnselected(1). Calling again
     * with 3 gives onItemReselected(3).
     */
    public void setSelectedItem(int index, boolean scroll, boolean performClick) {
        titleView.setText(getAdapter().getItem(index));
        getAdapter().setAnimationEnabled(scroll);
        // This guards the old index against -1 and against a view list that has shrunk since the
        // index was recorded.
        if (selectedIndex >= 0 && selectedIndex < getAdapter().getViews().size()) {
            getAdapter().getViews().get(selectedIndex).setSelected(false);
        }
        getAdapter().getViews().get(index).setSelected(true);
        if (itemClickListener != null && performClick) {
            if (selectedIndex == index) {
                itemClickListener.onItemReselected(index);
            } else {
                itemClickListener.onItemSelected(index);
                itemClickListener.onItemUnselected(selectedIndex);
            }
        }
        // The adapter receives only the position; the view argument is null.
        getAdapter().switchToSelectedStateForView(null, index);
        // A reselected index stays selected.
        if (selectedIndex != index) {
            getAdapter().switchToUnselectedStateForView(null, selectedIndex);
        }
        // The index is recorded last, so the listener and the unselect call above still see the
        // previous index.
        selectedIndex = index;
    }

    public interface OnItemClickListener {
        /**
         * 点击了一个之前未选择过的，该item是新选中的，前一个取消了选中
         */
        void onItemSelected(int position);

        /**
         * 该item原本已选中，再次点击它
         */
        void onItemReselected(int position);

        /**
         * 点击了一个之前未选择过的，前一个被取消选中
         */
        void onItemUnselected(int position);
    }
}
