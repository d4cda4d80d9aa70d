/*
 * Builds a list row by inflating a layout into this frame, then fills the texts, the row height
 * and a wrapped background from styled attributes. Each constructor runs initViews before
 * applyAttributes, because the attribute step writes into the text views that inflation finds. All
 * clicks pass through one internal listener on the frame. A listener stored through
 * setOnClickListener takes priority; otherwise the row forwards the click to its parent ListView's
 * item click listener with the stored position and id. Every layout pass reapplies the stored
 * content style, so the inner row height follows it.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import widget.wtcl.lib.R;

import wtcl.lib.drawable.WTListItemBackgroundDrawable;

/**
 * Description: 列表项
 */
public class WTListItem2 extends FrameLayout {

    /**
     * Content style values are read from the contentStyle attribute or passed to setContentStyle,
     * which maps AUTO and any unknown value to the single-line height.
     */
    public final static int CONTENT_STYLE_AUTO = 0;

    public final static int CONTENT_STYLE_SINGLE_LINE = 1;

    public final static int CONTENT_STYLE_DOUBLE_LINE = 2;

    public final static int CONTENT_STYLE_THREE_LINE = 3;


    /** content text description */
    private TextView contentSecondaryTextView;

    /** content text*/
    private TextView contentTextView;

    /** 指示图标 */
    private ImageView hintIconView;

    /** item 布局 */
    private LinearLayout itemLayout;

    /** 尾部ViewGroup */
    private ViewGroup footerView;

    /**
     * Holds the external listener, because the overridden setOnClickListener stores the listener
     * here instead of replacing the internal dispatcher.
     */
    private OnClickListener clickListener;

    /** ID 号，供外部赋值标记，默认0 */
    private int itemId;

    /** 当前列的位置 */
    private int position;

    /**
     * Created only when the styled background attribute resolves to a drawable; while it is null,
     * showBackground does nothing and isShowBackground returns false.
     */
    private WTListItemBackgroundDrawable backgroundDrawable;

    private static final float unitScale = 1.0f;

    /**
     * Kept so that onLayout can reapply it; it holds AUTO until applyAttributes reads the
     * attribute.
     */
    private int contentStyle = CONTENT_STYLE_AUTO;


    /**
     * With no attribute set, every value comes from the wtListItemStyleAttr theme attribute or the
     * default style resource.
     */
    public WTListItem2(Context context) {
        super(context);

        initViews();
        applyAttributes(null);
    }


    public WTListItem2(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
        applyAttributes(attrs);
    }


