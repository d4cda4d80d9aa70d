/*
 * Implements the shouting-outside model as a thin layer that forwards each request to singleton
 * managers. Those managers cover TTS and media playback, recording, USB copying, the scene card
 * database, and shared preferences for cached settings. Nearly every method logs and then
 * delegates in one call, so playback, recording and card state live in those managers, not here.
 * The one value built locally is the oil prompt path. It joins the app's external files directory
 * with a folder chosen by the cached TTS role and a file chosen by the cached oil type and money.
 */
package com.wt.funbox.mode;

import com.ca.ServiceManager.Service.CAServiceException;
import com.ca.ServiceManager.Service.ICACallback;
import com.wt.funbox.FunBoxApplication;
import com.wt.funbox.manager.FunMediaRecordManger;
import com.wt.funbox.service.manager.mediaplay.MediaPlayerManager;
import com.wt.funbox.service.manager.scenedata.SceneCardInfo;
import com.wt.funbox.service.manager.scenedata.SceneDataBaseManager;
import com.wt.funbox.service.manager.scenedata.bean.SceneShoutingListBean;
import com.wt.funbox.service.manager.tts.TTSPlayManager;
import com.wt.funbox.service.manager.usb.CopyFileCallback;
import com.wt.funbox.service.manager.usb.USBControlManager;
import com.wt.funbox.service.model.IModel.IShoutingOutsideModel;
import com.wt.funbox.util.GsonUtil;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.SharedPreferencesUtil;

/**
 * Holds no state besides its log tag; each call reaches its manager through getInstance(), so the
 * results depend on whatever state that manager keeps.
 */
public class C281ProdShoutingOutsideModel implements IShoutingOutsideModel {
    private final static String TAG = "C281ProdShoutingOutsideModel";

    @Override
    public void startPlayTtsInSideFunction(String id, String content) {
        MLogUtil.i(TAG, "startPlayTtsInSideFunction" + content);
        TTSPlayManager.getInstance().playTTSInSide(id, content);
    }

    @Override
    public void startPlayTtsOutSideFunction(String id, String content) {
        MLogUtil.i(TAG, "startPlayTtsOutSideFunction" + content);
        TTSPlayManager.getInstance().playTTSOutSide(id, content);
    }

    @Override
    public void startPlayAudioInSideFunction(String id, String path) {
        MLogUtil.i(TAG, "startPlayAudioInSideFunction" + path);
        MediaPlayerManager.getInstance().playVoiceInSide(id, path);
    }

    @Override
    public void startPlayAudioOutSideFunction(String id, String path, boolean isCarEvent) {
        MLogUtil.i(TAG, "startPlayAudioOutSideFunction" + path);
        MediaPlayerManager.getInstance().playVoiceOutSide(id, path, isCarEvent);
    }
    /**
     * Plays the path last reported by the record manager, with an empty id in both branches;
     * isCarEvent only reaches the outside playback call.
     */
    @Override
    public void startPlayRecordOutOrInFunction( boolean inside,boolean isCarEvent) {
        String path = FunMediaRecordManger.getInstance().getRecordPath();
        MLogUtil.i(TAG, "startPlayAudioOutSideFunction isInside" + inside + ",path" + path);
        if (inside) {
            MediaPlayerManager.getInstance().playVoiceInSide("", path);
        } else {
            MediaPlayerManager.getInstance().playVoiceOutSide("", path, isCarEvent);
        }
    }

    /**
     * Stops both the media player and TTS, so this one call silences content started by either
     * kind of start method.
     */
    @Override
    public void stopPlayFunction() {
        MLogUtil.i(TAG, "stopPlayFunction");
        MediaPlayerManager.getInstance().stopVoice();
        TTSPlayManager.getInstance().stopTTSPlay();
    }

    /**
     * Returns nothing; the media list the USB manager gathers is not passed back through this
     * method.
     */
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

