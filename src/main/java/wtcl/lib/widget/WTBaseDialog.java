/*
 * Builds a themable dialog from a fixed layout with a title area, an optional title bar, a
 * countdown text button, a custom content panel and up to three buttons. Most setters only record
 * texts, listeners, icons and views in fields. apply() turns the recorded button texts and
 * listeners into click Messages through setButton, and createDialogView() runs the setup methods
 * that read those fields and set text, visibility and backgrounds on the views looked up in
 * bindViews. Every button click goes through one shared listener that, after 120 ms, sends a copy
 * of that button's Message and then a dismiss message to the same DialogMessageHandler. show()
 * reapplies the theme and redoes button setup each time, and the countdown runs only after start()
 * is called.
 */
package wtcl.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.AudioUtils;
import wtcl.lib.utils.WTWidgetManager;

/**
 * 标准弹窗对话框
 */
public class WTBaseDialog extends Dialog implements DialogInterface,
        IThemeSupport {

    /**
     * 遮罩层
     */
    public static final int MaskColor_NONE = -1;  // 无

    /**
     * Written by setMaskColor; the default MaskColor_NONE (-1) stands for no mask.
     */
    public int maskColor = MaskColor_NONE; // 对话框非关联区域是否有遮罩层显示


    /**
     * Zero serves both as the default constructor flag and as the empty button mask that
     * setupButtons compares against to hide the button panel.
     */
    private static final int NO_FLAG = 0;  // 无标志

    /**
     * Kept for the resource lookups and WTThemeManager calls in the setup and theme methods.
     */
    private final Context context;
    /**
     * Always this dialog; it is wrapped by the handler and is the object of the dismiss message
     * that clickListener sends.
     */
    private final DialogInterface dialogInterface;
    /**
     * Set from the context's layout inflater service in the (Context, int) constructor.
     */
    public LayoutInflater mInflater;

    /**
     * One Message per button, built by setButton; clickListener sends a copy on each click so the
     * stored one stays reusable.
     */
    private Message neutralMessage;
    private Message negativeMessage;
    private Message positiveMessage;
    /**
     * DialogMessageHandler that both runs the button listeners and performs the dismiss.
     */
    private Handler handler;
    /**
     * The view fields below are looked up in bindViews and stay null when the layout or an id is
     * missing, which is why most setters check them before use.
     */
    private View dialogContainer;
    private TextView titleView;
    private Button positiveButton;
    private Button negativeButton;
    private Button neutralButton;
    private View buttonContainer;
    private View buttonPanel;
    private View buttonPanelTopArea;
    private WTTitleBar titleBar;
    private ViewGroup topPanel;
    private FrameLayout customPanel;
    private ImageView iconView;
    /**
     * Title bar text and icon kept so setupTitleBar can push them again once the title bar view
     * exists.
     */
    private String titleBarText;
    private Drawable titleBarIcon;
    /**
     * When countDownStyle is 0, countDownText is a format string that receives the remaining whole
     * seconds as an int; for other styles it is shown as is.
     */
    private int countDownTextResId;
    private String countDownText;
    /**
     * Duration and tick interval in milliseconds, shared by setCountDownText, setCountTimer and
     * start().
     */
    protected long mMillisInFuture;
    protected long mCountdownInterval;

    /**
     * Button texts and listeners written by setPositiveButton and its siblings; setupButtons reads
     * the texts, and only apply() turns text and listener into a click Message.
     */
    public CharSequence mNeutralButtonText;
    public DialogInterface.OnClickListener mNeutralButtonListener;
    public CharSequence mNegativeButtonText;
    public DialogInterface.OnClickListener mNegativeButtonListener;
    public CharSequence mPositiveButtonText;

    public DialogInterface.OnClickListener mPositiveButtonListener;

    /**
     * The countdown text button, assigned in setupCountDownBtn and null until then.
     */
    private WTButton countDownButton;

    public DialogInterface.OnCancelListener mOnCancelListener;

    /**
     * Mirrors the base Dialog's cancelable state; the (Context, int) constructor sets it to true
     * and setCancelable keeps both in step.
     */
    public boolean mCancelable;

    public DialogInterface.OnDismissListener mOnDismissListener;

    public DialogInterface.OnKeyListener mOnKeyListener;
    private OnTouchOutsideListener touchOutsideListener;

    /**
     * Invoked from the CountDownTimer callbacks; setupCountDownBtn replaces it with its own
     * listener whenever countdown text is set.
     */
    private OnCountTimerListener countTimerListener;

    /**
     * Created lazily by setCountTimer or start(); at most one instance is kept, and an old one is
     * cancelled before it is replaced.
     */
    private CountDownTimer countDownTimer; // 计时器


    /**
     * Title text and icon drawable are remembered so setupTitle can apply them again after the
     * views exist.
     */
    private CharSequence title;
    private Drawable iconDrawable;

    public ListAdapter mAdapter;
    public DialogInterface.OnClickListener mOnClickListener;
    /**
     * Custom content view, added to customPanel by setupCustom.
     */
    private View customView;

    /**
     * The shown flags decide in setupTitle whether topPanel is visible at all.
     */
    boolean countDownShown = false;
    boolean titleBarShown = false;

    /**
     * Padding for customPanel, used only when customPaddingSet is true.
     */
    private boolean customPaddingSet;
    private int customPaddingLeft;
    private int customPaddingTop;
    private int customPaddingRight;
    private int customPaddingBottom;
    /**
     * titleViewShown turns true once a non-empty title reaches titleView and is never reset by
     * setTitle; setupCustom reads it together with iconShown.
     */
    private boolean iconShown;
    private boolean titleShown;
    private boolean titleViewShown;
    private View customTitleView;
    /**
     * -1 means nothing was set; setTitleBar and setupTitleBar act only on icon ids above 0, and
     * countDownStyle -1 means the countdown text is shown without formatting.
     */
    private int iconResId = -1;
    private int titleBarTitleResId = -1;
    private int titleBarIconResId = -1;
    private int countDownStyle = -1;

    //////////////////////////////////////////////////////////////////////////////////////////
    //  初始化方法定义区域
    //////////////////////////////////////////////////////////////////////////////////////////

    public WTBaseDialog(Context context) {
        // Delegates with NO_FLAG.
        this(context, NO_FLAG);
    }

    /**
     * The window must be set up before bindViews, because Window.requestFeature has to run before
     * setContentView installs the layout.
     */
    public WTBaseDialog(Context context, int flag) {
        super(context);

        this.context = context;
        this.dialogInterface = this;
        // The handler is created before any view setup so setButton can obtain messages from it
        // right away.
        handler = new DialogMessageHandler(dialogInterface);
        mCancelable = true;

        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Sets the animation and drops the title bar ahead of the content view.
        setupWindow();
        bindViews();
    }

    /**
     * Uses the alertDialogTheme resolved from the caller's theme and passes cancelable and the
     * cancel listener through the overrides, which also fill mCancelable and mOnCancelListener.
     */
    public WTBaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, resolveDialogTheme(context));
        this.context = context;
        this.dialogInterface = this;
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        handler = new DialogMessageHandler(dialogInterface);
        setupWindow();
        bindViews();


    }

    /**
     * Returns the theme resource bound to android.R.attr.alertDialogTheme; when the attribute does
     * not resolve, resourceId stays 0 and Dialog falls back to its default dialog theme.
     */
    private static int resolveDialogTheme(Context context) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme,
                outValue, true);
        return outValue.resourceId;
    }

    ///////////////////
    //  绑定界面视图
    ///////////////////
    private void bindViews() {
        // When the layout is not found, no content is set and every lookup below returns null.
        initSetContentView();

        Window window = getWindow();

        // 设置背景为透明色
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // All lookups go through the window, so they only work after initSetContentView has
        // installed the layout.
        buttonPanel = window.findViewById(R.id.buttonPanel);
        dialogContainer = window.findViewById(R.id.dialog_container);
        topPanel = (ViewGroup) window.findViewById(R.id.topPanel);
        buttonPanelTopArea = window.findViewById(R.id.buttonPanel_top_area);
        customPanel = (FrameLayout) window.findViewById(R.id.customPanel);
        titleView = (TextView) window.findViewById(R.id.alertTitle);
        iconView = (ImageView) window.findViewById(R.id.icon);
        positiveButton = (Button) window.findViewById(R.id.button1);
        negativeButton = (Button) window.findViewById(R.id.button2);
        neutralButton = (Button) window.findViewById(R.id.button3);
        buttonContainer = window.findViewById(R.id.btn_container);
        titleBar = (WTTitleBar) window.findViewById(R.id.alertTitleBar);
    }

    private void setupWindow() {
        // getIdentifier returns 0 when no style by that name exists in the app package, so the
        // custom animation is optional.
        int resId = getContext().getResources().getIdentifier("wt_alert_dialog_animation", "style", getContext().getPackageName());
        if (resId != 0) {
            getWindow().setWindowAnimations(resId);
        }
        // FEATURE_NO_TITLE removes the platform title so only the layout's own title area shows.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // 方法定义区域
    //////////////////////////////////////////////////////////////////////////////////////////


    /**
     * 激活按钮 设置点击效果
     *
     * @param button
     */
    void activateButton(Button button) {
        // The activated state lets state-list backgrounds and text colors give this button a
        // distinct look.
        button.setActivated(true);
    }


    /**
     * Turns the recorded fields into real configuration; it must run before clicks if texts were
     * set with setPositiveButton and its siblings, because those only store text and listener.
     * Example: setPositiveButton("OK", l) then apply() calls setButton(BUTTON_POSITIVE, "OK", l,
     * null), which creates a message with what -1 and obj l.
     */
    public void apply() {
        // The parent check keeps a title view that is already in topPanel from being added a
        // second time, since ViewGroup.addView throws for a view that already has a parent.
        if (customTitleView != null && customTitleView.getParent() == null) {
            setCustomTitle(customTitleView);
        }

        //手动设置btn
        if (mPositiveButtonText != null) {
            setButton(BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener, null);
        }

        if (mNegativeButtonText != null) {
            setButton(BUTTON_NEGATIVE, mNegativeButtonText, mNegativeButtonListener, null);
        }

        if (mNeutralButtonText != null) {
            setButton(BUTTON_NEUTRAL, mNeutralButtonText, mNeutralButtonListener, null);
        }

        // Stores the same view again with the same padding choice; setupCustom is what actually
        // adds it.
        if (customView != null) {
            if (customPaddingSet) {
                setView(customView, customPaddingLeft, customPaddingTop, customPaddingRight, customPaddingBottom);
            } else {
                setView(customView);
            }
        }
    }

    /**
     * Colors and backgrounds come from WTThemeManager, so the current theme is read again on every
     * call, and show() calls this each time.
     */
    @Override
    public void applyTheme() {

        if (dialogContainer != null) {
            dialogContainer.setBackground(WTThemeManager.getDrawable(context, R.drawable.wt_dialog_bg));
        }

        if (titleView != null) {
            titleView.setTextColor(WTThemeManager.getColor(context, R.color.wt_standard_dialog_title_text_color));
        }

        if (positiveButton != null) {
            positiveButton.setTextColor(WTThemeManager.getColorStateList(context, R.color.wt_dialog_btn_text_color));
        }

        if (negativeButton != null) {
            negativeButton.setTextColor(WTThemeManager.getColorStateList(context, R.color.wt_dialog_btn_text_color));
        }

        if (neutralButton != null) {
            neutralButton.setTextColor(WTThemeManager.getColorStateList(context, R.color.wt_dialog_btn_text_color));
        }
        if (titleBar != null) {
            titleBar.applyTheme();
        }
        if (countDownButton != null) {
            countDownButton.applyTheme();
        }
        // The dim amount is stored as a string resource and parsed here, so a value that is not a
        // number throws NumberFormatException.
        getWindow().setDimAmount(Float.parseFloat(WTThemeManager.getString(context, R.string.alert_dialog_dim_amount)));
        // Button backgrounds also depend on the theme, so button setup is rerun after recoloring.
        setupButtons();
    }

    /**
     * Records the resource id and resolves it to text; the countdown style and timing stay
     * unchanged.
     */
    public void confirm(int resId) {
        countDownTextResId = resId;
        confirm(getContext().getResources().getString(resId));
    }

    /**
     * Resolves the text, then sets the formatted countdown style with the given timing.
     */
    public void confirm(int resId, long millisInFuture, long countDownInterval) {
        countDownTextResId = resId;
        confirm(getContext().getResources().getString(resId), millisInFuture, countDownInterval);
    }

    /**
     * Only stores the text, so with the default style -1 it is displayed unformatted once
     * setupCountDownBtn runs.
     */
    public void confirm(String text) {
        countDownText = text;
    }

    /**
     * Style 0 makes the text a format string: with "%d" and 5000 ms the button first shows 5.
     */
    public void confirm(String text, long millisInFuture, long countDownInterval) {
        countDownText = text;
        countDownStyle = 0; // 倒计时样式
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }


    /**
     * 创建画面显示
     */
    public void createDialogView() {
        // setupTitle also calls setupTitleBar and setupCountDownBtn when there is no custom title,
        // so the last two calls repeat that work with the same fields.
        setupTitle();
        setupButtons();
        setupCustom();
        setupTitleBar();
        setupCountDownBtn();
    }

    /**
     * Returns null for an unknown id, and also for a known id when the layout had no such button.
     */
    public Button getButton(int whichButton) {
        switch (whichButton) {
            case BUTTON_POSITIVE:
                return positiveButton;

            case BUTTON_NEGATIVE:
                return negativeButton;

            case BUTTON_NEUTRAL:
                return neutralButton;

            default:
                return null;
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * The layout is looked up by name in the app package; if it is not found the window keeps no
     * content.
     */
    public void initSetContentView() {
        int layoutId = context.getResources().getIdentifier("layout_standard_dialog_custom", "layout", context.getPackageName());
        if (layoutId == 0) {
            return;
        }
        getWindow().setContentView(layoutId);
    }

    /**
     * Lets setButton build the Message from the listener.
     */
    public void setButton(int whichButton, CharSequence text, OnClickListener listener) {
        setButton(whichButton, text, listener, null);
    }

    /**
     * Sets a click listener or a message to be sent when the button is clicked.
     * You only need to pass one of {link @listener} or {link @msg}.
     *
     * @param whichButton Which button, can be one of
     *                    {@link DialogInterface#BUTTON_POSITIVE},
     *                    {@link DialogInterface#BUTTON_NEGATIVE}, or
     *                    {@link DialogInterface#BUTTON_NEUTRAL}
     * @param text        The text to display in the button.
     * @param listener    The {@link DialogInterface.OnClickListener} to use.
     * @param msg         The {@link Message} to be sent when clicked.
     */
    public void setButton(int whichButton, CharSequence text,
                          OnClickListener listener, Message msg) {

        // A listener is wrapped into a message whose what is the button id and whose obj is the
        // listener, the shape DialogMessageHandler expects. When both are null the stored message
        // is null and a click only dismisses.
        if (msg == null && listener != null) {
            msg = handler.obtainMessage(whichButton, listener);
        }

        // The text is stored for setupButtons; it is not put on the view here.
        switch (whichButton) {
            case BUTTON_POSITIVE:
                mPositiveButtonText = text;
                positiveMessage = msg;
                break;

            case BUTTON_NEGATIVE:
                mNegativeButtonText = text;
                negativeMessage = msg;
                break;

            case BUTTON_NEUTRAL:
                mNeutralButtonText = text;
                neutralMessage = msg;
                break;

            default:
                // Any id other than the three DialogInterface button constants is rejected.
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Sets a click listener or a message to be sent when the button is clicked.
     * You only need to pass one of {link @listener} or {link @msg}.
     *
     * @param whichButton Which button, can be one of
     *                    {@link DialogInterface#BUTTON_POSITIVE},
     *                    {@link DialogInterface#BUTTON_NEGATIVE}, or
     *                    {@link DialogInterface#BUTTON_NEUTRAL}
     * @param text        The text to display in the button.
     * @param msg         The {@link Message} to be sent when clicked.
     */
    public void setButton(int whichButton, CharSequence text, Message msg) {
        // Passing a prebuilt Message means it is sent as given, so its target decides what happens
        // on click.
        setButton(whichButton, text, null, msg);
    }

    /**
     * Used for the positive button, gets null for the message.
     *
     * @see #setButton(int, CharSequence, Message)
     */
    @Deprecated
    public void setButton(final CharSequence text,
                          final OnClickListener listener) {
        // Positive-button shortcut through the listener path.
        setButton(WTBaseDialog.BUTTON_POSITIVE, text, listener);
    }

    /**
     * Used for the positive button, gets null for the click listener.
     *
     * @see #setButton(int, CharSequence, Message)
     */
    @Deprecated
    public void setButton(final CharSequence text, final Message msg) {
        // Positive-button shortcut through the message path.
        setButton(WTBaseDialog.BUTTON_POSITIVE, text, msg);
    }

    @Deprecated
    public void setButton2(final CharSequence text,
                           final OnClickListener listener) {
        // Negative-button shortcut through the listener path.
        setButton(WTBaseDialog.BUTTON_NEGATIVE, text, listener);
    }

    @Deprecated
    public void setButton2(final CharSequence text, final Message msg) {
        // Negative-button shortcut through the message path.
        setButton(WTBaseDialog.BUTTON_NEGATIVE, text, msg);
    }

    @Deprecated
    public void setButton3(final CharSequence text,
                           final OnClickListener listener) {
        // Neutral-button shortcut through the listener path.
        setButton(WTBaseDialog.BUTTON_NEUTRAL, text, listener);
    }

    @Deprecated
    public void setButton3(final CharSequence text, final Message msg) {
        // Neutral-button shortcut through the message path.
        setButton(WTBaseDialog.BUTTON_NEUTRAL, text, msg);
    }

    @Override
    public void setCancelable(boolean flag) {

        // The field and the base Dialog's own cancelable state are both updated here.
        super.setCancelable(flag);
        // Keeps the public mirror in step with the base Dialog.
        mCancelable = flag;
    }

    /**
     * Fields are written here and again by the String overload, which does the view work.
     */
    public void setCountDownText(int resId, int countDownStyle, long millisInFuture, long countDownInterval) {
        countDownTextResId = resId;
        this.countDownStyle = countDownStyle;
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
        setCountDownText(getContext().getResources().getString(resId), countDownStyle, millisInFuture, countDownInterval);
    }

    /**
     * With style 0 the seconds come from integer division, so 5999 ms shows 5; setupCountDownBtn's
     * ticks round instead. An empty or null text hides the button, and nothing happens to views
     * before setupCountDownBtn has found the button.
     */
    public void setCountDownText(String text, int countDownStyle, long millisInFuture, long countDownInterval) {
        countDownText = text;
        this.countDownStyle = countDownStyle;
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
        if (countDownButton != null) {
            if (TextUtils.isEmpty(text)) {
                countDownButton.setVisibility(View.GONE);
            } else {
                countDownButton.setVisibility(View.VISIBLE);
                if (this.countDownStyle == 0) {
                    countDownButton.setText(String.format(countDownText, (int) (mMillisInFuture / 1000)));
                } else {
                    countDownButton.setText(text);
                }
            }
        }
    }

    /**
     * A timer already built for the same duration and interval is reused; otherwise any running
     * timer is cancelled before a new one is built, so only one timer ever fires callbacks.
     */
    public void setCountTimer(long millisInFuture, long countDownInterval) {
        if (millisInFuture == mMillisInFuture
                && countDownInterval == mCountdownInterval && countDownTimer != null) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
        // The callbacks read countTimerListener at call time, so a listener set after the timer
        // was built still receives ticks.
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onFinish() {
                if (countTimerListener != null) {
                    countTimerListener.onFinish();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (countTimerListener != null) {
                    countTimerListener.onTick(millisUntilFinished);
                }
            }
        };
    }

    /**
     * Replaced by setupCountDownBtn's own listener whenever countdown text is set, so a listener
     * meant to survive must be set after that.
     */
    public void setCountTimerListener(OnCountTimerListener countTimerListener) {
        this.countTimerListener = countTimerListener;
    }

    /**
     * Set the title using the custom view {@code customTitleView}. The
     * methods {@link #setTitle(int)} and {@link #setIcon(int)} should be
     * sufficient for most titles, but this is provided if the title needs more
     * customization. Using this will replace the title and icon set via the
     * other methods.
     *
     * @param customTitleView The custom view to use as the title.
     */
    public void setCustomTitle(View customTitleView) {
        // The view goes to index 0 so it sits above the rest of topPanel; when topPanel is null it
        // is only recorded, and apply or setupTitle adds it later.
        this.customTitleView = customTitleView;
        if (topPanel != null) {
            topPanel.addView(customTitleView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            topPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置弹窗宽高
     *
     * @param width  宽度
     * @param height 高度
     */
    public void setDialogAllSpace(int width, int height) {
        // The LayoutParams object is edited in place, so the new size shows at the container's
        // next layout pass.
        ViewGroup.LayoutParams layoutParams = dialogContainer.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
    }

    /**
     * 设置弹窗宽度
     *
     * @param width 宽度
     */
    public void setDialogWidthSpace(int width) {
        // Same in-place edit as setDialogAllSpace, for the width only.
        ViewGroup.LayoutParams layoutParams = dialogContainer.getLayoutParams();
        layoutParams.width = width;
    }

    /**
     * 设置标题栏图标
     *
     * @param resId {int} 图标资源
     * @see #setIcon(Drawable)
     */
    public void setIcon(int resId) {
        // Resources.getDrawable throws Resources.NotFoundException when the id does not exist.
        iconResId = resId;
        setIcon(getContext().getResources().getDrawable(resId));
    }

    /**
     * 设置标题栏图标
     *
     * @param icon {Drawable} 图标
     * @see #setIcon(int)
     */
    public void setIcon(Drawable icon) {
        // A null icon hides the icon view and clears iconShown, which setupTitle and setupCustom
        // read.
        iconDrawable = icon;
        if (iconView != null) {
            if (iconDrawable == null) {
                iconView.setVisibility(View.GONE);
                iconShown = false;
            } else {
                iconView.setImageDrawable(icon);
                iconView.setVisibility(View.VISIBLE);
                iconShown = true;
                // The icon uses the shared click listener, and since it matches no button, a click
                // on it only sends the dismiss message.
                iconView.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * 设置遮罩层的颜色
     *
     * @param color 遮罩层颜色，{@link #MaskColor_NONE} 表示无
     */
    protected void setMaskColor(int color) {
        // Only stores the value in maskColor.
        maskColor = color;
    }

    public void setNegativeButton(int textId,
                                  DialogInterface.OnClickListener listener) {
        // getText keeps any styling in the string resource, unlike getString.
        mNegativeButtonText = context.getText(textId);
        mNegativeButtonListener = listener;
    }

    public void setNegativeButton(CharSequence text,
                                  DialogInterface.OnClickListener listener) {
        // Stores text and listener only; apply() must run for the listener to be called.
        mNegativeButtonText = text;
        mNegativeButtonListener = listener;
    }

    public void setNeutralButton(int textId,
                                 DialogInterface.OnClickListener listener) {
        // Same store-only behavior as the negative button, for the neutral slot.
        mNeutralButtonText = context.getText(textId);
        mNeutralButtonListener = listener;
    }

    public void setNeutralButton(CharSequence text,
                                 DialogInterface.OnClickListener listener) {
        // Same store-only behavior, taking the text directly.
        mNeutralButtonText = text;
        mNeutralButtonListener = listener;
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        super.setOnCancelListener(listener);
        // Mirror of the listener given to the base Dialog.
        mOnCancelListener = listener;
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // Mirror of the listener given to the base Dialog.
        mOnDismissListener = listener;
    }


    @Override
    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        // The listener is stored and also passed to the base Dialog.
        super.setOnKeyListener(onKeyListener);
        // Public mirror of the key listener.
        mOnKeyListener = onKeyListener;
    }

    public void setOnTouchOutsideListener(OnTouchOutsideListener touchOutsideListener) {
        // Only stores the listener in touchOutsideListener.
        this.touchOutsideListener = touchOutsideListener;
    }

    public void setPositiveButton(int textId,
                                  DialogInterface.OnClickListener listener) {
        // Same store-only behavior as the other button setters.
        mPositiveButtonText = context.getText(textId);
        mPositiveButtonListener = listener;
    }

    public void setPositiveButton(CharSequence text,
                                  DialogInterface.OnClickListener listener) {
        // Same store-only behavior, taking the text directly.
        mPositiveButtonText = text;
        mPositiveButtonListener = listener;
    }

    @Override
    public void setTitle(CharSequence text) {
        // The base Dialog receives the title too, while this dialog shows it in its own titleView.
        super.setTitle(text);
        title = text;
        // TextUtils.isEmpty counts null as empty, so a null or empty title leaves titleView
        // untouched instead of hiding it.
        titleShown = !TextUtils.isEmpty(text);
        if (titleShown && titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            titleViewShown = true;
        }
    }

    /**
     * 设置标题栏文本和显示图标
     *
     * @param resIdText 标题
     * @param resIdIcon 图标
     */
    public void setTitleBar(int resIdText, int resIdIcon) {
        // Icon id above 0 sets icon and title, exactly 0 sets the title only, and a negative id
        // such as the default -1 changes nothing; visibility is left to setupTitleBar.
        titleBarTitleResId = resIdText;
        titleBarIconResId = resIdIcon;
        if (titleBar != null) {
            if (resIdIcon > 0) {
                titleBar.setIcon(resIdIcon);
                titleBar.setTitle(resIdText);
            } else if (resIdIcon == 0) {
                titleBar.setTitle(resIdText);
            }
        }
    }

    /**
     * 设置標題欄文本和圖標
     *
     * @param title 標題
     * @param icon  圖標
     */
    public void setTitleBar(String title, Drawable icon) {
        // Acts only when an icon is given; a null icon leaves the title bar as it is even when a
        // title is passed.
        titleBarText = title;
        titleBarIcon = icon;
        if (titleBar != null) {
            if (icon != null) {
                titleBar.setTitle(title);
                titleBar.setIcon(icon);
                titleBar.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Set a custom view in the content area.
     *
     * @param view The view to display in the content area.
     */
    public void setView(View view) {
        // Only records the view and clears the padding choice; setupCustom adds it to the panel.
        customView = view;
        customPaddingSet = false;
    }

    /**
     * Set a custom view in the content area with padding sizes expressed in
     * pixels. The view should occupy all the space in the dialog content
     * area, and not be framed inside a layout with padding offsets.
     *
     * @param view The view to display in the content area.
     */
    public void setView(View view, int paddingLeft, int paddingTop,
                        int paddingRight, int paddingBottom) {
        // Padding is applied to customPanel by setupCustom, not to the view itself.
        customView = view;
        customPaddingSet = true;
        customPaddingLeft = paddingLeft;
        customPaddingTop = paddingTop;
        customPaddingRight = paddingRight;
        customPaddingBottom = paddingBottom;
    }

    //////////////////////////////////////////////////////////////////////
    //  组装处理 - 类内处理
    //////////////////////////////////////////////////////////////////////

    public void setupButtons() {

        // Does nothing when the layout has no button panel. The mask gathers which buttons have
        // text, and it then decides divider visibility, background shapes and whether the whole
        // panel shows.
        if (buttonPanel == null) {
            return;
        }

        //////////////////////////////////////////////////////////
        // BUTTON 可见标志
        //////////////////////////////////////////////////////////
        // 0x01: PositiveButton 可见
        // 0x02: NegativeButton 可见
        // 0x04: NeutralButton 可见
        int buttonMask = 0;

        // Resources are used for name-based id lookups below, so optional dividers and drawables
        // can be absent from the layout.
        Resources res = context.getResources();
        Window window = getWindow();

        // The button fields are fetched again so the fields always match the current window
        // content.
        positiveButton = (Button) window.findViewById(R.id.button1);

        if (positiveButton != null) {
            positiveButton.setOnClickListener(clickListener);
            // A button without text is hidden, and its bit stays clear.
            if (!TextUtils.isEmpty(mPositiveButtonText)) {
                positiveButton.setText(mPositiveButtonText);
                positiveButton.setVisibility(View.VISIBLE);
                buttonMask |= 0x01;
            } else {
                positiveButton.setVisibility(View.GONE);
            }
        }

        negativeButton = (Button) window.findViewById(R.id.button2);

        if (negativeButton != null) {
            negativeButton.setOnClickListener(clickListener);
            if (TextUtils.isEmpty(mNegativeButtonText)) {
                negativeButton.setVisibility(View.GONE);
            } else {
                negativeButton.setText(mNegativeButtonText);
                negativeButton.setVisibility(View.VISIBLE);

                buttonMask |= 0x02;
            }
        }

        neutralButton = (Button) window.findViewById(R.id.button3);

        if (neutralButton != null) {
            neutralButton.setOnClickListener(clickListener);
            if (TextUtils.isEmpty(mNeutralButtonText)) {
                neutralButton.setVisibility(View.GONE);
            } else {
                neutralButton.setText(mNeutralButtonText);
                neutralButton.setVisibility(View.VISIBLE);
                buttonMask |= 0x04;
            }
        }

        // The spacer shows when at least one button is visible, and only when all three button
        // views exist.
        if (positiveButton != null && negativeButton != null && neutralButton != null) {
            if (!(positiveButton.getVisibility() == View.GONE && negativeButton.getVisibility() == View.GONE && neutralButton.getVisibility() == View.GONE)) {
                View btnSpace = window.findViewById(R.id.btn_space);
                btnSpace.setVisibility(View.VISIBLE);
            }
        }

        ////////////////////////////////////////////////////////////////////////////////////////////////////////
        //  BUTTON 间隔Divider可见性设定
        ////////////////////////////////////////////////////////////////////////////////////////////////////////

        if ((buttonMask & 0x03) == 0x03) {
            // First divider appears only when both positive and negative are visible, e.g. mask
            // 0x03 or 0x07.
            int resId = res.getIdentifier("btn_interval_first", "id", context.getPackageName());
            if (resId != 0) {
                View divider = window.findViewById(resId);
                if (divider != null) {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        }

        // Second divider needs the neutral button plus at least one of the other two: mask 0x05
        // shows it, mask 0x04 does not.
        if ((buttonMask & 0x04) == 0x04 && (buttonMask & 0x03) != 0) {
            int resId = res.getIdentifier("btn_interval_second", "id", context.getPackageName());
            if (resId != 0) {
                View divider = window.findViewById(resId);
                if (divider != null) {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        }

        // Corner backgrounds are used only when the panel has no bottom padding or margin; the
        // cast requires the panel's parent to be a LinearLayout.
        if ((buttonPanel.getPaddingBottom() <= 0) && (((LinearLayout.LayoutParams) buttonPanel.getLayoutParams()).bottomMargin <= 0)) {

            //存在按钮
            ArrayList<Button> arrayList = new ArrayList<Button>();
            // List order positive, negative, neutral decides which visible button gets the left
            // and right corner backgrounds.
            if ((buttonMask & 0x01) == 0x01 && positiveButton != null) {
                arrayList.add(positiveButton);
            }
            if ((buttonMask & 0x02) == 0x02 && negativeButton != null) {
                arrayList.add(negativeButton);
            }
            if ((buttonMask & 0x04) == 0x04 && neutralButton != null) {
                arrayList.add(neutralButton);
            }

            //加载背景图片
            Drawable nornalBtnBg = WTThemeManager.getDrawable(context, R.drawable.wt_dialog_btn_bg);

            // A single button gets symmetric horizontal margins from the theme and the
            // double-corner drawable when present, otherwise the normal one.
            if (arrayList.size() == 1) {
                int resId = res.getIdentifier("wt_dialog_btn_bg_double_cornor", "drawable", context.getPackageName());
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) arrayList.get(0).getLayoutParams();
                layoutParams.leftMargin = layoutParams.rightMargin = WTThemeManager.getDimensionPixelSize(context, R.dimen.wt_standard_dialog_button_single_margin_horizontal);
                arrayList.get(0).requestLayout();
                if (resId != 0) {
                    arrayList.get(0).setBackground(WTThemeManager.getDrawable(context, resId));
                } else {
                    arrayList.get(0).setBackground(nornalBtnBg);
                }

            } else if (arrayList.size() >= 2) {
                // With two or three buttons, the first gets the left-corner drawable and the last
                // the right-corner one, and the first is activated. The fallback uses new
                // instances from the constant state so the two views do not share one Drawable
                // object.
                int id1 = res.getIdentifier("wt_dialog_btn_bg_left_cornor", "drawable", context.getPackageName());
                int id2 = res.getIdentifier("wt_dialog_btn_bg_right_cornor", "drawable", context.getPackageName());
                if (id1 != 0 && id2 != 0) {
                    arrayList.get(0).setBackground(WTThemeManager.getDrawable(context, id1));
                    arrayList.get(arrayList.size() - 1).setBackground(WTThemeManager.getDrawable(context, id2));
                } else {
                    arrayList.get(0).setBackground(nornalBtnBg.getConstantState().newDrawable());
                    arrayList.get(arrayList.size() - 1).setBackground(nornalBtnBg.getConstantState().newDrawable());
                }
                // 默认激活第一个按钮
                activateButton(arrayList.get(0));
            }

            // With three buttons the middle one keeps the plain background.
            if (arrayList.size() == 3) {
                arrayList.get(1).setBackground(nornalBtnBg); //设置中间按钮图片
            }

            // The scale-on-touch effect is attached only when the global animation switch is on.
            if (WTWidgetManager.isAnimationSwitch()) {
                for (int i = 0; i < arrayList.size(); i++) {
                    arrayList.get(i).setOnTouchListener(buttonTouchListener);
                }
            }
        }

        // 如果按钮是隐藏的, 隐藏按钮Panel
        if (buttonMask == NO_FLAG) {
            // Mask 0 means no button has text, so the whole panel is hidden.
            buttonPanel.setVisibility(View.GONE);
        } else {
            buttonPanel.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the countdown button only when topPanel exists and countdown text was set; it never
     * starts the timer, which still needs start().
     */
    public void setupCountDownBtn() {
        /////////////////////////////////////////////////////////////////////////////////////////////////////////////
        // 初始化倒计时按钮
        /////////////////////////////////////////////////////////////////////////////////////////////////////////////
        if (topPanel != null) {
            countDownButton = getWindow().findViewById(R.id.textBtn);
            if (countDownText != null) {
                setCountDownText(countDownText, countDownStyle, mMillisInFuture, mCountdownInterval);
                // This replaces any listener set earlier, so a finished countdown always dismisses
                // the dialog.
                setCountTimerListener(new OnCountTimerListener() {
                    @Override
                    public void onFinish() {
                        dismiss();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Ticks round to the nearest second: 4500 ms shows 5 and 4400 ms shows 4.
                        int second = Math.round(millisUntilFinished / 1000f);
                        if (countDownStyle == 0) {
                            // A hidden button, as after empty text, is not updated.
                            if (countDownButton.getVisibility() == View.VISIBLE) {
                                countDownButton.setText(String.format(countDownText, second));
                            }
                        }
                    }
                });
                countDownShown = true;
                countDownButton.setVisibility(View.VISIBLE);
                // Tapping the countdown button dismisses at once, without the delay and click
                // message of the other buttons.
                countDownButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

        }
    }

    /**
     * Shows customPanel only when there is a custom view, and shows the area above the buttons
     * unless a custom view sits there without a title or icon.
     */
    public void setupCustom() {

        // Looked up again here instead of using the field so the current window content is used.
        View buttonPanelTopArea = getWindow().findViewById(R.id.buttonPanel_top_area);

        if (customView != null) {
            FrameLayout custom = (FrameLayout) getWindow().findViewById(R.id.customPanel);
            custom.setVisibility(View.VISIBLE);
            // The custom view must not already have a parent, since addView throws for such a
            // view.
            custom.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            if (customPaddingSet) {
                custom.setPadding(customPaddingLeft, customPaddingTop,
                        customPaddingRight, customPaddingBottom);
            }

            // Without the area above the buttons there is nothing else to set.
            if (buttonPanelTopArea == null) {
                return;
            }

            // When a custom view is shown with no title text and no icon, the separating area is
            // hidden.
            if (!(titleViewShown || iconShown)) {
                buttonPanelTopArea.setVisibility(View.GONE);
                return;
            }
        } else {
            // No custom view means the empty panel is hidden.
            getWindow().findViewById(R.id.customPanel).setVisibility(View.GONE);
            if (buttonPanelTopArea == null) {
                return;
            }
        }

        // Reached with a custom view plus a title or icon, or with no custom view at all.
        buttonPanelTopArea.setVisibility(View.VISIBLE);
    }

    public void setupTitle() {

        // Without topPanel no title, icon or countdown view can be placed.
        if (topPanel == null) {
            return;
        }

        if (customTitleView != null) {
            // Add the custom title view directly to the topPanel layout
            if (customTitleView.getParent() == null) {
                // A custom title replaces the title, icon, title bar and countdown handling below.
                setCustomTitle(customTitleView);
            } else {
                topPanel.setVisibility(View.VISIBLE);
            }
        } else {
            // Applies the remembered title and icon now that the views exist, which also updates
            // the shown flags read below.
            setTitle(title);
            setIcon(iconDrawable);
            setupTitleBar();
            setupCountDownBtn();
            // topPanel shows when any one of the four parts is shown, and is hidden otherwise.
            if (titleViewShown || iconShown || titleBarShown || countDownShown) {
                topPanel.setVisibility(View.VISIBLE);
            } else {
                topPanel.setVisibility(View.GONE);
            }
        }
    }

    public void setupTitleBar() {
        // Requires both topPanel and titleBar; otherwise titleBarShown stays false.
        if (topPanel != null && titleBar != null) {
            // The resource pair and the drawable pair can both apply; the drawable pair runs last
            // and so ends up on screen.
            if (titleBarIconResId > 0) {
                setTitleBar(titleBarTitleResId, titleBarIconResId);
                titleBarShown = true;
            }
            if (titleBarIcon != null) {
                setTitleBar(titleBarText, titleBarIcon);
                titleBarShown = true;
            }
            if (titleBarShown) {
                titleBar.setVisibility(View.VISIBLE);
                // Clicks on the title bar go through the shared listener, which matches no button
                // and so only dismisses.
                titleBar.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public void show() {
        // The theme is applied before the window shows, which also reruns button setup on every
        // show.
        applyTheme();
        super.show();
    }

    public void start() {
        // Builds a timer from the stored duration and interval when none exists; with a duration
        // of 0 or less, CountDownTimer calls onFinish right away.
        if (countDownTimer == null) {
            setCountTimer(mMillisInFuture, mCountdownInterval);
        }
        countDownTimer.start();
    }

    public void stop() {
        // Cancelling keeps the timer object, so a later start() restarts it from its full
        // duration.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    // 倒计时回调接口
    interface CountDownCallback {
        void onFinish();

        void onTick(long millisUntilFinished);
    }


    //////////////////////////////////////////////////////////////////////////////////////////
    // 内部类
    //////////////////////////////////////////////////////////////////////////////////////////

    public interface OnCountTimerListener {
        /**
         * Receives the countdown callbacks from the timer built in setCountTimer.
         */
        void onFinish();

        void onTick(long millisUntilFinished);
    }

    public interface OnTouchOutsideListener {
        /**
         * Callback type for setOnTouchOutsideListener.
         */
        void onTouchOutside(MotionEvent event);
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //  事件监听区域
    //////////////////////////////////////////////////////////////////////////////////////////

    //////////////////////////////////////////////////////////////////////
    // 按钮触摸监听
    //////////////////////////////////////////////////////////////////////
    View.OnTouchListener buttonTouchListener = new View.OnTouchListener() {
        // Returning false leaves the event unconsumed, so the button's click listener still fires
        // after the scale animation.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Press shrinks to 90% over 120 ms, the same length as the click delay in
                    // clickListener.
                    v.animate().setDuration(120).scaleX(.9f).scaleY(.9f).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Both release and cancel restore full size so an aborted press does not leave
                    // the button shrunk.
                    v.animate().setDuration(120).scaleX(1.0f).scaleY(1.0f).start();
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    //////////////////////////////////////////////////////////////////////
    // 按钮点击监听
    //////////////////////////////////////////////////////////////////////
    View.OnClickListener clickListener = new View.OnClickListener() {
        // The work is posted 120 ms later through a Handler bound to the current thread's Looper,
        // matching the press animation time.
        @Override
        public void onClick(final View view) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    Message message = null;

                    // Message.obtain(Message) makes a copy, because a sent message is recycled;
                    // the stored template stays usable for later clicks.
                    if (view == positiveButton && (positiveMessage != null)) {
                        message = Message.obtain(positiveMessage);
                        //点击的声音
                        AudioUtils.playSoundEffect(positiveButton.getContext(), 1);
                    } else if (view == negativeButton && (negativeMessage != null)) {
                        message = Message.obtain(negativeMessage);
                        //点击的声音
                        AudioUtils.playSoundEffect(negativeButton.getContext(), 2);
                    } else if (view == neutralButton && (neutralMessage != null)) {
                        message = Message.obtain(neutralMessage);
                        //点击的声音
                        AudioUtils.playSoundEffect(neutralButton.getContext(), 0);
                    }

                    // There is no message for a button without listener or message, or for the
                    // icon and title bar; those clicks only dismiss.
                    if (message != null) {
                        message.sendToTarget();

                    }

                    // 发送一个消息 dismiss original dialog box
                    handler.obtainMessage(DialogMessageHandler.MSG_DISMISS, dialogInterface).sendToTarget();
                }
            }, 120);

        }
    };

    //////////////////////////////////////////////////////////////////////////////////////////
    // 辅助功能类内定义区域
    //////////////////////////////////////////////////////////////////////////////////////////

    static final class DialogMessageHandler extends Handler {

        /**
         * The value 1 does not clash with the DialogInterface button ids -1, -2 and -3 that share
         * this switch.
         */
        private static final int MSG_DISMISS = 1;

        /**
         * A weak reference does not keep the dialog from being collected; once it is, get()
         * returns null and the listener receives null.
         */
        private WeakReference<DialogInterface> dialogRef;

        public DialogMessageHandler(DialogInterface dialog) {
            dialogRef = new WeakReference<DialogInterface>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // Button messages carry an OnClickListener in obj and dismiss messages carry the
            // dialog. The click listener queues the button message before the dismiss on the same
            // handler, so the listener runs first, and unknown what values are ignored.
            int what = msg.what;
            switch (what) {
                case BUTTON_POSITIVE:
                case BUTTON_NEGATIVE:
                case BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialogRef.get(), msg.what);
                    break;
                case MSG_DISMISS:
                    ((DialogInterface) msg.obj).dismiss();
                    break;
            }
        }
    }
}
