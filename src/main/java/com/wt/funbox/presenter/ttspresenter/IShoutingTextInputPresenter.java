/*
 * Declares the text-input presenter: TTS-finish listener registration, card saving, in-car and
 * outside TTS playback, text card counting and a check for an existing card name.
 */
package com.wt.funbox.presenter.ttspresenter;

import com.wt.funbox.service.manager.scenedata.SceneCardInfo;

public interface IShoutingTextInputPresenter {

    void addTextInputStatusListener();

    void removeTextInputStatusListener();

    void saveSenceCard(SceneCardInfo cardInfo);

    void playTtsInSideFunction(String playId, String voiceContent);

    void playTtsOutSideFunction(String playId, String voiceContent);

    int getTextCardCount();

    boolean dbContainsName(String value);
}
