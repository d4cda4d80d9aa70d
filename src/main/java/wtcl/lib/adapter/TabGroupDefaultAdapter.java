/*
 * Default tab group adapter that shows each String item as a centered, single-line TextView,
 * ending in an ellipsis when the text is too long, with text color and size taken from library
 * resources. Selecting or unselecting only flips the view's selected state, which the color state
 * list can follow.
 */
package wtcl.lib.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import widget.wtcl.lib.R;

import wtcl.lib.utils.SLog;

public class TabGroupDefaultAdapter extends TabGroupBaseAdapter<String, TextView> {

    private static final String TAG6 = "TabGroupDefaultAdapter";

    @Override
    protected void bind(String data, TextView view, int index) {
        view.setText(data);
    }

    @Override
    protected TextView createView(ViewGroup parentView, int index) {
        // Without a parent there is no context to build the view from, so null is returned.
        if (parentView == null) {
            SLog.e(TAG6,"parentView == null can't createView index = " + index);
            return null;
        }

        TextView textView = new TextView(parentView.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 0, 0, 0);
        textView.setTextColor(parentView.getResources().getColorStateList(
                R.color.wt_tab_group_textview_item_text_color));
        // The size is read in pixels and set with the pixel unit, so it is not scaled a second
        // time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, parentView.getResources()
                .getDimensionPixelSize(R.dimen.wt_tab_group_item_text_size));
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    @Override
    public void switchToSelectedStateForView(TextView view, int index) {
        view.setSelected(true);
    }

    @Override
    public void switchToUnselectedStateForView(TextView view, int index) {
        view.setSelected(false);
    }
}
