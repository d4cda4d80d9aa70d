/*
 * Keeps an animated background running only while the view is shown. When the background
 * implements WTDrawableInterface, attaching to a window calls start() and detaching calls stop().
 * A visibility change calls start() for VISIBLE and stop() for anything else. Other backgrounds
 * are left alone.
 */
package wtcl.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import wtcl.lib.drawable.WTDrawableInterface;

public class WTDrawableView extends View {
    public WTDrawableView(Context context) {
        super(context);
        initAttributes(null);
    }

    public WTDrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public WTDrawableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getBackground() instanceof WTDrawableInterface) {
            ((WTDrawableInterface) getBackground()).start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getBackground() instanceof WTDrawableInterface) {
            ((WTDrawableInterface) getBackground()).stop();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (getBackground() instanceof WTDrawableInterface) {
            WTDrawableInterface drawable = (WTDrawableInterface) getBackground();
            // The visibility passed in belongs to changedView, which can be this view or an
            // ancestor. VISIBLE starts the drawable, while INVISIBLE and GONE both stop it.
            if (visibility == VISIBLE) {
                drawable.start();
            } else {
                drawable.stop();
            }
        }
    }
}
