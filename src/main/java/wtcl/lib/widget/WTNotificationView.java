/*
 * Shows a notification card: a title row with an icon and text, a content text, and an optional
 * icon on the right. The constructor reads four styled attributes into fields, then initViews()
 * inflates the layout into this frame, binds the child views and pushes the field values into
 * them. The right icon appears only when it has a background drawable and the content wraps to two
 * or more lines. adjustRightIconRule() decides this after layout, and setDrawable() and
 * setMessage() run it again whenever either input changes.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import widget.wtcl.lib.R;

public class WTNotificationView extends FrameLayout {

    private RelativeLayout msgParent;
    private ImageView titleIcon;
    private TextView titleText;
    private TextView contentText;
    private ImageView rightIcon;

    private String title = "";
    private String contents = "";
    private Drawable titleIconDrawable;
    private Drawable iconDrawable;

    public WTNotificationView(Context context) {
        this(context,null);
    }

    public WTNotificationView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public WTNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs,R.styleable.WTNotificationView,0,0);
        // TypedArray.getString returns null when the attribute is absent, which replaces the ""
        // defaults, so initViews() maps null back to empty text.
        title = a.getString(R.styleable.WTNotificationView_title);
        contents = a.getString(R.styleable.WTNotificationView_contents);
        titleIconDrawable = a.getDrawable(R.styleable.WTNotificationView_title_icon);
        iconDrawable = a.getDrawable(R.styleable.WTNotificationView_icon);
        // The TypedArray must not be read after recycle(), so all four attributes are copied into
        // fields first.
        a.recycle();
        // initViews() must run first because adjustRightIconRule() dereferences contentText and
        // rightIcon, which are only bound there.
        initViews();
        adjustRightIconRule();
    }

    private void onBound(){

    }

    private void initViews(){

        LayoutInflater.from(getContext()).inflate(R.layout.layout_wt_notification,this);
        msgParent = (RelativeLayout) findViewById(R.id.wt_notification_msg_parent_id);
        titleIcon = (ImageView) findViewById(R.id.wt_notification_msg_title_icon_id);
        titleText = (TextView) findViewById(R.id.wt_notification_msg_title_text_id);
        contentText = (TextView) findViewById(R.id.wt_notification_content_text_id);
        rightIcon = (ImageView) findViewById(R.id.wt_notification_msg_right_icon_id);
        titleIcon.setImageDrawable(titleIconDrawable);
        titleText.setText(title == null?"":title);
        contentText.setText(contents == null?"":contents);
        setDrawable(iconDrawable);
        onBound();
    }

    // Aligns the right icon to the bottom (two lines) or top (more lines) of the content text.
    private void adjustRightIconRule(){
        // Posting defers the check until the text has been laid out; before layout getLineCount()
        // returns 0, which would always hide the icon.
        contentText.post(new Runnable() {
            @Override
            public void run() {
                int num = contentText.getLineCount();
                if (num <= 1){
                    rightIcon.setVisibility(GONE);
                }else {
                    // The background, not an image source, is what setDrawable() assigns, so an
                    // icon with no drawable stays hidden even for long text.
                    if (rightIcon != null && rightIcon.getBackground() != null) {
                        rightIcon.setVisibility(VISIBLE);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightIcon.getLayoutParams();
                        int rule1 = RelativeLayout.ALIGN_BOTTOM;
                        int rule2 = RelativeLayout.ALIGN_TOP;
                        // Two lines align the icon's bottom to the text's bottom; for example,
                        // five lines keep ALIGN_TOP so the icon sits by the first line.
                        if (num <= 2){
                            rule2 = rule1;
                        }
                        // Both rules are cleared first because this runnable runs again after each
                        // setMessage() or setDrawable(); an anchor of 0 removes a rule, so an
                        // older rule cannot stay active next to the new one.
                        params.addRule(RelativeLayout.ALIGN_BOTTOM,0);
                        params.addRule(RelativeLayout.ALIGN_TOP,0);
                        params.addRule(rule2,R.id.wt_notification_content_text_id);
                        rightIcon.setLayoutParams(params);
                    }
                }
            }
        });
    }

    public void setDrawable(int resId){
        setDrawable(getContext().getResources().getDrawable(resId));
    }
    /**
     * The drawable becomes the right icon's background; a non-null one re-runs the line-count
     * check, because visibility also depends on how many lines the content has.
     */
    public void setDrawable(Drawable drawable){
        if (rightIcon != null){
            rightIcon.setBackground(drawable);
            if (drawable != null){
                rightIcon.setVisibility(VISIBLE);
                adjustRightIconRule();
            }else {
                rightIcon.setVisibility(GONE);
            }
        }
    }
    /**
     * Unlike setDrawable(), this changes the title-row icon, not the right icon.
     */
    public void setIcon(int resId){
        setIcon(getContext().getResources().getDrawable(resId));
    }
    public void setIcon(Drawable drawable){
        if (titleIcon != null)
            titleIcon.setImageDrawable(drawable);
    }

    public void setMessage(int resId){
        setMessage(getContext().getResources().getString(resId));
    }
    /**
     * New text can change the line count, so the right icon's visibility and alignment are
     * recomputed.
     */
    public void setMessage(String txt){
        if (contentText != null){
            contentText.setText(txt);
            adjustRightIconRule();
        }
    }

    public void setTitle(int resId){
        setTitle(getContext().getResources().getString(resId));
    }
    /**
     * The title does not affect the right icon, so no re-check is posted here.
     */
    public void setTitle(String txt){
        if (titleText != null)
            titleText.setText(txt);
    }
}
