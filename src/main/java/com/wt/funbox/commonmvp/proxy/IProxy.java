/*
 * Declares the pair of calls that attach and release a presenter.
 */
package com.wt.funbox.commonmvp.proxy;

public interface IProxy {
    /**
     * 绑定presenter
     */
    void bindPresenter();

    /**
     * 释放presenter
     */
    void unbindPresenter();
}