    /**
     * Adapts the USB manager's CopyFileCallback to the caller's ICACallback. Success forwards the
     * destination path, and failure folds errorCode and errorMsg into a CAServiceException. A null
     * callback is allowed, in which case the outcome is only logged.
     */
    @Override
    public void copyUsbMediaFileFunction(String path, ICACallback callback) {
        MLogUtil.i(TAG, "copyUsbMediaFileFunction srcPath=" + path);
        USBControlManager.getInstance().handleSingleCopy(path, new CopyFileCallback() {
            @Override
            public void onSuccess(String destFilePath) {
                MLogUtil.i(TAG, "onSuccess: " + destFilePath);
                if (callback != null) {
                    callback.onSuccess(destFilePath);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                MLogUtil.i(TAG, "onFailed: errorCode=" + errorCode + ",msg=" + errorMsg);
                if (callback != null) {
                    callback.onFailed(new CAServiceException(errorMsg, errorCode));
                }
            }
        });
    }

    @Override
    public void stopCopyUsbMediaFileFunction() {
        MLogUtil.i(TAG, "stopCopyUsbMediaFileFunction");
        USBControlManager.getInstance().cancelCopyUsbAudio();
    }

    @Override
    public void startAudioRecordFunction( String path,boolean isCarEvent) {
        MLogUtil.i(TAG, "startAudioRecordFunction" + path);
        FunMediaRecordManger.getInstance().startRecord(isCarEvent);
    }

    /**
     * Record status is changed through the TTS manager, not the record manager; releaseRecord
     * below goes the same way.
     */
    @Override
    public void applyRecord() {
        MLogUtil.i(TAG, "applyRecord");
        TTSPlayManager.getInstance().applyRecordStatus();

    }
    @Override
    public void releaseRecord() {
        MLogUtil.i(TAG, "releaseRecord");
        TTSPlayManager.getInstance().releaseRecordStatus();
    }

    @Override
    public void stopAudioRecord( boolean isCarEvent) {
        MLogUtil.i(TAG, "stopAudioRecord");
        FunMediaRecordManger.getInstance().stopRecord();
    }

    /**
     * Reads the record manager's state, the same manager whose startRecord and stopRecord the
     * methods above call.
     */
    @Override
    public boolean isRecording() {
        return FunMediaRecordManger.getInstance().isRecording();
    }

    @Override
    public boolean isPlayingCard() {
        return false;
    }

    @Override
    public void deleteCurRecordPathFile(String path) {
        MLogUtil.i(TAG,"deleteCurRecordPathFile path="+path);
        FunMediaRecordManger.getInstance().cancelRecord();
    }

    /**
     * Starts the query only; any result stays with the database manager, since this method returns
     * nothing.
     */
    @Override
    public void startQueryAllSceneShoutingCards() {
        MLogUtil.i(TAG,"startQueryAllSceneShoutingCards");
        SceneDataBaseManager.getInstance().getAllSceneShoutingCardInfos();
    }

    @Override
    public void startShoutingOutsideRealTime( boolean isCarEvent) {

    }

    @Override
    public void stopShoutingOutsideRealTime(boolean isCarEvent) {

    }

    /**
     * Only ttsRole is cached, and tone appears just in the log. getTone returns that cached role,
     * and getOilPlayPath reads it to pick its folder.
     */
    @Override
    public void setTone(String tone,String ttsRole) {
        MLogUtil.i(TAG,"setTone tone="+tone+",ttsRole:"+ttsRole);
        TTSPlayManager.getInstance().setCacheTTSRole(ttsRole);
    }

    @Override
    public String getTone() {
        String res = TTSPlayManager.getInstance().getCacheTTSRole();
        MLogUtil.i(TAG,"getTone tone="+res);
        return res;
    }

    /**
     * Oil type and money are kept as strings under cache_oil_type and cache_oil_money. Both
     * getters default to "1", which getOilByTypeAndMoney turns into the 92/ folder and top_up.mp3.
     */
    @Override
    public void setOilType(String type) {
        MLogUtil.i(TAG,"setOilType oilType="+type);
        SharedPreferencesUtil.getInstance().putString("cache_oil_type",type);
    }

    @Override
    public String getOilType() {
        String res = SharedPreferencesUtil.getInstance().getString("cache_oil_type","1");
        MLogUtil.i(TAG,"getOilType oilType="+res);
        return res;
    }

    @Override
    public void setOilMoney(String money) {
        MLogUtil.i(TAG,"setOilMoney oilMoney="+money);
        SharedPreferencesUtil.getInstance().putString("cache_oil_money",money);
    }

    @Override
    public String getOilMoney() {
        String res = SharedPreferencesUtil.getInstance().getString("cache_oil_money","1");
        MLogUtil.i(TAG,"getOilMoney oilMoney="+res);
        return res;
    }

    /**
     * Appends a type folder, then a file name, to the given builder and returns that same builder.
     * Types "1", "3" and "4" give 92/, 95/ and 98/, while money "1" to "4" give top_up,
     * five_hundred, two_hundred and hundred mp3 files. Any other value adds nothing for its part:
     * type "2" with money "4" yields just hundred.mp3 with no type folder.
     */
    private StringBuilder getOilByTypeAndMoney(StringBuilder builder,String type,String money) {
        switch (type){
            case "1":
                builder.append("92/");
                break;
            case "3":
                builder.append("95/");
                break;
            case "4":
                builder.append("98/");
                break;
            default:
                break;
        }
        switch (money){
            case "1":
                builder.append("top_up.mp3");
                break;
            case "2":
                builder.append("five_hundred.mp3");
                break;
            case "3":
                builder.append("two_hundred.mp3");
                break;
            case "4":
                builder.append("hundred.mp3");
                break;
            default:
                break;
        }
        return builder;
    }

    /**
     * Worked example: role "68020", type "3" and money "2" give the external files directory plus
     * /funboxres/shoutingoutside/linxiaoqi/95/five_hundred.mp3. With no cached settings, an
     * unmatched role gives .../doudou/92/top_up.mp3.
     */
    @Override
    public String getOilPlayPath() {
        String type = getOilType();
        String money = getOilMoney();
        String role = TTSPlayManager.getInstance().getCacheTTSRole();
        StringBuilder builder = new StringBuilder();
        builder.append(FunBoxApplication.getAppContext().getExternalFilesDir(null).toString());
        builder.append("/funboxres/shoutingoutside/");
        // Only the role folder differs between branches, and any role other than "60190" or
        // "68020", including an empty one, falls to doudou/. A null role throws
        // NullPointerException here, as Java's switch on a String does.
        switch (role){
            case "60190":
                builder.append("linfeichen/");
                getOilByTypeAndMoney(builder,type,money);
                break;
            case "68020":
                builder.append("linxiaoqi/");
                getOilByTypeAndMoney(builder,type,money);
                break;
            default:
                builder.append("doudou/");
                getOilByTypeAndMoney(builder,type,money);
                break;
        }
        MLogUtil.i(TAG,"getOilPlayPath："+role+",path:"+builder);
        return builder.toString();
    }

    @Override
    public boolean getPlayStatus(String path) {
        MLogUtil.i(TAG,"getPlayStatus="+path);
        return MediaPlayerManager.getInstance().isCurAudioPlaying(path);
    }

    @Override
    public boolean getTtsPlayStatus(String content) {
        MLogUtil.i(TAG,"getTtsPlayStatus="+content);
        return TTSPlayManager.getInstance().isCurTtsPlaying(content);
    }

    /**
     * Stored as a boolean under cache_back_car_status; getBackCarStatus returns false until this
     * has been called.
     */
    @Override
    public void setBackCarStatus(boolean status) {
        MLogUtil.i(TAG,"setBackCarStatus backCarStatus="+status);
        SharedPreferencesUtil.getInstance().putBoolean("cache_back_car_status",status);
    }

    @Override
    public boolean getBackCarStatus() {
        boolean res = SharedPreferencesUtil.getInstance().getBoolean("cache_back_car_status",false);
        MLogUtil.i(TAG,"getBackCarStatus backCarStatus="+res);
        return res;
    }

    /**
     * saveSceneCard, deleteSceneCard and updateSceneCard each take the same input, a SceneCardInfo
     * serialized as JSON. Each parses it with GsonUtil and hands it to the matching database call.
     */
    @Override
    public void saveSceneCard(String infoString) {
        MLogUtil.i(TAG,"saveSceneCard infoString="+infoString);
        SceneCardInfo info = GsonUtil.json2Bean(infoString,SceneCardInfo.class);
        SceneDataBaseManager.getInstance().addSceneCardInfoDao(info);
    }

    @Override
    public void deleteSceneCard(String infoString) {
        MLogUtil.i(TAG,"deleteSceneCard infoString="+infoString);
        SceneCardInfo info = GsonUtil.json2Bean(infoString,SceneCardInfo.class);
        SceneDataBaseManager.getInstance().deleteSceneCardInfoDao(info);
    }

    @Override
    public void updateSceneCard(String infoString) {
        MLogUtil.i(TAG,"updateSceneCard infoString="+infoString);
        SceneCardInfo info = GsonUtil.json2Bean(infoString,SceneCardInfo.class);
        SceneDataBaseManager.getInstance().updateSceneCardInfoDao(info);
    }

    /**
     * Expects a serialized SceneShoutingListBean; only its shouting list is passed on, through the
     * database manager's list add call.
     */
    @Override
    public void updateSceneCardList(String info) {
        SceneShoutingListBean listBean = GsonUtil.json2Bean(info,SceneShoutingListBean.class);
        SceneDataBaseManager.getInstance().addSceneCardListDao(listBean.getShoutingList());
    }

    @Override
    public int getCardsCountByType(int cardType) {
        MLogUtil.i(TAG,"getCardsCountByType type="+cardType);
        return SceneDataBaseManager.getInstance().getCardsCountByType(cardType);
    }

    @Override
    public SceneCardInfo getCardInfoByType(int cardType) {
        MLogUtil.i(TAG,"getCardInfoByType type="+cardType);
        return SceneDataBaseManager.getInstance().getCardInfoByType(cardType);
    }

    /**
     * Looks a card up by the id used when its content is played, through the database manager's
     * shouting play id query.
     */
    @Override
    public SceneCardInfo getCardInfoByPlayId(String playId) {
        MLogUtil.i(TAG,"getCardInfoByPlayId id="+playId);
        return SceneDataBaseManager.getInstance().getCardInfoByShoutingPlayId(playId);
    }

    @Override
    public int getAllCardsCount() {
        MLogUtil.i(TAG,"getAllCardsCount");
        return SceneDataBaseManager.getInstance().getAllCardsCount();
    }

    /**
     * Delegates the name check to the database manager, so what counts as a match is decided
     * there; the name itself is not logged.
     */
    @Override
    public boolean dbContainsName(String name) {
        MLogUtil.i(TAG,"dbContainsName");
        return SceneDataBaseManager.getInstance().dbContainsName(name);
    }
}
