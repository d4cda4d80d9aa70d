package com.wt.funbox.tts;

import android.app.Application;

import com.wt.funbox.util.MLogUtil;

/**
 * 语音播放接口
 */
public interface ITTSPlay {


    void init(Application applicationContext);
    /**
     * 注册交通播报
     */
    void applyRecordStatus();

    /**
     * 反注册交通播放
     */
    void releaseRecordStatus();

    /**
     * 播放暗语语音并回调
     * @param text            播放的文本内容
     * @param languageCode    语种id
     */
    void playTTSInSide(String text, String languageCode);

    /**
     * 单独播放，不需要回调
     * @param text            播放的文本内容
     * @param languageCode    语种id
     */
    void playTTSOutSide(String text, String languageCode);

    /**
     * 停止播放
     */
    void stopTTSPlay();

    /**
     * 缓存TTS角色
     */
    void setCacheTTSRole(String cacheTime);

    /**
     * 判断当前Tts是否正在播放
     */
    boolean isCurTtsPlaying(String text);

    /**
     * Optional hook: implementations that do not override it only log the call, so it may be
     * invoked on any implementation.
     */
    default void isConvert(boolean isConvert){
        MLogUtil.d("ITTSPlay" , "default isConvert()");
    }
}
