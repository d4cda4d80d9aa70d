/*
 * A date picker made of year, month and day wheels, each backed by a numeric adapter over the
 * values the range allows. Builder.apply must set the start, end and selected dates before
 * initPickerView, because building the wheels reads them. When any wheel comes to rest, onSelected
 * reads all three wheels into selectedDate. updateWheels then rebuilds every adapter, narrowing
 * months and days at the range's edge year and month. Each wheel is tagged with its type, so
 * format shows years as they are and months and days with two digits.
 */
package wtcl.lib.pickerview.picker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;
import java.util.Locale;

import wtcl.lib.pickerview.DateUtil;
import wtcl.lib.pickerview.adapter.WTNumericPickerViewAdapter;
import wtcl.lib.pickerview.widget.WTBasePickerView;
import wtcl.lib.pickerview.widget.WTPickerView;

/**
 * Picks a date with three wheels, year, month and day, between a start and an end date
 * (1970-01-01 to 2099-12-31); each of the two ends is selectable unless the Builder leaves it out.
 * The months and days offered follow the wheels above them. The wheels are made by Builder.apply.
 */
public class WTTimePicker extends WTBasePicker implements WTBasePickerView.OnSelectedListener, WTBasePickerView.Formatter {

    /**
     * These are the wheel tags that format reads back from each wheel.
     */
    private static final int TYPE_YEAR = 1;
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_DAY = 3;

    private WTPickerView<Integer> yearView;
    private WTPickerView<Integer> monthView;
    private WTPickerView<Integer> dayView;

    private Calendar startDate;
    private Calendar endDate;
    private Calendar selectedDate;

    public WTTimePicker(Context context) {
        this(context, null);
    }

    public WTTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initPickerView() {
        super.initPickerView();
        // Earlier wheels are removed so that a second call does not add another set.
        removeAllViews();
        yearView = createWheel(TYPE_YEAR);
        monthView = createWheel(TYPE_MONTH);
        dayView = createWheel(TYPE_DAY);
        // Needs startDate, endDate and selectedDate to be set already; Builder.apply sets them
        // before calling this.
        updateWheels();
    }

    private WTPickerView<Integer> createWheel(int type) {
        WTPickerView<Integer> pickerView = createPickerView(type, 1f);
        pickerView.setOnSelectedListener(this);
        pickerView.setFormatter(this);
        return pickerView;
    }

    /**
     * Gives each wheel the values the range allows under the wheels above it, with the selected
     * date's value selected (the nearest allowed one).
     */
    private void updateWheels() {
        // The selected date is clamped into the range first, so the year, month and day read below
        // always lie inside it.
        if (selectedDate.before(startDate)) {
            selectedDate.setTimeInMillis(startDate.getTimeInMillis());
        } else if (selectedDate.after(endDate)) {
            selectedDate.setTimeInMillis(endDate.getTimeInMillis());
        }
        int year = selectedDate.get(Calendar.YEAR);
        int startYear = startDate.get(Calendar.YEAR);
        int endYear = endDate.get(Calendar.YEAR);
        setValues(yearView, startYear, endYear, year);

        // Months and days narrow only at the range's first or last year. With the start moved to
        // the second day of its year and January selected, minMonth is 1 and minDay is 2. In March
        // of that year minDay is 1.
        boolean atStartYear = year == startYear;
        boolean atEndYear = year == endYear;
        // Calendar numbers months from 0; the wheels show 1 to 12.
        int month = selectedDate.get(Calendar.MONTH) + 1;
        int minMonth = atStartYear ? startDate.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = atEndYear ? endDate.get(Calendar.MONTH) + 1 : 12;
        setValues(monthView, minMonth, maxMonth, month);

        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        int minDay = atStartYear && month == minMonth ? startDate.get(Calendar.DAY_OF_MONTH) : 1;
        // Outside the range's last month, the limit is the last day DateUtil gives for that year
        // and month.
        int maxDay = atEndYear && month == maxMonth ? endDate.get(Calendar.DAY_OF_MONTH)
                : DateUtil.getDayOfMonth(year, month);
        setValues(dayView, minDay, maxDay, day);
    }

    private void setValues(WTPickerView<Integer> pickerView, int min, int max, int value) {
        pickerView.setAdapter(new WTNumericPickerViewAdapter(min, max));
        // The value is clamped to min..max and turned into a 0-based position: min 3, max 12 and
        // value 2 select position 0, which shows 3.
        pickerView.setSelectedPosition(Math.max(min, Math.min(value, max)) - min, false);
    }

    @Override
    public void onSelected(WTBasePickerView pickerView, int position) {
        int year = yearView.getSelectedItem();
        int month = monthView.getSelectedItem();
        // The day wheel can still hold a day the new month lacks, such as 31 after moving to
        // April. It is cut to the month's last day so that a lenient Calendar does not roll over
        // into the next month.
        int day = Math.min(dayView.getSelectedItem(), DateUtil.getDayOfMonth(year, month));
        selectedDate.set(year, month - 1, day);
        // setValues passes notify false, so rebuilding the wheels does not call onSelected again.
        updateWheels();
    }

    @Override
    public CharSequence format(WTBasePickerView pickerView, int position, CharSequence text) {
        // The tag is the Integer that createWheel set, unboxed here.
        if ((int) pickerView.getTag() == TYPE_YEAR) {
            return text;
        }
        // Months and days are padded to two digits, so 3 shows as 03; Locale.ROOT keeps the digits
        // ASCII.
        return String.format(Locale.ROOT, "%02d", Integer.parseInt(text.toString()));
    }

    @Override
    public void onConfirm() {
    }

    public static class Builder {
        private final Context context;
        private boolean containsStartDate = true;
        private boolean containsEndDate = true;
        private Interceptor interceptor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContainsStartDate(boolean containsStartDate) {
            this.containsStartDate = containsStartDate;
            return this;
        }

        public Builder setContainsEndDate(boolean containsEndDate) {
            this.containsEndDate = containsEndDate;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        /**
         * Builds the picker's wheels from these settings, today selected.
         */
        public WTTimePicker apply(WTTimePicker picker) {
            // set changes only the date fields, leaving the current time of day; each date is then
            // passed through DateUtil.getDayStartTime.
            Calendar start = Calendar.getInstance();
            start.set(1970, Calendar.JANUARY, 1);
            Calendar end = Calendar.getInstance();
            end.set(2099, Calendar.DECEMBER, 31);
            // Leaving an end out moves it one day inwards, so the range then begins on the second
            // day of its first year.
            if (!containsStartDate) {
                start.add(Calendar.DAY_OF_MONTH, 1);
            }
            if (!containsEndDate) {
                end.add(Calendar.DAY_OF_MONTH, -1);
            }
            picker.startDate = DateUtil.getDayStartTime(start);
            picker.endDate = DateUtil.getDayStartTime(end);
            // Today is selected; updateWheels moves it into the range if it falls outside.
            picker.selectedDate = DateUtil.getDayStartTime(Calendar.getInstance());
            picker.setInterceptor(interceptor);
            picker.initPickerView();
            return picker;
        }
    }
}
