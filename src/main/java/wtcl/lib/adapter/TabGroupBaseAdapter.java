/*
 * Gives each item of a tab group a background based on its position: the first item gets the left
 * drawable, the last item gets the right one, and the items between get copies of the middle one.
 * Each setter stores its drawable and repaints at once. onSetupFinished repaints again once the
 * items exist, so backgrounds can be set before or after setup.
 */
package wtcl.lib.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

import wtcl.lib.utils.SLog;
import wtcl.lib.view.BaseItemViewWrapper;

public abstract class TabGroupBaseAdapter<T, V extends View> extends WTBaseAdapter<T, V> {

    private static final String TAG5 = "TabGroupBaseAdapter";

    private Drawable leftItemBg;
    private Drawable middleItemBg;
    private Drawable rightItemBg;

    /**
     * Works on the first child of each wrapper. With one item only the left background is used,
     * and with two items only left and right. A null middle drawable leaves the middle items as
     * they are.
     */
    private void updateView() {
        if (getViews().size() <= 0) {
            SLog.e(TAG5,"No items have been added yet, the view cannot be refreshed");
            return;
        }

        List<BaseItemViewWrapper> list = getViews();
        for (int i = 0; i < list.size(); i++) {
            View child = list.get(i).getChildAt(0);
            try {
                if (i == 0) {
                    child.setBackground(leftItemBg);
                } else if (i == list.size() - 1) {
                    child.setBackground(rightItemBg);
                } else if (null != middleItemBg) {
                    // Each middle item gets its own new drawable from the shared constant state,
                    // so bounds and states stay separate per item. An exception for one item is
                    // logged and the loop goes on.
                    Drawable drawable = middleItemBg.getConstantState().newDrawable();
                    child.setBackground(drawable);
                }
            } catch (Exception e) {
                SLog.e(TAG5,"updateView failed");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSetupFinished() {
        super.onSetupFinished();
        updateView();
    }

    /**
     * A null context leaves the stored background unchanged.
     */
    public void setLeftItemBg(Context context, int resId) {
        if (context != null)
            setLeftItemBg(context.getResources().getDrawable(resId));
    }

    public void setLeftItemBg(Drawable drawable) {
        leftItemBg = drawable;
        updateView();
    }

    public void setMiddleItemBg(Context context, int resId) {
        if (context != null)
            setMiddleItemBg(context.getResources().getDrawable(resId));
    }

    public void setMiddleItemBg(Drawable drawable) {
        middleItemBg = drawable;
        updateView();
    }

    public void setRightItemBg(Context context, int resId) {
        if (context != null)
            setRightItemBg(context.getResources().getDrawable(resId));
    }

    public void setRightItemBg(Drawable drawable) {
        rightItemBg = drawable;
        updateView();
    }
}
