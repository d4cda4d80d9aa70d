/*
 * Provides the ball button that opens a WTBallMenuItemWindow beside itself when clicked, and
 * forwards styling, data and listener calls to that window. A click marks the ball selected and
 * shows the window at the ball's height. The window's dismiss callback clears the selection and
 * notifies WTBallMenuListener. Background state changes cross-fade over 400 ms.
 */
package com.cysaren.animation.library.ballmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.cysaren.animation.library.R;

/**
 * Ball button view that shows a popup menu of items when clicked.
 */
public class WTBallMenuView extends AppCompatImageView implements View.OnClickListener {

    private WTBallMenuItemWindow itemWindow;
    private WTBallMenuListener ballMenuListener;

    public WTBallMenuView(Context context) {
        this(context, null);
    }

    public WTBallMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WTBallMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // The cast requires this resource to be a StateListDrawable.
        StateListDrawable stateDrawable = (StateListDrawable) getResources().getDrawable(R.drawable.wt_ball_menu_background);
        setBackground(stateDrawable);
        setOnClickListener(this);

        // Calling initView again replaces the window and drops the data and listeners set on the
        // old one.
        itemWindow = new WTBallMenuItemWindow(getContext());
        itemWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs when the window's animated dismiss starts, not for dismiss(false).
                setSelected(false);
                if (ballMenuListener != null) {
                    ballMenuListener.onDismiss();
                }
            }
        });
    }

    public boolean isShowing() {
        // Stays true during the exit animation, because the window closes only when that animation
        // ends, so onClick ignores clicks until then.
        return itemWindow.isShowing();
    }

    /**
     * @param iconTitles icon titles.
     * @param iconResIds icon resource ids.
     */
    public void setData(String[] iconTitles, int[] iconResIds) {
        itemWindow.setData(iconTitles, iconResIds);
    }

    /**
     * set ball menu's window type.
     */
    public void setWindowType(int type) {
        itemWindow.setWindowLayoutType(type);
    }

    /**
     * set item text color.
     */
    public void setItemTextColor(@ColorRes int colorRes) {
        itemWindow.setItemTextColor(colorRes);
    }

    /**
     * set item group's border, background color.
     */
    public void setItemGroupBackground(@ColorRes int borderColor, @ColorRes int backgroundColor) {
        itemWindow.setItemGroupBackground(borderColor, backgroundColor);
    }

    /**
     * notice: background will be applied on all item.
     */
    public void setItemBackground(@DrawableRes int resId) {
        itemWindow.setItemBackground(resId);
    }

    /**
     * notice: background will be applied on all item.
     */
    public void setItemBackground(Drawable drawable) {
        itemWindow.setItemBackground(drawable);
    }

    /**
     * set the left and right close icon images of the item window.
     */
    public void setCloseIcon(@DrawableRes int iconRes, @DrawableRes int iconSelectedRes) {
        // The first icon goes to the left close button and the second to the right; the window
        // shows only one of them, depending on the ball's side.
        itemWindow.setCloseIcon(iconRes, iconSelectedRes);
    }

    public void setOnItemClickListener(WTBallMenuItemWindow.OnItemClickListener listener) {
        itemWindow.setOnItemClickListener(listener);
    }

    /**
     * set the ball-menu background resource.
     */
    @Override
    public void setBackgroundResource(int resid) {
        // Routed through setBackground so a StateListDrawable resource also gets the 400 ms fades.
        setBackground(getResources().getDrawable(resid));
    }

    /**
     * set the background drawable.
     */
    @Override
    public void setBackground(Drawable background) {
        if (background instanceof StateListDrawable) {
            StateListDrawable drawable = (StateListDrawable) background;
            // Fades between state drawables, such as when the selected state toggles on click and
            // dismiss.
            drawable.setEnterFadeDuration(400);
            drawable.setExitFadeDuration(400);
        }
        super.setBackground(background);
    }

    public void setBallMenuListener(WTBallMenuListener ballMenuListener) {
        this.ballMenuListener = ballMenuListener;
    }

    /**
     * dismiss popup view.
     *
     * @param immediately whether popup view should hide immediately
     */
    public void dismiss(boolean immediately) {
        itemWindow.dismiss(immediately);
    }

    public void show() {
        // Set first because show uses the window height as padding on the ball's side; before
        // layout, getHeight() is 0 and no room is left.
        itemWindow.setHeight(getHeight());
        itemWindow.show(WTBallMenuView.this);
        if (ballMenuListener != null) {
            // Notified only after the window has been shown.
            ballMenuListener.onShow();
        }
    }

    @Override
    public void onClick(View v) {
        if (itemWindow.isShowing()) {
            return;
        }
        setSelected(true);
        show();
    }

    public WTBallMenuItemWindow getItemWindow() {
        return itemWindow;
    }

    public interface WTBallMenuListener {
        void onShow();

        void onDismiss();
    }
}
