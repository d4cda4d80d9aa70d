/*
 * Declares the USB-input presenter: USB media listing, status listeners, copying or cancelling a
 * copy of chosen files, and counting and saving cards in the scene and prumpet stores.
 */
package com.wt.funbox.presenter.usbinput;

import com.wt.funbox.service.manager.scenedata.SceneCardInfo;
import com.wt.funbox.service.manager.scenedata.ScenePrumpetCardInfo;
import com.wt.funbox.service.manager.usb.bean.FileInfo;

import java.util.List;

public interface IShoutingUsbInputPresenter {

    void getUsbMediaList();

    void addUsbStatusListener();

    void removeUsbStatusListener();

    void copyUsbAudioToFunBox(List<FileInfo> fileInfos);

    void cancelCopyUsbAudioToFunBox();

    int getUsbCountFormSence();

    int getUsbCountFormPrumpet();

    void saveSenceCard(SceneCardInfo cardInfo);

    void savePrumpetCard(ScenePrumpetCardInfo cardInfo);
}
