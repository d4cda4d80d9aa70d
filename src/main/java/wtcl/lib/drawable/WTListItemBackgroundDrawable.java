/*
 * Draws a wrapped drawable as a list-item background that slides in from the left when shown and
 * fades out when hidden. show chooses between animated and immediate changes. The show animation
 * moves offsetX from minus the bounds width to 0, while the hide animation lowers the wrapped
 * drawable's alpha to 0. Because the slide range comes from the bounds, a show requested before
 * onBoundsChange is deferred through pendingShow and started once bounds arrive. setDrawable must
 * be called before show or any bounds change, since both use the wrapped drawable.
 */
package wtcl.lib.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import wtcl.lib.interpolator.EaseInSine;
import wtcl.lib.interpolator.EaseOutQuad;

public class WTListItemBackgroundDrawable extends Drawable {
    private static final String TAG = "WTListItemBackDrawable";

    private Drawable drawable;
    /**
     * Integer.MIN_VALUE marks that no show has set a position yet; draw skips drawing until then.
     */
    private int offsetX = Integer.MIN_VALUE;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    /**
     * Latest alpha from the hide animation; the wrapped drawable receives each value directly.
     */
    private int alpha = 0;

    public WTListItemBackgroundDrawable() {
         showAnimator = new ValueAnimator();
        showAnimator.setInterpolator(new EaseOutQuad());
        showAnimator.setDuration(250);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offsetX = (int) animation.getAnimatedValue();
                invalidateSelf();
            }
        });

        hideAnimator = new ValueAnimator();
        hideAnimator.setInterpolator(new EaseInSine());
        hideAnimator.setDuration(250);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (int) animation.getAnimatedValue();
                if (drawable != null) {
                    drawable.setAlpha(alpha);
                }
                invalidateSelf();
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable == null || offsetX == Integer.MIN_VALUE) {
            return;
        }
        int saveCount = canvas.save();
        canvas.translate(offsetX, 0);
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public void setDrawable(Drawable drawable) {
        // Mutating keeps alpha changes from affecting other drawables that share the same state.
        this.drawable = drawable.mutate();
    }

    private boolean shown;
    private final long duration = 250;

    public boolean isShow() {
        return shown;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Bounds 300 wide make the background slide from x -300 to 0 over 250 ms.
        showAnimator.setIntValues(-(bounds.right - bounds.left), 0);
        drawable.setBounds(bounds);
        if (pendingShow) {
            pendingShow = false;
            showAnimator.start();
        }
    }

    private boolean pendingShow = false;

    public void show(boolean shown, boolean animated) {
        // Repeated calls with the same state do nothing, so a running animation is not restarted.
        if (this.shown == shown) {
            return;
        }

        this.shown = shown;

        // Both animators are cancelled so that a slide and a fade never run at once.
        showAnimator.cancel();
        hideAnimator.cancel();

        if (animated) {
            if (this.shown) {
                // Alpha is restored first, since a previous hide left the drawable at 0.
                drawable.setAlpha(255);
                // bounds not known yet: start once onBoundsChange sets the values
                if (showAnimator.getValues() == null) {
                    pendingShow = true;
                    return;
                }
                showAnimator.start();
            } else {
                // The fade starts from this drawable's getAlpha value, not from the alpha field.
                hideAnimator.setIntValues(getAlpha(), 0);
                hideAnimator.start();
            }
        } else {
            if (this.shown) {
                drawable.setAlpha(255);
                offsetX = 0;
            } else {
                // Hiding leaves offsetX unchanged; the drawable is made invisible through alpha
                // alone.
                drawable.setAlpha(0);
            }
            invalidateSelf();
        }
    }
}
