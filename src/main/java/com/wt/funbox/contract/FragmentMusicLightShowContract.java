/*
 * Pairs an empty presenter type with a view that receives loaded case data, play time, a limit
 * dialog, dialog closing and a count change.
 */
package com.wt.funbox.contract;

import com.wt.funbox.commonmvp.basemvp.IBasePresenter;
import com.wt.funbox.commonmvp.basemvp.IBaseView;

public interface FragmentMusicLightShowContract {
    interface IFragmentMusicLightShowPresenter extends IBasePresenter {

    }

    interface IFragmentMusicLightShowView extends IBaseView {

        /**
         * 数据列表加载成功
         * @param musicLightShowCaseBean
         */
        void returnMusicLightShowCaseBean(Object musicLightShowCaseBean);

        /**
         * 刷新灯效播放的时间
         * @param size
         */
        void refreshLightShowTime(long size);

        /**
         * 个性化炫彩灯效数量已达上限弹框
         */
        void showOkDialog();

        /**
         * 关闭所有的dialog
         */
        void closeAllDialog();

        /**
         * 灯效数量的增加或者减少影响
         */
        void updateLightShowCount(boolean flag);

    }
}
