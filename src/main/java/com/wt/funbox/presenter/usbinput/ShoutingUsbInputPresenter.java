/*
 * Copies a chosen list of USB audio files into FunBox one file at a time through
 * "shouting_outside_service". copyUsbAudioToFunBox stores the list and posts a handler message for
 * index 0. The handler runs doCopy, and each successful callback queues the next index 300 ms
 * later until the last file, with isCopying gating late callbacks. The presenter posts its own
 * start, count, progress, per-file and finish events, and msgEventListener turns them into view
 * calls, so addUsbStatusListener must run before a copy starts. Card counts, name checks and saves
 * are single calls to one of the two services.
 */
package com.wt.funbox.presenter.usbinput;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ca.ServiceManager.Event.ICAEventListener;
import com.ca.ServiceManager.Service.CAServiceException;
import com.ca.ServiceManager.Service.ICACallback;
import com.wt.funbox.commonmvp.basemvp.BasePresenter;
import com.wt.funbox.config.ConfigUtil;
import com.wt.funbox.contract.ActivityUsbInputContract;
import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.service.manager.scenedata.SceneCardInfo;
import com.wt.funbox.service.manager.scenedata.ScenePrumpetCardInfo;
import com.wt.funbox.service.manager.usb.bean.AudioListBean;
import com.wt.funbox.service.manager.usb.bean.FileInfo;
import com.wt.funbox.util.GsonUtil;
import com.wt.funbox.util.MLogUtil;

import java.util.HashMap;
import java.util.List;

