/*
 * Prumpet model that hands playback to MediaPlayerManager, USB listing and copying to
 * USBControlManager, and card storage to SceneDataBaseManager. Card data arrives as JSON strings,
 * which GsonUtil turns into ScenePrumpetCardInfo or PrumpetListBean before storage. Auto-play
 * state lives in shared preferences under two keys. saveAutoPlayId stores the card id that
 * prumptAutoPlay later reads back, and saveAutoPlayStatus stores the on/off flag that
 * getAutoPlayStatus returns. Query methods such as startQueryAllScenePrumpetCards return nothing
 * here.
 */
package com.wt.funbox.service.model.ProdModel;

import com.ca.ServiceManager.Service.CAServiceException;
import com.ca.ServiceManager.Service.ICACallback;
import com.wt.funbox.service.manager.mediaplay.MediaPlayerManager;
import com.wt.funbox.service.manager.scenedata.SceneDataBaseManager;
import com.wt.funbox.service.manager.scenedata.ScenePrumpetCardInfo;
import com.wt.funbox.service.manager.scenedata.bean.PrumpetListBean;
import com.wt.funbox.service.manager.usb.CopyFileCallback;
import com.wt.funbox.service.manager.usb.USBControlManager;
import com.wt.funbox.service.model.IModel.IPrumpetModel;
import com.wt.funbox.util.GsonUtil;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.SharedPreferencesUtil;

public class ProdPrumpetModel implements IPrumpetModel {
    private static final String TAG = "ProdPrumpetModel";

    @Override
    public void startPlayAudioInSideFunction(String playID,String pathName) {
        MLogUtil.i(TAG,"startPlayAudioInSideFunction"+pathName);
        MediaPlayerManager.getInstance().playVoiceInSide(playID,pathName);

    }

    @Override
    public void startPlayAudioOutSideFunction(String playID ,String pathName) {
        MLogUtil.i(TAG,"startPlayAudioOutSideFunction"+pathName);
        // Outside playback passes false as the third argument, as prumptAutoPlay does.
        MediaPlayerManager.getInstance().playVoiceOutSide(playID,pathName,false);

    }
    @Override
    public void stopPlayFunction() {
        MLogUtil.i(TAG,"stopPlayFunction");
        MediaPlayerManager.getInstance().stopVoice();
    }

    @Override
    public void getUsbMediaFileFunction() {
        MLogUtil.i(TAG,"getUsbMediaFileFunction");
        USBControlManager.getInstance().getUsbMediaList();
    }
    @Override
    public boolean noUsb() {
        MLogUtil.i(TAG,"hasUsb");
        return USBControlManager.getInstance().noUsb();
    }

    @Override
    public void copyUsbMediaFileFunction(String srcPath, ICACallback callback) {
        MLogUtil.i(TAG,"copyUsbMediaFileFunction srcPath="+srcPath);
        // Adapts the USB CopyFileCallback to the caller's ICACallback: success forwards the
        // destination path, and failure wraps the message and code in a CAServiceException. A null
        // callback is allowed, in which case the outcome is only logged.
        USBControlManager.getInstance().handleSingleCopy(srcPath, new CopyFileCallback() {
            @Override
            public void onSuccess(String destPath) {
                MLogUtil.i(TAG,"onSuccess: "+destPath);
                if (callback != null) {
                    callback.onSuccess(destPath);
                }
            }

            @Override
            public void onFailed(int errorCode, String erroMsg) {
                MLogUtil.i(TAG,"onFailed: errorCode="+errorCode+",msg="+erroMsg);
                if (callback != null) {
                    callback.onFailed(new CAServiceException(erroMsg,errorCode));
                }
            }
        });
    }

    @Override
    public void stopCopyUsbMediaFileFunction() {
        MLogUtil.i(TAG,"stopCopyUsbMediaFileFunction");
        USBControlManager.getInstance().cancelCopyUsbAudio();
    }
    @Override
    public boolean isPlayingCard() {
        return false;
    }
    @Override
    public void prumptAutoPlay() {
        MLogUtil.i(TAG,"prumptAutoPlay");
        String playId = SharedPreferencesUtil.getInstance().getString("cache_prumpt_card_id","");
        ScenePrumpetCardInfo info = SceneDataBaseManager.getInstance().getCardInfoByPrumptPlayId(playId);
        // When the lookup by saved id gives null, the first stored card is used instead; if that
        // is null too, nothing plays.
        if (info == null) {
            info = SceneDataBaseManager.getInstance().getFirstPrumptCard();
        }
        if (info != null) {
            // Auto-play uses outside playback with the card's own playId and voicePath.
            MediaPlayerManager.getInstance().playVoiceOutSide(info.playId,info.voicePath,false);
        }
    }