    public WTListItem2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
        applyAttributes(attrs);
    }


    /**
     * Inflates with this frame as the attached root, so the views found below are children of the
     * row; the line cap comes from an integer resource, and longer text ends in an ellipsis.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_list_item_2, this);

        itemLayout = findViewById(R.id.ll_item);
        contentTextView = findViewById(R.id.content_text);
        int maxLines = getContext().getResources().getInteger(R.integer.wt_text_line_number);
        contentTextView.setMaxLines(maxLines);
        contentTextView.setEllipsize(TextUtils.TruncateAt.END);
        contentSecondaryTextView = findViewById(R.id.content_secondary_text);
        footerView = findViewById(R.id.footer);
        hintIconView = findViewById(R.id.iv_hint_icon);

        // Registers through super because this class's own setOnClickListener only stores the
        // listener; registering this way also makes the frame clickable.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(WTListItem2.this);
                } else if (getParent() instanceof ListView) {
                    AdapterView.OnItemClickListener listener =
                            ((ListView) getParent()).getOnItemClickListener();
                    if (listener != null) {
                        listener.onItemClick((ListView) getParent(), WTListItem2.this,
                                position, itemId);
                    }
                }
            }
        });
    }


    /**
     * The text setters run here, so a missing or empty string attribute leaves its view GONE from
     * the start.
     */
    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WTListItem,
                R.attr.wtListItemStyleAttr,
                R.style.WTListItemStyleDefault);

        setContentText(typedArray.getString(R.styleable.WTListItem_contentText));
        setContentSecondaryText(typedArray.getString(R.styleable.WTListItem_contentSubText));
        boolean showUnderLine = typedArray.getBoolean(R.styleable.WTListItem_underLineDisplay, false);
        contentStyle = typedArray.getInt(R.styleable.WTListItem_contentStyle,
                CONTENT_STYLE_AUTO);

        // The background is wrapped rather than set directly, so that showBackground and
        // isShowBackground can act on it through the wrapper.
        Drawable background = typedArray.getDrawable(R.styleable.WTListItem_android_background);
        if(background != null) {
            backgroundDrawable = new WTListItemBackgroundDrawable();
            backgroundDrawable.setDrawable(background);
            setBackground(backgroundDrawable);
        }

        // 释放资源
        typedArray.recycle();
    }


    /**
     * 获取内容描述值
     *
     * @return 内容描述值
     */
    public String getContentSecondaryText() {
        // Returns null only if inflation did not find the view; otherwise it returns the current
        // text, which is empty once cleared.
        return (contentSecondaryTextView != null) ?
                contentSecondaryTextView.getText().toString() : null;
    }


    /**
     * 获取内容描述View, 可供外部自定义配置
     *
     * @return 内容描述View
     */
    public TextView getContentSecondaryTextView() {
        return contentSecondaryTextView;
    }


    /**
     * 获取内容值
     *
     * @return 内容
     */
    public String getContentText() {
        return (contentTextView != null) ? contentTextView.getText().toString() : null;
    }


    /**
     * 获取内容View, 可供外部自定义配置
     *
     * @return 内容View
     */
    public TextView getContentTextView() {
        return contentTextView;
    }


    /**
     * 获取指示图标View, 可供外部自定义配置
     *
     * @return 指示图标View
     */
    public ImageView getHintIconView() {
        return hintIconView;
    }


    /**
     * Returns the caller-assigned itemId, not the framework view id, and defaults to 0.
     */
    @Override
    public int getId() {
        return itemId;
    }


    /**
     * 获取 position
     *
     * @return position
     */
    public int getPosition() {
        return position;
    }


    /**
     * True only when a wrapped background exists and reports that it is shown.
     */
    public boolean isShowBackground() {
        return backgroundDrawable != null && backgroundDrawable.isShow();
    }


    /**
     * Reapplies contentStyle after every layout; the equality check in setContentStyle stops the
     * new layout params from requesting yet another layout once the height matches.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setContentStyle(contentStyle);
    }


    /**
     * 设置文本内容描述值
     *
     * @param resId 资源ID
     */
    public void setContentSecondaryText(int resId) {
        // The id is resolved through resources, so an unknown id throws
        // Resources.NotFoundException.
        setContentSecondaryText(getResources().getString(resId));
    }


    /**
     * 设置文本内容描述值
     *
     * @param text 值
     */
    public void setContentSecondaryText(String text) {
        if (contentSecondaryTextView != null) {
            contentSecondaryTextView.setText(text);
            // Null or empty text collapses the view with GONE so it takes no space; any non-empty
            // text makes it visible again.
            contentSecondaryTextView.setVisibility(TextUtils.isEmpty(text)
                    ? GONE : VISIBLE);
        }
    }


    /**
     * 设置内容的展示风格, 确定具体高度
     *
     * @param style 取值 CONTENT_STYLE_*，其他值按 CONTENT_STYLE_SINGLE_LINE 处理
     */
    public void setContentStyle(final int style) {
        // Stored first, so that the next onLayout reapplies the same style.
        contentStyle = style;
        int height;

        switch (style) {
            case CONTENT_STYLE_DOUBLE_LINE:
                // At this point height holds a dimension resource id, not pixels; for example,
                // DOUBLE_LINE selects wt_list_item_height_double_line.
                height = R.dimen.wt_list_item_height_double_line;
                break;
            case CONTENT_STYLE_THREE_LINE:
                height = R.dimen.wt_list_item_height_three_line;
                break;
            case CONTENT_STYLE_SINGLE_LINE:
            default:
                height = R.dimen.wt_list_item_height_single_line;
                break;
        }

        // Converts the chosen id to pixels; the result goes into itemLayout's params, not the
        // frame's own.
        height = getResources().getDimensionPixelSize(height);
        ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
        if (height == layoutParams.height) { // item已经设置好啦，不要再进行下一步了
            return;
        }

        layoutParams.height = height;
        itemLayout.setLayoutParams(layoutParams);
    }


    /**
     * 设置文本内容值
     *
     * @param resId 资源ID
     */
    public void setContentText(int resId) {
        // The id is resolved through resources, so an unknown id throws
        // Resources.NotFoundException.
        setContentText(getResources().getString(resId));
    }


    /**
     * 设置文本内容值
     *
     * @param text 值
     */
    public void setContentText(String text) {
        if (contentTextView != null) {
            contentTextView.setText(text);
            contentTextView.setVisibility(TextUtils.isEmpty(text)
                    ? GONE : VISIBLE);
        }
    }


    /**
     * Passes the state to both text views so their state-based text colors follow; the footer and
     * the icon keep their own state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        contentTextView.setEnabled(enabled);
        contentSecondaryTextView.setEnabled(enabled);
    }


    /**
     * 设置尾部View
     *
     * @param tailView 尾部View
     */
    public void setFooterView(View tailView) {
        // Drops any earlier footer content, so the footer holds only the given view.
        if (footerView != null) {
            footerView.removeAllViews();
            footerView.addView(tailView);
        }
    }


    /**
     * Stores only the local itemId and never calls super, so the framework id set from XML stays
     * separate from this value.
     */
    @Override
    public void setId(int id) {
        itemId = id;
    }


    /**
     * 设置item背景资源
     *
     * @param drawable 背景资源
     */
    public void setItemBackground(int drawable) {
        // Sets the background of the inner item layout, which is separate from the frame
        // background wrapped in applyAttributes.
        itemLayout.setBackgroundResource(drawable);
    }


    /**
     * 设置item背景drawable
     *
     * @param background 背景资源
     */
    public void setItemBackground(Drawable background) {
        itemLayout.setBackground(background);
    }

    /**
     * Only stores the listener; the dispatcher installed in initViews calls it with this row as
     * the view.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }


    /**
     * 设置 position
     *
     * @param position position 值
     */
    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * 显示 item 背景颜色
     *
     * @param show  显示
     * @param delay 是否进行延迟
     */
    public void showBackground(boolean show, boolean delay) {
        // Has no effect when no background attribute was given, because the wrapper is then never
        // created.
        if (backgroundDrawable != null) {
            backgroundDrawable.show(show, delay);
        }
    }
}
