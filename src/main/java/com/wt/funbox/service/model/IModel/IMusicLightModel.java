package com.wt.funbox.service.model.IModel;

/**
 * Controls the music light show mode and whether playback is inside or outside.
 */
public interface IMusicLightModel {

    void openMusicLightShow(int mode);

    void closeLightShow();

    void setPlayInOrOutSide(boolean isPlayInSide);

    boolean getPlayInSideStatus();
}
