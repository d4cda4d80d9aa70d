/*
 * A search-history row that inflates its layout, caches its child views and reads two row heights.
 * Each setter fills a child and hides it when the value is empty or null, so an unused part takes
 * no space. setContentSubText also switches the row's own height between the two heights. Most
 * getters return null when a child view was not found in the layout.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import widget.wtcl.lib.R;

public class WTSearchHistoryItem extends FrameLayout {

    private TextView indexTextView;

    private TextView contentTextView;
    private TextView contentSubTextView;
    private ImageView contentIconView;

    private ViewGroup footerView;

    private TextView footerTextView;
    private TextView footerSubTextView;
    private ImageView footerIconView;

    /**
     * Row heights in pixels, without and with a secondary content line; setContentSubText chooses
     * between them.
     */
    private int itemHeight;
    private int itemHeightWithSubtext;

    public WTSearchHistoryItem(Context context) {
        this(context, null);
    }

    public WTSearchHistoryItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTSearchHistoryItem(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WTSearchHistoryItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Every constructor ends here, so the views are bound exactly once.
        init();
    }

    private void init() {

        bindViews();
    }

    private void bindViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.wt_search_history_item, this);
        indexTextView = (TextView) findViewById(R.id.search_history_index);
        contentTextView = (TextView) findViewById(R.id.search_history_content_text);
        contentSubTextView = (TextView) findViewById(R.id.search_history_content_subtext);
        contentIconView = (ImageView) findViewById(R.id.search_history_content_icon);

        footerView = (ViewGroup) findViewById(R.id.search_history_footer);
        footerTextView = (TextView) findViewById(R.id.search_history_footer_text);
        footerSubTextView = (TextView) findViewById(R.id.search_history_footer_subtext);
        footerIconView = (ImageView) findViewById(R.id.search_history_footer_icon);

        itemHeight = getContext().getResources().getDimensionPixelSize(R.dimen.wt_search_history_item_height);
        itemHeightWithSubtext = getContext().getResources().getDimensionPixelSize(R.dimen.wt_search_history_item_height_with_subtext);
    }

    public Drawable getContentIcon() {

        // findViewById returns null when the layout lacks the id, which is why these getters and
        // setters check for null.
        if (this.contentIconView != null) {
            return contentIconView.getDrawable();
        }
        return null;
    }

    public ImageView getContentIconView() {

        return contentIconView;
    }

    public String getContentSubText() {

        if (this.contentSubTextView != null) {
            // TextView.getText does not return null, so an empty view gives "" rather than null.
            return contentSubTextView.getText().toString();
        }
        return null;
    }

    public TextView getContentSubTextView() {

        return contentSubTextView;
    }

    public String getContentText() {

        if (this.contentTextView != null) {
            return contentTextView.getText().toString();
        }
        return null;
    }

    public TextView getContentTextView() {

        return contentTextView;
    }

    public Drawable getFooterIcon() {

        if (this.footerIconView != null) {
            // The footer icon is stored as the view's background, so it is read back with
            // getBackground to match setFooterIcon.
            return footerIconView.getBackground();
        }
        return null;
    }

    public ImageView getFooterIconView() {

        return footerIconView;
    }

    public String getFooterSubText() {

        if (this.footerSubTextView != null) {
            return footerSubTextView.getText().toString();
        }
        return null;
    }

    public TextView getFooterSubTextView() {

        return footerSubTextView;
    }

    public String getFooterText() {

        if (this.footerTextView != null) {
            return footerTextView.getText().toString();
        }
        return null;
    }

    public TextView getFooterTextView() {

        return footerTextView;
    }

    public ViewGroup getFooterView() {

        return footerView;
    }

    public TextView getIndexTextView() {

        return indexTextView;
    }

    public void setContentIcon(int drawableResId) {

        // The resource-id overloads resolve through getResources; an unknown id throws
        // Resources.NotFoundException.
        setContentIcon(getResources().getDrawable(drawableResId));
    }

    public void setContentIcon(Drawable drawable) {

        if (this.contentIconView != null) {
            this.contentIconView.setImageDrawable(drawable);
            this.contentIconView.setVisibility(drawable != null ? VISIBLE : GONE);
        }
    }

    public void setContentSubText(int stringResId) {

        setContentSubText(getResources().getString(stringResId));
    }

    public void setContentSubText(CharSequence charSequence) {

        if (this.contentSubTextView != null) {
            this.contentSubTextView.setText(charSequence);
            this.contentSubTextView.setVisibility(TextUtils.isEmpty(charSequence) ? GONE : VISIBLE);
            // Replaces the row's layout params with RelativeLayout params: MATCH_PARENT width, and
            // a height of itemHeight when the text is empty or null, otherwise
            // itemHeightWithSubtext. Any params set earlier are discarded.
            setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    TextUtils.isEmpty(charSequence) ? itemHeight : itemHeightWithSubtext));
        }
    }

    public void setContentText(int stringResId) {

        setContentText(getResources().getString(stringResId));
    }

    public void setContentText(CharSequence charSequence) {

        if (this.contentTextView != null) {
            this.contentTextView.setText(charSequence);
            this.contentTextView.setVisibility(TextUtils.isEmpty(charSequence) ? GONE : VISIBLE);
        }
    }

    public void setFooterIcon(int drawableResId) {

        setFooterIcon(getResources().getDrawable(drawableResId));
    }

    public void setFooterIcon(Drawable drawable) {

        if (this.footerIconView != null) {
            // Set as a background, so the drawable stretches to the view's bounds; a null drawable
            // also hides the view.
            this.footerIconView.setBackground(drawable);
            this.footerIconView.setVisibility(drawable != null ? VISIBLE : GONE);
        }
    }

    public void setFooterSubText(int stringResId) {

        setFooterSubText(getResources().getString(stringResId));
    }

    public void setFooterSubText(CharSequence charSequence) {

        if (this.footerSubTextView != null) {
            this.footerSubTextView.setText(charSequence);
            this.footerSubTextView.setVisibility(TextUtils.isEmpty(charSequence) ? GONE : VISIBLE);
        }
    }

    public void setFooterText(int stringResId) {

        setFooterText(getResources().getString(stringResId));
    }

    public void setFooterText(CharSequence charSequence) {

        if (this.footerTextView != null) {
            this.footerTextView.setText(charSequence);
            this.footerTextView.setVisibility(TextUtils.isEmpty(charSequence) ? GONE : VISIBLE);
        }
    }

    public void setFooterView(View view) {

        if (this.footerView != null) {
            // Whatever the container held is replaced by the given single view.
            this.footerView.removeAllViews();
            this.footerView.addView(view);
        }
    }

    public void setIndex(CharSequence charSequence) {

        // There is no null guard here, unlike the other setters, so the layout must contain the
        // index view.
        indexTextView.setText(charSequence);
        indexTextView.setVisibility(TextUtils.isEmpty(charSequence) ? GONE : VISIBLE);
    }
}
