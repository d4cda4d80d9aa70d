/*
 * Shows a search history list as a popup that drops down below an anchor view, with animated
 * opening and closing. show() can hide the soft keyboard, sizes the window and starts the show
 * set, which slides the content in and fades it in. When the slide-in finishes, a short vertical
 * bounce plays. dismiss() plays the bounce first and then the hide set, and the window itself
 * closes only when the slide-out ends. The dismissing flag, set for the length of the slide-out,
 * makes repeat dismiss() calls do nothing.
 */
package wtcl.lib.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;

import wtcl.lib.interpolator.EaseCubic;
import wtcl.lib.utils.AnimationUtil;

/**
 * 顶部下拉的搜索历史窗口控件
 */
public class WTSearchHistoryWindow extends PopupWindow {
    /**
     * Duration in milliseconds of the show and hide sets; SHORT_ANIMATION_DURATION is the bounce
     * length and also the delay before the hide set starts.
     */
    private static final int ANIMATION_DURATION = 320;
    private static final int SHORT_ANIMATION_DURATION = 160;
    private WTSearchHistory searchHistory;
    private Context context;
    private AnimationSet showAnimationSet;
    private AnimationSet hideAnimationSet;
    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private ObjectAnimator bounceAnimator;

    private int interval = 0;
    /**
     * True from the start of the slide-out until super.dismiss() has run; while it is set,
     * dismiss() returns at once.
     */
    private boolean dismissing = false;
    private boolean keepOpen = false;

    public WTSearchHistoryWindow(Context context) {
        this(context, null);
        this.context = context;
    }

    public WTSearchHistoryWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTSearchHistoryWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        searchHistory = new WTSearchHistory(context);
        initWindow();
        initAnimations();
    }

    private void initAnimations() {
        // Moves the content down 5 pixels and back to 0 over SHORT_ANIMATION_DURATION; it plays
        // after slide-in ends and at the start of dismiss().
        bounceAnimator = ObjectAnimator.ofFloat(searchHistory, "translationY", new float[]{
                0F,
                5F,
                0F
        });
        slideInAnimation = AnimationUtil.createVerticalAnimation(-1f, 0f);
        slideOutAnimation = AnimationUtil.createVerticalAnimation(0f, -1f);
        fadeInAnimation = AnimationUtil.createAlphaAnimation(true);
        fadeOutAnimation = AnimationUtil.createAlphaAnimation(false);
        // With false, each child keeps its own interpolator, so the two slides use EaseCubic and
        // the fades keep whatever AnimationUtil gave them.
        showAnimationSet = new AnimationSet(false);
        hideAnimationSet = new AnimationSet(false);
        slideInAnimation.setInterpolator(new EaseCubic(0.4f, 0, 0.2f, 1));
        slideOutAnimation.setInterpolator(new EaseCubic(0.4f, 0, 0.2f, 1));
        showAnimationSet.addAnimation(slideInAnimation);
        showAnimationSet.addAnimation(fadeInAnimation);
        hideAnimationSet.addAnimation(slideOutAnimation);
        hideAnimationSet.addAnimation(fadeOutAnimation);
        bounceAnimator.setDuration(SHORT_ANIMATION_DURATION);
        // Setting the duration on a set applies it to every child, so slide and fade each run 320
        // ms together.
        showAnimationSet.setDuration(ANIMATION_DURATION);
        hideAnimationSet.setDuration(ANIMATION_DURATION);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cancelling first lets the bounce restart from 0 even if a previous bounce is
                // still running.
                bounceAnimator.cancel();
                bounceAnimator.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Set here, not in dismiss(), so the guard covers the slide-out itself.
                dismissing = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls PopupWindow's own dismiss, because this class's dismiss() only starts
                // animations; the window closes only after the content has slid out.
                WTSearchHistoryWindow.super.dismiss();
                dismissing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initWindow() {
        // A focusable popup takes key input, such as the back key, while it is open.
        setFocusable(true);
        setOutsideTouchable(true);
        // Gives the popup a transparent background, which PopupWindow needs before outside touches
        // and back presses can dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setContentView(searchHistory);
    }

    @Override
    public void dismiss() {
        if (dismissing || searchHistory == null) {
            return;
        }
        bounceAnimator.cancel();
        bounceAnimator.start();
        // The offset equals the bounce length, so the slide-out and fade-out begin once the 160 ms
        // bounce has finished.
        hideAnimationSet.setStartOffset(SHORT_ANIMATION_DURATION);
        searchHistory.startAnimation(hideAnimationSet);
    }

    public WTSearchHistory getSearchHistory() {
        return searchHistory;
    }

    public void setAdapter(BaseAdapter adapter) {
        if (searchHistory == null) {
            return;
        }

        searchHistory.setAdapter(adapter);
    }

    public void setHistoryHeight(int maxHeight) {
        searchHistory.setHistoryHeight(maxHeight);
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void show(View anchor) {
        // Uses the anchor's current width, which is 0 if the anchor has not been laid out yet.
        show(anchor, true, anchor.getWidth(), Gravity.START);
    }

    public void show(View anchor, int width) {
        show(anchor, true, width, Gravity.START);
    }

    public void show(View anchor, int width, int gravity) {
        show(anchor, true, width, gravity);
    }

    public void show(View anchor, boolean hideInput, int width, int gravity) {
        // isShowing() stays true during the hide animation, so a show() made then returns without
        // reopening.
        if (isShowing()) {
            return;
        }

        if (hideInput) {
            //打开历史记录时隐藏软键盘
            InputMethodManager inputMethodManager = ((InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE));

            if (inputMethodManager != null) {
                // Uses the anchor's window token, so the keyboard is hidden for the window holding
                // the anchor.
                inputMethodManager.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
            }
        }

        setWidth(width);
        // The show animation is attached before the popup opens, so the content's first frames are
        // drawn already animating.
        searchHistory.startAnimation(showAnimationSet);
        // interval is the vertical offset in pixels between the anchor's bottom and the popup; it
        // is 0 until setInterval is called.
        showAsDropDown(anchor, 0, interval, gravity);
    }
}
