/*
 * Builds a full-screen dialog whose window background is a translucent mask and whose inner
 * container scales and fades in on show and out on dismiss. Construction requests a title-less
 * window, inflates a layout found by resource name, caches the container, title, icon and top
 * panel views, and installs the mask with its touch handling. Callers set the title, icon, custom
 * view, listeners and animation fields; show() then reapplies the listeners and cancel flag, fills
 * the title and custom panels, starts the show animation and shows the window. dismiss() plays the
 * reverse animation and removes the window once animationDuration has passed.
 */
package com.cysaren.animation.library.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysaren.animation.library.R;

public class WTBaseDialog extends Dialog implements DialogInterface {

    public boolean hasTitle = false;
    public final Context context;
    public LayoutInflater mInflater;
    public View dialogContainer;
    public ImageView iconView;
    /**
     * True only after setIcon has put a non-null drawable into an existing icon view; setupTitle
     * and setupCustom read it to decide panel visibility.
     */
    public boolean iconShown = false;
    public View customView;
    /**
     * When true, setupTitle keeps the top panel visible even with no title or icon shown.
     */
    public boolean keepTopPanel = false;
    /**
     * Set by whichever setView overload ran last; setupCustom applies the four paddings to the
     * custom panel only when it is true.
     */
    public boolean customPadding = false;
    public int paddingLeft;

    public int paddingTop;

    public int paddingRight;

    public int paddingBottom;
    /**
     * Set true by setTitle when a non-empty title reaches the title view; nothing in this class
     * sets it back to false.
     */
    public boolean titleShown = false;
    public ViewGroup topPanel;
    public TextView titleView;
    public CharSequence title;
    public Drawable icon;
    public View customTitleView;
    public Window window;
    /**
     * Only an initial value: maskScreen replaces maskColor with its fixed mask colour during
     * construction.
     */
    public static final int MaskColor_NONE = -1;
    public int maskColor = MaskColor_NONE;
    /**
     * Mirrors the cancel flag; build() copies it to cancel-on-touch-outside, and the mask touch
     * listener cancels only while it is true.
     */
    public boolean mCancelable;
    public DialogInterface.OnCancelListener mOnCancelListener;
    public DialogInterface.OnDismissListener mOnDismissListener;
    public DialogInterface.OnKeyListener mOnKeyListener;
    public OnTouchOutsideListener touchOutsideListener;
    public Interpolator scaleInterpolator;
    public Interpolator alphaInterpolator;
    /**
     * Start and end values for the container's scale and alpha: show animates start to end,
     * dismiss end to start, both over animationDuration milliseconds. Left unset, all of them are
     * zero.
     */
    public float scaleStart;
    public float scaleEnd;
    public float alphaStart;
    public float alphaEnd;
    public long animationDuration;

    /**
     * Static accessors that the anonymous listeners below use to reach this dialog's fields.
     */
    public static View getDialogContainer(WTBaseDialog dialog) {
        return dialog.dialogContainer;
    }

    public static OnTouchOutsideListener getTouchOutsideListener(WTBaseDialog dialog) {
        return dialog.touchOutsideListener;
    }

    /**
     * Loads the drawable from resources and delegates, so the same null and visibility rules
     * apply.
     */
    public void setIcon(int resId) {
        setIcon(getContext().getResources().getDrawable(resId));
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        // With no icon view in the layout the drawable is only stored; a null drawable hides the
        // view and clears iconShown.
        if ((iconView != null)) {
            if (icon == null) {
                iconView.setVisibility(View.GONE);
                iconShown = false;

            } else {
                iconView.setImageDrawable(icon);
                iconView.setVisibility(View.VISIBLE);
                iconShown = true;
            }
        }
    }

    public WTBaseDialog(Context context) {
        this(context, 0);
    }

    /**
     * Clears customPadding so setupCustom leaves the panel's padding as it is.
     */
    public void setView(View view) {
        customView = view;
        customPadding = false;

    }

