/*
 * Routes the outside-shouting feature's requests to singleton managers for TTS, media playback,
 * USB copying, recording, the scene-card database and shared preferences. Most methods log and
 * delegate in one step. The one piece of instance state is a generation counter, kept under a
 * lock, for real-time shouting: start records on a background thread and plays each captured
 * buffer straight back, and stop bumps the counter so a worker or callback still running from an
 * earlier start knows it has been superseded. Oil type and oil money are persisted separately and
 * combined again when the oil clip path is looked up.
 */
package com.wt.funbox.service.model.ProdModel;

import com.ca.ServiceManager.Service.CAServiceException;
import com.ca.ServiceManager.Service.ICACallback;
import com.iflytek.autofly.voicecore.config.GlobalSettingUtil;
import com.wt.funbox.FunBoxApplication;
import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.service.manager.audiorecorder.AudioRecordManager;
import com.wt.funbox.service.manager.mediaplay.MediaPlayerManager;
import com.wt.funbox.service.manager.scenedata.SceneCardInfo;
import com.wt.funbox.service.manager.scenedata.SceneDataBaseManager;
import com.wt.funbox.service.manager.scenedata.bean.SceneShoutingListBean;
import com.wt.funbox.service.manager.shouting.AudioRecordListener;
import com.wt.funbox.service.manager.shouting.AudioRecorderManager;
import com.wt.funbox.service.manager.shouting.AudioTrackPlayerManager;
import com.wt.funbox.service.manager.tts.TTSPlayManager;
import com.wt.funbox.service.manager.usb.CopyFileCallback;
import com.wt.funbox.service.manager.usb.USBControlManager;
import com.wt.funbox.service.manager.vpacard.VpaCardAnimManager;
import com.wt.funbox.service.model.IModel.IShoutingOutsideModel;
import com.wt.funbox.util.GsonUtil;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.NormalDialogManager;
import com.wt.funbox.util.SharedPreferencesUtil;

import java.util.HashMap;

public class ProdShoutingOutsideModel implements IShoutingOutsideModel {

    private static final String TAG = "ProdShoutingOutsideModel";

    /**
     * Guards the generation increment and the worker's check-then-register step, so a stop cannot
     * slip between the check and the listener being installed.
     */
    private final Object mRealTimeLock = new Object();
    /**
     * Each start takes the next value and each stop bumps it. For example, start takes 1, stop
     * runs before the worker thread is scheduled and makes it 2, so the worker sees 1 != 2 and
     * returns. It is volatile because the record callback reads it outside the lock.
     */
    private volatile int mRealTimeGeneration;

    public ProdShoutingOutsideModel() {
    }

    @Override
    public void startPlayTtsInSideFunction(String playId, String content) {
        MLogUtil.i(TAG, "startPlayTtsInSideFunction" + content);
        TTSPlayManager.getInstance().playTTSInSide(playId, content);
    }

    @Override
    public void startPlayTtsOutSideFunction(String playId, String content) {
        MLogUtil.i(TAG, "startPlayTtsOutSideFunction" + content);
        TTSPlayManager.getInstance().playTTSOutSide(playId, content);
    }

    @Override
    public void startPlayAudioInSideFunction(String playId, String voicePath) {
        MLogUtil.i(TAG, "startPlayAudioInSideFunction" + voicePath);
        MediaPlayerManager.getInstance().playVoiceInSide(playId, voicePath);
    }

    @Override
    public void startPlayAudioOutSideFunction(String playId, String voicePath, boolean isCarEvent) {
        MLogUtil.i(TAG, "startPlayAudioOutSideFunction" + voicePath);
        MediaPlayerManager.getInstance().playVoiceOutSide(playId, voicePath, isCarEvent);
    }

    /**
     * The audio file comes from the recorder's last recording path and is sent with an empty
     * playId: true sends it to the inside player, false to the outside player with the car-event
     * flag.
     */
    @Override
    public void startPlayRecordOutOrInFunction(boolean isOuterReversePlay, boolean isCarEvent) {
        String voicePath = AudioRecordManager.getInstance().getRecordPath();
        MLogUtil.i(TAG, "startPlayAudioOutSideFunction" + voicePath);
        if (isOuterReversePlay) {
            MediaPlayerManager.getInstance().playVoiceInSide("", voicePath);
        } else {
            MediaPlayerManager.getInstance().playVoiceOutSide("", voicePath, isCarEvent);
        }
    }

