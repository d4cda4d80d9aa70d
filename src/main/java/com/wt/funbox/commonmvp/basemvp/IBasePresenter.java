/*
 * Presenter contract: attach binds it to a view, detach releases it.
 */
package com.wt.funbox.commonmvp.basemvp;

public interface IBasePresenter {

    void attach(IBaseView iBaseView);

    void detach();
}
