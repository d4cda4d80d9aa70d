/*
 * View-only contract for the prumpet card screen: refresh the card list, show or hide the playing
 * layout, report a play error and hide the keyboard.
 */
package com.wt.funbox.contract;

import com.wt.funbox.commonmvp.basemvp.IBaseView;
import com.wt.funbox.service.manager.scenedata.ScenePrumpetCardInfo;

import java.util.List;

public interface FragmentPrumpetContract {
    interface IPrumpetView extends IBaseView {
        /**
         * 刷新喇叭卡片页面
         *
         * @param prumpetCardInfos
         */
        void refreshPrumpetCards(List<ScenePrumpetCardInfo> prumpetCardInfos);

        /**
         * 显示卡片正在播放中的布局
         */
        void showCardPlayingView();

        /**
         * 隐藏正在播放卡片的布局
         */
        void hideCardPlayingView();

        void errorPlay();

        void hideKeyboard();
    }
}
