/*
 * A list row that inflates its own layout and shows a main text, a secondary text, an optional tip
 * icon, a divider and a replaceable footer. The constructor chain calls initLayout before
 * initAttr, because initAttr writes attribute values into the child views that initLayout looks
 * up. onMeasure stops the row from being measured narrower than minWidth. setEnabled passes the
 * enabled state to both text views and to the footer, if one is set.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import widget.wtcl.lib.R;

import wtcl.lib.mutilistitem.footer.IFooter;

public class WTOptionListItem extends FrameLayout {
    /**
     * Lower bound on the measured width, in pixels. It comes from tli_minWidth, or from
     * wt_list_item_split_default_width when the attribute is absent; onMeasure enforces it.
     */
    int minWidth;
    private TextView contentTextView;
    private TextView subContentTextView;
    /**
     * Kept apart from the text view, so getTvContent returns the last string passed to
     * setContentMain rather than reading the view.
     */
    private String contentText;
    private View underLineView;
    private ImageView tipsView;
    private ViewGroup footerContainer;
    private IFooter footer;

    public WTOptionListItem(Context context) {
        this(context, null);
    }

    public WTOptionListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTOptionListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
        // Must come after initLayout, since initAttr dereferences tipsView and both text views.
        initAttr(attrs, defStyleAttr);
    }

    public IFooter getFooter() {
        return footer;
    }

    public ImageView getTipsView() {
        return tipsView;
    }

    public String getTvContent() {
        return contentText;
    }

    public TextView getTvSubContent() {
        return subContentTextView;
    }

    public View getUnderLineView() {
        return underLineView;
    }

    protected void initAttr(AttributeSet attrs, int defStyleAttr) {
        // The WTOptionListItemStyleDefault style supplies values that neither the XML nor the
        // theme attribute provide.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.WTOptionListItem, defStyleAttr, R.style.WTOptionListItemStyleDefault);
        final String tContent = ta.getString(R.styleable.WTOptionListItem_tli_contentText);
        final String tSubContent = ta.getString(R.styleable.WTOptionListItem_tli_contentSubText);
        final Drawable background = ta.getDrawable(
                R.styleable.WTOptionListItem_android_background);
        // TypedArray.getDrawable returns null when no background resolves, so in that case this
        // clears the view's background.
        setBackground(background);

        Drawable tipsDrawable = ta.getDrawable(R.styleable.WTOptionListItem_tli_TipIconId);
        // getDimension yields a float in pixels, and the cast truncates it; for example, 120.7
        // becomes 120.
        minWidth = (int) ta.getDimension(R.styleable.WTOptionListItem_tli_minWidth,
                getContext().getResources().getDimension(R.dimen.wt_list_item_split_default_width));

        // The tip icon takes up space only when a drawable is supplied; otherwise it is GONE.
        if (tipsDrawable != null) {
            tipsView.setImageDrawable(tipsDrawable);
            tipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.GONE);
        }

        setContentSub(tSubContent);
        setContentMain(tContent);
        // Recycled only after the last read from the array.
        ta.recycle();

    }

    protected void initLayout(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_option_list_item, this);
        contentTextView = (TextView) findViewById(R.id.content_text);
        contentTextView.setEllipsize(TextUtils.TruncateAt.END);
        // Overflow beyond the configured number of lines is cut off with an ellipsis at the end.
        contentTextView.setMaxLines(context.getResources().getInteger(R.integer.wt_text_line_number));
        subContentTextView = (TextView) findViewById(R.id.content_secondary_text);
        tipsView = (ImageView) findViewById(R.id.show_tip);
        footerContainer = (ViewGroup) findViewById(R.id.footer);
        underLineView = findViewById(R.id.divider);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int initW = minWidth;
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Only a too-small offered width is changed. For example, a spec size of 100 with minWidth
        // 120 is replaced by EXACTLY 120 and a warning is logged, while a size of 150 passes
        // through unchanged. An UNSPECIFIED spec of size 0 is also forced to minWidth.
        if (w < initW) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(initW, MeasureSpec.EXACTLY);
            Log.w("zjy", "WTTextListItem->onMeasure: 设定的宽度为" + w + " 不应小于宽度的默认值 " + initW+
            ",请重设 tli_minWidth ");
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setContentMain(String mainContent) {
        contentText = mainContent;
        contentTextView.setText(mainContent);
    }

    public void setContentSub(String subContent) {
        subContentTextView.setText(subContent);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        contentTextView.setEnabled(enabled);
        subContentTextView.setEnabled(enabled);
        // The footer is optional, so the state reaches it only after setFooter has been called.
        if (footer != null) {
            footer.setEnabled(enabled);
        }
    }

    /**
     * footer must be non-null, because getFooter() is called on it. Any previous footer view is
     * removed before the new one is added. Adding a view that already has a parent makes
     * ViewGroup.addView throw.
     */
    public void setFooter(IFooter footer) {
        this.footer = footer;
        View footerView = footer.getFooter();
        footerContainer.setVisibility(VISIBLE);
        footerContainer.removeAllViews();
        footerContainer.addView(footerView);
    }

    public void setOnTipIconClickListener(OnClickListener listener) {
        tipsView.setOnClickListener(listener);
    }

    public void setUnderLineVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden divider takes up no height.
        underLineView.setVisibility(visible ? VISIBLE : GONE);
    }
}
