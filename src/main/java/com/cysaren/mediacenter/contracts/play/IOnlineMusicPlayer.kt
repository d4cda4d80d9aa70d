/*
 * Contract for the online music player service, obtained through ARouter as an IProvider. It
 * exposes the current song and its detail info, the play list and queue, play mode, state,
 * position and quality. It also offers transport controls and queue edits. Changes are pushed to
 * registered IMusicPlayChangeListener, IMusicPlayStateListener and IPlayerProgressListener
 * instances, and each of these has a matching add and remove call.
 */
package com.cysaren.mediacenter.contracts.play

import android.os.Parcelable
import com.alibaba.android.arouter.facade.template.IProvider
import com.cysaren.mediacenter.contracts.PlayState
import com.cysaren.mediacenter.contracts.entity.MusicSong
import com.cysaren.mediacenter.contracts.entity.MusicSongInfo
import com.cysaren.mediacenter.contracts.entity.PlayListInfo
import com.cysaren.mediacenter.contracts.entity.PlayMode

interface IOnlineMusicPlayer : IProvider {

    /**
     * Returns playback info typed only as Parcelable, so it can travel in an Intent or Bundle, and
     * callers must cast it to the concrete type.
     */
    fun getPlayInfo(): Parcelable?

    /**
     * 获取当前播放歌曲
     * @return 当前播放的歌曲信息
     */
    fun getCurSong(): MusicSong?

    /**
     * 获取当前播放歌曲详情
     * @return 当前播放的歌曲详细信息
     */
    fun getCurSongInfo(): MusicSongInfo?

    fun getCurrentPlayQuality(): Int

    /**
     * Integer quality codes, the same Int type that changeQuality and setDefaultQuality take.
     */
    fun getSupportQualities(): List<Int>

    /**
     * 获取播放列表
     * @return 当前播放列表
     */
    fun getPlayList(): MutableList<MusicSong>

    /**
     * 获取播放列表总数
     * @return 播放列表总数
     */
    fun getPlayListTotal(): Int

    /**
     * 获取当前播放模式
     * @return 当前的播放模式
     */
    fun getPlayMode(): PlayMode

    /**
     * 获取当前播放状态
     * @return 当前播放状态
     */
    fun getPlayState(): PlayState


    /**
     * 获取当前的播放类型
     * @return 当前的播放类型
     */
    fun getPlayType(): String

    /**
     * 获取当前的播放/跳转位置
     * @return 当前的播放/跳转位置
     */
    fun getPlayPositionMs(): Long

    /**
     * 获取当前歌单ID
     * @return 当前歌单的ID
     */
    fun getPlayListId(): String?

    /**
     * 获取当前播放列表中当前播放歌曲索引
     * @return 当前播放列表中的歌曲索引位置
     */
    fun getCurrentIndex(): Int

    /**
     * Total length counterpart of getPlayPositionMs, in the same unit implied by the Ms suffix.
     */
    fun getPlayDurationMs(): Long

    /**
     * 获取当前播放器状态
     * true表示可以操作媒体播放
     * false表示服务不可访问
     */
    fun isServiceEnable(): Boolean


    // 播放状态
    fun isPlaying(): Boolean
    // 播放控制


    fun play(song: MusicSong)
    fun play(songList: List<MusicSong>)

    /**
     * fromSource defaults to an empty string, so callers that do not track where the play request
     * came from can omit it.
     */
    fun playByIndex(index: Int, fromSource: String = "")

    // 其他功能
    fun seekToLyric(timeMs: Int)


    /**
     * Unlike getPlayPositionMs, which returns a Long, this takes an Int, and seekToLyric has its
     * own Int entry point.
     */
    fun seekTo(position: Int)

    /**
     * 加载更多
     */
    fun loadMore()

    /**
     * These transport controls take no arguments and act on whatever song and queue the player
     * already holds.
     */
    fun play()
    fun pause()
    fun toggle()
    fun next()
    fun previous()
    /**
     * Takes the mode as an Int, whereas getPlayMode returns a PlayMode value.
     */
    fun setPlayMode(mode: Int)


    /**
     * enqueue, insertPlay and insert all add songs to the queue, and only insert takes an explicit
     * position.
     */
    fun enqueue(songList: List<MusicSong>)

    // 队列管理方法
    fun insertPlay(song: MusicSong)

    fun insertPlay(songList: List<MusicSong>)



    /**
     * 在当前播放队列的指定位置插入一组歌曲
     */
    fun insert(songList: List<MusicSong>, position: Int)

    /**
     * 删除当前播放队列中指定位置的歌曲
     * @param index 要删除的歌曲的索引（基于0）
     */
    fun deleteItemInPlayQueue(index: Int)

    /**
     * 获取当前播放队列中的歌曲数量
     * @return 队列中歌曲总数
     */
    fun getQueueSize(): Int


    /**
     * Every add call here has a matching remove that takes the same listener type.
     */
    fun addPlaySongListener(listener: IMusicPlayChangeListener)
    fun removePlaySongListener(listener: IMusicPlayChangeListener)
    fun addProgressListener(listener: IPlayerProgressListener)
    /**
     * Playback speed is read and written as a Float through this getter and setter pair.
     */
    fun getPlaySpeed(): Float
    fun setPlaySpeed(speed: Float)
    fun changeQuality(quality: Int)

    fun release()

    /**
     * Returns the current song with its details in one nullable pair, the same shape that
     * IMusicPlayChangeListener.onPlaySongChange receives.
     */
    fun getPlaySongInfoPair(): Pair<MusicSong, MusicSongInfo>?

    fun setDefaultQuality(quality: Int)

    /**
     * Both overloads default groupPosition to 0 and hand a nullable PlayListInfo to block, and the
     * second also takes a playType string.
     */
    fun playSongList(groupPosition: Int = 0, block: (PlayListInfo?) -> Unit)

    fun playSongList(groupPosition: Int = 0, block: (PlayListInfo?) -> Unit, playType: String)

    fun removeProgressListener(progressListener: IPlayerProgressListener)

    /**
     * Unlike the other listener methods, this add and remove pair accepts a nullable listener.
     */
    fun addPlayStateListener(listener: IMusicPlayStateListener?)

    fun removePlayStateListener(listener: IMusicPlayStateListener?)

    fun stop()

    /**
     * The effect is typed Any?, so callers must pass the concrete effect type the implementation
     * expects, and getCurEffectMode returns it untyped.
     */
    fun setEffectMode(effect: Any?)

    fun getCurEffectMode(): Any?

    fun saveLocalPlayRecord(isplaying: Boolean)

    /**
     * Counterpart of saveLocalPlayRecord, and each call takes a single boolean about play state.
     */
    fun restoreLocalPlayRecord(restorePlayState: Boolean)

    fun getSessionId(): Int

    fun hasAudioFocus(): Boolean

    fun switchPlayMode()

}