    public void setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
        customView = view;
        customPadding = true;
        paddingLeft = viewSpacingLeft;
        paddingTop = viewSpacingTop;
        paddingRight = viewSpacingRight;
        paddingBottom = viewSpacingBottom;
    }

    /**
     * Window setup must come first: requestFeature in initWindow has to run before initViews sets
     * the content view, and maskScreen needs the window field that initWindow assigns.
     */
    public WTBaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        mCancelable = true;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initWindow();
        initViews();
    }

    /**
     * Passes the flag and listener through the overridden setters, so mCancelable and
     * mOnCancelListener hold what build() will reapply.
     */
    public WTBaseDialog(Context context, boolean cancelable,
                        DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        this.setCancelable(cancelable);
        this.setOnCancelListener(cancelListener);
        initWindow();
        initViews();
    }

    /**
     * Sets the content layout, then caches views by id; an id missing from the layout leaves its
     * field null, which setTitle, setIcon and setupTitle check for.
     */
    public final void initViews() {
        initSetContentView();
        dialogContainer = window.findViewById(R.id.dialog_container);
        topPanel = (ViewGroup) window.findViewById(R.id.topPanel);
        titleView = (TextView) window.findViewById(R.id.alertTitle);
        iconView = (ImageView) window.findViewById(R.id.icon);
        maskScreen();
    }


    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        this.title = title;
        // A null or empty title only records hasTitle as false; it leaves the title view and
        // titleShown unchanged.
        this.hasTitle = !TextUtils.isEmpty(title);
        if (hasTitle && titleView != null) {
            titleView.setText(this.title);
            titleView.setVisibility(View.VISIBLE);
            titleShown = true;
        }
    }

    /**
     * Event coordinates are relative to the decor view, so a point counts as outside only when it
     * is past the bounds by more than the window touch slop. With slop 16 and width 1080, x = -20
     * or 1100 is outside, while x = -10 or 1090 is not.
     */
    public final boolean isTouchOutside(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    public void build() {
        // Reapplied on every show, so the stored flag also drives cancel-on-touch-outside, and
        // listeners placed straight into the fields still reach the base dialog.
        this.setCancelable(mCancelable);
        this.setCanceledOnTouchOutside(mCancelable);
        this.setOnCancelListener(mOnCancelListener);
        this.setOnDismissListener(mOnDismissListener);
        setOnTouchOutsideListener(touchOutsideListener);

        // A null key listener is skipped rather than passed on, so any listener already on the
        // base dialog stays.
        if (mOnKeyListener != null) {
            this.setOnKeyListener(mOnKeyListener);
        }

    }

    public final void initWindow() {
        // The animation style is looked up by name in the app's package; when none exists the id
        // is 0 and the window keeps its default animations.
        int styleId = getContext().getResources()
                .getIdentifier("wt_base_dialog_animation", "style", getContext().getPackageName());

        if (styleId != 0) {
            getWindow().setWindowAnimations(styleId);
        }

        window = this.getWindow();
        // This must precede setting any content; in both constructors initViews, which sets the
        // content, runs after this.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // When called from the constructors customView is still null, so the flag is set at
        // construction.
        if (customView == null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        }
    }

    public void createDialogView() {
        // Title goes first because setupCustom reads titleShown and iconShown, which setupTitle
        // settles.
        setupTitle();
        setupCustom();
    }

    public void initSetContentView(){
        // The layout is found by name; when the app has none, no content is set and the lookups in
        // initViews find nothing.
        int dialogId = context.getResources()
                .getIdentifier("layout_standard_dialog_custom", "layout", context.getPackageName());
        if (dialogId == 0) {
            return;
        }
        window.setContentView(dialogId);
    }

    /**
     * 弹框打开动画
     */
    public final void playShowAnimation() {

        // Each frame writes one value to both scale axes, so the container grows evenly.
        ValueAnimator  scaleAnimator = ValueAnimator.ofFloat(scaleStart, scaleEnd);//缩放
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) scaleAnimator.getAnimatedValue();
                getDialogContainer(WTBaseDialog.this).setScaleX(value);
                getDialogContainer(WTBaseDialog.this).setScaleY(value);
            }
        });
        scaleAnimator.setInterpolator(scaleInterpolator);
        scaleAnimator.setDuration(animationDuration);

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(alphaStart, alphaEnd);//透明
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) alphaAnimator.getAnimatedValue();
                getDialogContainer(WTBaseDialog.this).setAlpha(value);
            }
        });
        alphaAnimator.setInterpolator(alphaInterpolator);
        alphaAnimator.setDuration(animationDuration);

        // Scale and alpha start together and share the duration, so they finish at the same
        // moment.
        AnimatorSet animatorUp= new AnimatorSet();
        animatorUp.play(scaleAnimator).with(alphaAnimator);
        animatorUp.start();
    }

    /**
     * 弹框关闭动画
     */
    public final void playDismissAnimation() {
        ValueAnimator scaleAnimator;
        // Runs end to start, the reverse of the show animation, with the same interpolators and
        // duration.
        scaleAnimator = ValueAnimator.ofFloat(scaleEnd, scaleStart);//缩放
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) scaleAnimator.getAnimatedValue();
                getDialogContainer(WTBaseDialog.this).setScaleX(value);
                getDialogContainer(WTBaseDialog.this).setScaleY(value);
            }
        });
        scaleAnimator.setInterpolator(scaleInterpolator);
        scaleAnimator.setDuration(animationDuration);

        ValueAnimator alphaAnimator;
        alphaAnimator = ValueAnimator.ofFloat(alphaEnd, alphaStart);//透明
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) alphaAnimator.getAnimatedValue();
                getDialogContainer(WTBaseDialog.this).setAlpha(value);
            }
        });
        alphaAnimator.setInterpolator(alphaInterpolator);
        alphaAnimator.setDuration(animationDuration);

        AnimatorSet animatorUp=new AnimatorSet();
        animatorUp.play(scaleAnimator).with(alphaAnimator);
        animatorUp.start();

    }

    @Override
    public void show() {
        // build and createDialogView fill in listeners and panels before the animation starts and
        // the base dialog shows the window.
        build();
        createDialogView();
        playShowAnimation();
        super.show();
    }

    @Override
    public void dismiss() {
        // With animationDuration 250 the container shrinks and fades for 250 ms, and the base
        // dismiss is posted with that same delay; with 0 it is posted without delay.
        playDismissAnimation();
        // The window goes once the dismiss animation has played.
        getWindow().getDecorView().postDelayed(super::dismiss, animationDuration);
    }

    /**
     * Turns the window into a full-screen mask: system dimming is cleared and the mask colour is
     * drawn as the window background instead, with the window matching the parent on both axes.
     */
    public void maskScreen() {
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.END;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            maskColor = Color.parseColor("#99454C57");
            window.setBackgroundDrawable(new ColorDrawable(maskColor));//设置窗口背景色
            ViewGroup contentView = (ViewGroup) window.findViewById(android.R.id.content);
            // The content root is made clickable, so touches it takes are consumed there and never
            // reach the content view's touch listener; only touches it doesn't take count as mask
            // taps.
            contentView.getChildAt(0).setClickable(true);
            contentView.getChildAt(0).setFocusable(false);
            // 点击遮罩区域时通知监听器，可取消时关闭对话框
            contentView.setOnTouchListener(new View.OnTouchListener() {
                                               @Override
                                               public boolean onTouch(
                                                       View v,
                                                       MotionEvent event) {
                                                   // Only a down press while showing counts; cancel()
                                                   // goes through dismiss(), so the overridden dismiss
                                                   // animation plays.
                                                   if (event.getAction() == MotionEvent.ACTION_DOWN
                                                           && isShowing()) {
                                                       if (getTouchOutsideListener(WTBaseDialog.this) != null) {
                                                           getTouchOutsideListener(WTBaseDialog.this)
                                                                   .onTouchOutside(event);
                                                       }
                                                       if (mCancelable){
                                                           cancel();
                                                       }
                                                   }
                                                   // Returning false leaves the event to the content
                                                   // view's own handling.
                                                   return false;
                                               }
                                           }
            );
        }
    }

    /**
     * Each listener setter keeps a copy in a field so build() can reapply it on every show.
     */
    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        super.setOnCancelListener(listener);
        mOnCancelListener = listener;
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
        mOnDismissListener = listener;
    }

    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        super.setOnKeyListener(onKeyListener);
        mOnKeyListener = onKeyListener;
    }

    /**
     * 设置是否可取消对话框
     * 点击外部可取消对话框
     */
    @Override
    public void setCancelable(boolean flag) {
        // This stores the flag and passes it to the base dialog. build() reapplies it and
        // cancel-on-touch-outside each time the dialog is shown.
        super.setCancelable(flag);
        mCancelable = flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only by touches no view in the window consumed; an outside down press notifies
        // the listener before the base dialog applies its own cancel-on-touch-outside rule.
        if (super.isShowing()) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                if (isTouchOutside(getContext(), event)) {
                    if (touchOutsideListener != null){
                        touchOutsideListener.onTouchOutside(event);
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setDialogAllSpace(int widthSpace, int heightSpace) {
        // Edits the container's current layout params in place without setLayoutParams, so the new
        // size appears at the container's next layout, such as when the dialog is first shown.
        ViewGroup.LayoutParams params = dialogContainer.getLayoutParams();
        params.width = widthSpace;
        params.height = heightSpace;
    }

    public void setDialogWidthSpace(int widthSpace) {
        ViewGroup.LayoutParams params = dialogContainer.getLayoutParams();
        params.width = widthSpace;
    }

    public interface OnTouchOutsideListener {
        void onTouchOutside(MotionEvent event);
    }

    public void setOnTouchOutsideListener(OnTouchOutsideListener listener){
        touchOutsideListener = listener;
    }

    /**
     * Replaces the window background at once; the colour's alpha sets how much of the screen shows
     * through the mask.
     */
    public void setMaskColor(int color){
        maskColor = color;
        window.setBackgroundDrawable(new ColorDrawable(maskColor));//设置窗口背景色
    }

    public void setupCustom() {
        // The top area is looked up on each call and may be absent from the layout.
        View topArea = window.findViewById(R.id.buttonPanel_top_area);
        if (customView != null) {
            FrameLayout customPanel = (FrameLayout) window.findViewById(R.id.customPanel);
            // Old children are removed first, so repeated show() calls don't add the custom view
            // twice.
            customPanel.removeAllViews();
            customPanel.setVisibility(View.VISIBLE);
            customPanel.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (customPadding) {
                customPanel.setPadding(paddingLeft, paddingTop,
                        paddingRight, paddingBottom);
            }
            if (topArea != null){
                // With a custom view the top area shows only if a title or icon is displayed;
                // without one the custom panel is hidden and the top area always shown.
                if (titleShown || iconShown) {
                    topArea.setVisibility(View.VISIBLE);
                } else {
                    topArea.setVisibility(View.GONE);
                }
            }
        } else {
            View customPanel = window.findViewById(R.id.customPanel);
            customPanel.setVisibility(View.GONE);
            if (topArea != null){
                topArea.setVisibility(View.VISIBLE);
            }
        }

    }

    public void setCustomTitle(View customTitleView) {//dialog自定义title或divider，所以topPanel不能隐藏
        // The view is inserted at index 0, ahead of the title row; setupTitle then keeps the panel
        // visible and skips the standard title and icon.
        this.customTitleView = customTitleView;
        if (topPanel != null) {
            topPanel.addView(customTitleView, 0,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            topPanel.setVisibility(View.VISIBLE);
        }
    }

    public void setupTitle() {
        if (topPanel == null){
            return;
        }

        if (customTitleView != null) {
            topPanel.setVisibility(View.VISIBLE);
        } else {
            // Rerunning the setters refreshes titleShown and iconShown, which the visibility
            // choice below and setupCustom depend on.
            setTitle(title);
            setIcon(icon);
            if (titleShown || iconShown || keepTopPanel) {
                topPanel.setVisibility(View.VISIBLE);
            } else {
                topPanel.setVisibility(View.GONE);
            }
        }
    }

}
