/*
 * A list-row view that inflates a row layout and a bottom divider, then fills the main text,
 * footer text, index label and optional icon from styled attributes. Callers add up to three
 * colored tags through addLabel. Each tag's natural width is measured once and kept as the view's
 * tag, and onLayout sums those stored widths to hide tags that overflow the tag container. The
 * index area also works as a play indicator: startPlay swaps the index text for an icon, and
 * stopPlay swaps it back. initLayout has to run before initAttr, because the attribute step calls
 * setters that use the child views initLayout looks up.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import widget.wtcl.lib.R;

public class WTTextListItem extends FrameLayout {

    /**
     * Tag color schemes. Each pairs a background drawable resource with a text color-state-list
     * resource, and addLabel applies both.
     */
    public static enum LabelType {
        PRIMARY(R.drawable.wt_list_item_split_tag_bg_primary, R.color.wt_list_item_tag_text_color_primary),
        DEFAULT(R.drawable.wt_list_item_split_tag_bg_default, R.color.wt_list_item_tag_text_color_default),
        RED(R.drawable.wt_list_item_split_tag_bg_red, R.color.wt_list_item_tag_text_color_red),
        GREEN(R.drawable.wt_list_item_split_tag_bg_green, R.color.wt_list_item_tag_text_color_green),
        YELLOW(R.drawable.wt_list_item_split_tag_bg_yellow, R.color.wt_list_item_tag_text_color_yellow),
        ;
        public final int bgRes;
        public final int colorRes;

        private LabelType(int bgRes, int colorRes) {
            this.bgRes = bgRes;
            this.colorRes = colorRes;
        }
    }

    private ImageView contentIcon;
    private ImageView contentImage;
    private ImageView indexIcon;
    private View iconContainer;
    private ViewGroup indexContainer;
    private TextView contentText;
    private TextView footerText;
    private TextView indexText;

    private LinearLayout labelContainer;
    private int labelMargin;
    /**
     * Upper bound checked by addLabel; a call past it is dropped with a warning.
     */
    static final int MAX_LABEL_COUNT = 3;

    /**
     * Incremented by each successful addLabel; a tag hidden by onLayout still counts toward the
     * limit.
     */
    private int labelCount;

    /**
     * Each constructor inflates the row before applying attributes, since the setters called from
     * initAttr dereference the view fields that initLayout assigns.
     */
    public WTTextListItem(Context context) {
        super(context);
        initLayout();
        initAttr(null, 0);
    }

    public WTTextListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
        initAttr(attrs, 0);
    }

    public WTTextListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
        initAttr(attrs, defStyleAttr);
    }

    /**
     * With three tags already added, a fourth call only logs and returns, so the tag is silently
     * dropped.
     */
    public void addLabel(String text, LabelType labelType) {
        if (labelCount >= MAX_LABEL_COUNT) {
            Log.w("devtag", "WTComplexListItem->addLabel: 达到最大标签个数="+MAX_LABEL_COUNT);
            return;
        }
        // Inflating with the container as parent but without attaching gives the label layout
        // params suited to the container; addView below does the actual attach.
        TextView labelView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.wt_text_list_item_label, labelContainer, false);
        labelView.setText(text);

        labelView.setTextColor(getResources().getColorStateList(labelType.colorRes));
        labelView.setBackground(getResources().getDrawable(labelType.bgRes));
        // Measure specs of 0 mean UNSPECIFIED with size 0, so the label reports its natural
        // content width whatever room is left; storing it as an Integer tag lets onLayout budget
        // every tag by its full width.
        labelView.measure(0, 0);
        labelView.setTag(labelView.getMeasuredWidth());//提前测量好宽度，作为tag保存下来
        // When inflation yields no params, a wrap-content FrameLayout params object, which
        // supports margins, is used so the cast and the margin below still work.
        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) labelView.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            Log.d("devtag", "addLabel: new layout");
        }
        // Each tag's left margin spaces it from its neighbor, and onLayout adds this margin into
        // the running width.
        lp.leftMargin = labelMargin;
        labelContainer.addView(labelView, lp);
        labelCount++;
    }

    /**
     * Attributes fall back to WTTextListItemStyleDefault. Strings are routed through the public
     * setters, so a missing footer or index attribute hides that area instead of showing empty
     * text.
     */
    protected void initAttr(AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.WTTextListItem, defStyleAttr, R.style.WTTextListItemStyleDefault);
        // -1 marks "no icon" and is checked before the icon is shown.
        int iconRes = ta.getResourceId(R.styleable.WTTextListItem_cli_playIcon, -1);
        Drawable bg = ta.getDrawable(R.styleable.WTTextListItem_android_background);
        setFocusable(true);
        setClickable(true);
        setBackground(bg);
        labelMargin = (int) ta.getDimension(R.styleable.WTTextListItem_cli_label_margin, 0);
        String index = ta.getString(R.styleable.WTTextListItem_cli_index);
        String mainText = ta.getString(R.styleable.WTTextListItem_cli_contentText);
        String footerText = ta.getString(R.styleable.WTTextListItem_cli_footerText);
        // A missing divider-height attribute falls back to the library dimension; the int cast
        // truncates fractional pixels.
        int dividerHeight = (int) ta.getDimension(R.styleable.WTTextListItem_wt_li_divider_height, getResources().getDimension(R.dimen.wt_list_item_split_divider_height));


        // The divider is inflated after the row into this FrameLayout, so it sits above the row.
        // Its params are then forced to full width, the chosen height and bottom gravity so it
        // runs along the bottom edge.
        LayoutInflater.from(getContext()).inflate(R.layout.wt_list_item_text_divider, this);
        View divider = findViewById(R.id.wt_complex_list_item_divider_view);
        Drawable dividerDrawable = ta.getDrawable(R.styleable.WTTextListItem_wt_li_divider_drawable);
        LayoutParams lp = (LayoutParams) divider.getLayoutParams();
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = dividerHeight;
        lp.gravity = Gravity.BOTTOM;
        divider.setBackground(dividerDrawable);

        setFooterText(footerText);
        setMainText(mainText);
        setIndex(index);
        if (iconRes != -1) {
            setIconDrawable(iconRes);
            showIcon(true);
        } else {
            showIcon(false);
        }

        // Every attribute is read above; the array must not be touched after recycling.
        ta.recycle();
    }

    /**
     * Inflates the row into this view and caches the child references that every setter and
     * onLayout use.
     */
    protected void initLayout() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.wt_text_list_item, this);
        contentIcon = (ImageView) rootView.findViewById(R.id.content_icon);
        iconContainer = rootView.findViewById(R.id.content_icon_container);
        contentImage = (ImageView) rootView.findViewById(R.id.content_image);
        indexText = (TextView) rootView.findViewById(R.id.tv_index);
        indexContainer = (ViewGroup) rootView.findViewById(R.id.fl_tv_index);
        indexIcon = (ImageView) rootView.findViewById(R.id.iv_index_icon);
        contentText = rootView.findViewById(R.id.content_text);
        footerText = rootView.findViewById(R.id.tv_more);
        labelContainer = rootView.findViewById(R.id.label_container);
    }

    /**
     * The container's measured width is current here because measurement precedes layout. Example:
     * container 200 px with tags of 80 px content and 10 px margin gives running sums 90, 180 and
     * 270, so only the third tag is hidden.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        /*隐藏超出容器宽度的标签*/
        int labelContainerWidth = labelContainer.getMeasuredWidth();
        int count = labelContainer.getChildCount();
        int sumWidth = 0;
        for (int i = 0; i < count; i++) {
            View labelView = labelContainer.getChildAt(i);
            ViewGroup.LayoutParams lp = labelView.getLayoutParams();
            Object tag = labelView.getTag();
            // Labels without a stored width, i.e. not added by addLabel, still add to the running
            // sum but are never hidden themselves.
            int labelWidth = tag == null ? labelView.getMeasuredWidth() : (Integer) tag;
            sumWidth += (labelWidth + ((MarginLayoutParams) lp).leftMargin + ((MarginLayoutParams) lp).rightMargin);
            if (tag != null && sumWidth > labelContainerWidth) {
                labelView.setVisibility(GONE);
                Log.w("devtag", getId() + "WTTextListItem->onLayout: gone=" + labelView.toString()  + ",index=" + i);
            }
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * The content image and the content icon are exclusive: showing one hides the other, and
     * setIconDrawable does the reverse.
     */
    public void setContentImageDrawable(Drawable image) {
        contentImage.setImageDrawable(image);
        contentImage.setVisibility(VISIBLE);
        contentIcon.setVisibility(GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the main text follows the enabled state; the footer, index and labels keep theirs.
        contentText.setEnabled(enabled);
    }

    public void setFooterText(String text) {
        footerText.setText(text);
        // Only null hides the footer; an empty string leaves an empty visible footer.
        footerText.setVisibility(text == null ? GONE : VISIBLE);
    }

    private OnIconClickListener iconClickListener;

    /**
     * The click handler reads the field when clicked, so a later call replaces the target. A null
     * listener leaves the container clickable but inert.
     */
    public void setIconClickListener(OnIconClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
        iconContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != WTTextListItem.this.iconClickListener) {
                    WTTextListItem.this.iconClickListener.onClick(v);
                }
            }
        });
    }

    public void setIconDrawable(int resId) {
        setIconDrawable(getContext().getResources().getDrawable(resId));
    }

    public void setIconDrawable(Drawable drawable) {
        contentIcon.setImageDrawable(drawable);
        contentIcon.setVisibility(VISIBLE);
        contentImage.setVisibility(GONE);
    }

    /**
     * 分隔布局左上角文字，如果没有设置，则隐藏indexText和indexContainer
     */
    public void setIndex(String index) {
        indexText.setText(index);
        // Only null hides the index; an empty string shows an empty index area.
        indexText.setVisibility(index == null ? GONE : VISIBLE);
        indexContainer.setVisibility(index == null ? GONE : VISIBLE);
    }

    /**
     * The index icon is the play icon that startPlay shows in place of the index text.
     */
    public void setIndexIconOnClickListener(OnClickListener onClickListener) {
        indexIcon.setOnClickListener(onClickListener);
    }

    public void setMainText(String text) {
        contentText.setText(text);
    }

    /**
     * 显示或隐藏内容区域的图标及其容器
     */
    public void showIcon(boolean show) {
        // The container is hidden along with the icon so the empty icon slot takes no space.
        contentIcon.setVisibility(show ? VISIBLE : GONE);
        iconContainer.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 播放
     */
    public void startPlay(Drawable drawable) {
        indexIcon.setImageDrawable(drawable);
        indexIcon.setVisibility(VISIBLE);
        indexContainer.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the index text's space, so the container keeps its size
        // while the icon is shown.
        indexText.setVisibility(View.INVISIBLE);
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        indexIcon.setVisibility(View.INVISIBLE);
        indexText.setVisibility(VISIBLE);
        // The container is forced visible only when the index text is empty; otherwise its
        // visibility stays as startPlay or setIndex left it.
        if ("".equals(indexText.getText().toString()))
            indexContainer.setVisibility(VISIBLE);
    }

    public interface OnIconClickListener {
        void onClick(View v);
    }
}
