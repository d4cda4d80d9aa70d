/*
 * Hands its IBaseView straight to the ProxyImpl constructor and adds no behaviour.
 */
package com.wt.funbox.commonmvp.proxy;

import com.wt.funbox.commonmvp.basemvp.IBaseView;

public class ProxyActivity<V extends IBaseView> extends ProxyImpl {

    public ProxyActivity(V mView) {
        super(mView);
    }
}
