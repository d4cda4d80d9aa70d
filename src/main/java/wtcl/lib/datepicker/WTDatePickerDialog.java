/*
 * Wraps a WTDatePicker in a dialog with a transparent window, an optional animation style looked
 * up by name, and a dim amount from the theme that is applied on every show. Tapping the title bar
 * dismisses the dialog, while the confirm button passes the picker's current start and end times
 * to the listener without dismissing it. The nested Builder creates the dialog at once and
 * forwards each setting straight to the dialog or its picker, so build and show both return that
 * same instance.
 */
package wtcl.lib.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;

public class WTDatePickerDialog
extends Dialog
implements IThemeSupport {
    private OnConfirmClickListener confirmClickListener;

    private final WTDatePicker picker;

    public WTDatePickerDialog(Context context) {
        super(context);

        // The window adds no background of its own behind the picker.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The style is found by name at runtime; getIdentifier returns 0 when the app has no such
        // style, and the default window animations are kept in that case.
        int animId = getContext().getResources().getIdentifier("wt_alert_dialog_animation", "style", getContext().getPackageName());
        if (animId != 0) {
            getWindow().setWindowAnimations(animId);
        }

        picker = new WTDatePicker(context);
        setContentView(picker);

        // Any click on the title bar view closes the dialog.
        picker.getTitleBar().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }
        );

        picker.getConfirmBtn().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives the dialog and must dismiss it itself if that is
                        // wanted.
                        if (confirmClickListener != null) {
                            confirmClickListener.onConfirmClick(WTDatePickerDialog.this, picker.getStartTime(), picker.getEndTime());
                        }
                    }
                }
        );
    }

    @Override
    public void applyTheme() {
        // The theme string must parse as a float, or Float.parseFloat throws
        // NumberFormatException.
        getWindow().setDimAmount(Float.parseFloat(WTThemeManager.getString(getContext(), R.string.alert_dialog_dim_amount)));
        picker.applyTheme();
    }

    public int getButtonListVisibility() {
        return picker.getButtonListVisibility();
    }

    public void setButtonListVisibility(int visibility) {
        picker.setButtonListVisibility(visibility);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmClickListener = listener;
    }

    @Override
    public void show() {
        // The theme is applied again on every show, so a theme change between shows is picked up.
        applyTheme();
        super.show();
    }


    public static class Builder {
        private final WTDatePickerDialog dialog;

        public Builder(Context context) {
            // The dialog exists from the start, and every Builder call changes it immediately
            // rather than at build time.
            dialog = new WTDatePickerDialog(context);
        }

        public Builder addButton(String text, long startTime, long endTime) {
            dialog.picker.addButton(text, startTime, endTime);
            return this;
        }

        public Builder addButtons(String[] text, long[] startTimes, long[] endTimes) {
            // Loops over text, so startTimes and endTimes must be at least as long, or an
            // ArrayIndexOutOfBoundsException stops the loop partway with the earlier buttons
            // already added.
            for (int i = 0; i < text.length; i++) {
                dialog.picker.addButton(text[i], startTimes[i], endTimes[i]);
            }
            return this;
        }

        public WTDatePickerDialog build() {
            return dialog;
        }

        public Builder setButtonListVisibility(int visibility) {
            dialog.setButtonListVisibility(visibility);
            return this;
        }

        public Builder setConfirmButton(String text, OnConfirmClickListener listener) {
            dialog.picker.setConfirmBtnText(text);
            dialog.setOnConfirmClickListener(listener);
            return this;
        }

        public Builder setDate(long date) {
            dialog.picker.setDate(date);
            return this;
        }

        public Builder setPriorDateEnabled(boolean enabled) {
            dialog.picker.setPriorDateEnabled(enabled);
            return this;
        }

        public Builder setSelectedDate(long start, long end) {
            dialog.picker.setSelectedDate(start, end);
            return this;
        }

        public Builder setSelectedRange(boolean enabled) {
            dialog.picker.setSelectedRange(enabled);
            return this;
        }

        public Builder setTitle(String text) {
            dialog.picker.getTitleBar().setTitle(text);
            return this;
        }

        public WTDatePickerDialog show() {
            dialog.show();
            return dialog;
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(WTDatePickerDialog dialog, long startTime, long endTime);
    }
}