public class ShoutingUsbInputPresenter extends BasePresenter<ActivityUsbInputContract.IShoutingUsbInputView> implements IShoutingUsbInputPresenter {
    private static final String TAG = "ShoutingUsbInputPresenter";
    /**
     * Number of files in the current batch, taken from the list size when a copy starts.
     */
    private int totalCopyFileSize = 0;
    /**
     * Zero-based index of the file being copied; it advances only in a success callback, just
     * before the next file is queued.
     */
    private int copyFileSize = 0;
    /**
     * Set true when a batch starts. In this class it is cleared after the last file succeeds or on cancel.
     * Success callbacks that arrive while it is false are ignored.
     */
    public boolean isCopying = false;
    /**
     * Holds the caller's list itself, not a copy, and the handler indexes it by msg.arg1, so the
     * list must keep its size until the batch ends.
     */
    private List<FileInfo> waitCopyList;
    /**
     * The only message code the handler acts on.
     */
    private static final int MSG_COPY_SEND = 0x05;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates the presenter, and doCopy runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_COPY_SEND) {
                MLogUtil.i(TAG, "mHandler----waitCopyList ="+waitCopyList);
                // msg.arg1 is the index to copy; an index past the list end would throw
                // IndexOutOfBoundsException here.
                MLogUtil.i(TAG, "mHandler----path ------"+waitCopyList.get(msg.arg1).getPath());
                doCopy(waitCopyList.get(msg.arg1).getPath());
            }
        }
    };

    @Override
    public void getUsbMediaList() {
        // Fire-and-forget request; msgEventListener handles the scan-finish event and parses its
        // message.
        MLogUtil.i(TAG, "getUsbMediaList");
        // 开始执行事件
        FunBoxServiceManager.getInstance().callService("shouting_outside_service",
                "funbox_get_usb_media_list_case", null, null);
    }

    /**
     * 开始监听事件
     */
    @Override
    public void addUsbStatusListener() {
        // Six of these eight events are posted by this class during a copy, so the view sees copy
        // state only while these registrations are in place. The scan-finish and unplugging events
        // are not posted here.
        FunBoxServiceManager.getInstance().addEventListener("funbox_scan_usb_media_list_finish_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("funbox_copy_usb_audio_start_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("funbox_copy_usb_audio_finish_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("funbox_copy_usb_audio_fail_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("funbox_usb_unplugging_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("funbox_copy_usb_audio_progress", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("funbox_get_copy_usb_media_list_case", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("funbox_copy_usb_audio", msgEventListener);
    }

    /**
     * 移除事件监听
     */
    @Override
    public void removeUsbStatusListener() {
        // Removes the same eight names with the same listener instance, mirroring
        // addUsbStatusListener.
        FunBoxServiceManager.getInstance().removeEventListener("funbox_scan_usb_media_list_finish_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_copy_usb_audio_start_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_copy_usb_audio_finish_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_copy_usb_audio_fail_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_usb_unplugging_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_copy_usb_audio_progress", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_get_copy_usb_media_list_case", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_copy_usb_audio", msgEventListener);
    }


    /**
     * 从u盘中拷贝音频到funbox里
     */
    @Override
    public void copyUsbAudioToFunBox(List<FileInfo> fileInfos) {
        // Resetting the index makes every batch start at the first file, even after a cancelled or
        // failed one.
        copyFileSize = 0;
        // The list must be non-empty, because the first message asks for index 0. The count is
        // then posted as funbox_get_copy_usb_media_list_case, and the listener passes it to
        // getMaxList.
        totalCopyFileSize = fileInfos.size();
        //文件的总个数
        FunBoxServiceManager.getInstance().postEvent("funbox_get_copy_usb_media_list_case", totalCopyFileSize);

        waitCopyList = fileInfos;

        MLogUtil.i(TAG, "mHandler------------waitCopyList = " + waitCopyList);

        // Set before the first message is sent, so the first success callback passes the isCopying
        // check.
        isCopying = true;
        //开始拷贝启动
        FunBoxServiceManager.getInstance().postEvent("funbox_copy_usb_audio_start_event", null);

        // The first file is requested at once. Each later file follows 300 ms after the previous
        // success.
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_COPY_SEND;
        msg.arg1 = copyFileSize;
        msg.arg2 = totalCopyFileSize;
        mHandler.sendMessage(msg);
    }


    /**
     * Asks the service to copy one path. The callback then queues the next index, finishes the
     * batch or reports failure, so a batch advances only through this callback.
     */
    private void doCopy(final String path) {
        MLogUtil.i(TAG, "copyUsbAudioToFunBox path=" + path);
        // 定义参数列表
        HashMap<String, Object> models = new HashMap<>(2);
        // 待拷贝文件路径
        models.put("copy_path", path);
        // 开始执行事件
        FunBoxServiceManager.getInstance().callService("shouting_outside_service",
                "funbox_copy_usb_media_list_case", models, new ICACallback() {
                    @Override
                    public void onSuccess(Object o) {
                        MLogUtil.i(TAG, "doCopy()---> onSuccess Response: "+o);
                        // This check comes first, so a reply that arrives after a cancel posts no
                        // events and queues no further file.
                        if (isCopying) {
                            String copyPath = (String) o;
                            // A returned path that differs from the requested one is only logged;
                            // the batch still advances.
                            if(!path.equals(copyPath)) {
                                MLogUtil.i(TAG, "onSuccess: upload path don't  equal original file path  ");
                            }else {
                                MLogUtil.i(TAG, "onSuccess: 缓存已成功拷贝的图片 :" + copyPath);
                            }
                            // An empty or null reply ends the chain. Queued messages are removed,
                            // and no progress, per-file or finish event is posted.
                            if(TextUtils.isEmpty((String) o)) {
                                mHandler.removeCallbacksAndMessages(null);
                                return;
                            }
                            // Progress 0 is posted only while the first file is being handled, so
                            // the dialog gets a start value before the counter moves.
                            if(copyFileSize==0) {
                                FunBoxServiceManager.getInstance().postEvent("funbox_copy_usb_audio_progress", copyFileSize);
                            }
                            // Worked example with three files. After index 0 succeeds, 0 >= 2 is
                            // false, so copyFileSize becomes 1 and index 1 is queued. After index
                            // 1 it becomes 2. After index 2, 2 >= 2 is true and the batch
                            // finishes. The posted progress values are 0, 1, 2, 2; with one file
                            // they are 0, 0.
                            if (copyFileSize >= totalCopyFileSize - 1) {
                                MLogUtil.i(TAG, "onSuccess: 已经是最后一个文件，通知上传结果");
                                // Cleared before the final events, so any later callback for this
                                // batch is ignored.
                                isCopying = false;

                                FunBoxServiceManager.getInstance().postEvent("funbox_copy_usb_audio_progress", copyFileSize);
                                //触发消息更新
                                FunBoxServiceManager.getInstance().postEvent("funbox_copy_usb_audio", (String) o);
                                //拷贝结束
                                FunBoxServiceManager.getInstance().postEvent("funbox_copy_usb_audio_finish_event", null);
                            } else {
                                Message msg = mHandler.obtainMessage();
                                msg.what = MSG_COPY_SEND;
                                // Pre-increment, so the queued message and the progress event
                                // below both carry the new index.
                                msg.arg1 = ++copyFileSize;
                                msg.arg2 = totalCopyFileSize;
                                MLogUtil.i(TAG, "doCopy()--->onSuccess() send message :" + msg);
                                // cancelCopyUsbAudioToFunBox can still remove this message before
                                // its 300 ms delay ends.
                                mHandler.sendMessageDelayed(msg, 300);
                                FunBoxServiceManager.getInstance().postEvent("funbox_copy_usb_audio_progress", copyFileSize);

                                //触发消息更新
                                FunBoxServiceManager.getInstance().postEvent("funbox_copy_usb_audio", (String) o);
                            }
                        } else {
                            MLogUtil.i(TAG, "doCopy()--->onSuccess: user stopCopy ,ignore this Callback   ");
                        }

                    }

                    @Override
                    public void onFailed(CAServiceException e) {
                        MLogUtil.i(TAG, "doCopy()---> onFailed Response: "+e.getMessage());
                        // No next message is queued on failure, so the batch stops at this file
                        // and copyFileSize keeps its value.
                        FunBoxServiceManager.getInstance().postEvent("funbox_copy_usb_audio_fail_event", e.getMessage());
                    }
                });
    }

    @Override
    public void cancelCopyUsbAudioToFunBox() {
        // Sends a stop request to the service, clears isCopying and drops queued handler
        // messages.
        MLogUtil.i(TAG, "cancelCopyUsbAudioToFunBox");
        // Clearing the flag first means a success callback already in flight queues nothing.
        // Removing messages drops a next-file request still waiting out its delay.
        isCopying = false;
        mHandler.removeCallbacksAndMessages(null);
        // 开始执行事件
        FunBoxServiceManager.getInstance().callService("shouting_outside_service",
                "funbox_stop_copy_usb_media_list_case", null, null);
    }

    @Override
    public int getUsbCountFormSence() {
        MLogUtil.i(TAG, "getUsbCountFormSence");
        // 定义参数列表
        HashMap<String, Object> models = new HashMap<>(2);
        // usb类型是 2
        models.put("card_type", 2);

        // Counts type-2 cards in the scene store; the (int) cast unboxes the reply, so a null
        // reply throws NullPointerException.
        int anwser = (int) FunBoxServiceManager.getInstance().callServiceSync("shouting_outside_service",
                "funbox_get_cards_count_by_type_case", models);
        return anwser;
    }

    @Override
    public int getUsbCountFormPrumpet() {
        MLogUtil.i(TAG, "getUsbCountFormPrumpet");
        // 定义参数列表
        HashMap<String, Object> models = new HashMap<>(2);
        // usb类型是 2
        models.put("card_type", 2);

        // Same count query as getUsbCountFormSence, sent to prumpet_service instead.
        int anwser = (int) FunBoxServiceManager.getInstance().callServiceSync("prumpet_service",
                "funbox_get_cards_count_by_type_case", models);
        return anwser;
    }

    /**
     * 保存sence播放卡片
     */
    @Override
    public void saveSenceCard(SceneCardInfo cardInfo) {
        // 定义参数列表
        HashMap<String, Object> models = new HashMap<>(2);
        // 卡片信息json
        models.put("save_sence_info", GsonUtil.toJsonStr(cardInfo));
        // 开始执行事件
        FunBoxServiceManager.getInstance().callService("shouting_outside_service", "shouting_outside_save_scene_case", models, null);

    }


    /**
     * 保存prumpet播放卡片
     */
    @Override
    public void savePrumpetCard(ScenePrumpetCardInfo cardInfo) {
        // 定义参数列表
        HashMap<String, Object> models = new HashMap<>(2);
        // 卡片信息json
        models.put("save_prumpet_info", GsonUtil.toJsonStr(cardInfo));
        // 开始执行事件
        FunBoxServiceManager.getInstance().callService("prumpet_service", "prumpet_save_card_case", models, null);

    }

    /**
     * db中是否包含此名字，传入name，usb类型
     */
    public boolean dbContainsName(String name, String datatype) {
        // 定义参数列表
        HashMap<String, Object> models = new HashMap<>(2);
        // 卡片名
        models.put("name", name);
        // 开始执行事件
        if ("prumpet_type".equals(datatype)) {
            // Only the exact string prumpet_type routes to prumpet_service; any other datatype,
            // including null, queries shouting_outside_service. This two-argument method is not
            // declared in IShoutingUsbInputPresenter, so callers need the concrete class.
            boolean answer = (boolean) FunBoxServiceManager.getInstance().callServiceSync("prumpet_service", "prumpet_get_card_name_exist_status_case", models);
            return answer;
        } else {
            boolean answer = (boolean) FunBoxServiceManager.getInstance().callServiceSync("shouting_outside_service", "funbox_get_card_name_exist_status_case", models);
            return answer;
        }


    }



    /**
     * USB 音频扫描、拷贝的进度和结果
     */
    private ICAEventListener msgEventListener = new ICAEventListener() {
        @Override
        public void onEvent(String eventName, Object message) {
            switch (eventName) {
                case "funbox_copy_usb_audio_start_event":
                    MLogUtil.i(TAG, "showCopyDialog");
                    getView().showCopyDialog(0);
                    break;
                case "funbox_copy_usb_audio_progress":
                    //需要显示拷贝弹窗时才更新进度
                    if(ConfigUtil.getInstance().getIsShowMoreCopyDialog()) {
                        // The message is the Integer this class posts as progress, and the (int)
                        // cast unboxes it.
                        getView().showCopyDialog((int) message);
                    }
                    break;

                case "funbox_copy_usb_audio_finish_event":
                    MLogUtil.i(TAG, "showCopySuccessInfo");
                    getView().showCopySuccessInfo();
                    break;
                case "funbox_copy_usb_audio_fail_event":
                    MLogUtil.i(TAG, "showCopyFailInfo");
                    // Carries the exception message passed from onFailed, which may be null.
                    String message1 = (String)message;
                    getView().showCopyFailInfo(message1);
                    break;
                case "funbox_usb_unplugging_event":
                    MLogUtil.i(TAG, "usbUnplugging");
                    getView().usbUnPlugging();
                    break;
                case "funbox_copy_usb_audio":
                    // The message is the path the service returned for the file just copied.
                    getView().copyDialog((String)message);
                    break;
                case "funbox_scan_usb_media_list_finish_event":
                    MLogUtil.i(TAG, "showUsbAudioListView");
                    // The scan result arrives as a JSON string and is parsed into an AudioListBean
                    // before its audio list is shown.
                    AudioListBean audioListBean = GsonUtil.json2Bean((String) message, AudioListBean.class);
                    List<FileInfo> fileInfos = audioListBean.getAudioList();

                    MLogUtil.i(TAG, "showUsbAudioListView" + fileInfos);
                    getView().showUsbAudioListView(fileInfos);
                    break;
                case "funbox_get_copy_usb_media_list_case":
                    // Receives the batch size posted at the start of copyUsbAudioToFunBox.
                    getView().getMaxList((int)message);
                    break;
                default:
                    break;
            }
        }
    };


}
