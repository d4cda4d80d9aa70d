/*
 * Shows a timed dialog, anchored to the bottom of the screen, with an optional icon, a message and
 * up to two text buttons; one of the buttons can show a live countdown. Construction inflates the
 * layout and wires the buttons in setupWindow. The Builder gathers values, and the private
 * constructor passes them through the public setters. The timer fields must be set before the text
 * setters, because those setters format the countdown text from them. On each tick the chosen
 * button's text is re-formatted with the remaining seconds, and when the timer finishes the dialog
 * dismisses itself and, for the go type, fires the go listener.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;
import wtcl.lib.utils.DisplayUtil;
import wtcl.lib.utils.WTActivityUtils;
import wtcl.lib.utils.WTWidgetUtils;

/**
 * The onTick and onFinish callbacks and the mMillisInFuture and mCountdownInterval fields are
 * inherited from the parent timer dialog.
 */
public class WTSnackBar extends WTCountTimerDialog implements IThemeSupport {
    private static final String LOG_TAG = "WTSnackBar";
    /**
     * The type picks which button's stored text is used as a format string that receives the
     * remaining seconds.
     */
    private static final int TYPE_CONFIRM = 0;
    private static final int TYPE_GO = 1;

    private static final String TAG = "WTSnackBar";
    /**
     * With the public constructor this stays -1 until setCountTimerType runs, so neither button is
     * formatted and onFinish fires no go action.
     */
    private int countTimerType = -1;
    private String confirmText;
    private String goText;
    private ViewGroup container;
    private ImageView iconView;
    private TextView messageView;
    private TextView goView;
    private TextView confirmView;
    /**
     * -1 turns ratio placement off, because updateHorizontalPosition only uses ratios strictly
     * between 0 and 1.
     */
    private float screenRatio = -1;
    private OnGoActionListener goActionListener;
    /**
     * A positive value here takes precedence over screenRatio when the offset is computed.
     */
    private int fixedX;
    private int leftSpaceWidth;
    private boolean useNavigationBarWidth;
    private OnCountTimerListener countTimerListener;
    /**
     * Zero means no explicit colour, so applyTheme supplies the themed colour; any nonzero value
     * keeps the theme from overriding it.
     */
    private int goTextColor;
    private int confirmTextColor;

    public WTSnackBar(Context context) {
        super(context, R.style.WTSnackBarNoTitleStyle);
        setupWindow();
    }

    /**
     * The type and duration are stored before setGoText and setConfirmText so that those setters
     * can format the initial seconds; for example, 5000 ms with confirm text "OK (%d)" first shows
     * "OK (5)".
     */
    private WTSnackBar(Builder builder) {
        super(builder.context, R.style.WTSnackBarNoTitleStyle);
        setupWindow();
        countTimerType = builder.type;
        mMillisInFuture = builder.countdownMillis;
        mCountdownInterval = builder.countdownInterval;
        setIcon(builder.icon);
        setIconTint(builder.iconTint);
        setMessage(builder.message);
        setGoText(builder.goText);
        setConfirmText(builder.confirmText);
        // A zero colour from the builder means unset, so the themed colour stays in effect.
        if (builder.goTextColor != 0) {
            setGoTextColor(builder.goTextColor);
        }
        if (builder.confirmTextColor != 0) {
            setConfirmTextColor(builder.confirmTextColor);
        }
        goActionListener = builder.listener;
        setCountTimer(builder.countdownMillis, builder.countdownInterval);
    }

