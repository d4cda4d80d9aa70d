/*
 * Extends TextView with two flags, first and last, exposed as the platform state_first and
 * state_last drawable states, so selectors can style the two ends of a selection differently from
 * the days between them.
 */
package wtcl.lib.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class WTDateTextView extends TextView {
    private boolean first;
    private boolean last;

    public WTDateTextView(Context context) {
        super(context);
    }

    public WTDateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WTDateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Without either flag the default drawable states are returned unchanged.
        if (!(first || last)) {
            return super.onCreateDrawableState(extraSpace);
        }
        // Two extra slots are reserved so that either state or both fit into the merged array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        if (first && last) {
            mergeDrawableStates(drawableState, new int[]{android.R.attr.state_first, android.R.attr.state_last});
        } else if (first) {
            mergeDrawableStates(drawableState, new int[]{android.R.attr.state_first});
        } else if (last) {
            mergeDrawableStates(drawableState, new int[]{android.R.attr.state_last});
        }
        return drawableState;
    }

    public void setFirst(boolean first) {
        // The drawable state is rebuilt only when the flag actually changes, which avoids a
        // refresh on every bind.
        if (this.first != first) {
            this.first = first;
            refreshDrawableState();
        }
    }

    public void setLast(boolean last) {
        if (this.last != last) {
            this.last = last;
            refreshDrawableState();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}
