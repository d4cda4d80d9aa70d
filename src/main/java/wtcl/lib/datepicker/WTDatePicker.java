/*
 * Date range picker panel that combines a title bar, a month calendar (WTBaseDatePicker), previous
 * and next month buttons, a month header, a confirm button and a list of preset range buttons.
 * Tapping a preset copies its range into the calendar and scrolls there. Tapping dates in the
 * calendar highlights the preset with the same range, or clears the highlight. Page changes
 * rewrite the header, and onMeasure fixes the panel size, narrowing it when the preset list is
 * gone.
 */
package wtcl.lib.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Locale;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.widget.WTButton;
import wtcl.lib.widget.WTTitleBar;

public class WTDatePicker extends RelativeLayout implements View.OnClickListener,
        WTBaseAdapter.ItemClickListener<WTDatePickerButtonBean>, WTDatePickerAdapter.OnItemClickListener,
        IThemeSupport {
    private final Button confirmButton;
    private final int defaultHeight;
    private final int defaultWidth;
    private final View divider;
    private final TextView dateText;
    private final WTBaseDatePicker basePicker;
    private final RecyclerView buttonList;
    private final WTDatePickerButtonAdapter buttonAdapter;
    private final WTTitleBar titleBar;
    private final WTButton prevButton;
    private final WTButton nextButton;
    private final int smallWidth;

    public WTDatePicker(@NonNull Context context) {
        this(context, null);
    }

    public WTDatePicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTDatePicker(@NonNull Context context, @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        defaultWidth = context.getResources().getDimensionPixelSize(R.dimen.wt_date_picker_dialog_default_width);
        defaultHeight = context.getResources().getDimensionPixelSize(R.dimen.wt_date_picker_dialog_default_height);
        smallWidth = context.getResources().getDimensionPixelSize(R.dimen.wt_date_picker_dialog_small_width);
        LayoutInflater.from(context).inflate(R.layout.layout_wt_date_picker, this);
        basePicker = findViewById(R.id.wt_base_date_picker);
        // Sets the calendar's date to the current time. The header text is not set here and shows
        // what the layout holds until setDate or a page change.
        basePicker.setDate(System.currentTimeMillis());
        basePicker.setOnItemClickListener(this);
        buttonList = findViewById(R.id.rv_buttons);
        divider = findViewById(R.id.divider_button_list);
        buttonList.setLayoutManager(new LinearLayoutManager(context));
        buttonAdapter = new WTDatePickerButtonAdapter(context);
        buttonAdapter.setOnItemClickListener(this);
        buttonList.setAdapter(buttonAdapter);

        titleBar = findViewById(R.id.title);

        dateText = findViewById(R.id.tv_date);
        prevButton = findViewById(R.id.btn_pre);
        prevButton.setOnClickListener(this);
        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);

        basePicker.setOnScrollListener(new WTBaseDatePicker.ScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int position) {
                // Rebuilds the header from the calendar's date shifted by the page offset:
                // position 1073741825 shows that month plus two. %tY and %tm print the year and
                // the zero-padded month.
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                calendar.setTimeInMillis(basePicker.getDate());
                // Position offset from the middle of the list equals the month offset
                calendar.add(Calendar.MONTH, position - 1073741823);
                dateText.setText(String.format("%tY年%tm月", calendar.getTime(), calendar.getTime()));
            }
        });

        // Called last so that every themed field is already assigned.
        applyTheme();
    }

    /**
     * Appends a preset without notifying the list, so call notifyDataSetChanged after adding
     * buttons to a picker already on screen.
     */
    public void addButton(String name, long startTime, long endTime) {
        buttonAdapter.addData(new WTDatePickerButtonBean(name, startTime, endTime));
    }

    @Override
    public void applyTheme() {
        setBackground(WTThemeManager.getDrawable(getContext(), R.drawable.wt_dialog_bg));

        titleBar.applyTheme();
        titleBar.setIcon(WTThemeManager.getDrawable(getContext(), R.drawable.wt_date_picker_title_close_icon));

        prevButton.setIcon(WTThemeManager.getDrawable(getContext(), R.drawable.wt_date_picker_prev_month_icon));
        prevButton.setIconColorRes(R.color.wt_date_picker_date_text_color);
        nextButton.setIcon(WTThemeManager.getDrawable(getContext(), R.drawable.wt_date_picker_next_month_icon));
        nextButton.setIconColorRes(R.color.wt_date_picker_date_text_color);
        dateText.setTextColor(WTThemeManager.getColorStateList(getContext(),
                R.color.wt_date_picker_date_text_color));
        divider.setBackgroundColor(WTThemeManager.getColor(getContext(),
                R.color.wt_date_picker_button_list_divider));

        // The field is typed Button, so WTButton theming applies only when the layout supplies a
        // WTButton.
        if (confirmButton instanceof WTButton) {
            ((WTButton) confirmButton).applyTheme();
        }

        buttonAdapter.notifyDataSetChanged();

        basePicker.applyTheme();
    }

    public int getButtonListVisibility() {
        return buttonList.getVisibility();
    }

    /**
     * onClick ignores btn_confirm, so confirm behaviour comes from a listener the caller sets on
     * this button, which replaces this view's own listener.
     */
    public Button getConfirmBtn() {
        return confirmButton;
    }

    public long getDate() {
        return basePicker.getDate();
    }

    public long getEndTime() {
        return basePicker.getEndTime();
    }

    public long getStartTime() {
        return basePicker.getStartTime();
    }

    public WTTitleBar getTitleBar() {
        return titleBar;
    }

    public boolean isSelectedRange() {
        return basePicker.isSelectedRange();
    }

    public void notifyDataSetChanged() {
        basePicker.notifyDataSetChanged();
        buttonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_pre) {
            basePicker.pre();
        } else if (id == R.id.btn_next) {
            basePicker.next();
        }
    }

    @Override
    public void onItemClick(View view, long startTime, long endTime) {
        if (startTime != -1) {
            for (int i = 0; i < buttonAdapter.getData().size(); i++) {
                WTDatePickerButtonBean data = buttonAdapter.getData().get(i);
                if ((endTime == -1 && WTDateUtils.compareDay(data.getStartTime(), data.getEndTime()) == 0
                        && WTDateUtils.compareDay(data.getStartTime(), startTime) == 0)
                        || (endTime != -1 && WTDateUtils.compareDay(data.getStartTime(), startTime) == 0
                        && WTDateUtils.compareDay(data.getEndTime(), endTime) == 0)) {
                    buttonAdapter.setSelectedPosition(i);
                    buttonAdapter.notifyDataSetChanged();
                    buttonList.scrollToPosition(i);
                    return;
                }
            }
        }

        buttonAdapter.setSelectedPosition(-1);
        buttonAdapter.notifyDataSetChanged();
        buttonList.scrollToPosition(-1);
    }

    @Override
    public void onItemClick(WTDatePickerButtonBean data, int position) {
        // Copies the preset's range into the calendar, jumps to the month of its start, and
        // rebinds both lists so the calendar shows the range and the list shows the highlight.
        basePicker.setStartTime(data.getStartTime());
        basePicker.setEndTime(data.getEndTime());
        basePicker.scrollToDate(data.getStartTime());
        basePicker.notifyDataSetChanged();

        buttonAdapter.setSelectedPosition(position);
        buttonAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent constraints are ignored. Width is exactly smallWidth when the preset list is GONE
        // (INVISIBLE still uses defaultWidth), and height is always defaultHeight.
        int listVisibility = buttonList.getVisibility();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(listVisibility == GONE ? smallWidth : defaultWidth,
                MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setButtonListVisibility(int visibility) {
        // The divider follows the list, and the next measure picks the width from the new
        // visibility.
        buttonList.setVisibility(visibility);
        divider.setVisibility(visibility);
    }

    public void setConfirmBtnText(String text) {
        confirmButton.setText(text);
    }

    public void setDate(long date) {
        // The header is formatted straight from the millisecond value before the calendar's date
        // is replaced.
        dateText.setText(String.format("%tY年%tm月", date, date));

        basePicker.setDate(date);
    }

    public void setPriorDateEnabled(boolean priorDateEnabled) {
        basePicker.setPriorDateEnabled(priorDateEnabled);
    }

    public void setSelectedDate(long startTime, long endTime) {
        basePicker.setStartTime(startTime);
        basePicker.setEndTime(endTime);

        // Unlike a preset tap, which shows the month of the start, this jumps to the month of
        // endTime.
        basePicker.scrollToDate(endTime);
        basePicker.notifyDataSetChanged();
    }

    public void setSelectedRange(boolean selectedRange) {
        basePicker.setSelectedRange(selectedRange);
    }
}
