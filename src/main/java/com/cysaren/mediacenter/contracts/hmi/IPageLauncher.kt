package com.cysaren.mediacenter.contracts.hmi

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider
import com.cysaren.mediacenter.contracts.MediaContentType
import com.cysaren.mediacenter.contracts.PageType
import com.cysaren.mediacenter.contracts.SourceType
import com.cysaren.mediacenter.contracts.entity.CardInfo

@Suppress("ConstPropertyName", "unused")
interface IPageLauncher : IProvider {

    /**
     * Overriding functions cannot declare their own defaults, so calls through this interface that
     * omit pageType pass null.
     */
    fun openApp(context: Context, pageType: PageType? = null)

    /**
     * When sourceType is omitted it is null, and the implementation must handle that case.
     */
    fun openMusicOnlinePlayDetail(context: Context, sourceType: SourceType? = null)

    /**
     * Open page
     * @param action
     *  action = ACTION_DOWNLOAD, KEY_SOURCE_TYPE is needed
     *  action = ACTION_XM_OPEN_VIP, KEY_SOURCE_TYPE is needed
     *  action = ACTION_XM_BUY_ALBUM, KEY_SOURCE_TYPE is needed
     *  action = ACTION_XM_BUY_MEDIA, KEY_SOURCE_TYPE is needed
     *  action = ACTION_XM_LOGIN, KEY_SOURCE_TYPE is needed
     *  action = ACTION_LYRIC
     *  action = ACTION_CARD_INFO
     *  action = ACTION_VIEW_COLLECT
     */
    fun openPage(context: Context, action: String, extras: Bundle? = null)

    /**
     * Open collect list
     * @param context
     * @param mediaType open collect list page by its type
     */
    fun openCollectList(context: Context, mediaType: MediaContentType)

    /**
     * Close collect list page
     * @param context
     */
    fun closeCollectList(context: Context)

    /**
     * Open playlist page
     * @param context
     */
    fun openPlayList(context: Context)

    /**
     * Close playlist page
     * @param context
     */
    fun closePlayList(context: Context)

    /**
     * Open cardinfo page
     * @param context
     * @param cardInfo
     */
    fun openCardInfo(context: Context, cardInfo: CardInfo)

    /**
     * login page
     */
    fun openLogin(context: Context, sourceType: SourceType)

    fun openDownload(context: Context)

    /**
     * open lyrics page
     */
    fun openLyrics(context: Context)

    /**
     * close lyrics page
     */
    fun closeLyrics(context: Context)

    companion object {
        // A const val is inlined into callers at compile time, so changing a value has no effect
        // until those callers are recompiled.
        const val MUSIC_MAIN = "com.wt.autopai.action.MAIN"
        // Several Int constants share values. MUSIC_MAIN_LOCAL_HDD, MUSIC_MAIN_KUGOU and
        // MUSIC_MAIN_QQ are all 0, so a number alone cannot tell them apart.
        const val MUSIC_MAIN_LOCAL_HDD = 0
        const val MUSIC_MAIN_LOCAL_USB = 1
        const val MUSIC_MAIN_BT = "com.wt.autopai.action.BT"
        const val MUSIC_MAIN_LOCAL = "com.wt.autopai.action.LOCAL"
        const val MUSIC_MAIN_KUGOU = 0
        const val MUSIC_MAIN_PLAY_DETAIL = "com.wt.autopai.action.play.detail"
        const val MUSIC_MAIN_XIMA = 1
        const val MUSIC_MAIN_QQ = 0

        const val PLAY_LIST_ACTION = "com.wt.autopai.action.PlayList"
        const val MODULE_KEY = "module"
        const val CHILD_MODULE_KEY = "child_module"
        const val MUSIC_MAIN_CHILD = 2
        // need SourceType
        const val KEY_SOURCE_TYPE = "source_type"
        // key: close page if true
        const val KEY_CLOSE = "close_page"

        // action
        const val ACTION_KG_LOGIN = "com.wt.autopai.action.kg.login"
        // Only ACTION_XM_LOGIN appears in the openPage list that requires KEY_SOURCE_TYPE.
        // ACTION_KG_LOGIN and ACTION_QQ_LOGIN do not.
        const val ACTION_QQ_LOGIN = "com.wt.autopai.action.qq.login"
        const val ACTION_XM_LOGIN = "com.wt.autopai.action.xm.login"
        const val ACTION_DOWNLOAD = "com.wt.autopai.action.mine.download"
        const val ACTION_XM_OPEN_VIP = "com.wt.autopai.action.mine.vip"
        const val ACTION_XM_BUY_ALBUM = "com.wt.autopai.action.mine.xm.album.buy"
        const val ACTION_XM_BUY_MEDIA = "com.wt.autopai.action.mine.xm.media.buy"
        const val ACTION_LYRIC = "com.wt.autopai.action.lyric"
        // Extras for this action go under KEY_CARD_INFO, and extras for ACTION_VIEW_COLLECT go
        // under KEY_COLLECT_TYPE.
        const val ACTION_CARD_INFO = "com.wt.autopai.action.CardInfo"
        const val ACTION_VIEW_COLLECT = "com.wt.autopai.action.mine.collect"
        // collect list key(type is value type, using MediaContentType)
        const val KEY_COLLECT_TYPE = "collect_type"
        // cardinfo key(type is value type, using CardInfo)
        const val KEY_CARD_INFO = "cardInfo"
    }
}
