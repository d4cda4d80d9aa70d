package com.cysaren.wecarspeech.clientsdk.agent.mediaability;

import com.cysaren.wecarspeech.commonability.IAgentAbilityApi;

/**
 * Music ability that an app implements and registers so speech commands can drive playback and
 * pages. Result codes differ between methods. playFavoriteSong reports failure as -1, while
 * supportFavor, favor and cancelFavor report it as 1; all of them return 0 on success.
 * getPlayStatus uses 0 playing, 1 paused, -1 ended, -2 error. isCurrentSupportChangeMode returns
 * -1 on an exception, 0 when unsupported, otherwise the supported mode from 1 to 4.
 */
public interface IMusicAbilityApi extends IAgentAbilityApi {
    /***
     * 暂停播放
     */
    void pause();

    /**
     * 继续播放
     */
    void continuePlay();

    /**
     * 播放收藏歌曲
     * @return 0 成功
     *         -1 失败
     */
    int playFavoriteSong();

    /**
     * 播放推荐歌曲
     */
    void playRecommend();

    /***
     * 获取当前播放状态
     * @return 0 开始; 1 暂停中; -1 结束中; -2 错误
     */
    int getPlayStatus();

    /**
     * 是否具备切换下一首能力
     * @return true，false
     */
    boolean canPlayNext();
    /**
     * 是否具备切换上一首能力
     * @return true，false
     */
    boolean canPlayPrevious();
    /**
     * 是否当前是直播节目
     * @return true，false
     */
    boolean isLiveProgram();
    /**
     * 获取当前播放媒体
     * @return 具体与媒体协议
     */
    Object getCurrentMediaInfo();

    /**
     * 收藏能力支持状态
     * @return  0 成功
     *          1 失败
     */
    int supportFavor();

    /**
     * 收藏
     * @return  0 成功
     *          1 失败
     */
    int favor();
    /**
     * 取消收藏
     * @return  0 成功
     *          1 失败
     */
    int cancelFavor();

    /**
     * 切换播放模式支持
     * @return  -1 发生异常;
     *          0 不支持;
     *          1 支持随机播放;
     *          2 支持顺序播放;
     *          3 支持列表循环;
     *          4 支持单曲循环
     */
    int isCurrentSupportChangeMode(int destMode);
    /**
     * 播放列表是否显示
     * @return  true，false
     */
    boolean isPlayListShow();

    /**
     * 播放列表是否开启
     * @return  true，false
     */
    boolean isPlayListEnable();

    /**
     * 播放列表是否为空
     * @return  true，false
     */
    boolean isPlayListEmpty();




    /**
     * 获取收藏页开启状态
     * @return    false: 已经收藏页关闭;
     *            true: 收藏页已开启
     */
    boolean isFavoriteListOpen();

    /**
     * 重播当前歌曲
     */
    void replayCurrent();

    /**
     * 微信分享
     */
    void shareToWeChat();

    /**
     * 切换到上一首
     */
    void switchPrevious();

    /**
     * 切换到下一首
     */
    void switchNext();

    /**
     * 切换播放模式
     */
    void changeMode(int destMode);

    /**
     * 关闭 PlayList (戻る・閉じる)
     */
    void closePlayList();
    /**
     * 关闭 LyricList (戻る・閉じる)
     */
    void closeLyric();
    /**
     * UI 控制,
     */
    void onUiControl(String key, String value1, String value2);


    /***
     * 语义搜索
     * @param searchContent 搜索内容
     * @param isFuzzySearch true: 模糊搜索
     */
    void playSemanticSearch(String searchContent, boolean isFuzzySearch);
    /***
     * 打开歌词页
     */
    void openLyric();

    /***
     * 判断歌词页是否开启
     * @return true：开启
     *         false: 未开启
     */
    boolean isLyricViewEnable();

    /**
     * 判断歌词页面是否显示
     * @return  true，false
     */
    boolean isLyricViewShow();
    /**
     * 打开收藏页
     */
    void openFavoriteList();
    /**
     * 打开播放列表
     */
    void openPlayList();
    /**
     * 关闭收藏页
     */
    void closeFavoriteList();


}
