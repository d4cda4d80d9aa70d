/*
 * A menu item view that shows an optional icon, a text group and a divider, slides and fades the
 * text group sideways, and owns a popup window that scales and fades its content in beside the
 * item. The anchorLeft flag picks the visible icon and divider in updateLayout, the animation sets
 * that startAnimation plays, the popup's horizontal alignment and the pivot of its scale. The
 * nested Window uses two flags, set around its animations, so that show and animated dismiss are
 * ignored while an enter or exit animation runs. The popup only really closes when its exit
 * animation ends. setLocationView must be called before showWindow, because the popup is shown
 * against that view.
 */
package com.cysaren.animation.library.ballmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.cysaren.animation.library.R;
import com.cysaren.animation.library.WTActivityUtils;
import com.cysaren.animation.library.interpolator.EaseCubic;

public class WTBallMenuItemView extends FrameLayout {

    /**
     * The popup's real content is a padded FrameLayout root: setContentView puts the caller's view
     * in as its only child, and getContentView returns that child, or null when there is none. All
     * animations and measuring act on the padded root.
     */
    public static class Window extends PopupWindow {
        private final WTBallMenuItemView owner;
        private AnimationSet enterAnim;
        private AnimationSet exitAnim;
        /**
         * Captured from the root at construction; it is put back on the child content in the
         * system-window branch of show when getLeftSpaceWidth is not 0.
         */
        private int savedSystemUiVisibility;

        /**
         * showing runs from the show call until the enter animation ends; dismissing runs from the
         * start of the exit animation until its end.
         */
        private boolean dismissing = false;
        private boolean showing = false;

        public Window(Context context, WTBallMenuItemView owner) {
            super(context);
            setOutsideTouchable(true);
            // Style 0 turns off the window's own transition, so only the view animations built in
            // prepareAnimations play.
            setAnimationStyle(0);

            this.owner = owner;
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            FrameLayout root = new FrameLayout(context);
            // This 20 px padding is removed again in show and prepareAnimations, so that the
            // child's visible edges, not the root's, line up with the anchor.
            root.setPadding(20, 20, 20, 20);
            super.setContentView(root);
            savedSystemUiVisibility = super.getContentView()
                    .getSystemUiVisibility();
        }

        @Override
        public View getContentView() {
            // The root never holds more than one child, because setContentView removes all views
            // before adding.
            return ((FrameLayout) super.getContentView()).getChildCount() == 0
                    ? null
                    : ((FrameLayout) super.getContentView()).getChildAt(0);
        }

        @Override
        public void setContentView(View contentView) {
            FrameLayout parent = (FrameLayout) super.getContentView();
            parent.removeAllViews();
            parent.addView(contentView);
        }

        @Override
        public void dismiss() {
            // exitAnim is built in prepareAnimations, so show must have run before an animated
            // dismiss. The window itself closes only in onAnimationEnd.
            if (!dismissing && !showing) {
                owner.textGroup.setSelected(false);
                super.getContentView().startAnimation(exitAnim);
            }
        }

        public void dismiss(boolean anim) {
            if (anim) {
                dismiss();
            } else {
                // The immediate path clears both flags and closes at once, even while an animation
                // is running.
                showing = false;
                dismissing = false;
                super.dismiss();
            }
        }