    /**
     * Only one of the two is stopped. If media is playing, TTS is left alone; otherwise the TTS
     * stop is issued whether or not TTS is actually playing.
     */
    @Override
    public void stopPlayFunction() {
        MLogUtil.i(TAG, "stopPlayFunction");
        if (MediaPlayerManager.getInstance().isAudioPlaying()) {
            MediaPlayerManager.getInstance().stopVoice();
        } else {
            TTSPlayManager.getInstance().stopTTSPlay();
        }
    }

    @Override
    public void getUsbMediaFileFunction() {
        MLogUtil.i(TAG, "getUsbMediaFileFunction");
        USBControlManager.getInstance().getUsbMediaList();
    }

    @Override
    public boolean noUsb() {
        MLogUtil.i(TAG, "hasUsb");
        return USBControlManager.getInstance().noUsb();
    }

    @Override
    public void copyUsbMediaFileFunction(String srcPath, final ICACallback callback) {
        MLogUtil.i(TAG, "copyUsbMediaFileFunction srcPath=" + srcPath);
        USBControlManager.getInstance().handleSingleCopy(srcPath, new CopyFileCallback() {
            @Override
            public void onSuccess(String newPath) {
                MLogUtil.i(TAG, "onSuccess: " + newPath);
                if (callback != null) {
                    callback.onSuccess(newPath);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                MLogUtil.i(TAG, "onFailed: errorCode=" + errorCode + ",msg=" + msg);
                if (callback != null) {
                    callback.onFailed(new CAServiceException(msg, errorCode));
                }
            }
        });
    }

    @Override
    public void stopCopyUsbMediaFileFunction() {
        MLogUtil.i(TAG, "stopCopyUsbMediaFileFunction");
        USBControlManager.getInstance().cancelCopyUsbAudio();
    }

    /**
     * The service call announcing the record case is made before the recorder starts. The
     * recordPath argument is only logged; playback later asks the recorder for its own path.
     */
    @Override
    public void startAudioRecordFunction(String recordPath, boolean isCarEvent) {
        MLogUtil.i(TAG, "startAudioRecordFunction" + recordPath);
        FunBoxServiceManager.getInstance().callService("shouting_outside_service", "shouting_outside_apply_record_case", null, null);
        AudioRecordManager.getInstance().startRecord(isCarEvent);
    }

    @Override
    public void applyRecord(){
        MLogUtil.i(TAG, "applyRecord");
        TTSPlayManager.getInstance().applyRecordStatus();
    }

    @Override
    public void releaseRecord(){
        MLogUtil.i(TAG, "releaseRecord");
        TTSPlayManager.getInstance().releaseRecordStatus();
    }

    /**
     * Mirrors startAudioRecordFunction: the release case is announced first, then the recorder
     * stops.
     */
    @Override
    public void stopAudioRecord(boolean isCarEvent) {
        MLogUtil.i(TAG, "stopAudioRecord");
        FunBoxServiceManager.getInstance().callService("shouting_outside_service", "shouting_outside_release_case", null, null);
        AudioRecordManager.getInstance().stopRecord(isCarEvent);
    }

    @Override
    public boolean isRecording() {
        return AudioRecordManager.getInstance().isRecording();
    }

    @Override
    public boolean isPlayingCard() {
        return false;
    }

    /**
     * The path argument is only logged; the recorder's cancelRecord is what acts on the current
     * recording.
     */
    @Override
    public void deleteCurRecordPathFile(String path) {
        MLogUtil.i(TAG, "deleteCurRecordPathFile path=" + path);
        AudioRecordManager.getInstance().cancelRecord();
    }

    @Override
    public void startQueryAllSceneShoutingCards() {
        MLogUtil.i(TAG, "startQueryAllSceneShoutingCards");
        // Nothing is returned here; this only triggers the query on the database manager.
        SceneDataBaseManager.getInstance().getAllSceneShoutingCardInfos();
    }


    /**
     * The steps run in this order: close a running music light show, show the card view for car
     * events, claim the record status, take a new generation, then start recording on a new
     * thread.
     */
    @Override
    public void startShoutingOutsideRealTime(boolean isCarEvent) {
        MLogUtil.i(TAG, "startShoutingOutsideRealTime");
        judgeMusicLightShowOpen();
        if(isCarEvent) {
            VpaCardAnimManager.getInstance().showVpaCardView();
        }
        TTSPlayManager.getInstance().applyRecordStatus();
        final int generation;
        synchronized (mRealTimeLock) {
            // Taken inside the lock so it cannot interleave with the worker's check or a
            // concurrent stop's increment.
            generation = ++mRealTimeGeneration;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (mRealTimeLock) {
                    // A stop that ran after this start but before the thread got the lock makes
                    // the values differ. The worker then exits before installing a listener or
                    // starting the recorder, so nothing is left recording.
                    if (generation != mRealTimeGeneration) {
                        return;
                    }
                    AudioRecorderManager.getInstance().setListener(new AudioRecordListener() {
                        @Override
                        public void recordCallback(byte[] bytes) {
                            // A stop that came after the check above ends the late-started recording here.
                            if (generation != mRealTimeGeneration) {
                                AudioRecorderManager.getInstance().stopRecord();
                                return;
                            }
                            // Each captured buffer is handed directly to the track player, so
                            // sound is played back as it is recorded.
                            AudioTrackPlayerManager.getInstance().play(bytes);
                        }
                    });
                }
                // Called outside the lock, so a stop waiting on the lock is not held up while the
                // recorder starts.
                AudioRecorderManager.getInstance().startRecord();
            }
        }).start();
    }

    /**
     * 判断音乐律动是否开启，开启则关闭
     */
    private void judgeMusicLightShowOpen() {
        // A showing dialog is taken as the sign that the light show is on. The light show service
        // is closed, the quit event is posted and the dialog is dismissed. An empty map, not null,
        // is passed as params.
        if (NormalDialogManager.getInstance().isShowing()) {
            HashMap<String, Object> params = new HashMap<>();
            FunBoxServiceManager.getInstance().callService("music_light_service", "funbox_close_light_show", params, null);
            FunBoxServiceManager.getInstance().postEvent("funbox_music_light_show_quit_event", null);
            NormalDialogManager.getInstance().closeShowingDialog();
        }
    }

    /**
     * The generation is bumped first so that any pending worker or live callback sees a mismatch.
     * Then record status is released and the recorder and track player are stopped. Calling this
     * with no session running still does all of these steps.
     */
    @Override
    public void stopShoutingOutsideRealTime(boolean isCarEvent) {
        MLogUtil.i(TAG, "stopShoutingOutsideRealTime");
        synchronized (mRealTimeLock) {
            mRealTimeGeneration++;
        }
        TTSPlayManager.getInstance().releaseRecordStatus();
        AudioRecorderManager.getInstance().stopRecord();
        AudioTrackPlayerManager.getInstance().stop();
        if(isCarEvent) {
            VpaCardAnimManager.getInstance().hideVpaCardView();
        }
    }

    /**
     * The voice name of the role is stored under cache_tts_role (the oil clips and the back-car
     * sound are looked up by it); the role code goes to the TTS manager, and getTone reads it back.
     */
    @Override
    public void setTone(String tone, String role) {
        MLogUtil.i(TAG, "setTone tone=" + tone);
        // The tone argument is only logged. The role is matched with "x".equals(role), so a null
        // or unrecognised role stores DOUDOU. For example, role "68020" stores LINXIAOQI.
        SharedPreferencesUtil.getInstance().putString("cache_tts_role", "60190".equals(role) ? "LINFEICHEN" : "68020".equals(role) ? "LINXIAOQI" : "DOUDOU");
        TTSPlayManager.getInstance().setCacheTTSRole(role);
    }

    /**
     * The role code set last ("65620" when none is set yet, "-1" when it is not a number).
     */
    @Override
    public String getTone() {
        // Read from the global voice setting, not from the shared-preference key that setTone
        // writes.
        String tone = GlobalSettingUtil.getTTSRole(FunBoxApplication.getAppContext());
        MLogUtil.i(TAG, "getTone tone=" + tone);
        return tone;
    }

    @Override
    public void setOilType(String oilType) {
        MLogUtil.i(TAG, "setOilType oilType=" + oilType);
        SharedPreferencesUtil.getInstance().putString("cache_oil_type", oilType);
    }

    @Override
    public String getOilType() {
        // Falls back to "1" when nothing has been saved. getOilPlayPath uses the same key and
        // default, so the path it builds matches what this returns.
        String oilType = SharedPreferencesUtil.getInstance().getString("cache_oil_type", "1");
        MLogUtil.i(TAG, "getOilType oilType=" + oilType);
        return oilType;
    }

    @Override
    public void setOilMoney(String oilMoney) {
        MLogUtil.i(TAG, "setOilMoney oilMoney=" + oilMoney);
        SharedPreferencesUtil.getInstance().putString("cache_oil_money", oilMoney);
    }

    @Override
    public String getOilMoney() {
        // Same "1" default as in getOilPlayPath, keeping the two reads consistent.
        String oilMoney = SharedPreferencesUtil.getInstance().getString("cache_oil_money", "1");
        MLogUtil.i(TAG, "getOilMoney oilMoney=" + oilMoney);
        return oilMoney;
    }

    @Override
    public String getOilPlayPath() {
        MLogUtil.i(TAG, "getOilPlayPath");
        String oilType = SharedPreferencesUtil.getInstance().getString("cache_oil_type", "1");
        String oilMoney = SharedPreferencesUtil.getInstance().getString("cache_oil_money", "1");
        // Arguments go in money-then-type order, the reverse of the order the preferences are read
        // in.
        return SceneDataBaseManager.getInstance().getOilVoicePath(oilMoney, oilType);
    }

    @Override
    public boolean getPlayStatus(String recordPath) {
        MLogUtil.i(TAG, "getPlayStatus=" + recordPath);
        return MediaPlayerManager.getInstance().isCurAudioPlaying(recordPath);
    }

    @Override
    public boolean getTtsPlayStatus(String currentTTS) {
        MLogUtil.i(TAG, "getTtsPlayStatus=" + currentTTS);
        return TTSPlayManager.getInstance().isCurTtsPlaying(currentTTS);
    }

    @Override
    public void setBackCarStatus(boolean backCarStatus) {
        MLogUtil.i(TAG, "setBackCarStatus backCarStatus=" + backCarStatus);
        SharedPreferencesUtil.getInstance().putBoolean("cache_back_car_status", backCarStatus);
    }

    @Override
    public boolean getBackCarStatus() {
        // Defaults to false until setBackCarStatus has stored a value.
        boolean backCarStatus = SharedPreferencesUtil.getInstance().getBoolean("cache_back_car_status", false);
        MLogUtil.i(TAG, "getBackCarStatus backCarStatus=" + backCarStatus);
        return backCarStatus;
    }

    @Override
    public void saveSceneCard(String infoString) {
        MLogUtil.i(TAG, "saveSceneCard infoString=" + infoString);
        // The JSON string is turned into a SceneCardInfo before insertion. deleteSceneCard and
        // updateSceneCard parse their input the same way.
        SceneCardInfo info = GsonUtil.json2Bean(infoString, SceneCardInfo.class);
        SceneDataBaseManager.getInstance().addSceneCardInfoDao(info);
    }

    @Override
    public void deleteSceneCard(String infoString) {
        MLogUtil.i(TAG, "deleteSceneCard infoString=" + infoString);
        SceneCardInfo info = GsonUtil.json2Bean(infoString, SceneCardInfo.class);
        SceneDataBaseManager.getInstance().deleteSceneCardInfoDao(info);
    }

    @Override
    public void updateSceneCard(String infoString) {
        MLogUtil.i(TAG, "updateSceneCard infoString=" + infoString);
        SceneCardInfo info = GsonUtil.json2Bean(infoString, SceneCardInfo.class);
        SceneDataBaseManager.getInstance().updateSceneCardInfoDao(info);
    }

    @Override
    public void updateSceneCardList(String listInfoString) {
        // The whole list bean is parsed, and only its shouting list is passed on for insertion.
        // Unlike the single-card methods, nothing is logged here.
        SceneShoutingListBean info = GsonUtil.json2Bean(listInfoString, SceneShoutingListBean.class);
        SceneDataBaseManager.getInstance().addSceneCardListDao(info.getShoutingList());
    }

    @Override
    public int getCardsCountByType(int type) {
        MLogUtil.i(TAG, "getCardsCountByType type=" + type);
        // This and the lookups below pass their arguments straight to the database manager and
        // return its result unchanged.
        return SceneDataBaseManager.getInstance().getCardsCountByType(type);
    }

    @Override
    public SceneCardInfo getCardInfoByType(int type) {
        MLogUtil.i(TAG, "getCardInfoByType type=" + type);
        return SceneDataBaseManager.getInstance().getCardInfoByType(type);
    }

    @Override
    public SceneCardInfo getCardInfoByPlayId(String id) {
        MLogUtil.i(TAG, "getCardInfoByPlayId id=" + id);
        return SceneDataBaseManager.getInstance().getCardInfoByShoutingPlayId(id);
    }

    @Override
    public int getAllCardsCount() {
        MLogUtil.i(TAG, "getAllCardsCount");
        return SceneDataBaseManager.getInstance().getAllCardsCount();
    }

    @Override
    public boolean dbContainsName(final String name) {
        MLogUtil.i(TAG, "dbContainsName");
        return SceneDataBaseManager.getInstance().dbContainsName(name);
    }
}
