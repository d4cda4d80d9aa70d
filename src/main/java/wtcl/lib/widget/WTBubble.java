/*
 * Shows a short text tip in a small, non-focusable dialog window whose bubble has an arrow
 * pointing at a screen point or at a view's centre. Builder sorts the anchor into one of eight
 * arrow positions by comparing it with edge zones of the screen, builds and measures a BubbleView
 * (a TextView that paints a WTArrowDrawable under its text), and turns the anchor into the
 * window's top-left offset. show() places the window, starts an optional auto-dismiss timer and
 * picks enter and exit animations from the arrow position. The arrow position, screen size, shadow
 * sizes and cached dimensions live in static fields, so every Builder and dialog reads whatever
 * the latest Builder stored.
 */
package wtcl.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Slog;
import android.util.TypedValue;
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

import java.util.Locale;

import widget.wtcl.lib.R;

import wtcl.lib.drawable.WTArrowDrawable;
import wtcl.lib.drawable.WTArrowDrawable.ArrowLocation;
import wtcl.lib.drawable.WTArrowDrawable.BubbleType;
import wtcl.lib.interpolator.EaseCubic;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.AnimationUtil;
import wtcl.lib.utils.DisplayUtil;
import wtcl.lib.utils.ResourceUtils;
import wtcl.lib.utils.SLog;
import wtcl.lib.utils.WTWidgetManager;
import wtcl.lib.utils.WTWidgetUtils;

/**
 * Dismissal has two steps when the animation switch is on: dismiss() plays exitAnimSet, and that
 * set's end listener calls Dialog.dismiss(). With the switch off, dismiss() closes the window at
 * once.
 */
public class WTBubble extends Dialog implements IThemeSupport {

    /**
     * when<code>WTWidgetManager.isAnimationSwitch()</code>is
     * <code>true</code>, start to show animation and then dismiss;otherwise,
     * just dismiss
     */
    private Runnable autoDismissTask = new Runnable() {

        @Override
        public void run() {
            // The switch is checked on each run, not once. In animated mode dismiss() does nothing
            // until the enter animation has finished.
            if (WTWidgetManager.isAnimationSwitch()) {
                dismiss();
            } else {
                // Calls Dialog.dismiss() directly and skips this class's override, so no exit
                // animation is played.
                WTBubble.super.dismiss();
            }
        }

    };

    /**
     * Set by Builder.make() before the dialog is returned. show() reads its measured size, so it
     * must be set and measured before show() is called.
     */
    private BubbleView bubbleView;
    /**
     * Cleared in onDetachedFromWindow(); setupWindow() reads it during construction.
     */
    private Context context;

    /**
     * Runs on the context's main looper. It is set to null on detach, and after that show() posts
     * no timer.
     */
    private Handler handler;
    /**
     * Offsets of the window from the screen's top-left corner. Builder.make() computes them and
     * placeWindow() applies them in show().
     */
    int posX, posY;

    /**
     * A value of zero or less means show() posts no auto-dismiss task.
     */
    private long timeoutMs;

    /**
     * Shadow insets in pixels, shared by all bubbles. They stay zero unless a Builder was created
     * in the R30 flavor, and each such Builder reloads them.
     */
    private static int shadowHorizontal = 0;
    private static int shadowTop = 0;
    private static int shadowBottom = 0;
    private static final String TAG = "WTBubble";
    /**
     * Becomes true once any bubble is set up in the R30 flavor, and nothing in this class sets it
     * back to false.
     */
    private static boolean hasWindowAnimation = false;
    /**
     * Style ids looked up by name in setupWindow(). getIdentifier gives 0 when a style is missing,
     * and applyWindowAnimation() then passes that 0 to the window.
     */
    private int upWindowAnimStyle, rightWindowAnimStyle,
            downWindowAnimStyle, leftWindowAnimStyle;

    /** 默认出现又会消失的毫秒数 */
    public static final long DEFAULT_TIMEOUT = 3000;

    /**
     * Durations of enterAnimSet and exitAnimSet. The window closes when the 160 ms exit run ends,
     * because its listener calls Dialog.dismiss().
     */
    private static final int ENTER_DURATION_MS = 300;
    private static final int EXIT_DURATION_MS = 160;

    private AlphaAnimation fadeInAnim;
    private AlphaAnimation fadeOutAnim;
    private ScaleAnimation topEnterAnim;
    private ScaleAnimation bottomEnterAnim;
    private ScaleAnimation leftEnterAnim;
    private ScaleAnimation rightEnterAnim;
    private ScaleAnimation topExitAnim;
    private ScaleAnimation bottomExitAnim;
    private ScaleAnimation leftExitAnim;
    private ScaleAnimation rightExitAnim;
    private AnimationSet enterAnimSet, exitAnimSet;
    /**
     * Gate for animated dismissal. It becomes true when the enter set ends and false again when
     * the exit set starts, so a second dismiss() during the exit run does nothing.
     */
    private boolean enterDone;

    private WTBubble(Context context) {
        super(context);
        // A Handler on the main looper makes the auto-dismiss task run on the UI thread, whichever
        // thread built the bubble.
        handler = new Handler(context.getMainLooper());
        this.context = context;
        Window mWindow = getWindow();
        if (mWindow != null) {
            // The window never takes key focus and asks to be told about touches that land outside
            // it.
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }
        // setupWindow() reads the context field, so it must run after the assignment above.
        setupWindow();
    }

    /**
     * 设置气泡弹窗显示在屏幕的位置
     */
    private void placeWindow(int x, int y) {
        Window mWindow = getWindow();
        if (mWindow == null)
            return;
        WindowManager.LayoutParams p = mWindow.getAttributes();
        // START|TOP gravity makes p.x and p.y offsets from the top-left corner. For example, (340,
        // 845) puts the window's corner 340 px right and 845 px down. Width and height wrap the
        // content view that show() sets next.
        mWindow.setGravity(Gravity.START | Gravity.TOP);
        if (p == null)
            return;
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.x = x;
        p.y = y;
        mWindow.setAttributes(p);
    }

