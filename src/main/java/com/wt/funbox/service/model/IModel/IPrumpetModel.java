/*
 * Contract for prumpet cards: playing audio inside or outside, listing and copying USB media,
 * auto-play settings, and card storage where cards arrive as strings.
 */
package com.wt.funbox.service.model.IModel;

import com.ca.ServiceManager.Service.ICACallback;

public interface IPrumpetModel {

    void startPlayAudioInSideFunction(String playID ,String pathName);

    void startPlayAudioOutSideFunction(String playID ,String pathName);

    void stopPlayFunction();

    void getUsbMediaFileFunction();

    boolean noUsb();

    /**
     * The copy result comes back through the callback rather than as a return value;
     * stopCopyUsbMediaFileFunction cancels the copy.
     */
    void copyUsbMediaFileFunction(String srcPath, ICACallback icaCallback);

    void stopCopyUsbMediaFileFunction();

    boolean isPlayingCard();

    void prumptAutoPlay();

    void saveAutoPlayStatus(boolean playStatus);

    boolean getAutoPlayStatus();

    boolean getPlayStatus(String playId);

    void saveAutoPlayId(String playId);

    void startQueryAllScenePrumpetCards();

    void savePrumpetCard(String infoString);

    void updatePrumpetCard(String updatePrumpetCardInfo);

    void updatePrumpetCardList(String prumpetList);

    void deletePrumpetCard(String deletePrumpetCardInfo);

    int getCardsCountByType(int cardType);

    boolean dbContainsName(String name);
}
