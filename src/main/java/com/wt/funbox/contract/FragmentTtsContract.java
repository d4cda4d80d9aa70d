/*
 * View contract whose single extra callback hides the playing-card layout.
 */
package com.wt.funbox.contract;

import com.wt.funbox.commonmvp.basemvp.IBaseView;

public interface FragmentTtsContract {
    interface ITextView extends IBaseView {
        void hideCardPlayingView();
    }
}