        public void show(View anchor) {
            // Returning here keeps repeated taps from restarting the enter animation partway
            // through.
            if (dismissing || showing) {
                return;
            }

            showing = true;

            View contentView = super.getContentView();
            int contentWidth = contentView.getWidth();
            // The width is 0 before the root's first layout. measure(0,0) passes UNSPECIFIED
            // specs, so the measured width is the content's natural width.
            if (contentWidth == 0) {
                contentView.measure(0,0);
                contentWidth = contentView.getMeasuredWidth();
            }

            owner.textGroup.setSelected(true);
            // Layout types from 2000 upward are the system-window range of
            // WindowManager.LayoutParams. For those, the popup is placed in absolute coordinates
            // below the owner's grandparent instead of as a drop-down.
            if (getWindowLayoutType() >= 2000) {
                ViewGroup parent = (ViewGroup) owner.getParent().getParent();
                int[] parentLoc = new int[2];
                parent.getLocationOnScreen(parentLoc);
                int leftSpaceWidth = WTActivityUtils.getLeftSpaceWidth(owner.getContext());

                    // Example: parentLoc x 100, parent width 300, contentWidth 240, padding 20.
                    // Left gives 100-20=80, so the child's left edge sits at 100. Right gives
                    // 100+300-240+20=180, so the child's right edge sits at 400, the parent's
                    // right edge.
                    int xNew = owner.isAnchorLeft()
                            ? (parentLoc[0] - contentView.getPaddingStart())
                            : (parentLoc[0] + parent.getWidth() - contentWidth + contentView.getPaddingEnd());

                // The x is shifted left by the width from WTActivityUtils.getLeftSpaceWidth. When
                // that width is 0, x stays as computed from screen coordinates.
                xNew -= leftSpaceWidth;

                // The top goes at the parent's bottom edge. The status bar height is taken off
                // only when getLeftSpaceWidth is not 0.
                int statusBarHeight = (leftSpaceWidth == 0) ? 0 : WTBallMenuDialog.getStatusBarHeight();
                int yNew = parentLoc[1] + (parent.getHeight() - statusBarHeight);

                // The window is shown unfocusable, then the UI flags go on the content, and only
                // then is it made focusable. update() is needed so that the focusable change
                // reaches the already-shown window.
                setFocusable(false);
                showAtLocation(anchor, Gravity.START | Gravity.TOP, xNew, yNew);
                int flags = (leftSpaceWidth == 0) ? fullscreenUiFlags : savedSystemUiVisibility;
                getContentView().setSystemUiVisibility(flags);
                setFocusable(true);
                update();
            } else {
                // The drop-down x offset follows the same alignment. Example: anchor width 300,
                // padding 20, contentWidth 240 gives 300+20-240=80 when anchored right, and -20
                // when anchored left.
                showAsDropDown(anchor, owner.isAnchorLeft()
                        ? -contentView.getPaddingStart()
                        : anchor.getWidth() + contentView.getPaddingEnd() - contentWidth, 0);
            }

            // The sets are rebuilt on each show because the pivot depends on where the owner is
            // now.
            prepareAnimations(owner.isAnchorLeft());
            contentView.startAnimation(enterAnim);
        }

        private void prepareAnimations(boolean showLeft) {
            ViewGroup anchor = (ViewGroup) owner.getParent().getParent();
            int[] anchorLoc = new int[2];
            anchor.getLocationOnScreen(anchorLoc);
            int[] loc = new int[2];
            owner.getLocationOnScreen(loc);
            View contentView = super.getContentView();
            contentView.measure(0,0);
            int contentWidth = contentView.getMeasuredWidth();
            // pivotX is the owner's horizontal center in the root's coordinates. Example: anchor x
            // 100, owner x 150, owner width 60, so the center is 180. Left gives 180-100+20=100.
            // Right, with anchor width 300 and contentWidth 240, gives 240-(400-180)-20=0, which
            // is the root's left edge placed at 180.
            float pivotX = showLeft
                    ? (loc[0] + owner.getWidth() / 2f - anchorLoc[0] + contentView.getPaddingStart())
                    : (contentWidth - (anchorLoc[0] + anchor.getWidth() - (loc[0] + owner.getWidth() / 2f)) - contentView.getPaddingEnd());

            // Enter grows from half size to full over 400 ms, pivoting at the top. The fade-in
            // finishes earlier, at 240 ms.
            ScaleAnimation scale = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                    Animation.ABSOLUTE, pivotX,
                    Animation.ABSOLUTE, 0f);
            scale.setInterpolator(new EaseCubic(0.4f, 0.65f, 0.72f, 1.33f));
            scale.setDuration(400);
            AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
            alpha.setDuration(240);
            enterAnim = new AnimationSet(false);
            enterAnim.addAnimation(alpha);
            enterAnim.addAnimation(scale);
            enterAnim.setAnimationListener(animListener);

            // Exit shrinks back to half size around the same pivot, with the y pivot again at the
            // top. The fade runs from 240 to 400 ms, so it ends with the scale, and fillAfter
            // keeps the root hidden until the real dismiss.
            scale = new ScaleAnimation(1f, 0.5f, 1f, 0.5f,
                    Animation.ABSOLUTE, pivotX,
                    Animation.RELATIVE_TO_SELF, 0f);
            scale.setInterpolator(new EaseCubic(0f, -0.27f, 0.29f, -0.16f));
            scale.setDuration(400);
            alpha = new AlphaAnimation(1f, 0f);
            alpha.setDuration(160);
            alpha.setStartOffset(240);
            exitAnim = new AnimationSet(false);
            exitAnim.setFillAfter(true);
            exitAnim.addAnimation(scale);
            exitAnim.addAnimation(alpha);
            exitAnim.setAnimationListener(animListener);
        }

