/*
 * Shows a themed frame animation in an ImageView and runs it only while the view is attached and
 * visible. start loads the drawable through WTThemeManager the first time, or again after a stop.
 * stop drops the reference, so the stop-then-start in applyTheme picks up the current theme's
 * frames.
 */
package wtcl.lib.drawable;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import widget.wtcl.lib.R;

import wtcl.lib.theme.IThemeSupport;
import wtcl.lib.theme.WTThemeManager;

/**
 * 装修loading图标
 */
public class WTRenovateDrawable extends ImageView implements IThemeSupport {
    private AnimationDrawable animation;
    private int imageResId;

    public WTRenovateDrawable() {
        this(null);
    }

    public WTRenovateDrawable(Context context) {
        super(context);
        init();
    }

    public WTRenovateDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WTRenovateDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void applyTheme() {
        stop();
        start();
    }

    public void init() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stop();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    public void start() {
        // The resource must resolve to an AnimationDrawable, or the cast below throws.
        imageResId = R.drawable.wt_renovate_image;
        if (animation == null && imageResId != 0) {
            setImageDrawable(WTThemeManager.getDrawable(getContext(), imageResId));
            animation = (AnimationDrawable) getDrawable();
        }

        animation.start();
    }

    public void stop() {
        // Only a running animation is stopped and released; a stopped one is kept, and the next
        // start restarts it.
        if (animation != null && animation.isRunning()) {
            animation.stop();
            animation = null;
        }
    }
}
