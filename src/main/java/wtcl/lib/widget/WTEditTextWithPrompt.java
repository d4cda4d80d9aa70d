/*
 * Builds a vertical form field by inflating a layout that holds an edit field plus prompt, error
 * and footer labels, and keeps a reference to each child. When created from XML, styled attributes
 * fill in the label texts, the edit field's hint and type, an optional icon on the error label,
 * and a grid count. Each label setter shows its label only while it has text. Enabled, activated
 * and error state set on the container are passed down to the inner edit field.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import widget.wtcl.lib.R;

public class WTEditTextWithPrompt extends LinearLayout
{
    private static final float FULL_ALPHA = 1.0f;
    private static final String TAG = "WTEditTextWithPrompt";
    private WTEditText editText;
    private TextView errorView;
    private int gridNum;
    private TextView promptView;
    private TextView footerView;
    /**
     * Last value given to switchErrorState, kept so that repeated calls with the same value do
     * nothing.
     */
    private boolean stateError;

    /**
     * Built in code with no attribute set, so only the layout is inflated; texts, hint and type
     * stay as the layout gives them.
     */
    public WTEditTextWithPrompt(Context context)
    {
        super(context);
        initViews();
    }

    public WTEditTextWithPrompt(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The views must be found first, because readAttributes writes straight into them.
        initViews();
        readAttributes(attrs);
    }

    public WTEditTextWithPrompt(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
        readAttributes(attrs);
    }

    private void initViews()
    {
        setOrientation(VERTICAL);
        // Inflating with this as the root attaches the children to this layout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.wt_edit_text_with_prompt, this);
        editText = (WTEditText)findViewById(R.id.wt_edit_text);
        promptView = (TextView)findViewById(R.id.prompt);
        errorView = (TextView)findViewById(R.id.error);
        footerView = (TextView)findViewById(R.id.footer);
        isEnabled();
        setAlpha(1.0F);
    }

    private void readAttributes(AttributeSet attrs)
    {
        // Falls back to the library's default style when neither the XML nor a theme sets a value.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WTEditTextWithPrompt, 0, R.style.WTEditTextWithPromptStyleDefault);
        if(errorView != null)
        {
            // Error text comes from subText when that is present, else from errorText; a null
            // result hides the error label through setErrorText.
            String s = a.getString(R.styleable.WTEditTextWithPrompt_subText);
            if(s == null)
            {
                s = a.getString(R.styleable.WTEditTextWithPrompt_errorText);
            }
            setErrorText(s);
        }
        if(promptView != null)
        {
            setPromptText(a.getString(R.styleable.WTEditTextWithPrompt_promptText));
        }
        if(footerView != null)
        {
            setFooterText(a.getString(R.styleable.WTEditTextWithPrompt_footerText));
        }
        String hint = a.getString(R.styleable.WTEditTextWithPrompt_wtEditTextPromptHint);
        if(editText != null)
        {
            editText.setHint(hint);
        }
        if(errorView != null)
        {
            Drawable iconDrawable = a.getDrawable(R.styleable.WTEditTextWithPrompt_wtEditTextPromptIcon);
            if(iconDrawable != null)
            {
                // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
                // minimum width and height before it is placed at the label's left.
                iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
                errorView.setCompoundDrawables(iconDrawable, null, null, null);
            }
        }
        // Passed to the inner edit field; it defaults to 1 when the attribute is absent.
        setType(a.getInteger(R.styleable.WTEditTextWithPrompt_wtEditTextPromptType, 1));
        // Stays -1 when the attribute is absent.
        gridNum = a.getInteger(R.styleable.WTEditTextWithPrompt_gridNum, -1);
        a.recycle();
    }

    public WTEditText getEditText()
    {
        return editText;
    }

    /**
     * Returns null only when the layout has no error label; an empty label returns an empty
     * string.
     */
    public String getErrorText()
    {
        if(errorView != null)
        {
            return errorView.getText().toString();
        }
        return null;
    }

    public String getFooterText()
    {
        if(footerView != null)
        {
            return footerView.getText().toString();
        }
        return null;
    }

    public String getPromptText()
    {
        if(promptView != null)
        {
            return promptView.getText().toString();
        }
        return null;
    }

    public TextView getPromptTextView()
    {
        return promptView;
    }

    public boolean isStateError()
    {
        return stateError;
    }

    /**
     * Mirrors the activated state onto the inner edit field so that its drawable state follows the
     * container's.
     */
    public void setActivated(boolean activated)
    {
        super.setActivated(activated);
        editText.setActivated(activated);
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    public void setErrorState(boolean isError)
    {
        switchErrorState(isError);
    }

    public void setErrorText(int resId)
    {
        setErrorText(getResources().getString(resId));
    }

    /**
     * Null or empty text hides the label with INVISIBLE rather than GONE, so it keeps its space
     * and the layout does not shift when an error appears.
     */
    public void setErrorText(String message)
    {
        if(errorView != null)
        {
            errorView.setText(message);
            if(TextUtils.isEmpty(message))
            {
                errorView.setVisibility(View.INVISIBLE);
                return;
            }
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public void setFooterText(int resId)
    {
        setFooterText(getResources().getString(resId));
    }

    /**
     * Follows the same show-or-hide rule as setErrorText, applied to the footer.
     */
    public void setFooterText(String message)
    {
        if(footerView != null)
        {
            footerView.setText(message);
            if(TextUtils.isEmpty(message))
            {
                footerView.setVisibility(View.INVISIBLE);
                return;
            }
            footerView.setVisibility(View.VISIBLE);
        }
    }

    public void setGridNum(int gridNum)
    {
        this.gridNum = gridNum;
        requestLayout();
    }

    public void setPromptText(int resId)
    {
        setPromptText(getResources().getString(resId));
    }

    public void setPromptText(String message)
    {
        if(promptView != null)
        {
            promptView.setText(message);
            if(TextUtils.isEmpty(message))
            {
                promptView.setVisibility(View.INVISIBLE);
                return;
            }
            promptView.setVisibility(View.VISIBLE);
        }
    }

    public void setType(int type)
    {
        editText.setType(type);
    }

    /**
     * Returns early when the state is unchanged. Otherwise it records the state even when there is
     * no edit field, and passes it to the field's own switchErrorState.
     */
    public void switchErrorState(boolean isError)
    {
        if(stateError == isError)
        {
            return;
        }
        stateError = isError;
        if(editText != null)
        {
            editText.switchErrorState(isError);
        }
    }
}
