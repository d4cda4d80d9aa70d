/*
 * Contract for the prumpet presenter. It covers four groups of calls: playing a card's audio
 * inside or outside, and querying or stopping that playback; subscribing to card list events;
 * checking for a USB drive, scanning it and copying chosen files; and loading, saving, updating,
 * deleting and name-checking stored cards, plus the auto-play settings. Methods that return a
 * value answer at once. Most void methods start work whose results come back as events, so the
 * matching add listener method must be called first for the view to hear them.
 */
package com.wt.funbox.presenter.prumpet;

import com.wt.funbox.service.manager.scenedata.ScenePrumpetCardInfo;
import com.wt.funbox.service.manager.usb.bean.FileInfo;

import java.util.List;

public interface IPrumpetPresenter {
    /**
     * 播放音频 服务操作
     */
    void playAudioInSideFunction(String playId, String voicePath);

    /**
     * Takes the same arguments as playAudioInSideFunction, but requests playback outside.
     */
    void playAudioOutSideFunction(String playId, String voicePath);

    /**
     * 查询是否正在播放
     *
     * @param playId
     */
    boolean isPlaying(String playId);

    /**
     * 停止播放音频
     */
    void stopPlay();

    /**
     * 添加音频卡片列表状态的监听
     */
    void addPrumpetCardsStatusListener();

    /**
     * 移除音频卡片列表状态的监听
     */
    void removePrumpetCardsStatusListener();

    /**
     * 获取当前USB中音频文件路径，异步搜索
     */
    void getUsbMediaList();

    /**
     * 当前是否已插入U盘
     *
     * @return true未插入
     */
    boolean noUsb();

    /**
     * 添加Usb拷贝状态事件监听
     */
    void addUsbStatusListener();

    /**
     * 移除Usb拷贝事件监听
     */
    void removeUsbStatusListener();

    /**
     * 将u盘选中的文件拷贝至FunBox
     */
    void copyUsbAudioToFunBox(List<FileInfo> listFiles);

    /**
     * 停止复制
     */
    void cancelCopyUsbAudioToFunBox();

    /**
     * 获取数据库中U盘卡片数量
     *
     * @return
     */
    int getUsbCardCount();

    /**
     * 获取自动播放状态
     *
     * @return true直接播放
     */
    boolean getAutoPlayStatus();

    /**
     * 保存自动播放状态
     *
     * @param status
     */
    void saveAutoPlayStatus(boolean status);

    /**
     * Stores the playId of the card to play automatically; the on/off switch is saved separately
     * by saveAutoPlayStatus.
     */
    void saveAutoPlayId(String playId);

    /**
     * 获取所有音频卡片
     */
    void getAllSencePrumpetCards();

    /**
     * 保存声音文件请求参数
     */
    void savePrumpetCard(ScenePrumpetCardInfo senceCardParam);

    /**
     * 更新数据库中已存在的场景卡片
     */
    void updatePrumpetCard(ScenePrumpetCardInfo senceCardParam);

    /**
     * 更新数据库中多个存在的场景卡片
     */
    void updatePrumpetCardList(List<ScenePrumpetCardInfo> senceCardParam);

    /**
     * 删除数据库表中已存在的场景卡片
     */
    void deletePrumpetCard(ScenePrumpetCardInfo scene);

    /**
     * 查询数据库中有无卡片名字
     *
     * @param cardName
     * @return
     */
    boolean dbContainsName(String cardName);

}
