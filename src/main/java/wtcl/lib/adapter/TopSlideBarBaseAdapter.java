/*
 * Base for top slide bar adapters that gives every item a centered, wrap-content frame, so items
 * size to their content unless a subclass overrides getLayoutParams.
 */
package wtcl.lib.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class TopSlideBarBaseAdapter<T, V extends View> extends WTBaseAdapter<T, V> {

    @Override
    protected FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }
}