    private void setupWindow() {
        // The layout must be inflated first, because every findViewById below depends on it and
        // all the setters assume these views exist.
        setContentView(R.layout.layout_wt_snack_bar);

        container = (ViewGroup) findViewById(R.id.container);
        iconView = (ImageView) findViewById(R.id.icon_view);
        messageView = (TextView) findViewById(R.id.message_view);
        goView = (TextView) findViewById(R.id.go_view);
        confirmView = (TextView) findViewById(R.id.counttimer_view);

        int leftSpaceWidth = WTActivityUtils.getLeftSpaceWidth(getContext());
        Log.i(TAG, "init: leftSpaceWidth : " + leftSpaceWidth);
        this.leftSpaceWidth = leftSpaceWidth;

        // On the R30 flavour the default click sound is muted, and each button plays its own
        // navigation sound effect instead.
        if (WTWidgetUtils.isFlavor("R30")) {
            goView.setSoundEffectsEnabled(false);
            confirmView.setSoundEffectsEnabled(false);
        }

        goView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener is called, so the listener receives
                // a dialog that is already dismissed.
                WTSnackBar.this.dismiss();
                if (goActionListener != null) {
                    goActionListener.onGoAction(WTSnackBar.this);
                }
                if (WTWidgetUtils.isFlavor("R30")) {
                    WTWidgetUtils.getAudioManager(goView.getContext()).playSoundEffect(AudioManager.FX_FOCUS_NAVIGATION_UP);
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm only dismisses the dialog; it never calls the go listener.
                WTSnackBar.this.dismiss();
                if (WTWidgetUtils.isFlavor("R30")) {
                    WTWidgetUtils.getAudioManager(goView.getContext()).playSoundEffect(AudioManager.FX_FOCUS_NAVIGATION_DOWN);
                }
            }
        });

        // Centres the dialog horizontally, then shifts it right by half the left space width.
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, leftSpaceWidth / 2, 0);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Keeps the current vertical gravity bits, replaces the horizontal ones and resets the x
     * offset to zero, then copies the horizontal choice onto the container's layout params so the
     * content aligns the same way inside the window.
     */
    private void applyGravity(int horizontalGravity) {
        setGravity((getGravity() & Gravity.VERTICAL_GRAVITY_MASK) | horizontalGravity, 0, getYOffset());

        if (container != null) {
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).gravity = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
            } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                // For a RelativeLayout parent, the gravity becomes an alignment rule against the
                // parent's id; any gravity other than LEFT, CENTER_HORIZONTAL or RIGHT adds no
                // rule.
                int parentId = ((ViewGroup) container.getParent()).getId();
                if (horizontalGravity == Gravity.LEFT) {
                    ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_LEFT, parentId);
                } else if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
                    ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL, parentId);
                } else if (horizontalGravity == Gravity.RIGHT) {
                    ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_RIGHT, parentId);
                }
            }

            container.setLayoutParams(layoutParams);
        }
    }

    private void setIconTint(ColorStateList iconTint) {
        if (iconView != null) {
            iconView.setBackgroundTintList(iconTint);
        }
    }

    /**
     * Does nothing unless a positive fixed width or a ratio strictly between 0 and 1 was set.
     * Otherwise it measures the container within a 3000 px at-most bound to get its natural width,
     * and sets the x offset to half the gap between the target width and that width.
     */
    private void updateHorizontalPosition() {
        if (fixedX <= 0 && !(screenRatio > 0 && screenRatio < 1)) {
            return;
        }
        int widthMode = View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST);
        int heightMode = View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST);
        container.measure(widthMode, heightMode);
        int measuredWidth = container.getMeasuredWidth();
        if (fixedX > 0) {
            // For example, fixedX 800 and a measured width of 300 give an offset of 250; the
            // division is on integers, so an odd gap is truncated before rounding.
            int marginLeft = Math.round((fixedX - measuredWidth) / 2);
            setGravity(getGravity(), marginLeft, getYOffset());
        } else {
            int screenWidth = useNavigationBarWidth ? DisplayUtil.getScreenWidthWithNavigationBar(getContext()) :
                    DisplayUtil.getScreenWidth(getContext());

            // For example, a screen width of 1920, a ratio of 0.5 and a measured width of 400 give
            // (960 - 400) / 2 = 280.
            int marginLeft = Math.round((screenWidth * screenRatio - measuredWidth) / 2f);
            setGravity(getGravity(), marginLeft, getYOffset());
        }
    }

    /**
     * Reloads the themed background and text colours. Button colours are themed only when no
     * explicit colour is stored, so colours set by the caller survive a theme change.
     */
    @Override
    public void applyTheme() {
        if (container != null) {
            container.setBackground(WTThemeManager.getDrawable(getContext(), R.drawable.wt_toast_bg));
        }
        if (messageView != null) {
            messageView.setTextColor(WTThemeManager.getColorStateList(getContext(), R.color.wt_snack_bar_msg_color));
        }
        if (goView != null && goTextColor == 0) {
            goView.setTextColor(WTThemeManager.getColorStateList(getContext(), R.color.wt_snack_bar_go_text_color));
        }
        if (confirmView != null && confirmTextColor == 0) {
            confirmView.setTextColor(WTThemeManager.getColorStateList(getContext(), R.color.wt_snack_bar_confirm_text_color));
        }
    }

    public int getCountTimerType() {
        return countTimerType;
    }

    @Override
    public void onFinish() {
        // Dismisses first, triggers the go action only for the go type, and then notifies the
        // external timer listener.
        dismiss();
        if (countTimerType == TYPE_GO && goActionListener != null) {
            goActionListener.onGoAction(WTSnackBar.this);
        }

        if (countTimerListener != null) {
            countTimerListener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds to the nearest second: 4600 ms shows 5 and 4400 ms shows 4.
        int time = Math.round(millisUntilFinished / 1000F);
        // Only a visible button of the current type is updated, and the stored raw text serves as
        // the format string.
        if (countTimerType == TYPE_CONFIRM && confirmView.getVisibility() == View.VISIBLE) {
            confirmView.setText(String.format(confirmText, time));
        } else if (countTimerType == TYPE_GO && goView.getVisibility() == View.VISIBLE) {
            goView.setText(String.format(goText, time));
        }

        if (countTimerListener != null) {
            countTimerListener.onTick(millisUntilFinished);
        }
    }

    public void setConfirmText(int resId) {
        setConfirmText(getContext().getResources().getString(resId));
    }

    /**
     * Keeps the raw text so that onTick can re-format it; empty or null text hides the button. For
     * the confirm type the initial seconds come from truncating division, so 5999 ms shows 5.
     */
    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        if (TextUtils.isEmpty(confirmText)) {
            confirmView.setVisibility(View.GONE);
        } else {
            confirmView.setVisibility(View.VISIBLE);

            if (countTimerType == TYPE_CONFIRM) {
                confirmText = String.format(confirmText, (int) (mMillisInFuture / 1000));
                confirmView.setText(confirmText);
            } else {
                confirmView.setText(confirmText);
            }

        }
    }

    public void setConfirmTextColor(int textColor) {
        confirmTextColor = textColor;
        confirmView.setTextColor(textColor);
    }

    public void setCountTimerListener(OnCountTimerListener countTimerListener) {
        this.countTimerListener = countTimerListener;
    }

    /**
     * Any value other than TYPE_GO falls back to TYPE_CONFIRM. Text already shown is not
     * re-formatted until the next tick.
     */
    public void setCountTimerType(int type) {
        if (type == TYPE_GO) {
            countTimerType = TYPE_GO;
        } else {
            countTimerType = TYPE_CONFIRM;
        }
    }

    public void setGoActionListener(OnGoActionListener l) {
        goActionListener = l;
    }

    public void setGoText(int resId) {
        setGoText(getContext().getResources().getString(resId));
    }

    /**
     * Keeps the raw text for onTick; empty or null text hides the button, and for the go type the
     * initial seconds come from truncating division of mMillisInFuture.
     */
    public void setGoText(String goText) {
        this.goText = goText;
        if (TextUtils.isEmpty(goText)) {
            goView.setVisibility(View.GONE);
        } else {
            goView.setVisibility(View.VISIBLE);

            if (countTimerType == TYPE_GO) {
                goText = String.format(goText, (int) (mMillisInFuture / 1000));
                goView.setText(goText);
            } else {
                goView.setText(goText);
            }
        }
    }

    public void setGoTextColor(int textColor) {
        goTextColor = textColor;
        goView.setTextColor(textColor);
    }

    public void setHorizontalGravity(int op, float screenRatio) {
        setHorizontalGravity(op, screenRatio, true);
    }

    /**
     * Applies the horizontal gravity at once but only stores the ratio and the width source; the
     * offset is computed in show(). The two-argument overload includes the navigation bar in the
     * screen width.
     */
    public void setHorizontalGravity(int op, float screenRatio, boolean useNavigationBarWidth) {
        applyGravity(op);
        this.screenRatio = screenRatio;
        this.useNavigationBarWidth = useNavigationBarWidth;
    }

    /**
     * Sets a reference width in pixels that overrides any ratio when it is positive; the offset is
     * computed in show().
     */
    public void setHorizontalGravity(int op, int x) {
        applyGravity(op);
        this.fixedX = x;
    }

    public void setIcon(int resId) {
        setIcon(getContext().getResources().getDrawable(resId));
    }

    /**
     * A null drawable hides the icon. The drawable is set as the background, and that background
     * is what setIconTint tints.
     */
    public void setIcon(Drawable drawable) {
        if (drawable == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setBackground(drawable);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    public void setMessage(int resId) {
        setMessage(getContext().getResources().getString(resId));
    }

    /**
     * Empty or null text hides the message line.
     */
    public void setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // Position is resolved first, then the theme; the window width is then set to the
        // content's unconstrained measured width before the parent shows the dialog.
        updateHorizontalPosition();
        applyTheme();

        View contentView = getWindow().findViewById(android.R.id.content);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        getWindow().getAttributes().width = contentView.getMeasuredWidth();

        super.show();
    }

    /**
     * Collects values for the private constructor, and later calls overwrite earlier ones. If no
     * timed overload is used, the type stays 0, which is TYPE_CONFIRM, with a zero duration.
     */
    public static class Builder {
        private Context context;
        private Drawable icon;
        private ColorStateList iconTint;
        private String message;
        private int type;
        private String confirmText;
        private String goText;
        private OnGoActionListener listener;
        private int goTextColor;
        private int confirmTextColor;
        private long countdownMillis;
        private long countdownInterval;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Zero for either colour leaves that button on its themed colour.
         */
        public Builder btnTextColor(int goTextColor, int confirmTextColor) {
            this.goTextColor = goTextColor;
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        public WTSnackBar build() {
            return new WTSnackBar(this);
        }

        public Builder confirm(int resId) {
            return confirm(context.getResources().getString(resId));
        }

        public Builder confirm(int resId, long leftTimeInMillis, long countDownInterval) {
            return confirm(context.getResources().getString(resId), leftTimeInMillis, countDownInterval);
        }

        public Builder confirm(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /**
         * Every timed overload sets the type and writes the same duration fields, so the last
         * timed call wins.
         */
        public Builder confirm(String confirmText, long leftTimeInMillis, long countDownInterval) {
            this.confirmText = confirmText;
            this.type = TYPE_CONFIRM;
            countdownMillis = leftTimeInMillis;
            countdownInterval = countDownInterval;
            return this;
        }

        public Builder go(int resId) {
            return go(context.getResources().getString(resId));
        }

        /**
         * Sets the text and the listener without changing the type or the duration.
         */
        public Builder go(int resId, OnGoActionListener l) {
            return go(context.getResources().getString(resId), l);
        }

        public Builder go(String goText) {
            this.goText = goText;
            return this;
        }

        public Builder go(String goText, long leftTimeInMillis, long countDownInterval) {
            this.goText = goText;
            this.type = TYPE_GO;
            countdownMillis = leftTimeInMillis;
            countdownInterval = countDownInterval;
            return this;
        }

        public Builder go(String goText, OnGoActionListener l) {
            this.goText = goText;
            listener = l;
            return this;
        }

        /**
         * Combines a countdown on the go button with the listener that runs both on a click and
         * when the timer finishes.
         */
        public Builder go(String goText, OnGoActionListener l, long leftTimeInMillis, long countDownInterval) {
            this.goText = goText;
            this.type = TYPE_GO;
            listener = l;
            countdownMillis = leftTimeInMillis;
            countdownInterval = countDownInterval;
            return this;
        }

        public Builder icon(int resId) {
            return icon(context.getResources().getDrawable(resId));
        }

        public Builder icon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder message(int resId) {
            return message(context.getResources().getString(resId));
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder setIconColor(ColorStateList colorStateList) {
            iconTint = colorStateList;
            return this;
        }

    }

    /**
     * Called on a go click and, for the go type, when the countdown finishes.
     */
    public interface OnGoActionListener {
        public void onGoAction(WTSnackBar dialog);
    }

    /**
     * Receives every tick and the finish event after the dialog's own handling.
     */
    public interface OnCountTimerListener {
        public void onFinish();

        public void onTick(long millisUntilFinished);
    }
}
