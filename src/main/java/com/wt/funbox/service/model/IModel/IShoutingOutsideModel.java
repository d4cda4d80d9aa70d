/*
 * Contract for the shouting-outside feature: playing recorded audio or text-to-speech inside or
 * outside, recording new audio, real-time shouting, importing audio from USB, and storing scene
 * cards passed as strings. It also holds simple settings such as tone, oil type and oil money, a
 * back-car flag, and lookups of cards by play id or by type.
 */
package com.wt.funbox.service.model.IModel;

import com.ca.ServiceManager.Service.ICACallback;
import com.wt.funbox.service.manager.scenedata.SceneCardInfo;

public interface IShoutingOutsideModel {


    void startPlayAudioInSideFunction(String playID ,String pathName);

    void startPlayTtsInSideFunction(String ttsPlayId, String ttsPlayText);

    /**
     * Unlike the IPrumpetModel version, this method takes an isShouting flag for outside audio.
     */
    void startPlayAudioOutSideFunction(String playID ,String pathName,boolean isShouting);
    void startPlayTtsOutSideFunction(String ttsPlayId,String ttsPlayText);

    void stopPlayFunction();

    void getUsbMediaFileFunction();

    boolean noUsb();

    void copyUsbMediaFileFunction(String srcPath, ICACallback icaCallback);

    void stopCopyUsbMediaFileFunction();

    boolean isPlayingCard();

    void saveSceneCard(String card);

    void updateSceneCard(String card);

    void updateSceneCardList(String list);

    void applyRecord();

    void releaseRecord();

    boolean getBackCarStatus();

    void setBackCarStatus(boolean backCarStatus);

    void setTone(String name,String value);

    String getTone();

    void setOilType(String oilType);

    String getOilType();

    void setOilMoney(String oilMoney);

    String getOilMoney();

    String getOilPlayPath();

    boolean getPlayStatus(String playId);

    void startQueryAllSceneShoutingCards();

    void startAudioRecordFunction(String path,boolean isShouting);

    void stopAudioRecord(boolean ready);

    void deleteCurRecordPathFile(String path);

    void deleteSceneCard(String playId);

    int getAllCardsCount();

    int getCardsCountByType(int cardType);

    boolean isRecording();

    void startShoutingOutsideRealTime(boolean actuallyTime);

    void stopShoutingOutsideRealTime(boolean actuallyTime);

    SceneCardInfo getCardInfoByPlayId(String playId);

    /**
     * Returns a single SceneCardInfo for a type, whereas getCardsCountByType counts the cards of
     * that type.
     */
    SceneCardInfo getCardInfoByType(int type);

    boolean getTtsPlayStatus(String playId);

    void startPlayRecordOutOrInFunction(boolean shouting, boolean outSide);



    boolean dbContainsName(String name);
}
