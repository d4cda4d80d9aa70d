/*
 * Presenter for the prumpet card screen. It forwards each request to "prumpet_service" through the
 * FunBoxServiceManager singleton, with arguments in a small map and card objects serialized to
 * JSON by GsonUtil. Queries use the blocking callServiceSync and cast the reply. Most other calls
 * pass no callback; events come back to the single msgEventListener, which maps event names to
 * view methods. Copying from USB is the one stateful flow. copyUsbAudioToFunBox stores the list
 * and counters. Then a Handler message and the doCopy callback take turns, copying one file per
 * round trip until the count is reached, a copy fails, or cancelCopyUsbAudioToFunBox clears
 * isCopying.
 */
package com.wt.funbox.presenter.prumpet;

import android.os.Handler;
import android.os.Message;

import com.ca.ServiceManager.Event.ICAEventListener;
import com.ca.ServiceManager.Service.CAServiceException;
import com.ca.ServiceManager.Service.ICACallback;
import com.wt.funbox.commonmvp.basemvp.BasePresenter;
import com.wt.funbox.contract.FragmentPrumpetContract;
import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.service.manager.scenedata.ScenePrumpetCardInfo;
import com.wt.funbox.service.manager.scenedata.bean.PrumpetListBean;
import com.wt.funbox.service.manager.usb.bean.FileInfo;
import com.wt.funbox.util.GsonUtil;
import com.wt.funbox.util.MLogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrumpetPresenter extends BasePresenter<FragmentPrumpetContract.IPrumpetView> implements IPrumpetPresenter{
    private static final String TAG = "PrumpetPresenter";
    /**
     * Files picked for the current copy run. The handler indexes this list with the message's
     * arg1, so it must stay unchanged until the run ends.
     */
    private List<FileInfo> waitCopyList;
    /**
     * Number of files in the run, set from the list size when the copy starts.
     */
    private int totalCopyFileSize=0;
    /**
     * Files copied so far in the run. It also serves as the index of the next file to copy.
     */
    private int copyFileSize = 0;
    /**
     * True while a copy run is in progress. It is cleared by cancel or after the last file, and
     * checked in doCopy's success callback to drop late results.
     */
    public boolean isCopying = false;
    /**
     * Message code meaning "copy the file at index arg1"; it is the only what value mHandler
     * handles.
     */
    private static final int MSG_COPY_SEND = 5;
    /**
     * 播放音频
     * @param playId
     * @param voicePath
     */
    @Override
    public void playAudioInSideFunction(String playId,String voicePath) {
        MLogUtil.i(TAG,"playAudioInSideFunction voicePath="+voicePath);
        // Both values travel under fixed keys and the call is fire-and-forget. The view learns the
        // outcome from the finish or error events handled in msgEventListener.
        Map<String, Object> map = new HashMap<>();
        map.put("voicePath",voicePath);
        map.put("playId",playId);
        FunBoxServiceManager.getInstance().callService("prumpet_service", "prumpet_play_audio_inside_case", map, null);
    }

    @Override
    public void playAudioOutSideFunction(String playId, String voicePath) {
        MLogUtil.i(TAG,"playAudioOutSideFunction voicePath="+voicePath);
        Map<String, Object> map = new HashMap<>();
        map.put("voicePath",voicePath);
        map.put("playId",playId);
        FunBoxServiceManager.getInstance().callService("prumpet_service", "prumpet_play_audio_outside_case", map, null);
    }

    /**
     * 查询是否正在播放
     * @param playId
     */
    @Override
    public boolean isPlaying(String playId) {
        Map<String,Object> map = new HashMap<>();
        map.put("playId",playId);
        // Blocks until the service answers for this playId. The cast unboxes the reply, so a null
        // result throws rather than reading as false.
        boolean isPlaying = (boolean) FunBoxServiceManager.getInstance().callServiceSync("prumpet_service","prumpet_get_play_status_case",map);
        return isPlaying;
    }

    /**
     * 停止播放
     */
    @Override
    public void stopPlay() {
        MLogUtil.i(TAG,"stopPlay");
        // Stop takes no arguments, so it is not tied to any playId.
        FunBoxServiceManager.getInstance().callService("prumpet_service", "prumpet_play_stop_case", null, null);
    }

    /**
     * 添加前端UI监听
     */
    @Override
    public void addPrumpetCardsStatusListener() {
        // Each name must match a case in msgEventListener, which turns it into a view call.
        FunBoxServiceManager.getInstance().addEventListener("prumpet_show_all_cards_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("prumpet_finish_try_playinside_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("prumpet_error_play_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("prumpet_finish_playoutside_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("prumpet_hide_keyboard_event", msgEventListener);
    }

    /**
     * 移除UI监听
     */
    @Override
    public void removePrumpetCardsStatusListener() {
        // Removes the same five names with the same listener instance, undoing
        // addPrumpetCardsStatusListener.
        FunBoxServiceManager.getInstance().removeEventListener("prumpet_show_all_cards_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("prumpet_finish_try_playinside_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("prumpet_error_play_event",msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("prumpet_finish_playoutside_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("prumpet_hide_keyboard_event", msgEventListener);
    }


    /**
     * 扫描当前USB中音频文件路径
     */
    @Override
    public void getUsbMediaList() {
        MLogUtil.i(TAG,"getUsbMediaList");
        // Asynchronous: nothing is returned here and no callback is passed.
        FunBoxServiceManager.getInstance().callService("prumpet_service", "funbox_get_usb_media_list_case", null, null);
    }

    /**
     * 当前是否已插入U盘
     */
    @Override
    public boolean noUsb() {
        MLogUtil.i(TAG,"hasUsb");
        // A true reply means no drive is present. The cast unboxes the blocking reply, so it must
        // be a Boolean.
        boolean isUsbOut = (boolean) FunBoxServiceManager.getInstance().callServiceSync("prumpet_service", "funbox_get_usb_status_case", null);
        return isUsbOut;
    }

    /**
     * 添加Usb状态事件监听
     */
    @Override
    public void addUsbStatusListener() {
        //接收U盘扫描结果
        FunBoxServiceManager.getInstance().addEventListener("funbox_scan_usb_media_list_finish_event", msgEventListener);
        // These three copy events are posted by this presenter itself, in copyUsbAudioToFunBox and
        // doCopy, and come back through the same listener.
        FunBoxServiceManager.getInstance().addEventListener("funbox_copy_usb_audio_start_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("funbox_copy_usb_audio_finish_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("funbox_copy_usb_audio_fail_event", msgEventListener);

    }

    /**
     * 移除Usb状态事件监听
     */
    @Override
    public void removeUsbStatusListener() {
        FunBoxServiceManager.getInstance().removeEventListener("funbox_scan_usb_media_list_finish_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_copy_usb_audio_start_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_copy_usb_audio_finish_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_copy_usb_audio_fail_event", msgEventListener);
    }

    @Override
    public void copyUsbAudioToFunBox(final List<FileInfo> list) {
        // Resets the run. The index restarts at zero, the total comes from the list size, and the
        // list reference is kept for the handler to read from.
        copyFileSize=0;
        totalCopyFileSize=list.size();
        waitCopyList =list;
        isCopying=true;
        // The start event is posted before the first copy message is queued.
        FunBoxServiceManager.getInstance().postEvent("funbox_copy_usb_audio_start_event",null);
        //通过handler逐个发送复制消息
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_COPY_SEND;
        // arg1 carries the index of the file to copy, 0 here, and arg2 carries the total. Going
        // through the handler, instead of calling doCopy directly, runs the first copy on the
        // handler's thread like all later ones.
        msg.arg1 = copyFileSize;
        msg.arg2 = totalCopyFileSize;
        mHandler.sendMessage(msg);

    }

    /**
     * 停止复制
     */
    @Override
    public void cancelCopyUsbAudioToFunBox() {
        MLogUtil.i(TAG,"cancelCopyUsbAudioToFunBox");
        // Cleared first, so a success callback for a copy already in flight ignores its result and
        // queues nothing further.
        isCopying=false;
        // Drops any copy message still waiting in the queue; a null token matches every message
        // and callback of this handler.
        mHandler.removeCallbacksAndMessages(null);
        // Asks the service to stop a copy that may already be running.
        FunBoxServiceManager.getInstance().callService("prumpet_service", "funbox_stop_copy_usb_media_list_case", null, null);
    }

    /**
     * 获取数据库中U盘卡片数量
     * @return
     */
    @Override
    public int getUsbCardCount() {
        MLogUtil.i(TAG,"getUsbCardCount");
        Map<String,Object> map= new HashMap<>(2);
        // The count is filtered by card_type 2. The reply is unboxed, so the service must return
        // an Integer.
        map.put("card_type", 2);
        int usbCardsCount= (int) FunBoxServiceManager.getInstance().callServiceSync("prumpet_service","funbox_get_cards_count_by_type_case",map);
        return usbCardsCount;
    }

    /**
     * 获取自动播放状态
     * @return
     */
    @Override
    public boolean getAutoPlayStatus() {
        MLogUtil.i(TAG,"getAutoPlayStatus");
        // Blocking query with no arguments; the reply is unboxed as a boolean.
        boolean canAutoPlay = (boolean) FunBoxServiceManager.getInstance().callServiceSync("prumpet_service","prumpet_get_auto_play_status_case",null);
        return canAutoPlay;
    }

    /**
     * 保存自动播放状态
     * @param status
     */
    @Override
    public void saveAutoPlayStatus(boolean status) {
        MLogUtil.i(TAG,"saveAutoPlayStatus status="+status);
        Map<String,Object> map= new HashMap<>(2);
        map.put("auto_play_status", status);
        FunBoxServiceManager.getInstance().callService("prumpet_service","prumpet_save_auto_play_status_case",map,null);
    }

    @Override
    public void saveAutoPlayId(String playId) {
        MLogUtil.i(TAG,"saveAutoPlayId playId="+playId);
        Map<String,Object> map= new HashMap<>(2);
        map.put("auto_play_id", playId);
        // Sent under "auto_play_id" and fire-and-forget, like saveAutoPlayStatus.
        FunBoxServiceManager.getInstance().callService("prumpet_service","prumpet_save_auto_play_id_case",map,null);
    }

    @Override
    public void getAllSencePrumpetCards() {
        MLogUtil.i(TAG,"getAllSencePrumpetCards");
        // The list is not returned here. msgEventListener handles the show-all-cards event by
        // parsing a JSON card list.
        FunBoxServiceManager.getInstance().callService("prumpet_service", "prumpet_get_all_cards_case", null, null);
    }

    /**
     * 保存一张声音卡片
     * @param senceCardParam
     */
    @Override
    public void savePrumpetCard(ScenePrumpetCardInfo senceCardParam){
        Map<String, Object> paramMap = new HashMap<>(2);
        // The card is serialized to a JSON string, so the service receives text rather than the
        // object. Save, update and delete each use their own key.
        paramMap.put("save_prumpet_info", GsonUtil.toJsonStr(senceCardParam));
        FunBoxServiceManager.getInstance().callService("prumpet_service", "prumpet_save_card_case", paramMap, null);
    }

    /**
     * 更新数据库中已存在的场景卡片
     * @param senceCardParam
     */
    @Override
    public void updatePrumpetCard(ScenePrumpetCardInfo senceCardParam) {
        MLogUtil.i(TAG,"updateSenceCard");
        Map<String, Object> map = new HashMap<>(2);
        map.put("update_prumpet_info",GsonUtil.toJsonStr(senceCardParam));
        FunBoxServiceManager.getInstance().callService("prumpet_service", "prumpet_update_card_case", map, null);
    }

    /**
     * 更新数据库中多个存在的场景卡片
     * @param senceCardParam
     */
    @Override
    public void updatePrumpetCardList(List<ScenePrumpetCardInfo> senceCardParam) {
        MLogUtil.i(TAG,"updatePrumpetCardList");
        Map<String, Object> map = new HashMap<>(2);
        PrumpetListBean prumpetListBean = new PrumpetListBean();
        // The list is wrapped in PrumpetListBean before serialization. This gives the same JSON
        // shape that msgEventListener parses for the show-all-cards event.
        prumpetListBean.setPrumpetList(senceCardParam);
        map.put("update_prumpet_list_info",GsonUtil.toJsonStr(prumpetListBean));
        FunBoxServiceManager.getInstance().callService("prumpet_service", "prumpet_update_card_list_case", map, null);
    }

    /**
     * 删除数据库中已存在的场景卡片
     * @param scene
     */
    @Override
    public void deletePrumpetCard(ScenePrumpetCardInfo scene){
        MLogUtil.i(TAG,"deleteSenceCard");
        Map<String, Object> paramMap = new HashMap<>(2);
        paramMap.put("delete_prumpet_info",GsonUtil.toJsonStr(scene));
        FunBoxServiceManager.getInstance().callService("prumpet_service", "prumpet_delete_card_case", paramMap, null);
    }

    @Override
    public boolean dbContainsName(String cardName) {
        MLogUtil.i(TAG,"dbContainsName name="+cardName);
        Map<String,Object> map= new HashMap<>(2);
        map.put("name", cardName);
        // Blocking lookup by the exact name string. The reply is unboxed, so it must be a Boolean.
        boolean isContains = (boolean) FunBoxServiceManager.getInstance().callServiceSync("prumpet_service","funbox_get_card_name_exist_status_case",map);
        return isContains;
    }

    private ICAEventListener msgEventListener = new ICAEventListener() {
        @Override
        public void onEvent(String eventName, Object message) {
            // Dispatch takes two steps: the name is first mapped to a code, then the code chooses
            // the view call. Unknown names keep -1, match no case and are ignored. Example:
            // "prumpet_finish_playoutside_event" maps to 2, which shares the branch for 1 and
            // hides the playing view.
            int num=-1;
            switch (eventName) {
                case "prumpet_show_all_cards_event":
                    num=0;
                    break;
                case "prumpet_finish_try_playinside_event":
                    num=1;
                    break;
                case "prumpet_finish_playoutside_event":
                    num=2;
                    break;
                case "prumpet_error_play_event":
                    num=3;
                    break;
                case "shouting_outside_start_record_try_playinside_event":
                    num=4;
                    break;
                case "prumpet_hide_keyboard_event":
                    num=5;
                    break;
            }
            switch (num){
                case 0:
                    MLogUtil.i(TAG,"refreshPrumpetCards");
                    // The message is a JSON string of a PrumpetListBean, and its list is passed to
                    // the view.
                    PrumpetListBean prumpetListBean = GsonUtil.json2Bean((String) message, PrumpetListBean.class);
                    getView().refreshPrumpetCards(prumpetListBean.getPrumpetList());
                    break;
                case 1:
                case 2:
                    getView().hideCardPlayingView();
                    break;
                case 3:
                    // An error first notifies the view, then hides the playing view as a normal
                    // finish would.
                    MLogUtil.i(TAG,"hideRecordTryPlayAnim="+eventName);
                    getView().errorPlay();
                    getView().hideCardPlayingView();
                    break;
                case 4:
                    MLogUtil.i(TAG,"showRecordTryPlayError");
                    // Code 4 is the only branch that shows the playing view.
                    getView().showCardPlayingView();
                    break;
                case 5:
                    getView().hideKeyboard();
                    break;
            }
        }
    };

    /******************************************** 传递copyMessage **************************************************/
    private void doCopy(final String path) {
        // Copies one file by sending its path to the service with a callback. The callback decides
        // whether to queue the next index or end the run.
        MLogUtil.i(TAG, "copyUsbAudioToFunBox path=" + path);
        HashMap<String,Object> map = new HashMap<>(2);
        map.put("copy_path", path);
        // path is final because the anonymous callback compares it with the path the service
        // returns.
        FunBoxServiceManager.getInstance().callService("prumpet_service", "funbox_copy_usb_media_list_case", map, new ICACallback() {
            @Override
            public void onSuccess(Object response) {
                MLogUtil.i(TAG, "doCopy()---> onSuccess Response: " + response);
                // A callback arriving after cancel finds isCopying false and is dropped, so the
                // counter stops and no further message is sent.
                if (isCopying) {
                    String uploadPath = (String) response;
                    // A different returned path is only logged; the file is still counted and the
                    // run moves on.
                    if (!path.equals(uploadPath)) {
                        MLogUtil.i(TAG, "onSuccess: upload path don't  equal original file path  ");
                        //这里要继续操作,不能阻断
                    } else {
                        MLogUtil.i(TAG, "onSuccess: 缓存已成功拷贝的图片 :" + uploadPath);
                    }
                    //将次数+1
                    copyFileSize++;
                    // Example with 3 files: after the first and second successes, messages with
                    // arg1 1 and 2 queue the next files. After the third, copyFileSize becomes 3,
                    // and 3 >= 3 ends the run and posts the finish event with the last returned
                    // path.
                    if (copyFileSize >= totalCopyFileSize) {
                        MLogUtil.i(TAG, "onSuccess: 已经是最后一个文件，通知上传结果");
                        isCopying=false;
                        FunBoxServiceManager.getInstance().postEvent("funbox_copy_usb_audio_finish_event",uploadPath);
                    } else {
                        //通过handler 开启下一个上传
                        Message msg = mHandler.obtainMessage();
                        // The message carries the updated count as its index, so files are copied
                        // strictly one at a time, each only after the previous one succeeds.
                        msg.what = MSG_COPY_SEND;
                        msg.arg1 = copyFileSize;
                        msg.arg2 = totalCopyFileSize;
                        MLogUtil.i(TAG,"doCopy()--->onSuccess() send message :"+msg);
                        mHandler.sendMessage(msg);
                    }
                } else {
                    MLogUtil.i(TAG, "doCopy()--->onSuccess: user stopCopy ,ignore this Callback   ");
                }
            }

            @Override
            public void onFailed(CAServiceException e) {
                // A failure posts the fail event with the exception message. No next message is
                // sent, so the run stops at this file.
                MLogUtil.i(TAG, "doCopy()---> onFailed Response: " + e.getMessage());
                FunBoxServiceManager.getInstance().postEvent("funbox_copy_usb_audio_fail_event", e.getMessage());
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the presenter, and it runs copy requests there in order.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COPY_SEND:
                    // Reads the file at index arg1 from waitCopyList and starts its copy; arg2 is
                    // not read here.
                    doCopy(waitCopyList.get(msg.arg1).getPath());
                    break;
            }
        }
    };

}
