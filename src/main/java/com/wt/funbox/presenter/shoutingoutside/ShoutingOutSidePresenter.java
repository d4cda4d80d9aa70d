/*
 * Presenter for the shouting screen that turns view requests into calls on the
 * "shouting_outside_service" through the FunBoxServiceManager singleton. Commands go out with
 * callService and a parameter map, mostly with a null callback, and queries use callServiceSync
 * with the untyped result cast to boolean, int or String. Results that come back asynchronously
 * arrive as named actions at the one ICAEventListener, which switches on the action and calls the
 * matching view method through getView(). USB audio copying runs one file at a time. The Handler
 * and the success callback pass a running index between them, while isCopying lets the cancel path
 * stop that chain.
 */
package com.wt.funbox.presenter.shoutingoutside;

import android.os.Handler;
import android.os.Message;

import com.ca.ServiceManager.Event.ICAEventListener;
import com.ca.ServiceManager.Service.CAServiceException;
import com.ca.ServiceManager.Service.ICACallback;
import com.wt.funbox.commonmvp.basemvp.BasePresenter;
import com.wt.funbox.contract.FragmentShoutingOutSideContract;
import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.service.manager.audiorecorder.bean.RecordInfo;
import com.wt.funbox.service.manager.scenedata.SceneCardInfo;
import com.wt.funbox.service.manager.scenedata.bean.SceneShoutingListBean;
import com.wt.funbox.service.manager.tts.TTSPlayManager;
import com.wt.funbox.service.manager.usb.bean.FileInfo;
import com.wt.funbox.util.GsonUtil;
import com.wt.funbox.util.MLogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view is the contract's IShoutingOutSideView, reached through getView() from BasePresenter.
 * Every view call in the listener runs on whatever thread the service manager uses to deliver
 * events.
 */
