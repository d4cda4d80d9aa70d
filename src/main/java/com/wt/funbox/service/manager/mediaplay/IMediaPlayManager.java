/*
 * Defines the three calls for playing a voice clip in the cabin or outside the vehicle, and for
 * stopping it.
 */
package com.wt.funbox.service.manager.mediaplay;

/**
 * 播放器统一调用接口
 */
public interface IMediaPlayManager {
    void stopVoice();
    void playVoiceInSide(String playId, String voicePath);
    void playVoiceOutSide(String playId, String voicePath, boolean isCarEvent);
}
