/*
 * Declares only a view interface for a USB import screen; the view gets copy progress, success and
 * failure, an unplug notice, a loading state, the audio list and an import-limit notice.
 */
package com.wt.funbox.contract;

import com.wt.funbox.commonmvp.basemvp.IBaseView;
import com.wt.funbox.service.manager.usb.bean.FileInfo;

import java.util.List;

public interface ActivityUsbInputContract {
    interface IShoutingUsbInputView extends IBaseView {
        /**
         * copy监听
         */
        void copyDialog(String fileName);

        /**
         * 显示copy dialog
         */
        void showCopyDialog(int progress);

        /**
         * Success takes no data, while failure passes a message string.
         */
        void showCopySuccessInfo();

        void showCopyFailInfo(String msg);

        void usbUnPlugging();

        /**
         * 加载中的页面
         */
        void showUsbLoadingView();

        /**
         * 是否加载 -------- 根据音频数量显示不同的布局
         * @param audioList
         */
        void showUsbAudioListView(List<FileInfo> audioList);

        /**
         * 提示导入数量已达上限
         * @param audioList
         */
        void getMaxList(int audioList);

    }
}