    /**
     * 根据箭头所在的位置获取相应的箭头外出和进入的动画
     */
    private void addAnimations() {
        // Without the switch, setupWindow() never created the sets, so returning here keeps the
        // code away from null fields.
        if (!WTWidgetManager.isAnimationSwitch())
            return;
        // Reads the static Builder.positionType, which holds the arrow position of the most
        // recently positioned Builder. The matching direction's scale animation joins the sets
        // that already hold the fade.
        switch (Builder.positionType) {
            case BubbleView.BOTTOM_CENTER:
            case BubbleView.BOTTOM_LEFT:
            case BubbleView.BOTTOM_RIGHT:
                enterAnimSet.addAnimation(bottomEnterAnim);
                exitAnimSet.addAnimation(bottomExitAnim);
                break;
            case BubbleView.TOP_CENTER:
            case BubbleView.TOP_LEFT:
            case BubbleView.TOP_RIGHT:
                enterAnimSet.addAnimation(topEnterAnim);
                exitAnimSet.addAnimation(topExitAnim);
                break;
            case BubbleView.LEFT:
                enterAnimSet.addAnimation(leftEnterAnim);
                exitAnimSet.addAnimation(leftExitAnim);
                break;
            case BubbleView.RIGHT:
                enterAnimSet.addAnimation(rightEnterAnim);
                exitAnimSet.addAnimation(rightExitAnim);
                break;
            default:
                break;
        }
    }

    private void applyWindowAnimation() {
        // Flavors other than R30 leave the window's animations as they are.
        if (!hasWindowAnimation)
            return;
        // A positionType outside the eight constants leaves this at 0.
        int windowStyleId = 0;
        switch (Builder.positionType) {
            case BubbleView.BOTTOM_CENTER:
            case BubbleView.BOTTOM_LEFT:
            case BubbleView.BOTTOM_RIGHT:
                windowStyleId = downWindowAnimStyle;
                break;
            case BubbleView.TOP_CENTER:
            case BubbleView.TOP_LEFT:
            case BubbleView.TOP_RIGHT:
                windowStyleId = upWindowAnimStyle;
                break;
            case BubbleView.LEFT:
                windowStyleId = leftWindowAnimStyle;
                break;
            case BubbleView.RIGHT:
                windowStyleId = rightWindowAnimStyle;
                break;

            default:
                break;
        }
        Window mWindow = getWindow();
        if (null != mWindow) {
            mWindow.setWindowAnimations(windowStyleId);
        }

    }

    private boolean overlayMode = false;

    private void setupWindow() {
        Window mWindow = getWindow();
        if (null != mWindow) {
            // No dimming and a transparent background, so only the arrow shape that BubbleView
            // paints is visible.
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mWindow.setBackgroundDrawable(getContext().getResources()
                    .getDrawable(android.R.color.transparent));
        }
        setCanceledOnTouchOutside(true);
        // In the R30 flavor, four window animation styles, one per arrow direction, are looked up
        // by name in the app's own package.
        if ((context != null) && WTWidgetUtils.isFlavor("R30")) {
            upWindowAnimStyle = context
                    .getResources()
                    .getIdentifier("wt_bubble_arrow_up_window_animation",
                            "style", context.getPackageName());
            rightWindowAnimStyle = context
                    .getResources()
                    .getIdentifier("wt_bubble_arrow_right_window_animation",
                            "style", context.getPackageName());

            downWindowAnimStyle = context
                    .getResources()
                    .getIdentifier("wt_bubble_arrow_down_window_animation",
                            "style", context.getPackageName());

            leftWindowAnimStyle = context
                    .getResources()
                    .getIdentifier("wt_bubble_arrow_left_window_animation",
                            "style", context.getPackageName());
            hasWindowAnimation = true;
        }

        // The view animations are built only when the switch is on. dismiss(), show() and
        // addAnimations() check the same switch before they touch them.
        if (WTWidgetManager.isAnimationSwitch()) {
            fadeInAnim = (AlphaAnimation) AnimationUtil
                    .createAlphaAnimation(true);
            fadeOutAnim = (AlphaAnimation) AnimationUtil
                    .createAlphaAnimation(false);

            // Each direction gets an enter and an exit animation built with the same last three
            // arguments and the first two swapped. addAnimations() adds one such pair per show().
            topEnterAnim = (ScaleAnimation) AnimationUtil
                    .createTextScaleAnimation(0.5f, 1.0f, 0.5f, 0.0f, true);

            bottomEnterAnim = (ScaleAnimation) AnimationUtil
                    .createTextScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, true);

            leftEnterAnim = (ScaleAnimation) AnimationUtil
                    .createTextScaleAnimation(0.5f, 1.0f, 0, 0.5f, true);

            rightEnterAnim = (ScaleAnimation) AnimationUtil
                    .createTextScaleAnimation(0.5f, 1.0f, 1.0f, 0.5f, true);

            topExitAnim = (ScaleAnimation) AnimationUtil
                    .createTextScaleAnimation(1.0f, 0.5f, 0.5f, 0.0f, true);

            bottomExitAnim = (ScaleAnimation) AnimationUtil
                    .createTextScaleAnimation(1.0f, 0.5f, 0.5f, 1.0f, true);

            leftExitAnim = (ScaleAnimation) AnimationUtil
                    .createTextScaleAnimation(1.0f, 0.5f, 0, 0.5f, true);

            rightExitAnim = (ScaleAnimation) AnimationUtil
                    .createTextScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, true);

            // AnimationSet(true) makes the children share the set's interpolator, and the duration
            // set on the set applies to its children too.
            enterAnimSet = new AnimationSet(true);
            enterAnimSet.addAnimation(fadeInAnim);
            enterAnimSet.setInterpolator(new EaseCubic(0.4f, 0, 0.2f, 1));
            enterAnimSet.setDuration(ENTER_DURATION_MS);

