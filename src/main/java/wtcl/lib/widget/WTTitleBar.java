/*
 * A themed title bar holding an icon button, a title text and an app-back button. It inflates the
 * standard layout, or, in second-bar mode, a layout found by name at runtime if the app supplies
 * one. The icon type decides whether the icon or the app-back button shows. In app-back mode the
 * bar, icon and title click setters refuse to install listeners and log an error instead. When the
 * global animation switch was on at construction and the bar is clickable, presses scale the bar
 * down and back. applyTheme re-reads colors and drawables from the theme manager, and the voice
 * methods delegate to the icon button.
 */
package wtcl.lib.widget;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import widget.wtcl.lib.R;

import wtcl.lib.adapter.IFeedback;
import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.ResourceUtils;
import wtcl.lib.utils.WTVoiceUtils;
import wtcl.lib.utils.WTWidgetManager;

public class WTTitleBar extends FrameLayout implements IThemeSupport, IFeedback {
    public static final int ICON_TYPE_NORMAL = 0;
    public static final int ICON_TYPE_APP_BACK = 1;

    private static final float PRESSED_SCALE = 0.95f;
    private static final float NORMAL_SCALE = 1;
    private static final int ANIMATION_DURATION = 120;
    private static final String TAG = "WTTitleBar";
    private static final String LOG_TAG = "WTTitleBar";

    /**
     * Read once per instance, so later changes to the global switch do not affect existing bars.
     */
    private boolean animationEnabled = WTWidgetManager.isAnimationSwitch();
    private WTButton iconView;
    private TextView titleView;
    private int iconType;

    private int iconRes;

    private Drawable icon;

    private WTBaseButton appBackButton;
    /**
     * initViews overwrites this initial value with the attribute, or -1 when it is absent.
     */
    private int titleBarMode = MODE_NORMAL;
    private static final int MODE_NORMAL = 1;
    private static final int MODE_SECOND_BAR = 2;

    public WTTitleBar(Context context) {
        super(context);
        initViews(context, null);
    }

    public WTTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public WTTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // No default style is passed, so values come only from the XML attributes or the defaults
        // given at each read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WTTitleBar, 0, 0);
        iconType = typedArray.getInt(R.styleable.WTTitleBar_wtTitleIconType, ICON_TYPE_NORMAL);

        //应用二级页标题
        titleBarMode = typedArray.getInt(R.styleable.WTTitleBar_titleBarMode, -1);
        int secondLayoutRes = R.layout.layout_wt_title_bar;
        // The second-bar layout is looked up by name, and 0 is treated as absent. Without it,
        // second-bar mode falls back to the standard layout.
        if (MODE_SECOND_BAR == titleBarMode && ResourceUtils.getLayoutId(getContext(), "layout_wt_second_title_bar") != 0) {
            secondLayoutRes = ResourceUtils.getLayoutId(getContext(), "layout_wt_second_title_bar");
        }
        LayoutInflater.from(getContext()).inflate(secondLayoutRes, this);

        iconView = (WTButton) findViewById(R.id.icon_view);
        titleView = (TextView) findViewById(R.id.text_view);
        // The line limit comes from an integer resource, and longer titles are cut with a trailing
        // ellipsis.
        titleView.setMaxLines(context.getResources().getInteger(R.integer.wt_titleBar_text_line_number));
        titleView.setEllipsize(TextUtils.TruncateAt.END);


        setTitle(typedArray.getString(R.styleable.WTTitleBar_android_text));
        setEnabled(typedArray.getBoolean(R.styleable.WTTitleBar_android_enabled, true));

        // -1 marks "no tint color", so the icon keeps its own colors.
        int iconColorRes = typedArray.getResourceId(R.styleable.WTTitleBar_iconColor, -1);

        iconRes = typedArray.getResourceId(R.styleable.WTTitleBar_android_icon, 0);

        // Values still needed were copied into fields and locals above, so the array can be
        // recycled before the remaining setup.
        typedArray.recycle();

        appBackButton = findViewById(R.id.btn_app_back);

        if (iconColorRes != -1) {
            iconView.setIconColorRes(iconColorRes);
        }
        // The icon starts non-clickable so its touches fall through to the bar;
        // setOnIconClickListener enables it only when a listener is given.
        iconView.setClickable(false);

