/*
 * Shows a short tooltip bubble in its own dialog window, placed at a screen point with a pointer
 * triangle toward it, and optionally hides it after a timeout. Builder collects the anchor,
 * direction, text, image and colours. make() measures the content, computes the window x/y for the
 * direction, installs a WTOptBubbleBgDrawable background and returns the dialog. show() schedules
 * the timed dismiss, builds the enter and exit animation sets and starts the enter one; dismiss()
 * waits for the enter animation to end before running the exit set, whose end closes the window.
 * Direction and triangle sizes live in static Builder fields, so a bubble's animations read
 * whatever the most recent Builder left there.
 */
package wtcl.lib.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import widget.wtcl.lib.R;

import wtcl.lib.drawable.WTOptBubbleBgDrawable;
import wtcl.lib.interpolator.EaseCubic;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.AnimationUtil;
import wtcl.lib.utils.DisplayUtil;
import wtcl.lib.utils.WTActivityUtils;
import wtcl.lib.utils.WTWidgetManager;

public class WTOptBubble extends Dialog implements IThemeSupport {
    private static final String logTag = "WTOptBubble";
    private static final int enterDurationMs = 300;    // 入场动画时长
    private static final int exitDurationMs  =  60;    // 退场动画时长

    private final View      contentView;
    private final TextView  bubbleText;
    /**
     * Copied from Builder.timeout in make(); zero means show() schedules no automatic dismiss.
     */
    private       long      dismissDelay;

    /**
     * Set by make(); it stays 0 on a bubble constructed directly, which gives setImage() empty
     * bounds.
     */
    private       int       imageSize;
    /**
     * The no-argument Handler binds to the constructing thread's looper, so dismissRunnable runs
     * on that thread.
     */
    private final Handler   handler             = new Handler();
    private       boolean   themeEnabled = true;

    private AnimationSet enterSet = new AnimationSet(true);
    private AnimationSet exitSet    = new AnimationSet(true);

    private ScaleAnimation scaleIn ,scaleOut;

    private AlphaAnimation alphaIn, alphaOut;

    private boolean enterFinished   = false;    //入场动画是否结束
    private boolean dismissPending  = false;    //动画播放期间 是否有隐藏请求

