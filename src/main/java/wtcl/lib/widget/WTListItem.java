/*
 * Builds one list row from an inflated layout with an optional index, a header control (checkbox,
 * radio button or switch), content text and images, a footer, up to three coloured tags and an
 * underline, and picks the row height from a content style. Each constructor inflates and finds
 * the child views, installs an internal click dispatcher and applies the theme, then reads XML
 * attributes through the same public setters that code uses later. A tap is routed by the current
 * header style: it toggles the checkbox or radio button, does nothing for a switch, or reaches the
 * caller's click listener or the parent ListView's item listener. The nested Builder holds values
 * and pushes them into a new or existing row through those setters, and TagType pairs a tag
 * background with a text colour.
 */
package wtcl.lib.widget;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import widget.wtcl.lib.R;

import wtcl.lib.adapter.IFeedback;
import wtcl.lib.drawable.WTListItemBackgroundDrawable;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.ResourceUtils;
import wtcl.lib.utils.WTVoiceUtils;

public class WTListItem extends FrameLayout implements IFeedback, IThemeSupport {

    private static final String TAG = "WTListItem";

    /**
     * Values for contentStyle, which setContentStyle maps to one of three row height dimensions;
     * AUTO chooses among them from what is visible.
     */
    public static final int CONTENT_STYLE_AUTO = 0;
    public static final int CONTENT_STYLE_SINGLE_LINE = 1;
    public static final int CONTENT_STYLE_DOUBLE_LINE = 2;
    public static final int CONTENT_STYLE_THREE_LINE = 3;

    /**
     * Values for headerStyle; setHeaderStyle accepts only these four and ignores any other number.
     */
    public static final int HEADER_STYLE_NULL = 0;
    public static final int HEADER_STYLE_CHECKBOX = 1;
    public static final int HEADER_STYLE_RADIOBUTTON = 2;
    public static final int HEADER_STYLE_SWITCH = 3;

    private ImageView contentImageView;
    private ImageView contentIconView;
    private TextView contentText;
    private TextView contentSecondaryText;
    private ImageView footerIconView;
    private TextView footerText;
    private TextView footerSubText;

    private TextView indexText;
    private ImageView hintIconView;
    private ViewGroup header;
    private WTCheckBox checkBox;
    private WTRadioButton radioButton;
    private WTSwitch switchButton;
    private FrameLayout customView;
    private ViewGroup footer;
    private TextView tag1Text;
    private TextView tag2Text;
    private TextView tag3Text;
    private LinearLayout itemLayout;
    private View underline;

    /**
     * Adapter position and id passed to the parent ListView's OnItemClickListener when no click
     * listener is set; both stay 0 unless setPosition and setItemId are called.
     */
    private int position;
    private int itemId;
    private boolean hasCheckedState;
    private OnClickListener onClickListener;
    /**
     * Receives header-control events: taps that toggle a checkbox or radio button, and checked
     * changes of the switch while the switch style is active.
     */
    private OnCheckStateClickListener checkStateClickListener;
    /**
     * Starts at -1, outside the valid styles, so the first setHeaderStyle call from
     * applyAttributes, even with HEADER_STYLE_NULL, is never skipped by the same-value check and
     * always sets header visibility.
     */
    private int headerStyle = -1;
    private int contentStyle = CONTENT_STYLE_AUTO;

    /**
     * Created only when the XML supplies a background; while it is null, showBackground does
     * nothing and isShowBackground returns false.
     */
    private WTListItemBackgroundDrawable backgroundDrawable;

    private static final float UNIT_SCALE = 1.0f;

    public WTListItem(Context context) {
        super(context);
        initViews(context);
        applyAttributes(null);
    }

