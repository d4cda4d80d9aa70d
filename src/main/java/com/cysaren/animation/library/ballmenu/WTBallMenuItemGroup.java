/*
 * Draws a pill-shaped background behind a row of menu items, with a visible width that animates
 * open from one side and closes back to a circle. startAnimation picks the anchored side and runs
 * the show or dismiss animator. Both animators share one update listener that writes currentWidth
 * and redraws. dispatchDraw paints the fill and border out to currentWidth from the anchored side,
 * erases a circle at that end, then draws the child views on top.
 */
package com.cysaren.animation.library.ballmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cysaren.animation.library.interpolator.EaseCubic;

public class WTBallMenuItemGroup extends LinearLayout {
    public final Paint paint;
    public final ValueAnimator showAnimator;
    public final ValueAnimator dismissAnimator;
    /**
     * Stroke width in pixels for the border.
     */
    public final int borderWidth = 2;
    /**
     * -1 is opaque white; the fill starts fully transparent.
     */
    public int borderColor = -1;
    public int fillColor = 0;
    public int currentWidth;// 当前要画的宽
    public boolean anchorLeft;// 靠左显示

    public WTBallMenuItemGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(borderWidth);

        showAnimator = new ValueAnimator();
        // Both animators last 400 ms and use the same easing curve; the dismiss one waits 300 ms
        // before it starts.
        showAnimator.setDuration(400);
        showAnimator.setInterpolator(new EaseCubic(.4f, 0f, .2f, 1f));

        // Shared by both animators, so whichever one runs sets currentWidth.
        ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentWidth = (int) animation.getAnimatedValue();
                WTBallMenuItemGroup.this.invalidate();
            }
        };
        showAnimator.addUpdateListener(updateListener);

        dismissAnimator = new ValueAnimator();
        dismissAnimator.setDuration(400);
        dismissAnimator.setStartDelay(300);
        dismissAnimator.setInterpolator(new EaseCubic(.4f, 0f, .2f, 1f));
        dismissAnimator.addUpdateListener(updateListener);
    }

    public WTBallMenuItemGroup(Context context) {
        this(context, null);
    }

    public WTBallMenuItemGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Before layout the size is zero, so only the children are drawn.
        if (getWidth() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        if (isAnchorLeft()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            // Clamped and stored so the pill never extends past the view.
            currentWidth = Math.min(currentWidth, getWidth());
            // Inset by 1 px with a corner radius of half the height, which gives round ends; e.g.
            // height 48, width 300, currentWidth 150 draws from x 1 to 149 with radius 24.
            canvas.drawRoundRect(1, 1, currentWidth - 1, getHeight() - 1, getHeight() / 2f, getHeight() / 2f, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            canvas.drawRoundRect(1, 1, currentWidth - 1, getHeight() - 1, getHeight() / 2f, getHeight() / 2f, paint);
            // DST_OUT with an opaque color erases the pixels already drawn under the circle; with
            // height 48 it is centred at (24, 24) with radius 22, leaving the spot at the anchored
            // end clear.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(-1);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(getHeight() / 2f, getHeight() / 2f, getHeight() / 2f - 2, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            // Grows leftward from the right edge: width 300 and currentWidth 150 give left 151,
            // and the max keeps left at 1 once currentWidth exceeds the width.
            float left = Math.max(getWidth() - currentWidth, 0) + 1;
            canvas.drawRoundRect(left, 1, getWidth() - 1, getHeight() - 1, getHeight() / 2f, getHeight() / 2f, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            canvas.drawRoundRect(left, 1, getWidth() - 1, getHeight() - 1, getHeight() / 2f, getHeight() / 2f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(-1);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(getWidth() - getHeight() / 2f, getHeight() / 2f, getHeight() / 2f - 2, paint);
        }
        // Reset so the next draw pass does not erase with every shape.
        paint.setXfermode(null);
        super.dispatchDraw(canvas);
    }

    public ValueAnimator getDismissAnimator() {
        return dismissAnimator;
    }

    public ValueAnimator getShowAnimator() {
        return showAnimator;
    }

    public boolean isAnchorLeft() {
        return anchorLeft;
    }

    public void setItemGroupBackground(int strokeColor, int fillColor) {
        this.borderColor = strokeColor;
        this.fillColor = fillColor;
        invalidate();
    }

    public void startAnimation(boolean show, boolean anchorLeft) {
        // Stored before starting because dispatchDraw reads it on every frame.
        this.anchorLeft = anchorLeft;
        ValueAnimator animator = show ? showAnimator : dismissAnimator;
        if (show) {
            // measure(0, 0) passes UNSPECIFIED specs, which gives the width the items want rather
            // than the laid-out width.
            measure(0, 0);
            int width = getMeasuredWidth();
            int start = anchorLeft ? getPaddingLeft() : getPaddingRight();
            // Opens from the padding on the anchored side out to that full width.
            showAnimator.setIntValues(start, width);
        } else {
            // Shrinks from whatever width is showing now down to the height, which leaves a
            // circle-sized end.
            dismissAnimator.setIntValues(currentWidth, getHeight());
        }

        animator.start();
    }
}