    private static final String tag = "WTOptBubble";
    /**
     * Posted by show() after dismissDelay; with the animation switch off it bypasses the animated
     * dismiss() and closes the window at once.
     */
    Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (WTWidgetManager.isAnimationSwitch()) {
                dismiss();
            }else {
                WTOptBubble.super.dismiss();
            }
        }
    };

    @SuppressLint("InflateParams")
    public WTOptBubble(Context context) {
        // The window is then made transparent, so only the content view's background drawable is
        // visible.
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            // No dimming behind the bubble, and FLAG_NOT_FOCUSABLE keeps key focus on the window
            // underneath while the bubble is shown.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            // Top-start gravity makes the params.x and params.y written in make() offsets from the
            // top-left corner instead of from the centre.
            dialogWindow.getAttributes().gravity = Gravity.START | Gravity.TOP;
        }

        contentView = View.inflate(context, R.layout.layout_wt_opt_bubble, null);
        setContentView(contentView);
        bubbleText = findViewById(R.id.tv_bubble_text);
        bubbleText.setEllipsize(TextUtils.TruncateAt.END);
        // Long tips are cut to the line count from resources and end with an ellipsis.
        bubbleText.setMaxLines(context.getResources().getInteger(R.integer.wt_opt_bubble_line_number));
    }

    /**
     * Computes the scale pivot exactly as prepareAnimations() does and appends a new scale
     * animation to each set; it does nothing when the animation switch is off.
     */
    private void updateAnimations(){
        if (!WTWidgetManager.isAnimationSwitch()) return;
        int height = contentView.getHeight();
        int width = contentView.getWidth();
        // Before the first layout the view reports a zero size; measure(0,0) passes an UNSPECIFIED
        // spec, so the content's natural size is used instead.
        if (height == 0 || width == 0){
            contentView.measure(0,0);
            height = contentView.getMeasuredHeight();
            width = contentView.getMeasuredWidth();
        }
        float pX = 0f;
        float pY = 0f;
        if (Builder.direction == Type.TOP || Builder.direction == Type.TOP_LEFT || Builder.direction == Type.TOP_RIGHT)
            pY = 0f;
        else if (Builder.direction == Type.BOTTOM || Builder.direction == Type.BOTTOM_LEFT || Builder.direction == Type.BOTTOM_RIGHT)
            pY = height;
        else
            pY = height / 2f;

        if (Builder.direction == Type.LEFT)
            pX = 0f;
        else if (Builder.direction == Type.RIGHT)
            pX = width;
        else if (Builder.direction == Type.TOP || Builder.direction == Type.BOTTOM ){
            pX = width / 2f;
        }else if ( Builder.direction == Type.TOP_LEFT || Builder.direction == Type.BOTTOM_LEFT){
            pX = Builder.triangleHeight + Builder.triangleMargin + (Builder.triangleWidth / 2f);
        }else if (Builder.direction == Type.TOP_RIGHT || Builder.direction == Type.BOTTOM_RIGHT ){
            pX = width - Builder.triangleHeight - Builder.triangleMargin - (Builder.triangleWidth / 2f);
        }

        scaleIn = (ScaleAnimation) AnimationUtil.createTextScaleAnimation(0.5f,1f, pX,pY,false);
        scaleOut = (ScaleAnimation) AnimationUtil.createTextScaleAnimation(1f,0.5f,pX,pY,false);

        enterSet.addAnimation(scaleIn);
        exitSet.addAnimation(scaleOut);
    }
    /**
     * Builds both animation sets just before the window appears. reset() rewinds them, then a fade
     * and a scale about the triangle are added to each, and listeners link the enter end to a
     * parked dismiss and the exit end to the real dismiss. Nothing is built when the animation
     * switch is off, and dismiss() then skips the animated path as well.
     */
    private void prepareAnimations() {
        if (!WTWidgetManager.isAnimationSwitch()) return;
        if (enterSet.getAnimations() != null)
            enterSet.reset();
        if (exitSet.getAnimations() != null)
            exitSet.reset();

        alphaIn  = (AlphaAnimation) AnimationUtil.createAlphaAnimation(true);
        alphaOut = (AlphaAnimation) AnimationUtil.createAlphaAnimation(false);

        enterSet.addAnimation(alphaIn);
        // Interpolator and 300 ms duration are set on the whole enter set, so they apply to its
        // fade and its scale; the exit set gets 60 ms and no interpolator.
        EaseCubic interpolator = new EaseCubic(0.4f,0,0.2f,1f);
        enterSet.setInterpolator(interpolator);
        enterSet.setDuration(enterDurationMs);

        exitSet.addAnimation(alphaOut);
        exitSet.setDuration(exitDurationMs);

        int height = contentView.getHeight();
        int width = contentView.getWidth();
        if (height == 0 || width == 0){
            contentView.measure(0,0);
            height = contentView.getMeasuredHeight();
            width = contentView.getMeasuredWidth();
        }
        float pX = 0f;
        float pY = 0f;
        // pY puts the pivot on the edge that carries the triangle: the top edge for TOP
        // directions, where the bubble sits below the anchor, the bottom edge for BOTTOM
        // directions, and the vertical middle for LEFT and RIGHT.
        if (Builder.direction == Type.TOP || Builder.direction == Type.TOP_LEFT || Builder.direction == Type.TOP_RIGHT)
            pY = 0f;
        else if (Builder.direction == Type.BOTTOM || Builder.direction == Type.BOTTOM_LEFT || Builder.direction == Type.BOTTOM_RIGHT)
            pY = height;
        else
            pY = height / 2f;

        if (Builder.direction == Type.LEFT)
            pX = 0f;
        else if (Builder.direction == Type.RIGHT)
            pX = width;
        else if (Builder.direction == Type.TOP || Builder.direction == Type.BOTTOM ){
            pX = width / 2f;
        }else if ( Builder.direction == Type.TOP_LEFT || Builder.direction == Type.BOTTOM_LEFT){
            // For the *_LEFT types the triangle centre lies triangleHeight + triangleMargin +
            // triangleWidth/2 from the left edge, and the leading triangleHeight matches the
            // padding given to the background in make(). For example, height 8, margin 24 and
            // width 16 give 8 + 24 + 8 = 40 px. The *_RIGHT types mirror this from the right edge.
            pX = Builder.triangleHeight + Builder.triangleMargin + (Builder.triangleWidth / 2f);
        }else if (Builder.direction == Type.TOP_RIGHT || Builder.direction == Type.BOTTOM_RIGHT ){
            pX = width - Builder.triangleHeight - Builder.triangleMargin - (Builder.triangleWidth / 2f);
        }

        // Scaling runs between half and full size about (pX, pY), so the bubble grows out of its
        // pointer and shrinks back into it.
        scaleIn = (ScaleAnimation) AnimationUtil.createTextScaleAnimation(0.5f,1f, pX,pY,false);
        scaleOut = (ScaleAnimation) AnimationUtil.createTextScaleAnimation(1f,0.5f,pX,pY,false);

        enterSet.addAnimation(scaleIn);
        exitSet.addAnimation(scaleOut);

        enterSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Marks the bubble ready and replays a dismiss() that arrived while the enter
                // animation was running.
                enterFinished = true;
                if (dismissPending) {
                    dismissPending = false;
                    dismiss();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        exitSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Clearing the flag here makes a dismiss() during the exit animation only set
                // dismissPending instead of starting the exit set again.
                enterFinished = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e(tag, "onAnimationEnd: dismiss" );
               // On the animated path this is the call that actually removes the window.
               WTOptBubble.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

//region API

    @Override
    public void applyTheme() {
        // With theming disabled, the colours set through Builder stay as they are.
        if (!isThemeEnable()) {
            return;
        }
        // Only a WTOptBubbleBgDrawable background, as installed by make(), is recoloured; the text
        // colour is reset either way.
        if (getContentView().getBackground() instanceof WTOptBubbleBgDrawable){
            WTOptBubbleBgDrawable drawable = (WTOptBubbleBgDrawable) getContentView().getBackground();
            drawable.setColor(WTThemeManager.getColor(getContext(),R.color.wt_bubble_bg_color));
            drawable.setShadowColor(WTThemeManager.getColor(getContext(),R.color.wt_top_bubble_shadow_color));
            drawable.setRadius(WTThemeManager.getDimensionPixelSize(getContext(),R.dimen.wt_opt_bubble_radius));
        }
        bubbleText.setTextColor(WTThemeManager.getColor(getContext(),R.color.wt_bubble_text_color));
    }

    @Override
    public void dismiss() {
        // With animations off the window closes immediately and the enterFinished/dismissPending
        // flags play no part.
        if (!WTWidgetManager.isAnimationSwitch()){
            super.dismiss();
            return;
        }
        Log.e(tag, "dismiss: Anim_Start" );
        // A request made before the enter animation has ended, or again during the exit, is
        // parked; the enter listener calls dismiss() again once its animation ends.
        if (!enterFinished) {
            dismissPending = true;
            return;
        }

        if (contentView != null) {
            Log.e(tag, "dismiss: contentView = " + contentView);
            // The exit set's end listener performs the real super.dismiss().
            contentView.startAnimation(exitSet);
        }else {
            Log.e(tag, "dismiss: contentView = null,super_dismiss");
            super.dismiss();
        }
    }

    public TextView getBubbleText() {
        return bubbleText;
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isThemeEnable() {
        return themeEnabled;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending timeout so it cannot fire after the window has gone.
        handler.removeCallbacks(dismissRunnable);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An ACTION_UP delivered to the dialog cancels the timeout and dismisses at once, animated
        // when the switch is on.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            handler.removeCallbacks(dismissRunnable);
            dismiss();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Gives the drawable square bounds of imageSize because setCompoundDrawables draws with the
     * bounds already set, unlike the intrinsic-bounds variant; null removes the image.
     */
    public void setImage(Drawable imageDrawable) {
        if (imageDrawable != null) {
            imageDrawable.setBounds(0, 0, imageSize, imageSize);
        }
        getBubbleText().setCompoundDrawables(imageDrawable, null, null, null);
    }

    public void setThemeEnable(boolean enable) {
        themeEnabled = enable;
    }

    @Override
    public void show() {
        // With a zero delay the bubble stays until it is touched or dismissed by the caller.
        if (dismissDelay != 0) {
            handler.postDelayed(dismissRunnable, dismissDelay);
        }
        prepareAnimations(); // 在动画播放之前。
        // The enter set is attached before super.show(), and it starts when the window first draws
        // the content view.
        if (WTWidgetManager.isAnimationSwitch()){
            contentView.startAnimation(enterSet);
        }
        super.show();
    }

//endregion

    public enum Type {
        TOP, TOP_LEFT, TOP_RIGHT,BOTTOM, BOTTOM_LEFT, BOTTOM_RIGHT, LEFT, RIGHT
    }

    public static final class Builder {
        private final Context context;
        /**
         * triangleMargin, triangleWidth and triangleHeight are static: each Builder constructor
         * reloads them from resources, make() may shrink triangleMargin, and
         * WTOptBubble.prepareAnimations() reads them when a bubble is shown.
         */
        private final int radius, imageSizePx, space,shadowHeight; static int triangleMargin,triangleWidth,triangleHeight;
        private Drawable image;
        private long timeout = 3000;
        private String tipText;
        /**
         * Static and not reset by the constructor, so a Builder that never calls position() uses
         * the direction left by the previous one.
         */
        static Type direction = Type.TOP;
        /**
         * textColor starts as white but the constructor replaces it with the theme colour; make()
         * applies it only when it differs from white.
         */
        private int bgColor,textColor = Color.WHITE,shadowColor;

        /**
         * Lower bound for triangleMargin when make() pulls a TOP_RIGHT or BOTTOM_RIGHT bubble back
         * inside the display.
         */
        private int minTriangleMargin;

        /**
         * The point the triangle should touch, set by position() and used by make() to place the
         * window.
         */
        private int anchorX, anchorY;

        /**
         * Height to subtract from y when the caller's coordinates include the status bar,
         * otherwise 0.
         */
        private int statusBarOffset(boolean withStatusBar) {
            return withStatusBar ? DisplayUtil.getStatusBarHeight(context) : 0;
        }

//region API
            public Builder(Context context) {
                this.context = context;
                minTriangleMargin = context.getResources().getDimensionPixelSize(R.dimen.wt_opt_bubble_min_triangle_margin);
                triangleMargin = context.getResources().getDimensionPixelSize(R.dimen.wt_opt_bubble_triangle_margin);
                triangleWidth = context.getResources().getDimensionPixelSize(R.dimen.wt_opt_bubble_triangle_width);
                triangleHeight = context.getResources().getDimensionPixelSize(R.dimen.wt_opt_bubble_triangle_height);
                shadowHeight = context.getResources().getDimensionPixelSize(R.dimen.wt_opt_bubble_shadow_height);
                imageSizePx = context.getResources().getDimensionPixelSize(R.dimen.wt_opt_bubble_image_size);
                space = context.getResources().getDimensionPixelSize(R.dimen.wt_opt_bubble_space);
                // Radius and colours are resolved through WTThemeManager; the other sizes come
                // straight from resources.
                radius = WTThemeManager.getDimensionPixelSize(context,R.dimen.wt_opt_bubble_radius);
                bgColor = WTThemeManager.getColor(context,R.color.wt_bubble_bg_color);
                shadowColor = WTThemeManager.getColor(context,R.color.wt_top_bubble_shadow_color);
                textColor = WTThemeManager.getColor(context,R.color.wt_bubble_text_color);
            }

            /**
             * A missing resource is swallowed and leaves the bubble without an image.
             */
            public Builder image(@DrawableRes int drawableId) {
                try {
                    image = ResourcesCompat.getDrawable(context.getResources(),drawableId,null);
                    return this;
                } catch (Resources.NotFoundException ignored) {
                    image = null;
                    return this;
                }
            }

            public Builder image(Drawable imageDrawable) {
                image = imageDrawable;
                return this;
            }

            public WTOptBubble make() {
                WTOptBubble bubble = new WTOptBubble(context);
                bubble.imageSize = imageSizePx;
                if (image != null) {
                    image.setBounds(0, 0, imageSizePx, imageSizePx);
                    bubble.getBubbleText().setCompoundDrawables(image, null, null, null);
                }
                // A text colour equal to Color.WHITE is never applied, so the layout's own colour
                // stays in that case.
                if (textColor != Color.WHITE) {
                    bubble.bubbleText.setTextColor(textColor);
                }
                bubble.dismissDelay = timeout;
                bubble.bubbleText.setText(tipText);
                // The measured size drives every placement below, since the window is positioned
                // by its top-left corner.
                bubble.getContentView().measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int width = bubble.getContentView().getMeasuredWidth();
                int height = bubble.getContentView().getMeasuredHeight();

                Display display = bubble.getWindow().getWindowManager().getDefaultDisplay();
                int x=0, y=0;
                int xOffset = 0;
                switch (direction) {
                    case TOP:
                        // Centres the bubble under the anchor: anchorX 500 with width 200 gives x
                        // 400, and y puts the top edge space px below anchorY.
                        xOffset = anchorX - (width / 2);
                        x = xOffset;
                        y = anchorY + space;
                        break;
                    case TOP_LEFT:
                        // Shifts left by the triangle-centre offset so the pointer lands on
                        // anchorX.
                        xOffset = anchorX - triangleHeight  - triangleMargin - triangleWidth / 2;
                        x = xOffset;
                        y = anchorY + space;
                        break;
                    case TOP_RIGHT:
                        // The triangle centre sits width - triangleWidth/2 - triangleMargin -
                        // triangleHeight from the left edge, so subtracting it from anchorX puts
                        // the pointer on the anchor.
                        xOffset = anchorX - (width - triangleWidth / 2 - triangleMargin - triangleHeight) ;
                        x = xOffset;
                        y = anchorY + space;

                        // If the right edge passes the display width, triangleMargin shrinks by
                        // the overflow, which moves x left by the same amount. Example: width 300,
                        // triangle 16 wide and 8 high, margin 40, anchorX 1040, display 1080 give
                        // x 796 and overflow 16, so margin 24 and x 780, with the right edge at
                        // 1080. A margin below minTriangleMargin is raised to it and x is
                        // recomputed from that value.
                        if (x + width > display.getWidth()){// 越边界
                            // The reduced margin is written to the static field, so the background
                            // drawable and the animation pivot follow the moved triangle.
                            triangleMargin -= (x+width) - display.getWidth();
                            if (triangleMargin < minTriangleMargin){
                                triangleMargin = minTriangleMargin;
                                xOffset = anchorX - (width - triangleWidth / 2 - triangleMargin - triangleHeight) ;
                                x = xOffset;
                            }else {
                                xOffset = anchorX - (width - triangleWidth / 2 - triangleMargin - triangleHeight) ;
                                x = xOffset;
                            }
                        }
                        break;

                    case BOTTOM:
                        xOffset = anchorX - (width / 2);
                        x = xOffset;
                        // Places the bubble above the anchor so its bottom, less shadowHeight,
                        // ends space px above anchorY.
                        y = anchorY - height + shadowHeight - space;
                        break;
                    case BOTTOM_LEFT:
                        xOffset = anchorX - triangleHeight - triangleMargin - triangleWidth / 2;
                        x = xOffset;
                        y = anchorY - height + shadowHeight - space;
                        break;
                    case BOTTOM_RIGHT:
                        xOffset = anchorX - (width - triangleWidth / 2 - triangleMargin - triangleHeight);
                        x = xOffset;
                        y = anchorY - height + shadowHeight - space;

                        // Same right-edge correction as TOP_RIGHT, with y already set for a bubble
                        // above the anchor.
                        if (x + width > display.getWidth()){// 越边界

                            triangleMargin -= (x+width) - display.getWidth();
                            if (triangleMargin < minTriangleMargin){
                                triangleMargin = minTriangleMargin;
                                xOffset = anchorX - (width - triangleWidth / 2 - triangleMargin - triangleHeight) ;
                                x = xOffset;
                            }else {
                                xOffset = anchorX - (width - triangleWidth / 2 - triangleMargin - triangleHeight) ;
                                x = xOffset;
                            }
                        }
                        break;
                    case LEFT:
                        // The bubble starts space px right of the anchor; y centres its height
                        // less shadowHeight on anchorY.
                        xOffset = anchorX + space;
                        x = xOffset;
                        y = anchorY - (height - shadowHeight) / 2;
                        break;
                    case RIGHT:
                        // Mirror of LEFT: the bubble's right edge ends space px left of the
                        // anchor.
                        xOffset = anchorX - width - space;
                        x = xOffset;
                        y = anchorY - (height - shadowHeight) / 2;
                        break;
                    default:
                        break;
                }
                int rectLocalWidth = WTActivityUtils.getLeftSpaceWidth(context);
                // Applied after the switch, so every direction is shifted left by the width
                // returned from WTActivityUtils.getLeftSpaceWidth.
                x -= rectLocalWidth;

                // The background draws the triangle, so it gets the same direction and, after any
                // clamp above, the same triangleMargin that placed the window.
                WTOptBubbleBgDrawable drawable = new WTOptBubbleBgDrawable.Builder()
                        .triangleWidth(triangleWidth)
                        .triangleHeight(triangleHeight)
                        .padding(triangleHeight)
                        .triangleMargin(triangleMargin)
                        .shadowHeight(shadowHeight)
                        .radius(radius)
                        .color(bgColor)
                        .shadowColor(shadowColor)
                        .type(direction)
                        .build();

                bubble.getContentView().setBackground(drawable);

                Window dialogWindow = bubble.getWindow();
                if (dialogWindow != null) {
                    WindowManager.LayoutParams params = dialogWindow.getAttributes();
                    // Only the position changes here; the dialog uses these attributes when it is
                    // shown.
                    params.x = x;
                    params.y = y;
                }
                return bubble;
            }

            public Builder position(int x, int y, Type direction) {
                return position(x, y, direction,false);
            }

            public Builder position(int x, int y, Type direction, boolean hasStatusBar) {
                anchorX = x;
                // anchorY loses the status bar height when hasStatusBar is true; the direction
                // goes into the static field that every bubble reads.
                anchorY = y - statusBarOffset(hasStatusBar);
                Builder.direction = direction;
                return this;
            }

            public Builder position(View view, Type direction) {
                return position(view, direction,false);
            }

            /**
             * Anchors to the view edge the triangle should touch: bottom centre for TOP
             * directions, top centre for BOTTOM, right-edge middle for LEFT and left-edge middle
             * for RIGHT. The screen location is read now, so the view must already be laid out.
             */
            public Builder position(View view, Type direction, boolean hasStatusBar) {
                Builder.direction = direction;
                int[] arrLocation = new int[2];
                view.getLocationOnScreen(arrLocation);
                switch (Builder.direction) {
                    case TOP:
                    case TOP_LEFT:
                    case TOP_RIGHT:
                        anchorX = arrLocation[0] + view.getWidth() / 2;
                        anchorY = arrLocation[1] + view.getHeight() - statusBarOffset(hasStatusBar);
                        break;
                    case BOTTOM:
                    case BOTTOM_LEFT:
                    case BOTTOM_RIGHT:
                        anchorX = arrLocation[0] + view.getWidth() / 2;
                        anchorY = arrLocation[1] - statusBarOffset(hasStatusBar);
                        break;
                    case LEFT:
                        anchorX = arrLocation[0] + view.getWidth();
                        anchorY = arrLocation[1] + view.getHeight() / 2 - statusBarOffset(hasStatusBar);
                        break;
                    case RIGHT:
                        anchorX = arrLocation[0];
                        anchorY = arrLocation[1] + view.getHeight() / 2 - statusBarOffset(hasStatusBar);

                        break;
                    default:
                        break;
                }
                return this;
            }

            public void show() {
                // Builds and shows in one step; the caller gets no handle to dismiss this bubble
                // early.
                make().show();
            }

            /**
             * These override the theme defaults; applyTheme() on the bubble, when theming is
             * enabled, restores the theme colours.
             */
            public Builder theme(@ColorInt int bgColor, @ColorInt int textColor) {
                this.bgColor = bgColor;
                this.textColor = textColor;
                return this;
            }

            /**
             * A value of 0 disables the automatic dismiss.
             */
            public Builder timeout(long ms) {
                timeout = ms;
                return this;
            }

            public Builder tip(@StringRes int strId) {
                return tip(context.getString(strId));
            }

            public Builder tip(CharSequence txt) {
                // A null text becomes an empty tip.
                return tip(txt == null ? "" : txt.toString());
            }

            public Builder tip(String txt) {
                tipText = txt;
                return this;
            }
            //endregion
    }
}
