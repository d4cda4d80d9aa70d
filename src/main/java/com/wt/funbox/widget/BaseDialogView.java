/*
 * Base for the overlay dialogs: it holds one inflated view and adds or removes it through the
 * shared ServiceWindowManager. isShow stops a second add, and it stops a remove when the view is
 * not shown. Subclasses call setView and then show; dismiss drops the view, so setView must run
 * again before the next show.
 */
package com.wt.funbox.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class BaseDialogView {
    protected View view;
    private boolean isShow;

    public BaseDialogView() {

    }

    public void show() {
        if (view != null && !view.isAttachedToWindow()) {
            if (!isShow) {
                isShow = true;
                ServiceWindowManager.getInstance().show(view);
            }
        }
    }

    public void dismiss() {
        if (view != null) {
            if (isShow) {
                isShow = false;
                ServiceWindowManager.getInstance().dismiss(view);
                // Once this is null, getViewById returns null and show does nothing until setView
                // is called again.
                view = null;
            }
        }
    }

    public void setView(int layoutId, Context context) {
        this.setView(LayoutInflater.from(context).inflate(layoutId, null, false));
    }
    @SuppressWarnings("unchecked")
    public final <T extends View> T getViewById(int id) {
        if (view != null) {
            return (T) view.findViewById(id);
        }
        return null;
    }

    public void setView(View view) {
        this.view = view;
    }

    public boolean isShow() {
        return isShow;
    }
}