            exitAnimSet = new AnimationSet(true);
            exitAnimSet.addAnimation(fadeOutAnim);
            // The exit set keeps the default interpolator and runs for the shorter exit duration.
            exitAnimSet.setDuration(EXIT_DURATION_MS);

            enterAnimSet.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // From here on the bubble may run its exit animation.
                    enterDone = true;
                }
            });

            exitAnimSet.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    enterDone = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Closes the window only after the exit animation has run, bypassing the
                    // overridden dismiss() that started it.
                    WTBubble.super.dismiss();
                }
            });
        }
    }

    /**
     * 创建一个自动消失的气泡弹窗
     * 
     * @param context
     *            上下文
     * @param resId
     *            要显示的内容
     * @param timeoutMs
     *            让气泡弹窗自动消失的毫秒数
     * @param x
     *            气泡要显示的X轴坐标
     * @param y
     *            气泡要显示的Y轴坐标
     */
    public static WTBubble makeBubble(Context context, int resId,
            long timeoutMs, float x, float y) {
        // Each makeBubble overload only chains Builder calls and returns a dialog that is not yet
        // shown. The float coordinates are cut to int by Builder.position(float, float).
        return new Builder(context).position(x, y).timeout(timeoutMs)
                .tip(resId).make();
    }

    public static WTBubble makeBubble(Context context, int resId,
            long timeoutMs, int x, int y) {
        return new Builder(context).position(x, y).timeout(timeoutMs)
                .tip(resId).make();
    }

    public static WTBubble makeBubble(Context context, int resId,
            long timeoutMs, View view) {
        // Anchors the bubble at the view's centre, with an offset of the view's larger side plus
        // the space margin.
        return new Builder(context).position(view).timeout(timeoutMs)
                .tip(resId).make();
    }

    public static WTBubble makeBubble(Context context, View view) {
        // Uses the view's content description as the text. A null description becomes an empty
        // tip, and DEFAULT_TIMEOUT keeps the bubble for 3000 ms.
        return new Builder(context).position(view).timeout(DEFAULT_TIMEOUT)
                .tip(view.getContentDescription()).make();
    }

    public static WTBubble makeBubble(Context context, String tip,
            long timeoutMs, float x, float y) {
        return new Builder(context).position(x, y).timeout(timeoutMs)
                .tip(tip).make();
    }

    public static WTBubble makeBubble(Context context, String tip,
            long timeoutMs, int x, int y) {
        return new Builder(context).position(x, y).timeout(timeoutMs)
                .tip(tip).make();
    }

    public static WTBubble makeBubble(Context context, String tip,
            long timeoutMs, View view) {
        return new Builder(context).position(view).timeout(timeoutMs)
                .tip(tip).make();
    }

    public static void requestOverlayPermission(Context context) {
        // The overlay permission exists from M on, so earlier releases return without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Opens the system settings screen for this app's overlay permission.
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start it.
        Intent localIntent = new Intent(
                "android.settings.action.MANAGE_OVERLAY_PERMISSION");
        Uri localUri = Uri.parse("package:" + context.getPackageName());
        localIntent.setData(localUri);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);
    }

    @Override
    public void applyTheme() {
        // Re-reads both theme colors. It does nothing before make() has attached a BubbleView.
        if (bubbleView != null) {
            if (bubbleView.arrowDrawable != null) {
                bubbleView.arrowDrawable.setArrowColor(WTThemeManager
                        .getColor(getContext(), R.color.wt_bubble_bg_color));
            }
            bubbleView.setTextColor(WTThemeManager.getColor(getContext(),
                    R.color.wt_bubble_text_color));
        }
    }

    @Override
    public void dismiss() {
        if (!WTWidgetManager.isAnimationSwitch()) {
            super.dismiss();
        } else {
            // Returns until the enter animation has ended. After that it plays exitAnimSet, and
            // the set's end listener does the real dismissal.
            if (!enterDone) {
                return;
            }
            if (bubbleView != null) {
                bubbleView.startAnimation(exitAnimSet);
            }
        }
    }

    public BubbleView getBubbleView() {
        return bubbleView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The detached bubble drops its context and timer, so a later show() posts no timeout.
        context = null;
        if (null != handler) {
            handler.removeCallbacks(autoDismissTask);
            handler = null;
        }
        // Stops any animation sets still running on the bubble.
        if (null != enterAnimSet) {
            enterAnimSet.cancel();
        }
        if (null != enterAnimSet) {
            exitAnimSet.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A finger lift that reaches the dialog cancels the pending timeout and starts dismissal
        // at once. The event still goes on to Dialog's own handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (null != handler) {
                handler.removeCallbacks(autoDismissTask);
            }
            dismiss();
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        // Uses the size measured in make(), so the content view gets the bubble's natural size.
        android.view.ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                bubbleView.getMeasuredWidth(),
                bubbleView.getMeasuredHeight());
        // Overlay mode without the permission only asks for it here and shows nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (overlayMode) {
                if (!Settings.canDrawOverlays(getContext())) {
                    requestOverlayPermission(getContext());
                    return;
                }
            }
        }
        // The steps run in this order: place the window, set the content, arm the timer, pick the
        // window and view animations, start the enter animation, and only then call super.show().
        placeWindow(posX, posY);
        setContentView(bubbleView, lp);

        if (null != handler) {
            // A timeoutMs of zero or less keeps the bubble until it is touched or dismissed.
            if (timeoutMs > 0) {
                handler.postDelayed(autoDismissTask, timeoutMs);
            }
        }
        applyWindowAnimation();
        addAnimations();
        if (WTWidgetManager.isAnimationSwitch()) {
            bubbleView.startAnimation(enterAnimSet);
        }
        super.show();
    }

    public void turnIntoOverlayDialog() {
        Window mWindow = getWindow();
        if (mWindow != null) {
            // Picks the window type number by SDK level, O and later against earlier. This must
            // run before show() so that the permission check there applies.
            mWindow.setType((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? 2038
                    : 2002);
            // Set only when a window exists. show() then asks for the overlay permission before it
            // displays anything.
            overlayMode = true;
        }
    }

    /**
     * A TextView whose padding leaves room for the arrow and the shadows. Its onDraw paints a
     * WTArrowDrawable, rebuilt on every layout, under the text.
     */
    static final class BubbleView extends TextView {
        /**
         * Arrow positions chosen by Builder.position(). BOTTOM_* use ArrowLocation.BOTTOM, TOP_*
         * use TOP, and LEFT and RIGHT use the side locations.
         */
        public final static int BOTTOM_CENTER = 1;
        public final static int BOTTOM_LEFT = 2;
        public final static int BOTTOM_RIGHT = 3;
        public final static int TOP_CENTER = 4;
        public final static int TOP_LEFT = 5;
        public final static int TOP_RIGHT = 6;
        public final static int LEFT = 7;
        public final static int RIGHT = 8;

        /**
         * Each createBubbleViewWithRadius() call overwrites this.
         */
        private static int areaAngle = 20;
        /**
         * Package-visible so that WTBubble.applyTheme() can recolor it. It stays null until the
         * first layout or size change.
         */
        WTArrowDrawable arrowDrawable;
        private float angle;
        private float arrowHeight;
        private boolean arrowCenter;
        private ArrowLocation arrowLocation;
        private float arrowMargin;
        private int color;
        /**
         * One of the position constants. The factory sets it, and it decides where the arrow sits
         * along the edge.
         */
        private int arrowType;
        private float arrowWidth;

        public BubbleView(Context context, float arrowWidth, float arrowHeight,
                float angle, float arrowMargin, int color,
                ArrowLocation arrowLocation, boolean arrowCenter) {
            super(context);
            this.arrowWidth = arrowWidth;
            this.arrowHeight = arrowHeight;
            this.angle = angle;
            this.arrowMargin = arrowMargin;
            this.color = color;
            this.arrowLocation = arrowLocation;
            this.arrowCenter = arrowCenter;
            // Pads the arrow side by the arrow size. setPadding in createBubbleViewWithRadius
            // later sets all four sides again.
            applyArrowPadding();

        }

        public static BubbleView createBubbleView(Context context, int pos,
                String msg, int bg, int txt) {
            // Uses the bubble_area_angle dimension as the arrow angle. Builder.make() takes this
            // path when no radius was set.
            int reference = context.getResources().getDimensionPixelSize(
                    R.dimen.bubble_area_angle);
            return createBubbleViewWithRadius(context, pos, msg, bg, txt,
                    reference);
        }

        /**
         * Create bubble view by arrow location
         * 
         * @param context
         *            application context
         * @param pos
         *            see {@link Builder#position(float, float)} and
         *            {@link Builder#position(View)}
         * @param msg
         *            the content shows in bubble view
         * @param bg
         * @param txt
         * @return
         */
        public static BubbleView createBubbleViewWithRadius(Context context,
                int pos, String msg, int bg, int txt, int reference) {
            // The method returns null when pos is not one of the eight constants, because no case
            // assigns a view.
            BubbleView mBView = null;
            int triangleWidth = context.getResources().getDimensionPixelOffset(
                    R.dimen.bubble_triangle_width);
            int triangleHeight = context.getResources().getDimensionPixelOffset(
                    R.dimen.bubble_triangle_height);
            int paddingVertical = context.getResources().getDimensionPixelOffset(
                    R.dimen.bubble_padding_vertical);
            int paddingHorizontal = context.getResources()
                    .getDimensionPixelOffset(R.dimen.bubble_padding_horizon);
            int triangleMargin = context.getResources().getDimensionPixelOffset(
                    R.dimen.bubble_triangle_margin);
            int maxWidth = context.getResources().getDimensionPixelOffset(
                    R.dimen.bubble_max_width);
            int minWidth = context.getResources().getDimensionPixelOffset(
                    R.dimen.bubble_min_width);
            // The shadow sizes are non-zero only in R30, where the horizontal shadow widens both
            // side paddings.
            if (WTWidgetUtils.isFlavor("R30")) {
                paddingHorizontal = paddingHorizontal + shadowHorizontal;
            }
            BubbleView.areaAngle = reference;
            switch (pos) {

            /*
             * ================== (x,y) 起始坐标 @ 箭头位置 ..............
             */
                case BubbleView.BOTTOM_CENTER:
                    // The centre cases pass an arrowMargin of 0 and arrowCenter true, while the
                    // left and right cases pass triangleMargin and false. The arrow side gains
                    // triangleHeight of padding, and the shadows pad the top and bottom. For
                    // example, paddingVertical 12, triangleHeight 10, shadowTop 4 and shadowBottom
                    // 8 give a top of 16 and a bottom of 30.
                    mBView = new BubbleView(context, triangleWidth,
                            triangleHeight, reference, 0, bg,
                            ArrowLocation.BOTTOM, true);
                    mBView.setPadding(paddingHorizontal, shadowTop
                            + paddingVertical, paddingHorizontal,
                            paddingVertical + triangleHeight + shadowBottom);
                    break;

                case BubbleView.BOTTOM_LEFT:
                    mBView = new BubbleView(context, triangleWidth,
                            triangleHeight, reference, triangleMargin, bg,
                            ArrowLocation.BOTTOM, false);
                    mBView.setPadding(paddingHorizontal, shadowTop
                            + paddingVertical, paddingHorizontal,
                            paddingVertical + triangleHeight + shadowBottom);
                    break;
                case BubbleView.BOTTOM_RIGHT:
                    mBView = new BubbleView(context, triangleWidth,
                            triangleHeight, reference, triangleMargin, bg,
                            ArrowLocation.BOTTOM, false);
                    mBView.setPadding(paddingHorizontal, shadowTop
                            + paddingVertical, paddingHorizontal,
                            paddingVertical + triangleHeight + shadowBottom);
                    break;

                /*
                 * .................. (x,y)
                 * =================== 起始坐标 @ 箭头位置
                 */
                case BubbleView.TOP_CENTER:
                    mBView = new BubbleView(context, triangleWidth,
                            triangleHeight, reference, 0, bg,
                            ArrowLocation.TOP, true);
                    mBView.setPadding(paddingHorizontal, triangleHeight
                            + paddingVertical + shadowTop, paddingHorizontal,
                            paddingVertical + shadowBottom);
                    break;

                case BubbleView.TOP_LEFT:
                    mBView = new BubbleView(context, triangleWidth,
                            triangleHeight, reference, triangleMargin, bg,
                            ArrowLocation.TOP, false);
                    mBView.setPadding(paddingHorizontal, triangleHeight
                            + paddingVertical + shadowTop, paddingHorizontal,
                            paddingVertical + shadowBottom);
                    break;

                case BubbleView.TOP_RIGHT:
                    // TOP_RIGHT passes maxWidth minus triangleMargin as its arrow margin, while
                    // BOTTOM_RIGHT passes triangleMargin.
                    mBView = new BubbleView(context, triangleWidth,
                            triangleHeight, reference, maxWidth - triangleMargin,
                            bg, ArrowLocation.TOP, false);
                    mBView.setPadding(paddingHorizontal, triangleHeight
                            + paddingVertical + shadowTop, paddingHorizontal,
                            paddingVertical + shadowBottom);
                    break;

                case BubbleView.LEFT:
                    // The side arrows swap the triangle sizes, passing triangleHeight as the arrow
                    // width and triangleWidth as the arrow height. The arrow side is padded by
                    // triangleWidth.
                    mBView = new BubbleView(context, triangleHeight,
                            triangleWidth, reference, 0, bg, ArrowLocation.LEFT,
                            true);
                    mBView.setPadding(triangleWidth + paddingHorizontal, shadowTop
                            + paddingVertical, paddingHorizontal,
                            paddingVertical + shadowBottom);
                    break;

                case BubbleView.RIGHT:
                    mBView = new BubbleView(context, triangleHeight,
                            triangleWidth, reference, 0, bg,
                            ArrowLocation.RIGHT, true);
                    mBView.setPadding(paddingHorizontal, shadowTop
                            + paddingVertical, paddingHorizontal
                            + triangleWidth, paddingVertical + shadowBottom);
                    break;

            }
            if (mBView != null) {
                mBView.setText(msg);
                mBView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimensionPixelOffset(
                                R.dimen.bubble_text_size));
                mBView.setTextColor(txt);
                // The text is capped at 15 ems, maxWidth pixels and three lines ending in an
                // ellipsis, and is at least minWidth wide. The size Builder.make() measures comes
                // from these limits.
                mBView.setMaxEms(15);
                mBView.setMaxWidth(maxWidth);
                mBView.setMinWidth(minWidth);
                mBView.setMaxLines(3);
                mBView.setEllipsize(TextUtils.TruncateAt.END);
                // arrowType is set only here, so a view built any other way keeps 0 and gets the
                // default arrow placement.
                mBView.arrowType = pos;
            }

            return mBView;

        }

        private void refreshArrow() {
            // Uses the view's current size and is called after every layout.
            updateArrowBounds(getWidth(), getHeight());
        }

        private void updateArrowBounds(int width, int height) {
            int startX = 0;
            int endX = width;
            int startY = 0;
            int endY = height;

            // In R30 the drawable is inset by the shadow sizes, so the shadow padding stays
            // outside the bubble shape. For example, a width of 300 with shadowHorizontal 6 spans
            // 6 to 294.
            if (WTWidgetUtils.isFlavor("R30")) {
                startX = shadowHorizontal;
                endX = width - shadowHorizontal;
                startY = shadowTop;
                endY = height - shadowBottom;
            }
            buildArrowDrawable(startX, endX, startY, endY);
        }

        private void buildArrowDrawable(int startX, int endX, int startY,
                int endY) {
            RectF rect = new RectF(startX, startY, endX, endY);
            float centerX;
            switch (arrowType) {
                case BubbleView.TOP_RIGHT:
                case BubbleView.BOTTOM_RIGHT:
                    // Right-hand arrows sit a third of endX in from the right, minus the arrow
                    // width. All others sit a third of endX in from the left. With endX 300 and
                    // arrowWidth 20, that gives 180 against 100.
                    centerX = endX - (endX / 3.0f) - arrowWidth;
                    break;
                default:
                    centerX = endX / 3.0f;
                    break;
            }
            // A new drawable is built each time, from the stored color field.
            arrowDrawable = new WTArrowDrawable.Builder().rect(rect)
                    .arrowLocation(arrowLocation).bubbleType(BubbleType.COLOR)
                    .angle(angle).arrowHeight(arrowHeight).arrowWidth(arrowWidth)
                    .bubbleColor(color).arrowPosition(centerX)
                    .arrowCenter(arrowCenter).build();
        }

        private void applyArrowPadding() {
            int left = getPaddingLeft();
            int right = getPaddingRight();
            int top = getPaddingTop();
            int bottom = getPaddingBottom();

            switch (arrowLocation) {
                case LEFT:
                    left += arrowWidth;
                    break;
                case RIGHT:
                    right += arrowWidth;
                    break;
                case TOP:
                    top += arrowHeight;
                    break;
                case BOTTOM:
                    bottom += arrowHeight;
                    break;
                default:
                    break;
            }
            setPadding(left, top, right, bottom);
        }

        @Override
        public void layout(int l, int t, int r, int b) {
            // Rebuilds the arrow after each layout so it matches the final bounds, even when the
            // size has not changed.
            super.layout(l, t, r, b);
            refreshArrow();

        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Paints the bubble shape first so the text lands on top of it.
            if (arrowDrawable != null) {
                arrowDrawable.draw(canvas);
            }
            super.onDraw(canvas);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);

            // Skips zero sizes, which would give an empty rectangle.
            if (w > 0 && h > 0) {
                updateArrowBounds(w, h);
            }
            Slog.d("bubbleview", "height:" + h);
        }
    }

    /**
     * A builder to help you initializing a bubble dialog.
     */
    public static final class Builder {

        /**
         * These dimensions are static and loaded only while they are still zero, so the first
         * Builder's resources fill them for all later Builders.
         */
        static int triangleWidth;
        static int triangleHeight;
        private static int screenWidth;
        private static int screenHeight;
        private static int areaWidth;
        private static int areaHeight;
        private static int paddingVertical;
        private static int paddingHorizontal;
        private static int triangleMargin;
        private static int spaceMargin;

        /**
         * 气泡箭头位置
         */
        static int positionType;
        private  Context context;

        /**
         * 气泡X位置
         */
        int posX;

        /**
         * 气泡Y位置
         */
        int posY;

        /** 气泡到基准View之间的间距 */
        int offset = 0;

        /** 气泡背景色 */
        private int bgColor ;

        /** 气泡文本色 */
        int textColor = -1;

        /** 气泡左或右角弧线的角度 */
        int radius = -1;

        /** 气泡中的文字 */
        private String tipText;

        /** 多少毫秒之后自动消失 */
        private long timeoutMs;

        /**
         * Build a bubble dialog.
         * 
         * @param context
         *            context
         */
        public Builder(Context context) {
            // The value -1 means theme() was not called. make() then looks up the colors by name.
            this.bgColor = -1;
            this.context = context;
            // spaceMargin is the gap that position(View) adds beyond the view's larger side.
            if (spaceMargin == 0) {
                spaceMargin = context.getResources()
                        .getDimensionPixelOffset(
                                R.dimen.bubble_view_space_margin);
            }

            // The screen size is read again by every Builder, so it follows rotation.
            Point point = DisplayUtil.getScreenPoint(context);
            screenWidth = point.x;
            screenHeight = point.y;
            if (areaWidth == 0) {
                areaWidth = context.getResources().getDimensionPixelOffset(
                        R.dimen.bubble_area_width);
            }
            if (areaHeight == 0) {
                areaHeight = context.getResources().getDimensionPixelOffset(
                        R.dimen.bubble_area_height);
            }
            if (triangleWidth == 0) {
                triangleWidth = context.getResources()
                        .getDimensionPixelOffset(
                                R.dimen.bubble_triangle_width);
            }
            if (triangleHeight == 0) {
                triangleHeight = context.getResources()
                        .getDimensionPixelOffset(
                                R.dimen.bubble_triangle_height);
            }
            if (paddingVertical == 0) {
                paddingVertical = context.getResources()
                        .getDimensionPixelOffset(
                                R.dimen.bubble_padding_vertical);
            }
            if (paddingHorizontal == 0) {
                paddingHorizontal = context.getResources()
                        .getDimensionPixelOffset(
                                R.dimen.bubble_padding_horizon);
            }
            if (triangleMargin == 0) {
                triangleMargin = context.getResources()
                        .getDimensionPixelOffset(
                                R.dimen.bubble_triangle_margin);
            }
            // Every R30 Builder reloads the shadow sizes into WTBubble's static fields. Both the
            // BubbleView padding and position() read them.
            if ((context != null) && WTWidgetUtils.isFlavor("R30")) {
                shadowHorizontal = context
                        .getResources()
                        .getDimensionPixelOffset(
                                ResourceUtils
                                        .getDimenId(
                                                context,
                                                "wt_bubble_horizontal_shadow_size"));
                shadowTop = context
                        .getResources()
                        .getDimensionPixelOffset(
                                ResourceUtils
                                        .getDimenId(
                                                context,
                                                "wt_bubble_top_shadow_size"));
                shadowBottom = context
                        .getResources()
                        .getDimensionPixelOffset(
                                ResourceUtils
                                        .getDimenId(
                                                context,
                                                "wt_bubble_bottom_shadow_size"));
            }
            SLog.d(TAG, "w: "+screenWidth+", h:"+screenHeight+", aw:"+areaWidth+", ah:"+areaHeight);
        }

        /**
         * 省略过长的信息
         * 
         * @param text
         * @param maxBytes
         * @return
         */
        private static String ellipsize(String text, int maxBytes) {
            // Empty or null text is returned unchanged.
            if (TextUtils.isEmpty(text)) {
                return text;
            }
            int bytes = 0;
            int last = 0;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c < 0x80) {
                    bytes += 1;// 英文
                } else {
                    bytes += 2;// 汉
                }
                // ASCII characters count one byte and all others two. last records the index where
                // the count reaches maxBytes, or maxBytes+1 when a two-byte character steps over
                // it, and the cut is made before that index.
                if (maxBytes == bytes || (c >= 0x80 && maxBytes + 1 == bytes)) {
                    last = i;
                }
            }
            if (bytes <= maxBytes) {
                return text;
            }
            // With maxBytes 10 and twelve ASCII letters, the count reaches 10 at index 9 and the
            // total of 12 is too long, so the result is nine letters plus "...". Six two-byte
            // characters reach 10 at index 4, giving four characters plus "...".
            return text.substring(0, last) + "...";
        }

        /**
         * Moves side bubbles away from the anchor by offset: LEFT moves right and RIGHT moves
         * left. Top and bottom bubbles keep x, and unknown types give 0.
         */
        int adjustX(int forecastWidth) {
            switch (positionType) {
                case BubbleView.BOTTOM_CENTER:
                case BubbleView.BOTTOM_LEFT:
                case BubbleView.BOTTOM_RIGHT:
                    return forecastWidth;
                case BubbleView.TOP_CENTER:
                case BubbleView.TOP_LEFT:
                case BubbleView.TOP_RIGHT:
                    return forecastWidth;
                case BubbleView.LEFT:
                    return forecastWidth + offset;
                case BubbleView.RIGHT:
                    return forecastWidth - offset;
            }
            return 0;
        }

        /**
         * Turns the anchor x into the window's left edge, using the measured width mf. For the
         * centre types, x 540 and mf 400 give 340.
         */
        int computeX(int mf, int x) {
            switch (positionType) {
                case BubbleView.BOTTOM_CENTER:
                case BubbleView.TOP_CENTER: {
                    x = x - mf / 2;
                    break;
                }
                case BubbleView.BOTTOM_LEFT:
                case BubbleView.TOP_LEFT: {
                    // With triangleMargin 24 and triangleWidth 20, the left edge lands 34 px left
                    // of x.
                    x = x - triangleMargin - triangleWidth / 2;
                    break;
                }
                case BubbleView.BOTTOM_RIGHT:
                case BubbleView.TOP_RIGHT: {
                    // The window moves left by its whole width, then back by the same margin and
                    // half-triangle.
                    x = x - mf + triangleMargin + triangleWidth / 2;
                    break;
                }
                case BubbleView.LEFT:
                    // LEFT keeps x as the left edge, and adjustX then moves it right by offset.
                    break;
                case BubbleView.RIGHT: {
                    x = x - mf;
                    break;
                }
                default:
                    return 0;
            }
            return x;
        }

        /**
         * BOTTOM_* bubbles sit above the anchor, so offset moves them further up. TOP_* bubbles
         * sit below and move down, and side bubbles keep y.
         */
        int adjustY(int forecastHeight) {
            switch (positionType) {
                case BubbleView.BOTTOM_CENTER:
                case BubbleView.BOTTOM_LEFT:
                case BubbleView.BOTTOM_RIGHT:
                    return forecastHeight - offset;
                case BubbleView.TOP_CENTER:
                case BubbleView.TOP_LEFT:
                case BubbleView.TOP_RIGHT: {
                    return forecastHeight + offset;
                }
                case BubbleView.LEFT:
                case BubbleView.RIGHT: {
                    return forecastHeight;

                }
            }
            return 0;
        }

        int computeY(int forecastHeight, int y) {
            SLog.i(TAG, "forecastHeight: "+forecastHeight);
            switch (positionType) {
                case BubbleView.BOTTOM_CENTER:
                case BubbleView.BOTTOM_LEFT:
                case BubbleView.BOTTOM_RIGHT: {
                    // The bubble's bottom edge, where the arrow is, ends at y.
                    return y - forecastHeight;
                }
                case BubbleView.TOP_CENTER:
                case BubbleView.TOP_LEFT:
                case BubbleView.TOP_RIGHT:
                    break;
                case BubbleView.LEFT:
                case BubbleView.RIGHT: {
                // Centres the body without shadows on y. For example, a height of 120 with
                // shadowTop 10, shadowBottom 20 and y 900 gives 900 - 45 - 10 = 845.
                y = y  - (forecastHeight - shadowBottom  - shadowTop)/2 - shadowTop;
                    break;
                }

                default:
                    return 0;
            }
            return y;
        }

        /**
         * Creates the bubble dialog.
         * 
         * @return bubble dialog
         */
        public WTBubble make() {
            // bgColor and textColor are color resource ids resolved through
            // WTThemeManager.getColor. The defaults prefer the app's wt_bubble_* colors and fall
            // back to the platform's black and white.
            if (bgColor == -1) {
                int identifier = context.getResources().getIdentifier("wt_bubble_bg_color",
                        "color", context.getPackageName());
                bgColor = (identifier != 0) ? identifier : android.R.color.black;
            }

            if (textColor == -1) {
                textColor = context.getResources().getIdentifier(
                        "wt_bubble_text_color", "color",
                        context.getPackageName());
                textColor = textColor != 0 ? textColor : android.R.color.white;
            }
            BubbleView bv = null;

            // A radius of 0 or more replaces the dimension-based arrow angle. The default of -1
            // selects createBubbleView.
            if (radius >= 0) {
                bv = BubbleView.createBubbleViewWithRadius(context,
                        positionType, tipText,
                        WTThemeManager.getColor(context, bgColor),
                        WTThemeManager.getColor(context, textColor), radius);
            } else {
                bv = BubbleView.createBubbleView(context, positionType,
                        tipText, WTThemeManager.getColor(context, bgColor),
                        WTThemeManager.getColor(context, textColor));
            }

            // measure(0, 0) is an unspecified spec, so the view takes its natural size within its
            // width and line limits. bv is non-null only when the static positionType holds one of
            // the eight constants.
            bv.measure(0, 0);
            WTBubble b = new WTBubble(context);
            // x goes through computeX and then adjustX, and y through computeY and then adjustY.
            // For example, TOP_CENTER at (540, 100) with shadowTop 10, offset 0 and width 400
            // gives posX 340 and posY 90.
            b.posX = adjustX(computeX(bv.getMeasuredWidth(), posX));
            b.posY = adjustY(computeY(bv.getMeasuredHeight(), posY));
            b.timeoutMs = timeoutMs;
            b.bubbleView = bv;
            SLog.d(TAG, "mXX: " + b.posX + " mYy :" + b.posY);
            return b;
        }

        /**
         * Sets the default position of the bubble with coordinate.
         * 
         * @param mOffsetX
         *            coordinate of x
         * @param mOffsetY
         *            coordinate of y
         * @return Builder
         */
        public Builder position(float mOffsetX, float mOffsetY) {
            // Casting cuts the fractions toward zero.
            return position((int) mOffsetX, (int) mOffsetY);
        }

        /**
         * The third argument becomes offset, the gap from the anchor.
         */
        public Builder position(float mOffsetX, float mOffsetY, int radius) {
            return position((int) mOffsetX, (int) mOffsetY, radius);
        }

        /**
         * Sets the default position of the bubble with coordinate.
         * 
         * @param mOffsetX
         *            coordinate of x
         * @param mOffsetY
         *            coordinate of y
         * @return Builder
         */
        public Builder position(int mOffsetX, int mOffsetY) {
            posX = mOffsetX;
            posY = mOffsetY;

            // A y above areaHeight is the top row and a y below screenHeight - areaHeight is the
            // bottom row, each split into left, centre and right by areaWidth. Every other y gives
            // LEFT or RIGHT by screen half. On a 1080x1920 screen with a 200x300 area, (500, 100)
            // gives TOP_CENTER, (900, 1800) gives BOTTOM_RIGHT and (300, 900) gives LEFT.
            if (mOffsetY < areaHeight) {// Top
                if (mOffsetX < areaWidth) {
                    positionType = BubbleView.TOP_LEFT;
                } else if (mOffsetX < screenWidth - areaWidth) {
                    positionType = BubbleView.TOP_CENTER;
                } else if (mOffsetX > screenWidth - areaWidth) {
                    // An x of exactly screenWidth - areaWidth matches none of the three tests, so
                    // positionType keeps its earlier value.
                    positionType = BubbleView.TOP_RIGHT;
                }
                // The top and bottom rows shift y by the shadow, so the drawn shape, which is
                // inset by that shadow, starts at the anchor.
                mOffsetY -= shadowTop;
            } else if (mOffsetY > screenHeight - areaHeight) {// Bottom
                if (mOffsetX < areaWidth) {
                    positionType = BubbleView.BOTTOM_LEFT;
                } else if (mOffsetX < screenWidth - areaWidth) {
                    positionType = BubbleView.BOTTOM_CENTER;
                } else if (mOffsetX > screenWidth - areaWidth) {
                    positionType = BubbleView.BOTTOM_RIGHT;
                }
                mOffsetY += shadowBottom;
            } else {
                if (mOffsetX < screenWidth / 2) {
                    positionType = BubbleView.LEFT;
                    // Side anchors shift x outward by the horizontal shadow, and posX is rewritten
                    // only in this branch.
                    mOffsetX -= shadowHorizontal;
                } else {
                    positionType = BubbleView.RIGHT;
                    mOffsetX += shadowHorizontal;
                }
                posX = mOffsetX;
            }
            posY = mOffsetY;
            return this;
        }

        /**
         * Sets the default position of the bubble with coordinate.
         * 
         * @param x
         *            coordinate of x
         * @param y
         *            coordinate of y
         * @param radius
         *            the space between base view and the bubble
         * @return Builder
         */
        public Builder position(int x, int y, int radius) {
            // Stores the gap before position(x, y) runs. make() applies it in adjustX and adjustY.
            this.offset = radius;
            position(x, y);
            return this;
        }

        /**
         * can set middle offset,when use left or right.
         * 
         * @param baseView
         *            the view the bubble points at
         * @return Builder
         */
        public Builder position(View baseView) {
            // The anchor is the view's centre, taken from its location on screen.
            int[] location = new int[2];
            baseView.getLocationOnScreen(location);
            float mX = location[0] + baseView.getWidth() / 2F;
            float mY = location[1] + baseView.getHeight() / 2F;
            // For example, a 200x80 view with spaceMargin 16 gives an offset of 216. Counted from
            // the centre, this clears the view's half-width of 100.
            int m_offset = Math.max(baseView.getWidth(), baseView.getHeight()) ;
            this.offset = m_offset+spaceMargin;
            // Calls the float overload, which cuts the centre to int.
            position(mX, mY);
            return this;
        }

        /**
         * Sets the angle of left or right arc.
         * 
         * @param radius
         *            angle
         * @return Builder
         */
        public Builder radius(int radius) {
            // make() passes a value of 0 or more to createBubbleViewWithRadius, where it becomes
            // the arrow angle.
            this.radius = radius;
            return this;
        }

        /**
         * Create and show a bubble dialog.
         */
        public void show() {
            // make() measures and positions the bubble, then show() places and displays it.
            make().show();
        }

        /**
         * Sets the background and text color resources.
         * 
         * @return Builder
         */
        public Builder theme(int bgColor, int textColor) {
            // Both are color resource ids, resolved in make(). Passing -1 keeps the default looked
            // up by name.
            this.bgColor = bgColor;
            this.textColor = textColor;
            return this;
        }

        /**
         * Sets when the bubble dialog should disappear.
         * 
         * @param millis
         * @return Builder
         */
        public Builder timeout(long millis) {
            // A value of zero or less turns off auto-dismiss in show().
            this.timeoutMs = millis;
            return this;
        }

        /**
         * Sets the text of the dialog by a string resource.
         * 
         * @param resId
         * @return Builder
         */
        public Builder tip(int resId) {
            // Resolves the string at once with this Builder's context.
            return tip(context.getString(resId));
        }

        /**
         * Sets the text of the dialog by string.
         * 
         * @param tip
         * @return Builder
         */
        public Builder tip(CharSequence tip) {
            // A null text becomes an empty tip.
            return tip(tip == null ? "" : tip.toString());
        }

        public Builder tip(String tip) {
            int res = ResourceUtils.getIntegerId(context,
                    "wt_bubble_max_chars");
            String language = Locale.getDefault().getLanguage();
            int maxChars = 0;
            // English locales read the limit from the wt_bubble_max_chars integer when the app
            // defines it, and every other case uses 120. The limit is in ellipsize's byte units,
            // so 120 allows 60 two-byte characters.
            if (language.equalsIgnoreCase("en") && res != 0) {
                maxChars = context.getResources().getInteger(res);
            } else {
                maxChars = 120;
            }
            // Truncation happens here, before make(), and the view then limits lines and width on
            // top of it.
            this.tipText = WTBubble.Builder.ellipsize(tip, maxChars);
            return this;
        }
    }
}
