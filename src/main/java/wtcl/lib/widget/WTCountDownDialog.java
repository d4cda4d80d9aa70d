/*
 * Shows a centered dialog whose body is a text button, an icon button or a caller-supplied view.
 * It turns the count-down ticks from WTCountTimerDialog into a seconds label and forwards them,
 * along with the finish, to an outside listener. The parent constructor first anchors the window
 * at the bottom, then this class's own private setupWindow sets the content layout. The text given
 * to setText is also a String.format pattern that each tick refills with the remaining seconds.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import widget.wtcl.lib.R;

/**
 * The type Wt dialog.
 */
public class WTCountDownDialog extends WTCountTimerDialog {
    private WTButton textButton;
    private WTButton iconButton;
    private ViewGroup container;
    private OnCountDownListener countDownListener;
    /**
     * Last text passed to setText, kept as the pattern onTick formats.
     */
    private String text;

    public interface OnCountDownListener {
        public void onTick(long millisUntilFinished);
        public void onFinish();
    }

    public WTCountDownDialog(Context context) {
        super(context);
        setupWindow();
    }

    private void setupWindow() {
        setContentView(R.layout.layout_wt_countdown_dialog);

        textButton = (WTButton)this.findViewById(R.id.text_view);
        iconButton = (WTButton)this.findViewById(R.id.icon_view);
        container = (ViewGroup)this.findViewById(R.id.container);

        Window window = getWindow();
        // Replaces the bottom gravity set by the parent's setupWindow; the parent's y offset stays
        // in the window attributes.
        window.setGravity(Gravity.CENTER);

    }

    @Override
    public void onFinish() {
        if (countDownListener != null) {
            countDownListener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds to the nearest second: 9,500 ms gives 10 and 9,400 ms gives 9.
        int sec = Math.round((float)millisUntilFinished/1000);
        if (!TextUtils.isEmpty(this.text) && textButton != null) {
            // The seconds are the pattern's one format argument, so the text needs a matching
            // integer placeholder to show the count.
            textButton.setText(String.format(this.text, sec));
        }

        if (countDownListener != null) {
            countDownListener.onTick(millisUntilFinished);
        }
    }

    public void setCountDownListener(OnCountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }


    public void setIcon(int drawableId) {
        Drawable icon = getContext().getResources().getDrawable(drawableId);
        setIcon(icon);
    }

    /**
     * Icon and text exclude each other. A non-null icon shows the icon and container and hides the
     * text. A null icon hides the icon, and the container too only when the text is already
     * hidden. setText mirrors this.
     */
    public void setIcon(Drawable icon) {
        if (iconButton != null) {
            iconButton.setIcon(icon);
            if (icon == null) {
                iconButton.setVisibility(View.GONE);
                if (textButton == null || textButton.getVisibility() == View.GONE) {
                    if (container != null) {
                        container.setVisibility(View.GONE);
                    }
                }
            } else {
                iconButton.setVisibility(View.VISIBLE);
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
                if (textButton != null) {
                    textButton.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setText(int resId) {
        String text = getContext().getResources().getString(resId);
        setText(text);
    }

    public void setText(String text) {
        this.text = text;
        if (textButton != null) {
            textButton.setText(text);
            if (TextUtils.isEmpty(text)) {
                textButton.setVisibility(View.GONE);
                if (iconButton == null || iconButton.getVisibility() == View.GONE) {
                    if (container != null) {
                        container.setVisibility(View.GONE);
                    }
                }
            } else {
                textButton.setVisibility(View.VISIBLE);
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
                if (iconButton != null) {
                    iconButton.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setView(View view) {
        if (container != null) {
            // Every current child of the container is removed before the new view is added.
            container.removeAllViews();
            container.addView(view);
        }
    }

    public void setView(View view, ViewGroup.LayoutParams params) {
        if (container != null) {
            container.removeAllViews();
            container.addView(view, params);
        }
    }
}
