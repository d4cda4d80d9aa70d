/*
 * An abstract RelativeLayout that a refresh header extends to expose two views, one shown while
 * refreshing and one while pulling, each paired with a gravity expressed as GRAVITY_CENTER or
 * GRAVITY_BOTTOM.
 */
package wtcl.lib.refreshlayout.defaultView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 刷新视图
 */

public abstract class RefreshingView extends RelativeLayout{

    public static final int GRAVITY_CENTER=1;
    public static final int GRAVITY_BOTTOM=2;

    public RefreshingView(Context context) {
        this(context,null);
    }

    public RefreshingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract View getOnRefreshView();

    public abstract View getPullRefreshView();

    public abstract int getOnRefreshGravity();

    public abstract int getPullRefreshGravity();
}