    @Override
    public void saveAutoPlayStatus(boolean playStatus) {
        MLogUtil.i(TAG,"saveAutoPlayStatus status="+playStatus);
        SharedPreferencesUtil.getInstance().putBoolean("cache_prumpt_play_status",playStatus);
    }
    @Override
    public boolean getAutoPlayStatus() {
        MLogUtil.i(TAG,"getAutoPlayStatus");
        // Defaults to false, so auto-play reads as off until saveAutoPlayStatus has been called.
        return SharedPreferencesUtil.getInstance().getBoolean("cache_prumpt_play_status",false);
    }

    @Override
    public boolean getPlayStatus(String playId) {
        MLogUtil.i(TAG,"getPlayStatus playId="+playId);
        // Asks MediaPlayerManager whether the given playId is the audio currently playing.
        return MediaPlayerManager.getInstance().isCurAudioPlaying(playId);
    }
    @Override
    public void saveAutoPlayId(String playId) {
        MLogUtil.i(TAG,"saveAutoPlayId playId="+playId);
        // This is the same key prumptAutoPlay reads, so the next auto-play starts from this card
        // if it can still be found.
        SharedPreferencesUtil.getInstance().putString("cache_prumpt_card_id",playId);
    }
    @Override
    public void startQueryAllScenePrumpetCards() {
        MLogUtil.i(TAG,"startQueryAllScenePrumpetCards");
        SceneDataBaseManager.getInstance().getAllScenePrumpetCardInfos();
    }
    @Override
    public void savePrumpetCard(String infoString) {
        MLogUtil.i(TAG,"savePrumpetCard infoString="+infoString);
        // The JSON must map onto ScenePrumpetCardInfo fields, and the parsed object is stored as
        // it is.
        ScenePrumpetCardInfo cardInfo = GsonUtil.json2Bean(infoString,ScenePrumpetCardInfo.class);
        SceneDataBaseManager.getInstance().addPrumpetCardInfoDao(cardInfo);
    }
    @Override
    public void updatePrumpetCard(String updatePrumpetCardInfo) {
        MLogUtil.i(TAG,"updatePrumpetCard infoString="+updatePrumpetCardInfo);
        ScenePrumpetCardInfo cardInfo = GsonUtil.json2Bean(updatePrumpetCardInfo,ScenePrumpetCardInfo.class);
        SceneDataBaseManager.getInstance().updatePrumpetCardInfoDao(cardInfo);
    }
    @Override
    public void updatePrumpetCardList(String prumpetList) {
        // Unlike the single-card methods, the list arrives wrapped in PrumpetListBean and its
        // inner list is added in one call; nothing is logged here.
        PrumpetListBean prumpetCardList = GsonUtil.json2Bean(prumpetList,PrumpetListBean.class);
        SceneDataBaseManager.getInstance().addPrumpetCardListDao(prumpetCardList.getPrumpetList());
    }
    @Override
    public void deletePrumpetCard(String deletePrumpetCardInfo) {
        MLogUtil.i(TAG,"deletePrumpetCard infoString="+deletePrumpetCardInfo);
        // Deletion is given a whole parsed card object, not just an id.
        ScenePrumpetCardInfo cardInfo = GsonUtil.json2Bean(deletePrumpetCardInfo, ScenePrumpetCardInfo.class);
        SceneDataBaseManager.getInstance().deletePrumpetCardInfoDao(cardInfo);
    }
    @Override
    public int getCardsCountByType(int cardType) {
        MLogUtil.i(TAG,"getCardsCountByType type="+cardType);
        return SceneDataBaseManager.getInstance().getPrumpetCardsCountByType(cardType);
    }

    @Override
    public boolean dbContainsName(String name) {
        MLogUtil.i(TAG,"dbContainsName name="+name);
        return SceneDataBaseManager.getInstance().dbPrumpetContainsName(name);
    }

}
