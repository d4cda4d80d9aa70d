/*
 * Declares the presenter contract for the outside-shouting screen. It covers oil money and oil
 * type values, real-time shouting start and stop, and audio recording with its paths. It also
 * covers in-car and outside playback of audio files and TTS text, scene card listing, counting,
 * saving, updating and deleting, and USB media listing and copying. Several members are add/remove
 * listener pairs. getAllSenceShoutingCards and getUsbMediaList return void, so their results reach
 * the caller some other way than a return value.
 */
package com.wt.funbox.presenter.shoutingoutside;

import com.wt.funbox.service.manager.scenedata.SceneCardInfo;
import com.wt.funbox.service.manager.usb.bean.FileInfo;

import java.util.List;

public interface IShoutingOutSidePresenter {

    String getOilMoney();

    void setOilMoney(String oilMoney);

    void stopShoutingOutsideRealTime();

    void startShoutingOutsideRealTime();

    String getTone();

    void setOilType(String oilType);

    String getOilPlayPath();

    String getOilType();

    /**
     * Takes a boxed Boolean, so the type allows null as well as true or false.
     */
    void playRecordOutOrInsideFunction(Boolean outsideFunction);

    void deleteCurAudioRecordPath(String path);

    void stopAudioRecordFunction();

    void startAudioRecordFunction(String path);

    boolean getBackCarStatus();

    void setBackCarStatus(boolean statusBack);

    void addSceneCardsStatusListener();

    void removeSceneCardsStatusListener();

    void setTone(String path, String toneText);

    void addRecordStatusListener();

    void removeRecordStatusListener();

    boolean isRecording();

    void getAllSenceShoutingCards();

    void updateSenceCardList(List<SceneCardInfo> sceneCardList);

    void playAudioOutSideFunction(String path, String playId, boolean isBackCarPlayOn);

    void playAudioInSideFunction(String path, String playId);

    void playTtsInSideFunction(String playId, String voiceContent);

    void playTtsOutSideFunction(String playId, String voiceContent);

    void stopPlay();

    int getTotalCardCount();

    int getAudioCardCount();

    int getTextCardCount();

    int getUsbCardCount();

    void updateSenceCard(SceneCardInfo cardInfo);

    void saveSenceCard(SceneCardInfo cardInfo);

    void deleteSenceCard(SceneCardInfo cardInfo);

    void getUsbMediaList();

    void addUsbStatusListener();

    void removeUsbStatusListener();

    void copyUsbAudioToFunBox(List<FileInfo> fileInfos);

    void cancelCopyUsbAudioToFunBox();

    boolean dbContainsName(String value);

    boolean noUsb();
}
