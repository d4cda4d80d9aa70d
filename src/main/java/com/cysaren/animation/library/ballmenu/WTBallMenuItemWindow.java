/*
 * Shows a row of ball-menu items in a popup beside an anchor view, on whichever side of the screen
 * the anchor's centre lies, with a close icon at the far end. setData builds one
 * WTBallMenuItemView per title. show measures the WTBallMenuItemGroup, places the window and
 * starts the enter animations. dismiss() plays the exit animations, and the real
 * PopupWindow.dismiss happens only when the group's dismiss animator ends. The dismissing flag,
 * anchorLeft and the item list are state shared across these calls, and setData must run before
 * show for any item to appear.
 */
package com.cysaren.animation.library.ballmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.cysaren.animation.library.R;
import com.cysaren.animation.library.WTActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class WTBallMenuItemWindow extends PopupWindow {

    public static final String TAG = "WTBallMenuItemWindow";
    /**
     * Applied as the content view's system UI visibility in show only for a system window type
     * when WTActivityUtils.getLeftSpaceWidth returns 0.
     */
    public static final int HIDE_UI_FLAGS =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private final Context context;
    /**
     * Captured right after setContentView and before show changes anything, so show can put it
     * back when the left space width is non-zero.
     */
    private final int originalUiVisibility;

    private final WTBallMenuItemGroup itemGroup;
    private final LinearLayout itemContainer;
    private final ImageView closeLeft;
    private final ImageView closeRight;
    /**
     * Kept in on-screen order, which is reversed relative to titles when anchored right; each
     * view's TAG_KEY tag holds its index into titles and icons.
     */
    private final List<WTBallMenuItemView> itemViews = new ArrayList<>();
    private int itemTextColor;
    private int itemBackgroundRes;
    private Drawable itemBackground;

    private boolean anchorLeft;
    private View anchorView;

    private String[] titles;
    private int[] icons;

    /**
     * Key for the data index stored on each item view; the click handler reads it back as the
     * position passed to OnItemClickListener.
     */
    public static final int TAG_KEY = -1;

    private AnimationSet showAnimLeft;
    private AnimationSet dismissAnimLeft;
    private AnimationSet showAnimRight;
    private AnimationSet dismissAnimRight;

    private OnDismissListener dismissListener;
    private OnItemClickListener itemClickListener;

    private final View.OnClickListener itemClickHandler = new View.OnClickListener() {
        // Starts at construction time, so a click within 100 ms of creating the window is also
        // dropped.
        long lastClickTime = System.currentTimeMillis();

        @Override
        public void onClick(View v) {
            // filter the abnormal click event that click so quickly
            if (System.currentTimeMillis() - lastClickTime < 100) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            if (itemClickListener == null) {
                return;
            }
            WTBallMenuItemView itemView = ((WTBallMenuItemView) v);
            itemView.setLocationView(anchorView);
            // The tag, not the child position, gives the data index, so a right-anchored item
            // reports its position in titles rather than on screen; with three titles the leftmost
            // view reports 2.
            itemClickListener.onItemClick((int) v.getTag(TAG_KEY), itemView);
        }
    };

    public WTBallMenuItemWindow(Context context) {
        super(context);
        this.context = context;

        // Stored as resource ids and resolved per item in setData, so items created later pick up
        // values set earlier.
        itemTextColor = R.color.wt_ball_menu_item_text_color;
        itemBackgroundRes = R.drawable.wt_ball_menu_item_background;

        // Style 0 turns off the window's own transition; all enter and exit motion comes from the
        // item group, the items and the close icon.
        setAnimationStyle(0);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);

        itemGroup = (WTBallMenuItemGroup) View.inflate(context, R.layout.wt_ball_menu_view_item_group, null);
        itemContainer = itemGroup.findViewById(R.id.item_group);
        closeLeft = itemGroup.findViewById(R.id.iv_close_left);
        closeRight = itemGroup.findViewById(R.id.iv_close_right);
        itemGroup.setOnTouchListener((v, event) -> onOutsideTouch(v, event));
        // Completing the group's dismiss animator is what actually closes the popup and clears
        // dismissing; Animator.cancel also reaches onAnimationEnd.
        itemGroup.getDismissAnimator().addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                WTBallMenuItemWindow.super.dismiss();
                dismissing = false;
            }
        });
        View.OnClickListener closeClickHandler = (v) -> onCloseClick(v);
        closeLeft.setOnClickListener(closeClickHandler);
        closeRight.setOnClickListener(closeClickHandler);
        setContentView(itemGroup);

        originalUiVisibility = getContentView().getSystemUiVisibility();

        initAnimations();
    }

    public List<WTBallMenuItemView> getItemViews() {
        return itemViews;
    }

    public void setCloseIcon(@DrawableRes int leftRes, @DrawableRes int rightRes) {
        closeLeft.setImageResource(leftRes);
        closeRight.setImageResource(rightRes);
    }

    public void setData(String[] titles, int[] icons) {
        this.titles = titles;
        this.icons = icons;

        // Rebuilds every item from scratch; icons must be at least as long as titles, or the
        // lookup below throws.
        itemContainer.removeAllViews();
        itemViews.clear();
        int index;
        for (int i = 0; i < titles.length; i++) {
            WTBallMenuItemView view = new WTBallMenuItemView(context);
            view.setAnchorLeft(anchorLeft);
            view.getPopupWindow().setWindowLayoutType(getWindowLayoutType());
            // Resolved as a single colour here, whereas setItemTextColor applies a ColorStateList.
            view.getTextView().setTextColor(view.getResources().getColor(itemTextColor));
            view.setItemBackground(itemBackgroundRes);
            // A Drawable set through setItemBackground(Drawable) overrides the resource background
            // applied just above.
            if (itemBackground != null) {
                applyItemBackground(itemBackground, view);
            }
            view.setOnClickListener(itemClickHandler);
            view.setClickable(true);
            // Right-anchored windows list data in reverse so index 0 stays nearest the ball: with
            // 3 titles, i = 0, 1, 2 map to 2, 1, 0.
            index = anchorLeft ? i : titles.length - i - 1;
            view.setTag(TAG_KEY, index);
            view.setText(this.titles[index]);
            view.setIcon(this.icons[index]);
            view.updateLayout();

            itemContainer.addView(view);
            itemViews.add(view);
        }
        // While shown, new content may change the width, so the window is re-measured and moved;
        // when anchored right, its right edge stays on the anchor's right edge. For example,
        // anchor x 900, anchor width 100 and window width 400 give originX 600.
        if (anchorView != null && isShowing()) {
            itemGroup.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int windowWidth = itemGroup.getMeasuredWidth();
            int[] originXY = new int[2];
            anchorView.getLocationOnScreen(originXY);
            int originX = originXY[0] + (anchorLeft ?
                    0 : -windowWidth + anchorView.getWidth());
            int originY = originXY[1];
            update(originX, originY, windowWidth, getHeight());
        }
    }

    private void initAnimations() {
        // item group show / dismiss animation
        float offsetX = 25;
        Animation moveInAnimLeft = new TranslateAnimation(-offsetX, 0, 0, 0);
        moveInAnimLeft.setStartOffset(360);
        moveInAnimLeft.setDuration(240);
        Animation moveInAnimRight = new TranslateAnimation(offsetX, 0, 0, 0);
        moveInAnimRight.setStartOffset(360);
        moveInAnimRight.setDuration(240);
        Animation fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setStartOffset(360);
        fadeInAnimation.setDuration(240);
        showAnimLeft = new AnimationSet(false);
        showAnimLeft.addAnimation(moveInAnimLeft);
        showAnimLeft.addAnimation(fadeInAnimation);
        showAnimRight = new AnimationSet(false);
        // One fade-in instance sits in both show sets and one fade-out in both dismiss sets; only
        // one set is started per show or dismiss.
        showAnimRight.addAnimation(fadeInAnimation);
        showAnimRight.addAnimation(moveInAnimRight);
        Animation moveOutAnimLeft = new TranslateAnimation(0, -offsetX, 0, 0);
        moveOutAnimLeft.setDuration(240);
        Animation moveOutAnimRight = new TranslateAnimation(0, offsetX, 0, 0);
        moveOutAnimRight.setDuration(240);
        Animation fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(240);
        dismissAnimLeft = new AnimationSet(false);
        // fillAfter keeps the close icon in its faded-out end state instead of snapping back
        // before the window closes.
        dismissAnimLeft.setFillAfter(true);
        dismissAnimLeft.addAnimation(moveOutAnimLeft);
        dismissAnimLeft.addAnimation(fadeOutAnimation);
        dismissAnimRight = new AnimationSet(false);
        dismissAnimRight.setFillAfter(true);
        dismissAnimRight.addAnimation(moveOutAnimRight);
        dismissAnimRight.addAnimation(fadeOutAnimation);
    }

    @Override
    public void setHeight(int height) {
        super.setHeight(height);
        // The item container gets the same height so items fill the window; show also uses this
        // height as the padding width on the anchor side.
        itemContainer.getLayoutParams().height = height;
    }

    public void setItemGroupBackground(
            @ColorRes int borderColor,
            @ColorRes int backgroundColor
    ) {
        itemGroup.setItemGroupBackground(borderColor, backgroundColor);
    }

    public void setItemBackground(@DrawableRes int resId) {
        this.itemBackgroundRes = resId;
        for (WTBallMenuItemView itemView : itemViews) {
            itemView.setItemBackground(resId);
        }
    }

    /**
     * notice: background will be applied on all item.
     */
    public void setItemBackground(Drawable resId) {
        // Remembered so that items created later in setData also get their own copy.
        this.itemBackground = resId;
        for (WTBallMenuItemView itemView : itemViews) {
            applyItemBackground(resId, itemView);
            itemView.refreshDrawableState();
        }
    }

    private void applyItemBackground(Drawable resId, WTBallMenuItemView itemView) {
        Drawable drawable;
        // A new mutated drawable per item keeps one item's state changes from showing on the
        // others; without a ConstantState, the single stored drawable is shared by all items.
        Drawable.ConstantState constantState = resId.getConstantState();
        if (constantState != null) {
            drawable = constantState.newDrawable();
            drawable = drawable.mutate();
        } else {
            drawable = itemBackground;
            Log.e(TAG, "WTBallMenuItemWindow.java setItemBackground: getConstantState failed=");
        }
        itemView.setItemBackground(drawable);
    }

    public void setItemTextColor(@ColorRes int colorRes) {
        itemTextColor = colorRes;
        for (WTBallMenuItemView itemView : itemViews) {
            itemView.getTextView().setTextColor(AppCompatResources.getColorStateList(itemView.getContext(), colorRes));
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // Kept here instead of being passed to PopupWindow, so it fires when the animated
        // dismiss() starts rather than when the window closes, and never on the dismiss(false)
        // path.
        dismissListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void show(View anchor) {
        // A dismiss still pending after dismiss(false) would keep writing the width and close this
        // window when it ends; cancelling ends it now, before the window is shown.
        itemGroup.getDismissAnimator().cancel();
        // Stored for item clicks and for repositioning in setData.
        this.anchorView = anchor;
        int[] posOnScreen = new int[2];
        anchor.getLocationOnScreen(posOnScreen);

        // judge whether it's on left or right.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Compares the anchor's centre with the screen's centre; on a 1080 px screen, an anchor at
        // x 500 with width 100 has centre 550, so anchorLeft is false.
        anchorLeft = posOnScreen[0] + anchor.getWidth() / 2 < screenWidth / 2;

        // Padding as wide as the window height on the anchor side leaves room over the ball, and
        // onOutsideTouch treats that padding as outside.
        itemGroup.setPadding(anchorLeft ? getHeight() : 0, 0, anchorLeft ? 0 : getHeight(), 0);
        closeLeft.setVisibility(anchorLeft ? View.GONE : View.VISIBLE);
        closeRight.setVisibility(anchorLeft ? View.VISIBLE : View.GONE);

        int index;
        for (int i = 0; i < itemViews.size(); i++) {
            WTBallMenuItemView view = itemViews.get(i);
            view.setAnchorLeft(anchorLeft);
            view.getPopupWindow().setWindowLayoutType(getWindowLayoutType());
            view.setClickable(true);
            // Reapplies the data order for the side just chosen, which can differ from the side
            // used in setData.
            index = view.isAnchorLeft() ? i : itemViews.size() - i - 1;
            view.setTag(TAG_KEY, index);
            view.setText(titles[index]);
            view.setIcon(icons[index]);

            view.startAnimation(true);
        }

        // Width comes from the group's unconstrained measure, taken after padding and items are
        // set.
        itemGroup.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowWidth = itemGroup.getMeasuredWidth();
        setWidth(windowWidth);
        int leftSpaceWidth = WTActivityUtils.getLeftSpaceWidth(context);

        // System window types are placed in absolute screen coordinates, shifted left by the width
        // from getLeftSpaceWidth; other types are placed relative to the anchor.
        if (getWindowLayoutType() >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) {
            int originX = anchorLeft ? posOnScreen[0]
                    : posOnScreen[0] - windowWidth + anchor.getWidth();
            originX -= leftSpaceWidth;
            // judge the correction of android system
            setFocusable(leftSpaceWidth != 0);
            // When the left space width is non-zero, the status bar height is taken off the
            // anchor's screen y.
            final int statusBarHeight = leftSpaceWidth != 0 ? WTBallMenuDialog.getStatusBarHeight() : 0;
            super.showAtLocation(anchor, Gravity.START | Gravity.TOP,
                    originX, posOnScreen[1] - statusBarHeight);
            int uiVisibility = leftSpaceWidth == 0 ? HIDE_UI_FLAGS : originalUiVisibility;
            getContentView().setSystemUiVisibility(uiVisibility);
            update();
        } else {
            int originX = anchorLeft ? 0
                    : -windowWidth + anchor.getWidth();

            // A y offset of minus the anchor height puts the window's top level with the anchor's
            // top; the x offset lines up the right edges when anchored right.
            super.showAsDropDown(anchor, originX, -anchor.getHeight(), Gravity.TOP);
        }

        itemGroup.startAnimation(true, anchorLeft);

        // The close icon sits on the side away from the ball, so a left anchor animates
        // closeRight.
        AnimationSet animationSet = anchorLeft ? showAnimLeft : showAnimRight;
        View animView = anchorLeft ? closeRight : closeLeft;
        animView.startAnimation(animationSet);
    }

    private boolean onOutsideTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // A down touch whose x falls inside the left or right padding, over the ball, starts the
        // animated dismiss; returning false lets the touch carry on.
        int left = itemGroup.getPaddingLeft();
        int right = itemGroup.getPaddingRight();
        if (event.getX() < left
                || event.getX() > getWidth() - right
        ) dismiss();
        return false;
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private boolean dismissing = false;

    /**
     * whether popup view should hide immediately
     */
    public void dismiss(boolean immediately) {
        // true goes through the animated dismiss(), which may be ignored while an item animates;
        // false closes the PopupWindow at once, with no listener call, no exit animation and no
        // change to dismissing.
        if (immediately) {
            dismiss();
        } else {
            super.dismiss();
        }
        // Item popups and selection states are reset in both cases.
        for (WTBallMenuItemView item : this.itemViews) {
            if (item.getPopupWindow().isShowing()) {
                item.getPopupWindow().dismiss(immediately);
            }
            item.setSelected(false);
        }
    }

    /**
     * dismiss item group animation
     */
    @Override
    public void dismiss() {
        // dismissing is cleared only when the group's dismiss animator ends, so repeated calls
        // during the exit animation do nothing.
        if (dismissing) {
            return;
        }
        // A call made while any item is still animating is dropped, not deferred, and the window
        // stays open.
        for (WTBallMenuItemView item : this.itemViews) {
            if (item.isAnimRunning()) {
                return;
            }
        }
        dismissing = true;
        // The listener is told before any exit animation starts.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }

        for (View view : itemViews) {
            if (view instanceof WTBallMenuItemView) {
                // Items stop taking clicks while they animate out; show makes them clickable
                // again.
                view.setClickable(false);
                ((WTBallMenuItemView) view).startAnimation(false);
            }
        }

        View animView;
        AnimationSet animationSet;
        if (anchorLeft) {
            animView = closeRight;
            animationSet = dismissAnimLeft;
        } else {
            animView = closeLeft;
            animationSet = dismissAnimRight;
        }
        animView.startAnimation(animationSet);

        itemGroup.startAnimation(false, itemGroup.isAnchorLeft());
    }

    public interface OnItemClickListener {
        void onItemClick(int position, WTBallMenuItemView itemView);
    }
}