public class ShoutingOutSidePresenter extends BasePresenter<FragmentShoutingOutSideContract.IShoutingOutSideView> implements IShoutingOutSidePresenter {
    private final static String TAG = "ShoutingOutSidePresenter";
    /**
     * Holds the list reference given to copyUsbAudioToFunBox, without copying it. Each copy step
     * reads its file by index, so the caller must not change the list while a copy is running.
     */
    private List<FileInfo> waitCopyList;
    /**
     * The message code for one copy step. It is the only what value that mHandler acts on.
     */
    private static final int MSG_COPY_SEND = 5;
    /**
     * Set to the list size when a copy starts. It is the count at which the chain ends.
     */
    private int totalCopyFileSize = 0;
    /**
     * Number of files whose copy was reported successful. It also serves as the index of the next
     * file to send. For a list of 3, steps run with arg1 0, 1 and 2, and after the third success
     * the count reaches 3, which is not below 3, so the finish event is posted.
     */
    private int copyFileSize = 0;
    /**
     * True from the start of a copy until the last success or a cancel. Success callbacks that
     * arrive while it is false change nothing.
     */
    public boolean isCopying = false;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the presenter, and every copy step starts on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COPY_SEND: {
                    // arg1 carries the file index. arg2 holds the total but is not read here.
                    String path = waitCopyList.get(msg.arg1).getPath();
                    doCopy(path);
                }
                break;

            }
        }
    };

    @Override
    public void playTtsInSideFunction(String playId, String content) {
        MLogUtil.i(TAG, "playTtsInSideFunction content=" + content);
        Map<String, Object> map = new HashMap<>();
        map.put("voiceContent", content);
        map.put("playId", playId);
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "shouting_outside_play_tts_inside_case",
                map, null);
    }

    @Override
    public void playTtsOutSideFunction(String playId, String content) {
        MLogUtil.i(TAG, "playTtsOutSideFunction content=" + content);
        Map<String, Object> map = new HashMap<>();
        map.put("voiceContent", content);
        map.put("playId", playId);
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "shouting_outside_play_tts_outside_case",
                map, null);
    }

    @Override
    public void playAudioInSideFunction(String playId, String voicePath) {
        MLogUtil.i(TAG, "playAudioInSideFunction voicePath=" + voicePath);
        Map<String, Object> map = new HashMap<>();
        map.put("voicePath", voicePath);
        map.put("playId", playId);
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "shouting_outside_play_audio_inside_case",
                map, null);
    }

    /**
     * Reports whether the scene's playId is active in either the TTS player or the audio player. A
     * null scene throws a NullPointerException before any call is made.
     */
    public boolean isPlaying(SceneCardInfo scene) {
        MLogUtil.i(TAG, "playid=" + scene.playId);
        Map<String, Object> map = new HashMap<>();
        map.put("playId", scene.playId);

        // Both synchronous queries run every time, because each result is stored before the || is
        // evaluated. Each cast unboxes a Boolean, so a null reply would throw rather than count as
        // false.
        boolean isTTSPlaying = (boolean) FunBoxServiceManager.getInstance().callServiceSync(
                "shouting_outside_service",
                "shouting_outside_tts_get_playing_case",
                map);
        boolean isPlaying = (boolean) FunBoxServiceManager.getInstance().callServiceSync(
                "shouting_outside_service",
                "shouting_outside_get_playing_case",
                map);
        return isTTSPlaying || isPlaying;
    }

    @Override
    public void playAudioOutSideFunction(String playId, String voicePath, boolean isCarEvent) {
        MLogUtil.i(TAG, "playAudioOutSideFunction voicePath=" + voicePath);
        Map<String, Object> map = new HashMap<>();
        map.put("voicePath", voicePath);
        map.put("playId", playId);
        map.put("car_event", isCarEvent);
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "shouting_outside_play_audio_outside_case",
                map, null);
    }

    @Override
    public void playRecordOutOrInsideFunction(Boolean isInside) {
        MLogUtil.i(TAG, "playAudioOutSideFunction isInside=" + isInside);
        Map<String, Object> map = new HashMap<>();
        map.put("isInside", isInside);
        map.put("car_event", false);
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "shouting_outside_or_inside_record_play_event",
                map, null);
    }

    @Override
    public void stopPlay() {
        // Sends no parameters, so the stop does not target a single playId.
        MLogUtil.i(TAG, "stopPlay");
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "shouting_outside_stop_play_case",
                null, null);
    }

    /**
     * One shared listener instance serves every registered action. The add and remove methods must
     * pass this same object so that removal matches registration.
     */
    private ICAEventListener msgEventListener = new ICAEventListener() {
        @Override
        public void onEvent(String action, Object message) {
            // The action string alone picks the view call. An action without a case here leaves
            // the view untouched.
            switch (action) {
                case "shouting_outside_show_all_shouting_sence_event": {
                    MLogUtil.i(TAG, "refreshShoutingCards");
                    // For this action the payload is a JSON string holding the card list. It is
                    // parsed into the same SceneShoutingListBean that updateSenceCardList sends.
                    String msg = (String) message;
                    SceneShoutingListBean sceneShoutingListBean = GsonUtil.json2Bean(msg, SceneShoutingListBean.class);
                    getView().refreshShoutingCards(sceneShoutingListBean.getShoutingList());
                }
                break;
                case "shouting_outside_start_record_event": {
                    MLogUtil.i(TAG, "showStartRecordingView");
                    getView().showStartRecordingView();
                }
                break;
                case "shouting_outside_finish_record_event": {
                    MLogUtil.i(TAG, "showFinishRecordView start");
                    String msg = (String) message;
                    // The payload is JSON for a RecordInfo, from which the path and the duration
                    // are taken and handed to the view together.
                    RecordInfo recordInfo = GsonUtil.json2Bean(msg, RecordInfo.class);
                    String path = recordInfo.getPath();
                    long dur = recordInfo.getDur();
                    MLogUtil.i(TAG, "showFinishRecordView path=" + path + ",dur="+dur );
                    getView().showFinishRecordView(path, dur);
                }
                break;
                // Falls through: a too-short recording is also cancelled
                case "shouting_outside_record_time_less_one": {
                    MLogUtil.i(TAG, "Recording duration less than one second");
                    // Because there is no break, the view first shows the too-short notice and
                    // then, in the next case, the cancel view, in that order.
                    getView().showRecordLessOneSecond();
                }
                case "shouting_outside_cancel_record_event": {
                    MLogUtil.i(TAG, "showCancelRecordingView");
                    getView().showCancelRecordingView();
                }
                break;
                case "shouting_outside_start_record_try_playinside_event": {
                    MLogUtil.i(TAG, "showRecordTryPlayAnim");
                    getView().showRecordTryPlayAnim();
                }
                break;
                case "shouting_outside_start_record_try_playoutside_event": {
                    // No log line is written here, unlike the inside try-play case.
                    getView().showRecordShoutingPlayAnim();
                }
                break;
                case "shouting_outside_finish_record_try_playinside_event": {
                    MLogUtil.i(TAG, "hideRecordTryPlayAnim");
                    getView().hideRecordTryPlayAnim();
                }
                break;
                case "shouting_outside_finish_record_playoutside_event": {
                    getView().hideRecordShoutingPlayAnim();
                }
                break;
                case "shouting_outside_error_record_play_event": {
                    MLogUtil.i(TAG, "showRecordTryPlayError");
                    getView().showRecordTryPlayError();
                }
                break;
                case "shouting_outside_finish_event": {
                    MLogUtil.i(TAG, "shouting_outside_finish_event");
                    getView().hideCardPlayingView();
                }
                break;
                case "shouting_outside_error_play_event": {
                    MLogUtil.i(TAG, "shouting_outside_error_play_event");
                    getView().errorPlay();
                }
                break;
                case "shouting_outside_hide_record_event": {
                    getView().hideFinishRecordView();
                }
                break;
                // Falls through: starting a card also refreshes the record-finish view
                case "shouting_outside_card_start_play": {
                    MLogUtil.i(TAG, "shouting_outside_card_start_play");
                    // For this action the payload is the playId string of the card that started.
                    // The false argument is passed unchanged to the view.
                    String playId = (String) message;
                    getView().showCardPlayingView(playId, false);
                }
                case "shouting_outside_recording_finish": {
                    MLogUtil.i(TAG, "shouting_outside_recording_finish");
                    // This line is reached both for this action and by falling through from card
                    // start, so after a card starts, recordFinishShow always runs after
                    // showCardPlayingView.
                    getView().recordFinishShow();
                }
                break;
            }
        }
    };

    /**
     * Registers only the card-list action, which keeps it separate from the recording listeners so
     * the two groups can be attached and detached on their own.
     */
    @Override
    public void addSceneCardsStatusListener() {
        FunBoxServiceManager.getInstance().addEventListener("shouting_outside_show_all_shouting_sence_event", msgEventListener);
    }

    @Override
    public void removeSceneCardsStatusListener() {
        FunBoxServiceManager.getInstance().removeEventListener("shouting_outside_show_all_shouting_sence_event", msgEventListener);
    }

    @Override
    public void addRecordStatusListener() {
        // Registers 14 actions on the shared listener. removeRecordStatusListener removes exactly
        // the same 14, so a new action must be added to both lists.
        FunBoxServiceManager.getInstance().addEventListener("shouting_outside_start_record_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("shouting_outside_finish_record_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("shouting_outside_cancel_record_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("shouting_outside_start_record_try_playinside_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("shouting_outside_start_record_try_playoutside_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("shouting_outside_finish_record_try_playinside_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("shouting_outside_finish_record_playoutside_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("shouting_outside_error_record_play_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("shouting_outside_finish_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("shouting_outside_error_play_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("shouting_outside_record_time_less_one", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("shouting_outside_hide_record_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("shouting_outside_card_start_play", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("shouting_outside_recording_finish", msgEventListener);
    }

    @Override
    public void removeRecordStatusListener() {
        FunBoxServiceManager.getInstance().removeEventListener("shouting_outside_start_record_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("shouting_outside_finish_record_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("shouting_outside_cancel_record_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("shouting_outside_start_record_try_playinside_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("shouting_outside_start_record_try_playoutside_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("shouting_outside_finish_record_try_playinside_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("shouting_outside_finish_record_playoutside_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("shouting_outside_error_record_play_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("shouting_outside_finish_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("shouting_outside_error_play_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("shouting_outside_record_time_less_one", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("shouting_outside_hide_record_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("shouting_outside_card_start_play", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("shouting_outside_recording_finish", msgEventListener);
    }

    @Override
    public void addUsbStatusListener() {
        // Registers five USB scan and copy actions on the same listener. The copy progress action
        // posted by doCopy is not among them.
        FunBoxServiceManager.getInstance().addEventListener("funbox_scan_usb_media_list_start_scan_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("funbox_scan_usb_media_list_finish_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("funbox_copy_usb_audio_start_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("funbox_copy_usb_audio_finish_event", msgEventListener);
        FunBoxServiceManager.getInstance().addEventListener("funbox_copy_usb_audio_fail_event", msgEventListener);
    }

    @Override
    public void removeUsbStatusListener() {
        FunBoxServiceManager.getInstance().removeEventListener("funbox_scan_usb_media_list_start_scan_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_scan_usb_media_list_finish_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_copy_usb_audio_start_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_copy_usb_audio_finish_event", msgEventListener);
        FunBoxServiceManager.getInstance().removeEventListener("funbox_copy_usb_audio_fail_event", msgEventListener);
    }

    @Override
    public void getUsbMediaList() {
        MLogUtil.i(TAG, "getUsbMediaList");
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "funbox_get_usb_media_list_case",
                null, null);
    }

    @Override
    public boolean noUsb() {
        MLogUtil.i(TAG, "hasUsb");
        return (boolean) FunBoxServiceManager.getInstance().callServiceSync(
                "shouting_outside_service",
                "funbox_get_usb_status_case",
                null);
    }

    @Override
    public boolean dbContainsName(String name) {
        MLogUtil.i(TAG, "dbContainsName name=" + name);
        // The initial capacity of 2 only sizes the map. The single name entry is the one parameter
        // the service receives.
        HashMap<String, Object> param = new HashMap<>(2);
        param.put("name", name);
        return (boolean) FunBoxServiceManager.getInstance().callServiceSync(
                "shouting_outside_service",
                "funbox_get_card_name_exist_status_case",
                param);
    }


    @Override
    public void copyUsbAudioToFunBox(List<FileInfo> list) {
        MLogUtil.i(TAG, "copyUsbAudioToFunBox");
        copyFileSize = 0;
        totalCopyFileSize = list.size();
        waitCopyList = list;
        isCopying = true;
        FunBoxServiceManager.getInstance().postEvent("funbox_copy_usb_audio_start_event", null);
        Message message = mHandler.obtainMessage();
        message.what = MSG_COPY_SEND;
        message.arg1 = copyFileSize;
        message.arg2 = totalCopyFileSize;
        // The first step goes through the handler instead of calling doCopy directly. Running it
        // later on the handler's thread lets cancelCopyUsbAudioToFunBox drop it while it is still
        // queued.
        mHandler.sendMessage(message);
    }

    /**
     * Copies one file through an asynchronous service call. The callback decides whether to
     * schedule the next index, so only one copy request is outstanding at a time.
     */
    private void doCopy(String path) {
        MLogUtil.i(TAG, "copyUsbAudioToFunBox path=" + path);
        HashMap<String, Object> param = new HashMap<>(2);
        param.put("copy_path", path);
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "funbox_copy_usb_media_list_case",
                param, new ICACallback() {
                    @Override
                    public void onSuccess(Object response) {
                        MLogUtil.i(TAG, "doCopy()---> onSuccess Response: " + response);
                        // A cancel clears isCopying, so a reply for a file already in flight does
                        // not advance the count or start another step.
                        if (isCopying) {
                            // The path comparison only chooses the log line. The count goes up
                            // whether or not the service echoes back the same path.
                            if (path.equals(response)) {
                                MLogUtil.i(TAG, "onSuccess: 缓存已成功拷贝的图片 :" + response);
                            } else {
                                MLogUtil.i(TAG, "onSuccess: upload path don't  equal original file path  ");
                            }
                            copyFileSize++;
                            // Progress is posted as the number of files done so far: after the
                            // first success the payload is 1, not 0.
                            FunBoxServiceManager.getInstance().postEvent("funbox_copy_usb_audio_progress", copyFileSize);
                            if (copyFileSize >= totalCopyFileSize) {
                                MLogUtil.i(TAG, "onSuccess: 已经是最后一个文件，通知上传结果");
                                isCopying = false;
                                // The finish event carries the last file's service response, not a
                                // summary of all the files.
                                FunBoxServiceManager.getInstance().postEvent("funbox_copy_usb_audio_finish_event", response);
                            } else {
                                // The next step is queued on the handler instead of calling doCopy
                                // inside this callback. Each copy therefore starts on the
                                // handler's thread, and a cancel can remove the step before it
                                // runs.
                                Message message = mHandler.obtainMessage();
                                message.what = MSG_COPY_SEND;
                                message.arg1 = copyFileSize;
                                message.arg2 = totalCopyFileSize;
                                MLogUtil.i(TAG, "doCopy()--->onSuccess() send message :" + message);
                                mHandler.sendMessage(message);
                            }
                        } else {
                            MLogUtil.i(TAG, "doCopy()--->onSuccess: user stopCopy ,ignore this Callback   ");
                        }
                    }

                    @Override
                    public void onFailed(CAServiceException exception) {
                        MLogUtil.i(TAG, "doCopy()---> onFailed Response: " + exception.getMessage());
                        FunBoxServiceManager.getInstance().postEvent("funbox_copy_usb_audio_fail_event", exception.getMessage());
                    }
                });
    }

    @Override
    public void cancelCopyUsbAudioToFunBox() {
        MLogUtil.i(TAG, "cancelCopyUsbAudioToFunBox");
        // The flag is cleared first so that a success reply still on its way is ignored. Then
        // queued steps are removed so that no new request is made, and last the service is asked
        // to stop the copy that is running.
        isCopying = false;
        // Passing null removes every pending message and callback on this handler, not only the
        // copy steps.
        mHandler.removeCallbacksAndMessages(null);
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "funbox_stop_copy_usb_media_list_case",
                null, null);
    }


    @Override
    public int getUsbCardCount() {
        MLogUtil.i(TAG, "getUsbCardCount");
        HashMap<String, Object> param = new HashMap<>(2);
        // Uses the same count case as getTextCardCount and getAudioCardCount and differs from them
        // only in the card_type value. The int cast unboxes the reply.
        param.put("card_type", 2);
        return (int) FunBoxServiceManager.getInstance().callServiceSync(
                "shouting_outside_service",
                "funbox_get_cards_count_by_type_case",
                param);
    }

    @Override
    public int getTotalCardCount() {
        MLogUtil.i(TAG, "getTotalCardCount");
        // Sends no parameters, so the service counts cards of every type.
        return (int) FunBoxServiceManager.getInstance().callServiceSync(
                "shouting_outside_service",
                "funbox_get_cards_all_count_case", null);
    }

    @Override
    public int getTextCardCount() {
        MLogUtil.i(TAG, "getTextCardCount");
        HashMap<String, Object> param = new HashMap<>(2);
        param.put("card_type", 3);
        return (int) FunBoxServiceManager.getInstance().callServiceSync(
                "shouting_outside_service",
                "funbox_get_cards_count_by_type_case",
                param);
    }

    @Override
    public void getAllSenceShoutingCards() {
        MLogUtil.i(TAG, "getAllSenceShoutingCards");
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "shouting_outside_all_shouting_sence_case",
                null, null);
    }

    @Override
    public void setTone(String tone, String ttsRole) {
        MLogUtil.i(TAG, "setTone tone=" + tone);
        HashMap<String, Object> param = new HashMap<>(2);
        param.put("save_tone", tone);
        param.put("save_tts_role",ttsRole);
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "shouting_outside_save_tone_case", param, null);
    }

    @Override
    public String getTone() {
        MLogUtil.i(TAG, "getTone");
        return (String) FunBoxServiceManager.getInstance().callServiceSync(
                "shouting_outside_service",
                "shouting_outside_get_tone_case", null);
    }

    @Override
    public void setOilType(String oilType) {
        MLogUtil.i(TAG, "setOilType oilType=" + oilType);
        HashMap<String, Object> param = new HashMap<>(2);
        param.put("save_oil_type", oilType);
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "shouting_outside_save_oil_type_case", param, null);
    }

    @Override
    public String getOilType() {
        // The returned value is the one stored through setOilType, read with a String cast.
        MLogUtil.i(TAG, "getTone");
        return (String) FunBoxServiceManager.getInstance().callServiceSync(
                "shouting_outside_service",
                "shouting_outside_get_oil_type_case", null);
    }

    @Override
    public void setOilMoney(String oilMoney) {
        MLogUtil.i(TAG, "setOilMoney oilMoney=" + oilMoney);
        HashMap<String, Object> param = new HashMap<>(2);
        param.put("save_oil_money", oilMoney);
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "shouting_outside_save_oil_money_case", param, null);
    }

    @Override
    public String getOilMoney() {
        MLogUtil.i(TAG, "getOilMoney");
        return (String) FunBoxServiceManager.getInstance().callServiceSync(
                "shouting_outside_service",
                "shouting_outside_get_oil_money_case", null);
    }

    @Override
    public String getOilPlayPath() {
        MLogUtil.i(TAG, "getOilPlayPath");
        return (String) FunBoxServiceManager.getInstance().callServiceSync(
                "shouting_outside_service",
                "shouting_outside_get_oil_play_path_case", null);
    }

    @Override
    public void saveSenceCard(SceneCardInfo info) {
        HashMap<String, Object> param = new HashMap<>(2);
        param.put("save_sence_info", GsonUtil.toJsonStr(info));
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "shouting_outside_save_scene_case", param, null);
    }

    @Override
    public void updateSenceCardList(List<SceneCardInfo> list) {
        HashMap<String, Object> param = new HashMap<>(2);
        SceneShoutingListBean listBean = new SceneShoutingListBean();
        listBean.setShoutingList(list);
        param.put("update_sence_info_list", GsonUtil.toJsonStr(listBean));
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "shouting_outside_update_scene_list_case", param, null);
    }

    @Override
    public void updateSenceCard(SceneCardInfo info) {
        MLogUtil.i(TAG, "updateSenceCard");
        HashMap<String, Object> param = new HashMap<>(2);
        param.put("update_sence_info", GsonUtil.toJsonStr(info));
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "shouting_outside_update_scene_case", param, null);
    }

    @Override
    public void deleteSenceCard(SceneCardInfo scene) {
        MLogUtil.i(TAG, "deleteSenceCard");
        HashMap<String, Object> param = new HashMap<>(2);
        param.put("delete_sence_info", GsonUtil.toJsonStr(scene));
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "shouting_outside_delete_scene_case", param, null);
    }

    @Override
    public void setBackCarStatus(boolean backCarStatus) {
        MLogUtil.i(TAG, "setBackCarStatus backCarStatus=" + backCarStatus);
        HashMap<String, Object> param = new HashMap<>(2);
        param.put("save_back_car_status", backCarStatus);
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "shouting_outside_save_back_car_status_case", param, null);
    }

    @Override
    public boolean getBackCarStatus() {
        MLogUtil.i(TAG, "getBackCarStatus");
        return (boolean) FunBoxServiceManager.getInstance().callServiceSync(
                "shouting_outside_service",
                "shouting_outside_get_back_car_status_case",
                null);
    }

    @Override
    public void startAudioRecordFunction(String destPath) {
        MLogUtil.i(TAG, "startAudioRecordFunction destPath=" + destPath);
        Map<String, Object> map = new HashMap<>();
        map.put("destPath", destPath);
        map.put("car_event", false);
        TTSPlayManager.getInstance().applyRecordStatus();
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "shouting_outside_start_record_case",
                map, null);
    }

    @Override
    public void stopAudioRecordFunction() {
        MLogUtil.i(TAG, "stopAudioRecordFunction");
        Map<String, Object> map = new HashMap<>();
        map.put("car_event", false);
        // The record status is released before the stop request is sent, mirroring the order used
        // when starting.
        TTSPlayManager.getInstance().releaseRecordStatus();
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "shouting_outside_stop_record_case",
                map, null);
    }

    @Override
    public boolean isRecording() {
        return (boolean) FunBoxServiceManager.getInstance().callServiceSync(
                "shouting_outside_service",
                "shouting_outside_get_recording_status_case",
                null);
    }

    @Override
    public void startShoutingOutsideRealTime() {
        MLogUtil.i(TAG, "startShoutingOutsideRealTime()");
        Map<String, Object> map = new HashMap<>();
        map.put("isCarEvent", false);
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "start_shouting_outside_real_time",
                map, null);
    }

    @Override
    public void stopShoutingOutsideRealTime() {
        MLogUtil.i(TAG, "stopShoutingOutsideRealTime()");
        Map<String, Object> map = new HashMap<>();
        map.put("isCarEvent", true);
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "stop_shouting_outside_real_time",
                map, null);
    }

    @Override
    public int getAudioCardCount() {
        MLogUtil.i(TAG, "getAudioCardCount");
        HashMap<String, Object> param = new HashMap<>(2);
        param.put("card_type", 4);
        return (int) FunBoxServiceManager.getInstance().callServiceSync(
                "shouting_outside_service",
                "funbox_get_cards_count_by_type_case",
                param);
    }

    @Override
    public void deleteCurAudioRecordPath(String path) {
        MLogUtil.i(TAG, "deleteCurAudioRecordPath");
        HashMap<String, Object> param = new HashMap<>(2);
        param.put("delete_cur_audio_path", path);
        FunBoxServiceManager.getInstance().callService(
                "shouting_outside_service",
                "shouting_outside_delete_cur_record_case",
                param, null);
    }

}
