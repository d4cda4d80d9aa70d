/*
 * Fragment counterpart that hands its IBaseView straight to the ProxyImpl constructor, adding
 * nothing.
 */
package com.wt.funbox.commonmvp.proxy;

import com.wt.funbox.commonmvp.basemvp.IBaseView;

public class ProxyFragment<V extends IBaseView> extends ProxyImpl {

    public ProxyFragment(V mView) {
        super(mView);
    }
}
