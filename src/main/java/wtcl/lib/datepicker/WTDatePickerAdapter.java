/*
 * Drives a month calendar in a RecyclerView, where each item of an effectively endless list is one
 * month, counted as an offset from the month of the reference date and laid out as rows of day
 * cells. Binding walks a Calendar day by day across the cells and paints each one from the shared
 * date, startTime and endTime fields. A click reads back the day stored in the cell's tag, updates
 * startTime and endTime through the range rules in the holder, rebinds every item and reports the
 * pair to the listener. The setters only store values, so the caller must refresh the adapter for
 * a change to show.
 */
package wtcl.lib.datepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import widget.wtcl.lib.R;

import wtcl.lib.theme.WTThemeManager;

public class WTDatePickerAdapter
extends RecyclerView.Adapter<WTDatePickerAdapter.ViewHolder> {
    /**
     * Marks an unset start or end; the same value is also the tag key under which each cell keeps
     * its day, so binding and onClick must agree on it.
     */
    private static final int NO_SELECTION = -1;


    private final Context context;
    /**
     * Reference day: the middle item shows its month, its cell is activated, and days before it
     * can be disabled.
     */
    private long date;
    private long startTime;
    private long endTime;
    private boolean selectedRange;
    private boolean priorDateEnabled;

    private OnItemClickListener onItemClickListener;

    public WTDatePickerAdapter(Context context) {
        // The adapter starts with no selection, range mode on, earlier days disabled and the
        // reference date set to now.
        this.startTime = this.endTime = NO_SELECTION;
        this.priorDateEnabled = false;
        this.selectedRange = true;
        this.context = context;
        setDate(System.currentTimeMillis());
    }

    public long getDate() {
        return date;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public int getItemCount() {
        // The item at Integer.MAX_VALUE / 2 shows the month of date, which leaves about a billion
        // months on either side.
        return Integer.MAX_VALUE;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isSelectedRange() {
        return selectedRange;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(date);
        // Day 1 is set before adding months so Calendar never clamps a long month into a short
        // one, for example 31 January plus one month; the rewind to the week start below also
        // needs the first of the month.
        calendar.set(Calendar.DATE, 1);

        // The middle position shows the month of the current date
        calendar.add(Calendar.MONTH, position - Integer.MAX_VALUE / 2);
        // Month being shown; cells whose day falls outside it are disabled further down.
        final int month = calendar.get(Calendar.MONTH);

        // Rewinds to the first column, because DAY_OF_WEEK counts from Sunday = 1: a month that
        // starts on a Wednesday (4) moves back 3 days to the Sunday before it.
        calendar.add(Calendar.DAY_OF_YEAR, 1 - calendar.get(Calendar.DAY_OF_WEEK));

        // The cells arrive in row order from collectCells, so advancing one day per cell fills the
        // grid week by week; theme resources are applied again on every bind.
        for (ViewHolder.DayCell cell : holder.cells) {
            cell.text.setTextColor(WTThemeManager.getColorStateList(context, R.color.wt_date_picker_adapter_item_day_text_color));
            cell.text.setBackground(WTThemeManager.getDrawable(context, R.drawable.wt_date_picker_adapter_item_bg_text));
            cell.rangeView.setBackground(WTThemeManager.getDrawable(context, R.drawable.wt_date_picker_adapter_item_bg_range));
            cell.text.setText(String.format(Locale.getDefault(),"%d", calendar.get(Calendar.DAY_OF_MONTH)));
            // Every cell keeps the time of day of date, because only day fields were changed, and
            // this lets the plain time < date check below leave the reference day itself enabled.
            long time = calendar.getTime().getTime();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cell.rangeView.getLayoutParams();
            params.leftMargin = 0;
            params.rightMargin = 0;
            boolean isStartDate = WTDateUtils.compareDay(startTime, time) == 0;
            boolean isEndDate = WTDateUtils.compareDay(endTime, time) == 0;
            // The range check is inclusive by day; while endTime is -1, no current day falls on or
            // before it, so no cell counts as in range.
            boolean isDateRange = WTDateUtils.compareDay(time, startTime) >= 0 && WTDateUtils.compareDay(time, endTime) <= 0;
            cell.text.setFirst(isStartDate);
            cell.text.setLast(isEndDate);
            cell.text.setSelected(isStartDate || isEndDate || isDateRange);
            // The band behind the days is drawn only when start and end are at least two days
            // apart, so a Monday to Tuesday range (difference 1) shows only the two selected day
            // texts.
            cell.rangeView.setSelected(isDateRange && WTDateUtils.compareDay(endTime, startTime) > 1);
            // The band begins at the middle of the start cell and ends at the middle of the end
            // cell, which joins the two selected texts without running past them.
            if (WTDateUtils.compareDay(time, startTime) == 0) {
                params.leftMargin = cell.cellWidth / 2;
            } else if (WTDateUtils.compareDay(time, endTime) == 0) {
                params.rightMargin = cell.cellWidth / 2;
            }
            // At the edges of a row the band is pulled in to the text edge instead of the cell
            // edge: with cellWidth 100 and textWidth 60 the margin is 20. A start or end margin
            // already set keeps its value.
            if (cell.last) {
                params.rightMargin = params.rightMargin == 0 ? (cell.cellWidth - cell.textWidth) / 2 : params.rightMargin;
            }
            if (cell.first) {
                params.leftMargin = params.leftMargin == 0 ? (cell.cellWidth - cell.textWidth) / 2 : params.leftMargin;
            }
            // Margins changed on the existing params object only take effect after a new layout
            // pass.
            cell.rangeView.requestLayout();
            // The reference day is highlighted only when it is neither an end of the selection nor
            // inside it, so the selection styling wins over it.
            cell.text.setActivated(WTDateUtils.compareDay(date, time) == 0
                    && WTDateUtils.compareDay(time, startTime) != 0
                    && WTDateUtils.compareDay(time, endTime) != 0
                    && (WTDateUtils.compareDay(time, startTime) < 0 || WTDateUtils.compareDay(time, endTime) > 0));
            cell.text.setEnabled(month == calendar.get(Calendar.MONTH));
            cell.container.setEnabled(month == calendar.get(Calendar.MONTH));
            // Stores the cell's day under key -1, the same key onClick reads back.
            cell.container.setTag(-1, time);
            // Compares full milliseconds: the cell for date's own day carries the same time as
            // date and stays enabled, while every earlier day is disabled, even one inside the
            // shown month.
            if (time < date && !priorDateEnabled) {
                cell.container.setEnabled(false);
                cell.text.setEnabled(false);
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_wt_date_picker_adapter_item, parent, false));
    }

    public void setDate(long dateTime) {
        this.date = dateTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPriorDateEnabled(boolean enabled) {
        this.priorDateEnabled = enabled;
    }

    public void setSelectedRange(boolean selectedRange) {
        this.selectedRange = selectedRange;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public class ViewHolder
    extends RecyclerView.ViewHolder
    implements View.OnClickListener{
        ArrayList<DayCell> cells;

        public ViewHolder(View view) {
            super(view);
            cells = new ArrayList<>();
            collectCells();
        }

        private void collectCells() {
            // Expects the item layout to be a LinearLayout of row LinearLayouts, each holding
            // FrameLayout day cells whose first child is the range band and whose second is a
            // WTDateTextView; any other shape fails with ClassCastException.
            LinearLayout weekLayout = (LinearLayout) itemView;

            for (int i = 0; i < weekLayout.getChildCount(); i++) {
                LinearLayout dayLayout = (LinearLayout) weekLayout.getChildAt(i);
                for (int j = 0; j < dayLayout.getChildCount(); j++) {
                    FrameLayout day = (FrameLayout) dayLayout.getChildAt(j);
                    day.setOnClickListener(this);
                    DayCell cell = new DayCell();
                    // first and last mark the end columns of each row, which binding uses to trim
                    // the range band at the row edges.
                    cell.first = j == 0;
                    cell.last = j == dayLayout.getChildCount() - 1;
                    cell.container = day;
                    cell.rangeView = day.getChildAt(0);
                    cell.text = (WTDateTextView) day.getChildAt(1);
                    // Widths are read from the layout params, so the margin arithmetic in binding
                    // holds only when the layout gives fixed pixel widths, not match_parent or
                    // wrap_content.
                    cell.cellWidth = day.getLayoutParams().width;
                    cell.textWidth = cell.text.getLayoutParams().width;
                    cells.add(cell);
                }
            }

        }

        @Override
        public void onClick(View view) {
            // Reads the day that onBindViewHolder stored; NO_SELECTION (-1) is the tag key here.
            long date = (long) view.getTag(NO_SELECTION);
            // In range mode, a later day picked while only one end is set becomes the end
            if (isSelectedRange()
                    && !(startTime == -1 && endTime == -1)
                    && (startTime == -1 || endTime == -1)
                    && date > startTime) {
                endTime = date;
            } else {
                // Example: start on the 3rd and no end, then clicking the 8th sets the end to the
                // 8th. Clicking the 3rd again or an earlier day restarts at that day instead, as
                // does any click once both ends are set or while range mode is off.
                startTime = date;
                endTime = -1L;
            }
            // Every visible month is rebound, because a range can span several items.
            WTDatePickerAdapter.this.notifyDataSetChanged();
            if (onItemClickListener != null) {
                // endTime reaches the listener as -1 while only a start has been chosen.
                onItemClickListener.onItemClick(view, startTime, endTime);
            }
        }


        /**
         * Holds the views and widths of one day cell, so binding does no view lookups.
         */
        private class DayCell {
            boolean first;
            boolean last;
            ViewGroup container;
            WTDateTextView text;
            View rangeView;
            int cellWidth;
            int textWidth;
        }
    }

    /**
     * Times are epoch milliseconds, and endTime is -1 while only one day is picked.
     */
    interface OnItemClickListener {
        void onItemClick(View view, long startTime, long endTime);
    }
}