        // setIcon runs first so setIconType judges visibility from the loaded icon. In app-back
        // mode setIconType then hides the icon setIcon just showed.
        setIcon(iconRes);
        setIconType(iconType);

    }

    @Override
    public void applyTheme() {
        // Colors and drawables are fetched anew from the theme manager on each call, so the bar
        // picks up the current theme.
        titleView.setTextColor(
                WTThemeManager.getColor(
                        getContext(),
                        R.color.wt_title_bar_text_color));
        if (iconView != null) {
            iconView.applyTheme();
        }
        if (appBackButton != null) {
            appBackButton.setTextColor(
                    WTThemeManager.getColor(
                            getContext(),
                            R.color.wt_title_bar_app_back_text_color));
            // The back icon is set as the top drawable, with start, end and bottom left empty.
            appBackButton.setCompoundDrawablesRelative(
                    null,
                    WTThemeManager.getDrawable(
                            getContext(),
                            R.drawable.ic_navigation_applist_back
                    ),
                    null,
                    null
            );
            appBackButton.setBackground(
                    WTThemeManager.getDrawable(
                            getContext(),
                            R.drawable.wt_title_bar_app_back_bg_shadow
                    ));
        }
    }

    public int getIconType() {
        return iconType;
    }

    public WTButton getIconView() {
        return iconView;
    }

    /**
     * Returns null only when the title view is missing.
     */
    public String getTitle() {
        if (titleView != null) {
            return titleView.getText().toString();
        }
        return null;
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (animationEnabled && isClickable()) {
            // Example: a press shrinks the bar to 95% over 120 ms, and release or cancel restores
            // 100%. The event still reaches super so click handling proceeds.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(ANIMATION_DURATION).start();
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    animate().scaleX(NORMAL_SCALE).scaleY(NORMAL_SCALE).setDuration(ANIMATION_DURATION).start();
                    break;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 0 hides the icon and clears the cached drawable; any other id is resolved through the theme
     * manager so the icon follows the theme.
     */
    public void setIcon(int resId) {
        iconRes = resId;
        if (resId == 0) {
            iconView.setVisibility(GONE);
            icon = null;
            return;
        }
        Drawable drawable = WTThemeManager.getDrawable(getContext(), resId);
        setIcon(drawable);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        if (iconView != null) {
            iconView.setIcon(icon);
            // A null drawable hides the icon; the relayout lets the title reposition after the
            // visibility change.
            iconView.setVisibility(icon != null ? VISIBLE : GONE);
            requestLayout();
        }
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
        // Values other than the two icon types leave every visibility unchanged.
        switch (iconType) {
            case ICON_TYPE_NORMAL:
                // The icon shows if either a resource id or a drawable is set.
                iconView.setVisibility(iconRes == 0 && null == icon ? GONE : VISIBLE);
                if (null != appBackButton) {
                    appBackButton.setVisibility(GONE);
                }
                break;
            case ICON_TYPE_APP_BACK:
                if (null != iconView) {
                    iconView.setVisibility(GONE);
                }
                if (null != appBackButton) {
                    appBackButton.setVisibility(VISIBLE);
                }
                break;
        }
    }

    /**
     * Disables clicks on the bar, icon and title so only the back button reacts.
     */
    public void setOnAppBackClickListener(OnClickListener l) {
        setClickable(false);
        iconView.setClickable(false);
        titleView.setClickable(false);
        appBackButton.setOnClickListener(l);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The check uses the current icon type, so a listener set before switching to app-back
        // mode stays. In app-back mode the listener is discarded and an error with a stack trace
        // is logged.
        if (iconType == ICON_TYPE_APP_BACK) {
            setClickable(false);
            titleView.setClickable(false);
            iconView.setClickable(false);
            Log.e(LOG_TAG, "setOnIconClickListener: ", new Throwable("App 返回模式下，禁止点击title"));
            return;
        }
        super.setOnClickListener(l);
    }

    @Deprecated
    public void setOnIconClickListener(final OnClickListener onIconClickListener) {
        if (iconType == ICON_TYPE_APP_BACK) {
            setClickable(false);
            titleView.setClickable(false);
            iconView.setClickable(false);
            Log.e(LOG_TAG, "setOnIconClickListener: ", new Throwable("App 返回模式下，禁止点击icon"));
            return;
        }
        // The icon becomes clickable only with a listener, and the wrapper hands the bar itself,
        // not the icon, to the listener.
        iconView.setClickable(null != onIconClickListener);
        iconView.setOnClickListener(onIconClickListener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                onIconClickListener.onClick(WTTitleBar.this);
            }
        });
    }

    public void setOnTitleClickListener(final OnClickListener onTitleClickListener) {
        if (iconType == ICON_TYPE_APP_BACK) {
            setClickable(false);
            titleView.setClickable(false);
            iconView.setClickable(false);
            Log.e(LOG_TAG, "setOnIconClickListener: ", new Throwable("App 返回模式下，禁止点击文本"));
            return;
        }
        // Same as the icon setter: the title is clickable only with a listener, and the bar is
        // passed as the clicked view.
        titleView.setClickable(null != onTitleClickListener);
        titleView.setOnClickListener(onTitleClickListener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleClickListener.onClick(WTTitleBar.this);
            }
        });
    }

    public void setTitle(int title) {
        setTitle(getResources().getString(title));
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
            // Both null and empty titles hide the title view; relayout adjusts the remaining
            // children.
            titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
            requestLayout();
        }
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleTextColor(ColorStateList colors) {
        titleView.setTextColor(colors);
    }

    @Override
    public void setVoiceListener(Animator.AnimatorListener animatorListener) {
        // The voice animation targets the icon button, so it plays even when the icon is hidden.
        WTVoiceUtils.setVoiceListener(iconView, animatorListener);
    }

    @Override
    public void startVoiceAnimator() {
        WTVoiceUtils.start(iconView);
    }
}
