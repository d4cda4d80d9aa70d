/*
 * Voice-command entry points for an online music provider, obtained through ARouter. Each play
 * request suspends until it finishes and wraps the first song started in a Result. getSourceType
 * tells callers which source this provider plays into, so they can check or switch the current
 * source before playing.
 */
package com.cysaren.mediacenter.contracts.speech

import com.alibaba.android.arouter.facade.template.IProvider
import com.cysaren.mediacenter.contracts.SourceType
import com.cysaren.mediacenter.contracts.entity.PlaySong
import com.cysaren.mediacenter.contracts.entity.Result
import com.cysaren.mediacenter.contracts.speech.entity.MusicModel

interface IOnlineMusicSpeech : IProvider {
    fun getSourceType(): SourceType

    /**
     * 播放推荐音乐
     * @return 成功则返回第一首，否则返回null
     */
    suspend fun playRecommend(): Result<PlaySong>

    /**
     * 随机播放
     * @return 成功则返回第一首，否则返回null
     */
    suspend fun playRandom(): Result<PlaySong>

    /**
     * 播放某个歌手的音乐
     * @return 成功则返回第一首，否则返回null
     */
    suspend fun playFromSearch(model: MusicModel): Result<PlaySong>

    /**
     * 播放某张专辑的音乐
     * @return 成功则返回第一首，否则返回null
     */
    suspend fun playAlbumFromSearch(model: MusicModel): Result<PlaySong>

    /**
     * 收藏的音乐
     * @return 成功则返回第一首，否则返回null
     */
    suspend fun playFavorite(model: MusicModel): Result<PlaySong>
}
