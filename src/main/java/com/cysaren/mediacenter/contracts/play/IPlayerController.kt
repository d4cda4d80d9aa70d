/*
 * Player control contract that works in PlaySong, PlayList and PlayModeCompat types rather than
 * the online entity types. Its query methods return nullable values. Collect results arrive
 * through callbacks instead of return values, and playSource chooses which SourceType the
 * controller drives.
 */
package com.cysaren.mediacenter.contracts.play

import com.cysaren.mediacenter.contracts.PlayModeCompat
import com.cysaren.mediacenter.contracts.SourceType
import com.cysaren.mediacenter.contracts.entity.PlayList
import com.cysaren.mediacenter.contracts.entity.PlaySong

interface IPlayerController {

    fun getCurrentPlay(): PlaySong?

    fun getCurrentPlayList(): PlayList?

    /**
     * 获取当前播放状态
     */
    fun getCurrentPlayState(): Int?

    fun getProgress(): Long?

    fun getDuration(): Long?

    fun next()

    fun pre()

    fun pause()

    fun play()

    fun play(index: Int)

    fun play(playlist: PlayList)
    fun hasAudioFocus(): Boolean
    fun stop()

    fun setPlayModel(mode: PlayModeCompat)

    fun getCurrentPlayMode(): PlayModeCompat

    fun seekTo(position: Long)

    fun nextModel()
    fun collect(callback: (Int) -> Unit)
    fun cancelCollect(callback: (Int) -> Unit)
    fun isCollected(callback: (Boolean) -> Unit)

    fun saveLocalPlayRecord(isPlaying: Boolean)
    /**
     * Unlike the online music player version, this restore returns a Boolean result.
     */
    fun restoreLocalPlayRecord(restorePlayState: Boolean): Boolean

    fun playSource(type: SourceType)

    fun getSessionId(): Int?
}
