/*
 * Voice-command entry points for online radio, obtained through ARouter. Each request suspends and
 * wraps the playlist it started in a Result, whether it comes from a fuzzy search, broadcast
 * fields or favourites.
 */
package com.cysaren.mediacenter.contracts.speech

import com.alibaba.android.arouter.facade.template.IProvider
import com.cysaren.media.radio.data.BatchType
import com.cysaren.mediacenter.contracts.entity.PlayList
import com.cysaren.mediacenter.contracts.entity.Result
import com.cysaren.mediacenter.contracts.speech.entity.BroadcastModel
import com.cysaren.mediacenter.contracts.speech.entity.RadioModel

interface IOnlineRadioSpeech : IProvider {
    /**
     * 直播-频率列表
     * @param model 模糊搜索频率
     * @return 返回播放的频率列表，否则返回null
     */
    suspend fun playFromSearch(model: RadioModel): Result<PlayList>

    /**
     * 直播-频道列表
     */
    suspend fun playBroadcast(model: BroadcastModel): Result<PlayList>

    /**
     * The BatchType decides which favourites batch is loaded into the returned playlist.
     */
    suspend fun playFavorite(type: BatchType): Result<PlayList>

}
