/*
 * Pairs a presenter type with a light-show view interface whose callbacks refresh all effects or
 * one case, update play time, show toasts, return to the media center, close dialogs and show a
 * notice dialog.
 */
package com.wt.funbox.contract;

import com.wt.funbox.commonmvp.basemvp.IBasePresenter;
import com.wt.funbox.commonmvp.basemvp.IBaseView;
import com.wt.funbox.service.manager.musiclightshow.bean.MusicLightCaseBean;

public interface FragmentLightShowContract {

    /**
     * Adds no methods to IBasePresenter; it only gives this screen its own presenter type.
     */
    interface IFragmentLightShowPresenter extends IBasePresenter {

    }

    interface IFragmentLightShowView extends IBaseView {

        /**
         * 刷新全部灯效
         */
        void refreshLightShowView();

        /**
         * 更新当前灯效
         * @param bean
         */
        void refreshLightShowCaseView(MusicLightCaseBean bean);

        /**
         * 刷新播放的时间
         */
        void refreshPlayTime(int time);

        /**
         * 刷新提示信息
         */
        void refreshToast();
        void refreshBtToast();

        /**
         * 停止渲染，返回发现页
         */
        void backToMediaCenter();

        /**
         * 关闭所有dialog
         */
        void closeAllDialog();

        /**
         * 显示灯效弹框
         * @param content
         */
        void showLightShowNoticeDialog(String content);
    }
}
