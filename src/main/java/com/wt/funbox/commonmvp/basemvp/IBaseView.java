/*
 * View contract for presenters; gives them an Android Context.
 */
package com.wt.funbox.commonmvp.basemvp;

import android.content.Context;

public interface IBaseView {

    Context getContext();
}
