/*
 * A drop-menu row made of a FrameLayout that holds one TextView, which fills the width and sits
 * centred vertically. The row also keeps the index and height the menu gives it. Selection and
 * enabled state are pushed onto the views, so the text's state-based colours follow them. The hint
 * and show callbacks do nothing.
 */
package wtcl.lib.dropmenu;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The drop menu's own row: one text, centred vertically, at least itemHeight high. A selected row
 * shows selected (its text colour list decides how).
 */
public class WTItemView extends FrameLayout implements WTItem {

    private final TextView textView;
    private int index;
    private int itemHeight;

    public WTItemView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL));
        // Being clickable lets the row take taps and show its pressed state.
        setClickable(true);
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public int getItemHeight() {
        return itemHeight;
    }

    @Override
    public CharSequence getText() {
        return textView.getText();
    }

    @Override
    public TextView getTextView() {
        return textView;
    }

    @Override
    public void onHint() {
    }

    @Override
    public void onSelected() {
        setSelected(true);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onUnselected() {
        setSelected(false);
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setItemHeight(int height) {
        // The stored height also becomes the view's minimum height, so a taller text can still
        // make the row grow.
        itemHeight = height;
        setMinimumHeight(height);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The TextView is enabled and disabled with the row, so its colour list shows the disabled
        // state too.
        textView.setEnabled(enabled);
    }
}
