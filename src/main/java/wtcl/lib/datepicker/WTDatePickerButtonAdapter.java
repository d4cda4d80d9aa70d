/*
 * Shows a list of preset buttons, each labelled from a WTDatePickerButtonBean in the data held by
 * WTBaseAdapter, with at most one marked as selected. The selection is only the stored
 * selectedPosition, which each position is compared against at bind time.
 */
package wtcl.lib.datepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import widget.wtcl.lib.R;

import wtcl.lib.theme.WTThemeManager;

public class WTDatePickerButtonAdapter
extends WTBaseAdapter<WTDatePickerButtonBean, WTDatePickerButtonAdapter.WTButtonViewHolder> {
    private final Context context;
    /**
     * -1 means that no button is selected.
     */
    private int selectedPosition = -1;

    public WTDatePickerButtonAdapter(Context context) {
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindView(WTButtonViewHolder holder, int position) {
        // Theme drawables are fetched on every bind, so a changed theme shows once items rebind.
        holder.text.setBackground(WTThemeManager.getDrawable(context, R.drawable.wt_date_picker_button_list_item_bg));
        holder.text.setTextColor(WTThemeManager.getColorStateList(context, R.color.wt_date_picker_button_list_item_text_color));
        holder.itemView.setSelected(selectedPosition == position);
        holder.text.setText(getData().get(position).getText());
    }

    @Override
    public WTButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WTButtonViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_wt_date_picker_button_list_item, parent, false));
    }

    /**
     * Only stores the index; the new state shows once the affected items are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    protected static class WTButtonViewHolder extends RecyclerView.ViewHolder {
        private final TextView text;

        public WTButtonViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_text);
        }
    }
}
