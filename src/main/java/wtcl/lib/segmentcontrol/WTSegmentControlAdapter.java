/*
 * The default string adapter for the segment control: each string becomes a
 * WTSegmentControlItemView, and bind sets its text. The two switch callbacks are empty. The
 * selected look therefore comes only from the selected flag that WTSegmentControl sets on item
 * views, which the themed background and text colors pick up. applyTheme walks the adapter's
 * wrappers and re-themes the first view each one holds.
 */
package wtcl.lib.segmentcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import widget.wtcl.lib.R;

import wtcl.lib.adapter.WTBaseAdapter;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.view.BaseItemViewWrapper;

public class WTSegmentControlAdapter extends WTBaseAdapter<String, WTSegmentControlAdapter.WTSegmentControlItemView> implements IThemeSupport {
    @Override
    protected void bind(String data, WTSegmentControlItemView view, int position) {
        view.setText(data);
    }

    @Override
    protected WTSegmentControlItemView createView(ViewGroup parentView, int position) {
        return new WTSegmentControlItemView(parentView.getContext());
    }

    /**
     * This does nothing. WTSegmentControl calls it with a null view, so any body added here must
     * not use the view.
     */
    @Override
    public void switchToSelectedStateForView(WTSegmentControlItemView view, int position) {

    }

    @Override
    public void switchToUnselectedStateForView(WTSegmentControlItemView view, int position) {

    }

    @Override
    public void applyTheme() {
        List<BaseItemViewWrapper> wrappers = getViews();
        for (int i = 0; i < wrappers.size(); i++) {
            // Each wrapper's first child is expected to be the item view. Anything else, including
            // null from an empty wrapper, fails the instanceof check and is skipped.
            View view = wrappers.get(i).getChildAt(0);
            if (view instanceof IThemeSupport) {
                ((IThemeSupport) view).applyTheme();
            }
        }
    }

    public static class WTSegmentControlItemView extends FrameLayout implements IThemeSupport {
        private final TextView textView;

        public WTSegmentControlItemView(Context context) {
            this(context, null);
        }

        public WTSegmentControlItemView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public WTSegmentControlItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

            LayoutInflater.from(context).inflate(R.layout.layout_wt_segment_control_item, this);
            // The item fills its parent; WTSegmentControl sizes the wrapper around it, not this
            // view, to content width.
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            textView = findViewById(R.id.tv_text);
            // Theming runs on creation, so new items pick up the current skin without a separate
            // pass.
            applyTheme();
        }

        @Override
        public void applyTheme() {
            setBackground(WTThemeManager.getDrawable(getContext(), R.drawable.wt_segment_control_item_bg_selector));
            textView.setTextColor(WTThemeManager.getColorStateList(getContext(), R.color.wt_segment_control_item_text_color));
        }

        public void setText(CharSequence text) {
            textView.setText(text);
        }
    }
}
