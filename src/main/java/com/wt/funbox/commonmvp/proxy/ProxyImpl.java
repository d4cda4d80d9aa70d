/*
 * Uses reflection to create, attach and assign one presenter per annotated field, remembering each
 * so unbindPresenter can detach them all.
 */
package com.wt.funbox.commonmvp.proxy;

import com.wt.funbox.commonmvp.basemvp.IBasePresenter;
import com.wt.funbox.commonmvp.basemvp.IBaseView;
import com.wt.funbox.commonmvp.inject.InjectPresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills each @InjectPresenter field of the view with a new presenter of the field's type, attached
 * to the view, and detaches them again on unbind.
 */
public class ProxyImpl<V extends IBaseView> implements IProxy {
    private final V mView;
    private final List<IBasePresenter> mPresenters = new ArrayList<>();

    public ProxyImpl(V view) {
        mView = view;
    }

    @Override
    public void bindPresenter() {
        // getDeclaredFields covers only the view's own class, so annotated fields declared in a
        // superclass are not filled.
        for (Field field : mView.getClass().getDeclaredFields()) {
            if (field.getAnnotation(InjectPresenter.class) == null) {
                continue;
            }
            try {
                // newInstance needs a concrete field type with an accessible no-argument
                // constructor; an interface or abstract type throws InstantiationException.
                IBasePresenter presenter = (IBasePresenter) field.getType().newInstance();
                // Attached before assignment, so the presenter already holds the view when the
                // field is set.
                presenter.attach(mView);
                field.setAccessible(true);
                field.set(mView, presenter);
                mPresenters.add(presenter);
            } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
                // Any failure is rethrown unchecked and aborts view creation, while presenters
                // injected before it stay attached and listed.
                throw new RuntimeException("cannot inject presenter " + field.getName() + " of " + mView.getClass().getName(), e);
            }
        }
    }

    @Override
    public void unbindPresenter() {
        for (IBasePresenter presenter : mPresenters) {
            presenter.detach();
        }
        // Clearing lets a later bindPresenter start from an empty list, so old presenters are not
        // detached twice.
        mPresenters.clear();
    }
}
