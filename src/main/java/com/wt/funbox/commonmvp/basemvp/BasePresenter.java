/*
 * After detach, getView returns null, so subclass code that may run once the view is gone must
 * check it.
 */
package com.wt.funbox.commonmvp.basemvp;

/**
 * Holds the view a presenter is attached to; getView() gives it to the subclass until detach.
 */
public class BasePresenter<V extends IBaseView> implements IBasePresenter {
    private V mView;

    @SuppressWarnings("unchecked")
    @Override
    public void attach(IBaseView iBaseView) {
        // The unchecked cast is not verified here; a view of the wrong type fails only where
        // getView's result is used as V.
        mView = (V) iBaseView;
    }

    @Override
    public void detach() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