    public WTListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        applyAttributes(attrs);
    }

    public WTListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        applyAttributes(attrs);
    }

    private void initViews(Context context) {
        // Inflates into this FrameLayout, so every findViewById below searches the inflated row;
        // these lookups must finish before applyTheme and applyAttributes read the fields.
        LayoutInflater.from(getContext()).inflate(R.layout.wt_list_item, this);
        itemLayout = findViewById(R.id.ll_item);
        indexText = findViewById(R.id.tv_index);
        header = findViewById(R.id.header);
        checkBox = findViewById(R.id.header_checkbox);
        // The checkbox and radio button are made non-clickable so a tap goes to the row, whose
        // dispatcher toggles them and notifies the listener in one place.
        checkBox.setClickable(false);
        radioButton = findViewById(R.id.header_radiobutton);
        radioButton.setClickable(false);
        switchButton = findViewById(ResourceUtils.getId(getContext(), "header_switch"));
        contentText = findViewById(R.id.content_text);
        // The main text and footer text share one line limit from an integer resource and end with
        // an ellipsis when cut.
        contentText.setMaxLines(context.getResources().getInteger(R.integer.wt_text_line_number));
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        contentSecondaryText = findViewById(R.id.content_secondary_text);
        contentIconView = findViewById(R.id.content_icon);
        contentImageView = findViewById(R.id.content_image);
        footer = findViewById(R.id.footer);
        footerText = findViewById(R.id.footer_text);
        footerText.setMaxLines(context.getResources().getInteger(R.integer.wt_text_line_number));
        footerText.setEllipsize(TextUtils.TruncateAt.END);
        footerSubText = findViewById(R.id.footer_sub_text);
        footerIconView = findViewById(R.id.footer_icon);
        underline = findViewById(R.id.underline);
        customView = findViewById(R.id.custom_view);
        tag1Text = findViewById(R.id.tv_tag_1);
        tag2Text = findViewById(R.id.tv_tag_2);
        tag3Text = findViewById(R.id.tv_tag_3);
        hintIconView = findViewById(R.id.iv_hint_icon);

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reports switch changes only while the row uses the switch style; a switch left
                // checked under another style reports nothing.
                if (getHeaderStyle() == HEADER_STYLE_SWITCH && WTListItem.this.checkStateClickListener != null) {
                    WTListItem.this.checkStateClickListener.onCheckStateClick(WTListItem.this);
                }
            }
        });

        // Installed on the superclass because this class overrides setOnClickListener to only
        // store the caller's listener, so outside code can never replace this dispatcher.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getHeaderStyle() == HEADER_STYLE_CHECKBOX || getHeaderStyle() == HEADER_STYLE_RADIOBUTTON) {
                    // Toggles the visible control, so tapping a checked radio button row unchecks
                    // it; the listener runs after the new state is set and can read it through
                    // isChecked.
                    WTListItem.this.setChecked(!WTListItem.this.isChecked());
                    if (WTListItem.this.checkStateClickListener != null) {
                        WTListItem.this.checkStateClickListener.onCheckStateClick(WTListItem.this);
                    }
                } else if (getHeaderStyle() == HEADER_STYLE_SWITCH) {
                    // 点击item时，不触发switchButton打开或闭合操作。
                } else {
                    if (onClickListener != null) {
                        onClickListener.onClick(WTListItem.this);
                    } else {
                        // Fallback when no listener was set: behaves like a ListView item click,
                        // using the position and itemId fields rather than values looked up from
                        // the ListView.
                        if (getParent() instanceof ListView) {
                            AdapterView.OnItemClickListener onItemClickListener = ((ListView) getParent()).getOnItemClickListener();
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick((ListView) getParent(), WTListItem.this, WTListItem.this.position, WTListItem.this.itemId);
                            }
                        }
                    }
                }
            }
        });

        // Colours are applied once during construction; later theme changes need another call to
        // applyTheme.
        applyTheme();
    }

    private void applyAttributes(AttributeSet attrs) {
        // Falls back to the wtListItemStyleAttr theme attribute and then the
        // WTListItemStyleDefault style; with attrs null (the code-only constructor) the values
        // come from those defaults alone.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.WTListItem, R.attr.wtListItemStyleAttr, R.style.WTListItemStyleDefault);
        setIndex(ta.getString(R.styleable.WTListItem_index));
        setHeaderStyle(ta.getInt(R.styleable.WTListItem_wtHeaderStyle, HEADER_STYLE_NULL));
        setContentText(ta.getString(R.styleable.WTListItem_contentText));
        setContentSecondaryText(ta.getString(R.styleable.WTListItem_contentSubText));
        setContentIcon(ta.getDrawable(R.styleable.WTListItem_contentIcon));
        setContentImage(ta.getDrawable(R.styleable.WTListItem_contentImage));
        setFooterText(ta.getString(R.styleable.WTListItem_footerText));
        setFooterSecondaryText(ta.getString(R.styleable.WTListItem_footerSubText));
        setFooterIcon(ta.getDrawable(R.styleable.WTListItem_footerIcon));
        // The underline stays hidden unless the underLineDisplay attribute is true.
        setUnderLineVisible(ta.getBoolean(R.styleable.WTListItem_underLineDisplay, false) ? View.VISIBLE : View.GONE);
        int contentStyle = ta.getInt(R.styleable.WTListItem_contentStyle, CONTENT_STYLE_AUTO);
        // Stored before the inner layout is told, so onLayout can reapply it later when the item
        // layout is a plain layout.
        this.contentStyle = contentStyle;
        if (itemLayout instanceof WTListItemInner) {
            ((WTListItemInner) itemLayout).setContentStyle(contentStyle);
        }
        // The XML background is wrapped so showBackground can switch it on and off; the wrapper
        // replaces the background FrameLayout set from the same attribute.
        Drawable drawable = ta.getDrawable(R.styleable.WTListItem_android_background);
        if (drawable != null) {
            backgroundDrawable = new WTListItemBackgroundDrawable();
            backgroundDrawable.setDrawable(drawable);
            setBackground(backgroundDrawable);
        }

        // The TypedArray must be recycled after the last read; reading from it afterwards is not
        // allowed.
        ta.recycle();
    }

    /**
     * Shared by setTag1 to setTag3: a null type or empty content hides the tag, otherwise the tag
     * shows the text with the type's background and text colour.
     */
    private void bindTag(TextView tagTextView, TagType tagType, String content) {
        if (tagTextView == null) {
            return;
        }
        if (tagType == null || TextUtils.isEmpty(content)) {
            tagTextView.setVisibility(View.GONE);
        } else {
            tagTextView.setVisibility(View.VISIBLE);
            tagTextView.setBackgroundResource(tagType.backgroundRes);
            tagTextView.setTextColor(getResources().getColor(tagType.textColorRes));
            tagTextView.setText(content);
        }
    }

    /**
     * Asks each header control to apply its own theme, then sets text colour state lists and the
     * divider drawable via WTThemeManager; each view is null-checked on its own.
     */
    @Override
    public void applyTheme() {
        if (radioButton != null) {
            radioButton.applyTheme();
        }

        if (checkBox != null) {
            checkBox.applyTheme();
        }

        if (switchButton != null) {
            switchButton.applyTheme();
        }

        if (indexText != null) {
            indexText.setTextColor(WTThemeManager.getColorStateList(getContext(), R.color.wt_list_item_index_color));
        }
        if (contentText != null) {
            contentText.setTextColor(WTThemeManager.getColorStateList(getContext(), R.color.wt_list_item_content_text_color));
        }
        if (contentSecondaryText != null) {
            contentSecondaryText.setTextColor(WTThemeManager.getColorStateList(getContext(), R.color.wt_list_item_content_secondary_text_color));
        }
        if (footerText != null) {
            footerText.setTextColor(WTThemeManager.getColorStateList(getContext(), R.color.wt_list_item_content_text_color));
        }
        if (footerSubText != null) {
            footerSubText.setTextColor(WTThemeManager.getColorStateList(getContext(), R.color.wt_list_item_footer_sub_text_color));
        }

        if (underline != null) {
            underline.setBackground(WTThemeManager.getDrawable(getContext(), R.color.wt_list_item_color_divider));
        }
    }

    public Drawable getContentIcon() {
        return contentIconView != null ? contentIconView.getDrawable() : null;
    }

    public ImageView getContentIconView() {
        return contentIconView;
    }

    /**
     * The content image is kept as the view's background, not its image drawable, matching
     * setContentImage; the footer icon works the same way.
     */
    public Drawable getContentImage() {
        return contentImageView != null ? contentImageView.getBackground() : null;
    }

    public ImageView getContentImageView() {
        return contentImageView;
    }

    public String getContentSecondaryText() {
        return contentSecondaryText != null ? contentSecondaryText.getText().toString() : null;
    }

    public TextView getContentSecondaryTextView() {
        return contentSecondaryText;
    }

    public String getContentText() {
        return contentText != null ? contentText.getText().toString() : null;
    }

    public TextView getContentTextView() {
        return contentText;
    }

    public FrameLayout getCustomView() {
        return customView;
    }

    public Drawable getFooterIcon() {
        return footerIconView != null ? footerIconView.getBackground() : null;
    }

    public ImageView getFooterIconView() {
        return footerIconView;
    }

    public String getFooterSecondaryText() {
        return footerSubText != null ? footerSubText.getText().toString() : null;
    }

    public TextView getFooterSubTextView() {
        return footerSubText;
    }

    public String getFooterText() {
        return footerText != null ? footerText.getText().toString() : null;
    }

    public TextView getFooterTextView() {
        return footerText;
    }

    public int getHeaderStyle() {
        return this.headerStyle;
    }

    public ImageView getHintIconView() {
        return hintIconView;
    }

    public int getItemId() {
        return itemId;
    }

    public int getPosition() {
        return position;
    }

    /**
     * True only for the checkbox style; radio button and switch rows return false even though they
     * can be checked.
     */
    public boolean isCheckState() {
        return headerStyle == HEADER_STYLE_CHECKBOX;
    }

    /**
     * Reads only the control that matches the current style, so the state of hidden controls is
     * ignored; the null style returns false.
     */
    public boolean isChecked() {
        if (headerStyle == HEADER_STYLE_CHECKBOX) {
            return checkBox != null && checkBox.isChecked();
        }
        if (headerStyle == HEADER_STYLE_RADIOBUTTON) {
            return radioButton != null && radioButton.isChecked();
        }
        if (headerStyle == HEADER_STYLE_SWITCH) {
            return switchButton != null && switchButton.isChecked();
        }
        return false;
    }

    public boolean isShowBackground() {
        return backgroundDrawable != null && backgroundDrawable.isShow();
    }

    public int isUnderLineVisible() {
        return underline != null ? underline.getVisibility() : View.GONE;
    }

    /**
     * When the item layout is not a WTListItemInner, the height is recomputed after each layout,
     * because AUTO depends on visibility and line counts known only once children are laid out.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!(itemLayout instanceof WTListItemInner)) {
            // Safe to call on every pass because setContentStyle returns early when the height is
            // unchanged; otherwise each pass would set layout params and request yet another
            // layout.
            setContentStyle(contentStyle);
        }
    }

    @Deprecated
    public void setCheckState(boolean hasChecked) {
        // Switches the header to the checkbox style; the row's checked state is left as it was.
        setHeaderStyle(HEADER_STYLE_CHECKBOX);
    }

    /**
     * Writes only to the control matching the current style; with the null style the call does
     * nothing.
     */
    public void setChecked(boolean isChecked) {
        if (headerStyle == HEADER_STYLE_CHECKBOX) {
            if (checkBox != null) {
                checkBox.setChecked(isChecked);
            }
        } else if (headerStyle == HEADER_STYLE_RADIOBUTTON) {
            if (radioButton != null) {
                radioButton.setChecked(isChecked);
            }
        } else if (headerStyle == HEADER_STYLE_SWITCH) {
            if (switchButton != null) {
                switchButton.setChecked(isChecked);
            }
        }
    }

    public void setContentIcon(int iconId) {
        setContentIcon(getResources().getDrawable(iconId));
    }

    public void setContentIcon(Drawable icon) {
        if (contentIconView != null) {
            contentIconView.setImageDrawable(icon);
            // A null drawable hides the view so it takes no space; the other content and footer
            // setters hide their view on null or empty input in the same way.
            contentIconView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
        }
    }

    public void setContentImage(int imageId) {
        setContentImage(getResources().getDrawable(imageId));
    }

    public void setContentImage(Drawable image) {
        if (contentImageView != null) {
            contentImageView.setBackground(image);
            contentImageView.setVisibility(image != null ? View.VISIBLE : View.GONE);
        }
    }

    public void setContentSecondaryText(int textId) {
        setContentSecondaryText(getResources().getString(textId));
    }

    public void setContentSecondaryText(String text) {
        if (contentSecondaryText != null) {
            contentSecondaryText.setText(text);
            contentSecondaryText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Derives the row height from the style, sets it on the item layout and, for a
     * WTListItemInner, also passes the style on; any value outside 1 to 3 falls through to AUTO.
     */
    public void setContentStyle(int contentStyle) {
        this.contentStyle = contentStyle;
        int heightResId;
        switch (contentStyle) {
            default:
            case CONTENT_STYLE_AUTO:
                // AUTO example: no secondary text and no image gives the single-line height; no
                // secondary text with an image gives double; secondary text on one line gives
                // double, and on two or more lines gives three.
                if (contentSecondaryText.getVisibility() == View.GONE) {
                    if (contentImageView.getVisibility() == View.GONE) {
                        heightResId = R.dimen.wt_list_item_height_single_line;
                    } else {
                        heightResId = R.dimen.wt_list_item_height_double_line;
                    }
                } else {
                    // Before the text view has been laid out its line count is 0, so this branch
                    // then picks the double-line height until a later layout pass.
                    if (contentSecondaryText.getLineCount() < 2) {
                        heightResId = R.dimen.wt_list_item_height_double_line;
                    } else {
                        heightResId = R.dimen.wt_list_item_height_three_line;
                    }
                }
                break;
            case CONTENT_STYLE_DOUBLE_LINE:
                heightResId = R.dimen.wt_list_item_height_double_line;
                break;
            case CONTENT_STYLE_SINGLE_LINE:
                heightResId = R.dimen.wt_list_item_height_single_line;
                break;
            case CONTENT_STYLE_THREE_LINE:
                heightResId = R.dimen.wt_list_item_height_three_line;
                break;
        }
        int height = getResources().getDimensionPixelSize(heightResId);
        ViewGroup.LayoutParams lp = itemLayout.getLayoutParams();
        // Skipping equal heights keeps repeated calls from onLayout from requesting new layouts;
        // it also means the inner layout is told about a style change only when the height
        // changes.
        if (height == lp.height) {
            return;
        }
        lp.height = height;
        itemLayout.setLayoutParams(lp);
        if (itemLayout instanceof WTListItemInner) {
            ((WTListItemInner) itemLayout).setContentStyle(this.contentStyle);
        }

    }

    public void setContentText(int textId) {
        setContentText(getResources().getString(textId));
    }

    public void setContentText(String text) {
        if (contentText != null) {
            contentText.setText(text);
            contentText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Replaces any earlier custom view; passing null clears the slot and hides it.
     */
    public void setCustomView(View view) {
        if (customView != null) {
            customView.removeAllViews();
            if (view != null) {
                customView.addView(view);
            }
            customView.setVisibility(view != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Passes the enabled state to the index, header controls and texts so their enabled-dependent
     * states follow the row.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        indexText.setEnabled(enabled);
        checkBox.setEnabled(enabled);
        radioButton.setEnabled(enabled);
        switchButton.setEnabled(enabled);
        contentText.setEnabled(enabled);
        contentSecondaryText.setEnabled(enabled);
        footerText.setEnabled(enabled);
        footerSubText.setEnabled(enabled);
    }

    public void setFooterIcon(int iconId) {
        setFooterIcon(getResources().getDrawable(iconId));
    }

    public void setFooterIcon(Drawable icon) {
        if (footerIconView != null) {
            footerIconView.setBackground(icon);
            footerIconView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
        }
    }

    public void setFooterSecondaryText(int textId) {
        setFooterSecondaryText(getResources().getString(textId));
    }

    public void setFooterSecondaryText(String text) {
        if (footerSubText != null) {
            footerSubText.setText(text);
            footerSubText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public void setFooterText(int textId) {
        setFooterText(getResources().getString(textId));
    }

    public void setFooterText(String text) {
        if (footerText != null) {
            footerText.setText(text);
            footerText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Clears the footer before adding the new view; null leaves it empty, and footer visibility is
     * not changed here.
     */
    public void setFooterView(View view) {
        if (footer != null) {
            footer.removeAllViews();
            if (view != null) {
                footer.addView(view);
            }
        }
    }

    /**
     * Returns true only when the style changes to one of the four known values; a repeated or
     * unknown value returns false and leaves header and visibility as they were.
     */
    public boolean setHeaderStyle(int headerStyle) {
        if (this.headerStyle == headerStyle) {
            return false;
        }
        switch (headerStyle) {
            default:
                return false;
            // The null style hides the whole header but leaves each control's own visibility,
            // which a later style change sets again.
            case HEADER_STYLE_NULL:
                this.headerStyle = headerStyle;
                if (header != null) {
                    header.setVisibility(View.GONE);
                }
                return true;
            // Each shown style makes the header visible and exactly one of the three controls
            // visible; hidden controls keep their checked state.
            case HEADER_STYLE_CHECKBOX:
                this.headerStyle = headerStyle;
                if (header != null) {
                    header.setVisibility(View.VISIBLE);
                }
                if (checkBox != null) {
                    checkBox.setVisibility(View.VISIBLE);
                }
                if (radioButton != null) {
                    radioButton.setVisibility(View.GONE);
                }
                if (switchButton != null) {
                    switchButton.setVisibility(View.GONE);
                }
                return true;
            case HEADER_STYLE_RADIOBUTTON:
                this.headerStyle = headerStyle;
                if (header != null) {
                    header.setVisibility(View.VISIBLE);
                }
                if (checkBox != null) {
                    checkBox.setVisibility(View.GONE);
                }
                if (radioButton != null) {
                    radioButton.setVisibility(View.VISIBLE);
                }
                if (switchButton != null) {
                    switchButton.setVisibility(View.GONE);
                }
                return true;
            case HEADER_STYLE_SWITCH:
                this.headerStyle = headerStyle;
                if (header != null) {
                    header.setVisibility(View.VISIBLE);
                }
                if (checkBox != null) {
                    checkBox.setVisibility(View.GONE);
                }
                if (radioButton != null) {
                    radioButton.setVisibility(View.GONE);
                }
                if (switchButton != null) {
                    switchButton.setVisibility(View.VISIBLE);
                }
                return true;
        }
    }

    /**
     * Empty or null index text hides the index view, the same rule the text setters follow.
     */
    public void setIndex(String index) {
        indexText.setText(index);
        indexText.setVisibility(TextUtils.isEmpty(index) ? View.GONE : View.VISIBLE);
    }

    /**
     * These set the inner item layout's background, not the row's own background that
     * showBackground controls.
     */
    public void setItemBackground(int resId) {
        itemLayout.setBackgroundResource(resId);
    }

    public void setItemBackground(Drawable drawable) {
        itemLayout.setBackground(drawable);
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setOnCheckStateClickListener(OnCheckStateClickListener listener) {
        this.checkStateClickListener = listener;
    }

    /**
     * Stores the listener for the internal dispatcher instead of replacing it; it is called only
     * when the header style is null or unknown.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTag1(TagType tagType, String content) {
        bindTag(tag1Text, tagType, content);
    }

    public void setTag2(TagType tagType, String content) {
        bindTag(tag2Text, tagType, content);
    }

    public void setTag3(TagType tagType, String content) {
        bindTag(tag3Text, tagType, content);
    }

    /**
     * Applied only when the underline sits in a LinearLayout; under any other parent type the
     * margins are left unchanged.
     */
    public void setUnderLineMarginHorizontal(int marginStart, int marginEnd) {
        if ((underline.getLayoutParams()) instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) underline.getLayoutParams();
            layoutParams.setMarginStart(marginStart);
            layoutParams.setMarginEnd(marginEnd);
            underline.setLayoutParams(layoutParams);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, not a boolean.
     */
    public void setUnderLineVisible(int visibility) {
        if (underline != null) {
            underline.setVisibility(visibility);
        }
    }

    @Override
    public void setVoiceListener(Animator.AnimatorListener listener) {
        // The voice listener and animation are attached to the footer view.
        WTVoiceUtils.setVoiceListener(footer, listener);
    }

    /**
     * The first flag selects the shown or hidden state, the second whether to animate; with no XML
     * background this does nothing.
     */
    public void showBackground(boolean showBackground, boolean showAnim) {
        if (backgroundDrawable != null) {
            backgroundDrawable.show(showBackground, showAnim);
        }
    }

    @Override
    public void startVoiceAnimator() {
        WTVoiceUtils.start(footer);
    }


    /**
     * Called with the row itself, so the handler can read state through isChecked, getPosition or
     * getItemId.
     */
    public interface OnCheckStateClickListener {
        void onCheckStateClick(View listItem);
    }

    /**
     * Collects row values and writes them through the public setters; unset fields stay null or
     * false, so applying them hides the matching parts of the row.
     */
    public static class Builder {

        private Context context;
        private int headerStyle;
        private String contentText;
        private String contentSecondaryText;
        private Drawable contentIcon;
        private Drawable contentImage;
        private boolean underlineVisible;
        private String footerText;
        private String footerSecondaryText;
        private Drawable footerIcon;
        private View footerView;
        private View customView;

        /**
         * The header defaults to the null style, so a built row has no header control unless
         * setHeaderStyle is called.
         */
        public Builder(Context context) {
            headerStyle = HEADER_STYLE_NULL;
            this.context = context;
        }

        /**
         * Overwrites every field the builder covers, so values already on the row are cleared
         * where the builder holds null; a null row is returned as is.
         */
        public WTListItem apply(WTListItem listItem) {
            if (listItem == null) {
                return listItem;
            }
            listItem.setHeaderStyle(headerStyle);
            listItem.setContentText(contentText);
            listItem.setContentSecondaryText(contentSecondaryText);
            listItem.setContentIcon(contentIcon);
            listItem.setContentImage(contentImage);
            listItem.setFooterText(footerText);
            listItem.setFooterSecondaryText(footerSecondaryText);
            listItem.setFooterIcon(footerIcon);
            listItem.setFooterView(footerView);
            listItem.setUnderLineVisible(underlineVisible ? View.VISIBLE : View.GONE);
            listItem.setCustomView(customView);
            return listItem;
        }

        /**
         * Builds a new item from the context and applies the builder's header style.
         */
        public WTListItem create() {
            // Uses the one-argument constructor, so XML attributes come only from the default
            // style before the builder values replace them.
            WTListItem listItem = new WTListItem(context);
            listItem.setHeaderStyle(headerStyle);
            listItem.setContentText(contentText);
            listItem.setContentSecondaryText(contentSecondaryText);
            listItem.setContentIcon(contentIcon);
            listItem.setContentImage(contentImage);
            listItem.setFooterText(footerText);
            listItem.setFooterSecondaryText(footerSecondaryText);
            listItem.setFooterIcon(footerIcon);
            listItem.setFooterView(footerView);
            listItem.setUnderLineVisible(underlineVisible ? View.VISIBLE : View.GONE);
            listItem.setCustomView(customView);
            return listItem;
        }

        public Builder setContentIcon(int iconId) {
            return setContentIcon(context.getResources().getDrawable(iconId));
        }

        public Builder setContentIcon(Drawable icon) {
            this.contentIcon = icon;
            return this;
        }

        public Builder setContentImage(int imageId) {
            return setContentImage(context.getResources().getDrawable(imageId));
        }

        public Builder setContentImage(Drawable image) {
            this.contentImage = image;
            return this;
        }

        /**
         * String resources are resolved at once through the builder's context; the drawable
         * overloads behave the same way.
         */
        public Builder setContentSubText(int textId) {
            return setContentSubText(context.getResources().getString(textId));
        }

        public Builder setContentSubText(String text) {
            this.contentSecondaryText = text;
            return this;
        }

        public Builder setContentText(int textId) {
            return setContentText(context.getResources().getString(textId));
        }

        public Builder setContentText(String text) {
            this.contentText = text;
            return this;
        }

        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }

        public Builder setFooterIcon(int iconId) {
            return setFooterIcon(context.getResources().getDrawable(iconId));
        }

        public Builder setFooterIcon(Drawable icon) {
            footerIcon = icon;
            return this;
        }

        public Builder setFooterSubText(int textId) {
            return setFooterSubText(context.getResources().getString(textId));
        }

        public Builder setFooterSubText(String text) {
            this.footerSecondaryText = text;
            return this;
        }

        public Builder setFooterText(int textId) {
            return setFooterText(context.getResources().getString(textId));
        }

        public Builder setFooterText(String text) {
            this.footerText = text;
            return this;
        }

        public Builder setFooterView(View view) {
            this.footerView = view;
            return this;
        }

        public Builder setHeaderStyle(int headerStyle) {
            this.headerStyle = headerStyle;
            return this;
        }

        public Builder setUnderlineVisible(boolean underlineVisible) {
            this.underlineVisible = underlineVisible;
            return this;
        }


    }

    /**
     * Each tag type pairs a background drawable resource with a text colour resource, which
     * bindTag applies to the tag view.
     */
    public enum TagType {
        PRIMARY(R.drawable.wt_list_item_tag_bg_primary, R.color.wt_list_item_tag_text_color_primary),
        DEFAULT(R.drawable.wt_list_item_tag_bg_default, R.color.wt_list_item_tag_text_color_default),
        RED(R.drawable.wt_list_item_tag_bg_red, R.color.wt_list_item_tag_text_color_red),
        GREEN(R.drawable.wt_list_item_tag_bg_green, R.color.wt_list_item_tag_text_color_green),
        YELLOW(R.drawable.wt_list_item_tag_bg_yellow, R.color.wt_list_item_tag_text_color_yellow);

        private final int backgroundRes;
        private final int textColorRes;

        TagType(int backgroundRes, int textColorRes) {
            this.backgroundRes = backgroundRes;
            this.textColorRes = textColorRes;
        }
    }

}