        /**
         * One listener serves both sets and tells them apart by identity, so it only reacts to the
         * current enterAnim and exitAnim.
         */
        private Animation.AnimationListener animListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (animation == enterAnim) {
                    showing = true;
                } else if (animation == exitAnim) {
                    dismissing = true;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener detaches itself once its set finishes. prepareAnimations attaches
                // it again to the freshly built sets.
                animation.setAnimationListener(null);
                if (animation == enterAnim) {
                    showing = false;
                } else if (animation == exitAnim) {
                    dismissing = false;
                    // This calls PopupWindow's own dismiss. Calling the overridden dismiss here
                    // would start exitAnim again, because both flags are false at this point.
                    Window.super.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
    }

    /**
     * Immersive-sticky fullscreen flags, applied to the popup content in the system-window branch
     * of show when getLeftSpaceWidth is 0.
     */
    public static final int fullscreenUiFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    /**
     * When true, the right icon and right divider show, the *Right sets play, and the popup aligns
     * with the anchor's left edge.
     */
    private boolean anchorLeft;

    /**
     * The enter sets slide the text group in from +50 px (enterLeft) or -50 px (enterRight) while
     * fading in. The exit sets slide it out to the same sides while fading out.
     */
    private AnimationSet enterLeft;
    private AnimationSet exitLeft;
    private AnimationSet enterRight;
    private AnimationSet exitRight;
    private AlphaAnimation fadeInAnim;
    private AlphaAnimation fadeOutAnim;

    private View textGroup;
    private View dividerLeft;
    private View dividerRight;
    private TextView textView;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private Window popupWindow;

    /**
     * This view is passed to Window.show as the anchor; it is null until setLocationView is
     * called.
     */
    private View locationView;

    public WTBallMenuItemView(Context context) {
        this(context, null);
    }

    public WTBallMenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTBallMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initAnimations();
        initPopupWindow();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.wt_ball_menu_view_item_layout, this, true);

