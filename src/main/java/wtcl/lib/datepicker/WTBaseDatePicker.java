/*
 * Month calendar view made of a weekday header row and a vertical RecyclerView whose pages snap
 * one at a time. Page positions count from the fixed centre index 1073741823 (Integer.MAX_VALUE /
 * 2), which stands for the month of the adapter's date, so pre, next and scrollToDate move by
 * whole months from it. Selection state lives in WTDatePickerAdapter, and the getters and setters
 * only forward to it. currentPosition records the shown page and is reported through
 * ScrollListener.
 */
package wtcl.lib.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;

public class WTBaseDatePicker extends LinearLayout implements IThemeSupport {
    private final WTDatePickerAdapter adapter;
    private final LinearLayout weekLayout;
    private final RecyclerView recyclerView;

    /**
     * Changed only by the constructor, by scrollToDate and by the idle-scroll handler, and the
     * handler updates it only while a ScrollListener is set. pre() and next() step from this
     * value.
     */
    private int currentPosition = 0;

    private ScrollListener scrollListener;

    public WTBaseDatePicker(@NonNull Context context) {
        this(context, null);
    }

    public WTBaseDatePicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTBaseDatePicker(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_wt_date_picker_base, this);
        weekLayout = findViewById(R.id.ll_week);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // Snapping makes each fling settle on a single page, so the first visible position is the
        // page in view once scrolling stops.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);

        adapter = new WTDatePickerAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollListener != null) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (recyclerView.getLayoutManager() == null) {
                            return;
                        }

                        // A report is made only when the settled page differs from the stored one,
                        // so repeated idle states on the same page fire no callback.
                        if (currentPosition != ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition()) {
                            currentPosition =
                                    ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            scrollListener.onScrolled(recyclerView, currentPosition);
                        }
                    }
                }
            }
        });

        // Start in the middle of the list so months can be scrolled in both directions
        currentPosition = 1073741823;
        // The same centre constant is the zero offset in scrollToDate and in WTDatePicker's scroll
        // handler, so all three must change together.
        recyclerView.scrollToPosition(1073741823);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void applyTheme() {
        // Only the TextView children of the week row are recoloured; every page is then rebound so
        // the adapter can apply the theme.
        for (int i = 0; i < weekLayout.getChildCount(); i++) {
            if (weekLayout.getChildAt(i) instanceof TextView) {
                ((TextView) weekLayout.getChildAt(i)).setTextColor(WTThemeManager.getColorStateList(getContext(),
                        R.color.wt_date_picker_item_title_text_color));
            }
        }

        adapter.notifyDataSetChanged();
    }

    public long getDate() {
        return adapter.getDate();
    }

    public long getEndTime() {
        return adapter.getEndTime();
    }

    public long getStartTime() {
        return adapter.getStartTime();
    }

    public boolean isSelectedRange() {
        return adapter.isSelectedRange();
    }

    public void next() {
        // Smooth scrolling leaves currentPosition unchanged; the idle callback updates it once the
        // new page settles.
        recyclerView.smoothScrollToPosition(currentPosition + 1);
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void pre() {
        recyclerView.smoothScrollToPosition(currentPosition - 1);
    }

    public void scrollToDate(long date) {
        // The month difference from WTDateUtils.compareMonth is added to the centre, so a result
        // of 3 gives 1073741826 and 0 gives the centre page. currentPosition is set before the
        // jump, so the idle handler would see no change; the listener is therefore called here
        // directly.
        currentPosition = WTDateUtils.compareMonth(date, adapter.getDate()) + 1073741823;
        recyclerView.scrollToPosition(currentPosition);
        if (scrollListener != null) {
            scrollListener.onScrolled(recyclerView, currentPosition);
        }
    }

    public void setDate(long date) {
        // Offsets used by scrollToDate count from the month of this date afterwards, because it
        // compares against adapter.getDate().
        adapter.setDate(date);
    }

    public void setEndTime(long endTime) {
        adapter.setEndTime(endTime);
    }

    public void setOnItemClickListener(WTDatePickerAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public void setPriorDateEnabled(boolean enabled) {
        adapter.setPriorDateEnabled(enabled);
    }

    public void setSelectedRange(boolean selectedRange) {
        adapter.setSelectedRange(selectedRange);
    }

    public void setStartTime(long startTime) {
        adapter.setStartTime(startTime);
    }

    interface ScrollListener {
        void onScrolled(RecyclerView recyclerView, int position);
    }
}
