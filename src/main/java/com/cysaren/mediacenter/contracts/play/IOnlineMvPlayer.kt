/*
 * Contract for the online music video player, obtained through ARouter as an IProvider. Callers
 * hand it a list with play, enqueue or insertPlay, or load a single MV by id with loadMv, and then
 * use the transport calls. Video output is passed in through the GLSurfaceView and SurfaceHolder
 * setters, and releaseView takes a GLSurfaceView back. State, MV changes and progress go to the
 * IMvPlayStateListener, IMvPlayChangeListener and IPlayerProgressListener instances registered
 * with the add methods.
 */
package com.cysaren.mediacenter.contracts.play

import android.opengl.GLSurfaceView
import android.view.SurfaceHolder
import com.alibaba.android.arouter.facade.template.IProvider
import com.cysaren.mediacenter.contracts.PlayState
import com.cysaren.mediacenter.contracts.entity.MusicVideo
import com.cysaren.mediacenter.contracts.entity.PlayMode
import com.cysaren.mediacenter.contracts.entity.VideoQuality
import java.time.LocalDate

interface IOnlineMvPlayer : IProvider {

    fun getPlayMode(): PlayMode
    /**
     * The cache pairs a LocalDate with a nullable MV list, the same shape that setCacheMvList
     * accepts.
     */
    fun getCacheMvList(): Pair<LocalDate, List<MusicVideo>?>?
    fun getCurMv(): MusicVideo?

    fun getCurMvQualities(): MutableList<VideoQuality>?
    fun getMvQuality(): Int

    fun getPlayState(): PlayState

    fun getPlayList(): List<MusicVideo>
    /**
     * Position and duration are Int here, unlike the Long values of the online music player.
     */
    fun getMVCurrentPosition(): Int
    fun getMVDuration(): Int
    fun getAudioSessionId(): Int

    fun switchPlayMode()

    fun next()

    fun previous()

    fun pause()


    fun resume()

    fun seekTo(progress: Int)

    fun release()
    fun releaseView(mvSurfaceView: GLSurfaceView?)

    fun isPlaying(): Boolean

    fun stop()

    fun start()

    fun playByIndex(index: Int)

    fun addPlayMvListener(listener: IMvPlayChangeListener)
    fun removePlayMvListener(listener: IMvPlayChangeListener)
    fun addPlayStateListener(listener: IMvPlayStateListener)
    fun removePlayStateListener(listener: IMvPlayStateListener)

    fun enqueue(listMusicVideo: List<MusicVideo>)

    fun insertPlay(mvs: List<MusicVideo>, isPlayNow: Boolean)
    fun resumeMv()
    /**
     * Both overloads identify the MV by id plus a source and source id, and the second also passes
     * a defaultQuality code.
     */
    fun loadMv(
        mvId: String,
        formSource: String,
        fromSourceId: String,
        startPlay: Boolean
    )

    fun loadMv(
        mvId: String,
        formSource: String,
        fromSourceId: String,
        startPlay: Boolean,
        defaultQuality: Int
    )

    fun setCacheMvList(listPair: Pair<LocalDate, List<MusicVideo>?>)
    fun preloadMv(mvId: String, mvQuality: Int)
    fun setMvQuality(quality: Int)
    fun setPlayMode(playMode: Int)
    /**
     * A list can start with a chosen position and autoStart flag, start without them, or be
     * appended through enqueue.
     */
    fun play(videoList: List<MusicVideo>, position: Int, autoStart: Boolean)
    fun play(listVideo: List<MusicVideo>)
    fun restart()
    fun setReusedGLSurfaceView(reusedGLSurfaceView: GLSurfaceView?)
    fun setGLSurfaceView(glSurfaceView: GLSurfaceView?)
    fun setSurfaceHolder(mvSurfaceHolder: SurfaceHolder?)

    fun addProgressListener(listener: IPlayerProgressListener)

    fun removeProgressListener(listener: IPlayerProgressListener)
}
