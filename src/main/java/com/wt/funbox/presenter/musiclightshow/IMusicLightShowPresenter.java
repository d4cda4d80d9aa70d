/*
 * Contract for a presenter that starts and stops the music light show, subscribes the view to its
 * status events, and saves or reads the inside or outside listening choice.
 */
package com.wt.funbox.presenter.musiclightshow;

public interface IMusicLightShowPresenter {
    /**
     * 开启炫灯
     * @param type
     */
    void startLightShow(int type);
    /**
     * 关闭炫灯
     */
    void closeLightShow();
    /**
     * 添加炫灯状态的监听
     */
    void addLightShowStatusListener();
    /**
     * 移除炫灯状态的监听
     */
    void removeLightShowStatusListener();
    /**
     * 播放倾听方式选择
     */
    void setPlayInOrOutSide(boolean playInOrOutSide);
    /**
     *用于判断是否是在车内播放
     */
    boolean getPlayInSideStatus();
}
