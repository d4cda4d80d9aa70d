/*
 * A button that cuts long text off with an ellipsis at the end and can show an extra error
 * drawable state. setError flips a flag and refreshes the drawable state, which makes
 * onCreateDrawableState add state_error while the flag is set.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import widget.wtcl.lib.R;

public class WTErrorButton extends Button
{
    private boolean error;

    public WTErrorButton(Context context)
    {
        super(context);
        initView(context);
    }

    public WTErrorButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public WTErrorButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context)
    {
        setEllipsize(TextUtils.TruncateAt.END);
        // The line limit comes from an integer resource rather than being fixed in code.
        setMaxLines(context.getResources().getInteger(R.integer.wt_baseButton_text_line_number));
    }

    public boolean isError()
    {
        return error;
    }

    protected int[] onCreateDrawableState(int extraSpace)
    {
        if(error)
        {
            // One extra slot is reserved because mergeDrawableStates writes into this array and
            // needs room for state_error.
            int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, new int[] {R.attr.state_error});
            return drawableState;
        }
        return super.onCreateDrawableState(extraSpace);
    }

    public void setError(boolean isError)
    {
        // Skips the refresh when the flag is unchanged.
        if(error == isError)
        {
            return;
        }
        error = isError;
        refreshDrawableState();
    }
}