        textGroup = findViewById(R.id.ll_text_group);
        dividerLeft = findViewById(R.id.divider_left);
        dividerRight = findViewById(R.id.divider_right);
        textView = findViewById(R.id.tv_text);
        leftIcon = findViewById(R.id.iv_icon_left);
        rightIcon = findViewById(R.id.iv_icon_right);
    }

    private void initAnimations() {
        // anchor right
        TranslateAnimation translate = new TranslateAnimation(
                Animation.ABSOLUTE, 50f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f);
        translate.setDuration(240);
        // The enter slide and fade wait 240 ms and end at 480 ms. The divider's fadeInAnim waits
        // 360 ms and ends at 600 ms.
        translate.setStartOffset(240);
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(240);
        alpha.setStartOffset(240);
        enterLeft = new AnimationSet(false);
        enterLeft.addAnimation(translate);
        enterLeft.addAnimation(alpha);

        // anchor left, shares the fade-in with the right-anchored set
        translate = new TranslateAnimation(
                Animation.ABSOLUTE, -50f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f);
        translate.setDuration(240);
        translate.setStartOffset(240);
        enterRight = new AnimationSet(false);
        enterRight.addAnimation(translate);
        enterRight.addAnimation(alpha);

        // anchor right
        translate = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 50f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f);
        translate.setDuration(240);
        // The exit slide and fade run from 120 to 360 ms. The divider's fadeOutAnim starts at once
        // and ends at 240 ms, and fillAfter keeps the divider hidden afterwards.
        translate.setStartOffset(120);
        alpha = new AlphaAnimation(1f, 0f);
        alpha.setDuration(240);
        alpha.setStartOffset(120);
        exitLeft = new AnimationSet(false);
        exitLeft.addAnimation(translate);
        exitLeft.addAnimation(alpha);
        exitLeft.setFillAfter(true);

        // anchor left, shares the fade-out with the right-anchored set
        translate = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, -50f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f);
        translate.setDuration(240);
        translate.setStartOffset(120);
        exitRight = new AnimationSet(false);
        exitRight.addAnimation(translate);
        exitRight.addAnimation(alpha);
        exitRight.setFillAfter(true);

        // divider fade
        fadeInAnim = new AlphaAnimation(0f, 1f);
        fadeInAnim.setDuration(240);
        fadeInAnim.setStartOffset(360);
        fadeOutAnim = new AlphaAnimation(1f, 0f);
        fadeOutAnim.setDuration(240);
        fadeOutAnim.setFillAfter(true);
    }

    private void initPopupWindow() {
        popupWindow = new Window(getContext(), this);
    }

    public TextView getTextView() {
        return textView;
    }

    public Window getPopupWindow() {
        return popupWindow;
    }

    public boolean isAnchorLeft() {
        return anchorLeft;
    }

    /**
     * True while the text-group set or the divider fade is between its start and end callbacks.
     */
    public boolean isAnimRunning() {
        return leftAnimRunning || rightAnimRunning;
    }

    public void setAnchorLeft(boolean anchorLeft) {
        this.anchorLeft = anchorLeft;
    }

    public void setIcon(@DrawableRes int icon) {
        leftIcon.setImageResource(icon);
        rightIcon.setImageResource(icon);
    }

    public void setItemTextColor(@ColorRes int resId) {
        textView.setTextColor(AppCompatResources.getColorStateList(getContext(), resId));
    }

    public void setLocationView(View locationView) {
        this.locationView = locationView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setItemBackground(@DrawableRes int resId) {
        Drawable bg = AppCompatResources.getDrawable(getContext(), resId);
        // Only a StateListDrawable gets fade durations. The background then cross-fades when
        // Window.show and dismiss toggle the text group's selected state, over 160 ms entering a
        // state and 400 ms leaving it.
        if (bg instanceof StateListDrawable) {
            StateListDrawable drawable = (StateListDrawable) bg;
            drawable.setEnterFadeDuration(160);
            drawable.setExitFadeDuration(400);
        }
        textGroup.setBackground(bg);
    }
    public void setItemBackground(Drawable bg) {
        if (bg instanceof StateListDrawable) {
            StateListDrawable drawable = (StateListDrawable) bg;
            drawable.setEnterFadeDuration(160);
            drawable.setExitFadeDuration(400);
        }
        textGroup.setBackground(bg);
    }

    public void showWindow() {
        popupWindow.show(locationView);
    }

    /**
     *
     * @param reverse {@code true} plays the enter animations, {@code false} the exit animations
     */
    public void startAnimation(boolean reverse) {
        // Calling updateLayout first makes the divider chosen below visible before it animates.
        updateLayout();
        View viewToAnim;
        AnimationSet anim;
        if (anchorLeft) {
            viewToAnim = dividerRight;
            anim = reverse ? enterRight : exitRight;
        } else {
            viewToAnim = dividerLeft;
            anim = reverse ? enterLeft : exitLeft;
        }
        // The listeners are attached on every call because each one removes itself when its
        // animation ends.
        anim.setAnimationListener(leftAnimListener);
        textGroup.startAnimation(anim);
        // fadeInAnim and fadeOutAnim are single instances used for whichever divider is active.
        Animation fade = reverse ? fadeInAnim : fadeOutAnim;
        fade.setAnimationListener(rightAnimListener);
        viewToAnim.startAnimation(fade);
    }

    public void updateLayout() {
        if (anchorLeft) {
            leftIcon.setVisibility(View.GONE);
            // An icon is shown only if a drawable has been set; setIcon sets the same image on
            // both icon views.
            rightIcon.setVisibility(null == rightIcon.getDrawable() ? GONE : VISIBLE);
            dividerLeft.setVisibility(View.GONE);
            dividerRight.setVisibility(View.VISIBLE);
        } else {
            leftIcon.setVisibility(null == leftIcon.getDrawable() ? GONE : VISIBLE);
            rightIcon.setVisibility(View.GONE);
            dividerLeft.setVisibility(View.VISIBLE);
            dividerRight.setVisibility(View.GONE);
        }
    }

    /**
     * Tracks the set played on textGroup; rightAnimRunning tracks the divider fade.
     */
    private boolean leftAnimRunning = false;
    private final Animation.AnimationListener leftAnimListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            leftAnimRunning = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            leftAnimRunning = false;
            animation.setAnimationListener(null);
        }
    };

    private boolean rightAnimRunning = false;
    private final Animation.AnimationListener rightAnimListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            rightAnimRunning = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            rightAnimRunning = false;
            animation.setAnimationListener(null);
        }
    };

}
