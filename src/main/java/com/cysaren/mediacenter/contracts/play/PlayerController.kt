/*
 * Base class for a media player that keeps one listener list per event kind and fans each event
 * out to that list. Subclasses implement the abstract playback and query methods and call the
 * matching notify method whenever their state changes. Callers register and unregister through
 * add/remove pairs, each bound to exactly one list. A list is built on first touch by any of its
 * add, remove or notify methods, and notify methods iterate a copy of the list, not the list
 * itself.
 */
package com.cysaren.mediacenter.contracts.play

import com.cysaren.mediacenter.contracts.CollectOperation
import com.cysaren.mediacenter.contracts.MediaContentType
import com.cysaren.mediacenter.contracts.PlayModeCompat
import com.cysaren.mediacenter.contracts.SourceType
import com.cysaren.mediacenter.contracts.collect.ICollectChangedListener
import com.cysaren.mediacenter.contracts.entity.PlayList
import com.cysaren.mediacenter.contracts.entity.PlayMode
import com.cysaren.mediacenter.contracts.entity.PlaySong
import com.cysaren.mediacenter.contracts.local.IBluetoothListener
import com.cysaren.mediacenter.contracts.local.IHddDataStateListener
import com.cysaren.mediacenter.contracts.local.IUsbDataStateListener
import com.cysaren.mediacenter.contracts.local.IUsbStateListener

/**
 * PlayerController：
 *    1、对外提供播放器功能接口
 *    2、提供播放回调相关注册/反注册方法
 *
 */
abstract class PlayerController : IPlayerController {
    /**
     * 以下是整理的播放回调接口，维护同一在一个地方
     */
    private val playMediaSourceListeners by lazy {
        // Kotlin's default lazy initialization is synchronized, so the list is created once even
        // if first touched from two threads. A notify before any add just builds an empty list and
        // calls nobody. Fed by notifyMediaSourceChange.
        mutableListOf<IPlayMediaSourceListener>()
    }

    /**
     * Receives the whole PlayList (possibly null) from notifyMediaListChange.
     */
    private val playerListChangeListeners by lazy {
        mutableListOf<IPlayerMediaListListener>()
    }

    /**
     * Receives the current PlaySong from notifyPlayMediaChange, including null.
     */
    private val playMediaChangeListeners by lazy {
        mutableListOf<IPlayerMediaListener>()
    }

    /**
     * 增加播放进度的监听器，可按自己的需要来用
     */
    private val playProgressListeners by lazy {
        // Fed by notifyProgressChange on whatever schedule the subclass reports progress.
        mutableListOf<IPlayerProgressListener>()
    }

    /**
     * Fed by notifyPlayStateChange with the raw int state the subclass chooses.
     */
    private val playStateListeners by lazy {
        mutableListOf<IPlayStateListener>()
    }

    /**
     * Shared by three notify methods, so one listener sees audio session id, ready and destroy
     * events.
     */
    private val sessionListeners by lazy {
        mutableListOf<IPlayMediaSessionListener>()
    }

    /**
     * 播放成功/失败的监听器
     */
    private val statusListeners by lazy {
        // Both notifyPlaySuccess and notifyPlayError deliver to this one list.
        mutableListOf<IPlayerStatusListener>()
    }

    /**
     * 收藏功能
     */
    private val collectListeners by lazy {
        // Fed by notifyCollectChange with the source, content type, operation and affected ids.
        mutableListOf<ICollectChangedListener>()
    }

    /**
     * 设备操作功能
     */
    private val btConnectListener by lazy {
        // Fed by notifyBtConnectChange with an int connection state.
        mutableListOf<IBluetoothListener>()
    }

    /**
     * Fed by notifyUsbConnectChange with an int connection state.
     */
    private val usbConnectListener by lazy {
        mutableListOf<IUsbStateListener>()
    }

    /**
     * Fed by notifyUsbDataStateChange with a flag for whether the USB data is empty.
     */
    private val usbDataStateListener by lazy {
        mutableListOf<IUsbDataStateListener>()
    }

    /**
     * Fed by notifyHddDataStateChange, mirroring the USB data list.
     */
    private val hddDataStateListener by lazy {
        mutableListOf<IHddDataStateListener>()
    }

    /**
     * Fed by notifyLocalPlayModeChange with a PlayMode, not the PlayModeCompat used by
     * getCurrentPlayMode.
     */
    private val localPlayModeListener by lazy {
        mutableListOf<ILocalPlayModeChangeListener>()
    }

    /**
     * Queries answered by the subclass; several return nullable values, so callers must handle
     * null.
     */
    abstract override fun getCurrentPlayMode(): PlayModeCompat

    abstract override fun getCurrentPlayState(): Int?

    abstract override fun getCurrentPlayList(): PlayList?

    abstract override fun getSessionId(): Int?

    fun notifyAudioSessionId(audioSessionId: Int) {
        // Copying first means a listener that adds or removes a listener during its callback does
        // not change the loop; with listeners A and B where A removes itself, both A and B are
        // still called this time, and only B the next time.
        val tempList = sessionListeners.toList()
        tempList.forEach { it.onAudioSessionId(audioSessionId) }
    }

    /**
     * Same snapshot pattern; nothing here checks that notifySessionReady came before or that the
     * id matches an earlier one.
     */
    fun notifySessionDestroy(audioSessionId: Int) {
        val tempList = sessionListeners.toList()
        tempList.forEach { it.onSessionDestroy(audioSessionId) }
    }

    fun notifySessionReady(audioSessionId: Int) {
        val tempList = sessionListeners.toList()
        tempList.forEach { it.onSessionReady(audioSessionId) }
    }

    /**
     * A null song is forwarded unchanged, so listeners must accept null.
     */
    fun notifyPlayMediaChange(music: PlaySong?) {
        val tempList = playMediaChangeListeners.toList()
        tempList.forEach { it.onPlayMediaChange(music) }
    }

    fun notifyPlayStateChange(playState: Int) {
        val tempList = playStateListeners.toList()
        tempList.forEach { it.onPlayStateChange(playState) }
    }

    fun notifyMediaListChange(data: PlayList?) {
        val tempList = playerListChangeListeners.toList()
        tempList.forEach { it.onPlayMediaListChange(data) }
    }

    fun notifyMediaSourceChange(sourceType: SourceType) {
        val tempList = playMediaSourceListeners.toList()
        tempList.forEach { it.onMediaSourceChange(sourceType) }
    }

    /**
     * Values are passed through with no clamping; totalProgress 3000 with duration 0 reaches
     * listeners as is.
     */
    fun notifyProgressChange(totalProgress: Int, duration: Int) {
        val tempList = playProgressListeners.toList()
        tempList.forEach { it.onProgressChange(totalProgress, duration) }
    }

    fun notifyPlaySuccess() {
        val tempList = statusListeners.toList()
        tempList.forEach { it.playSuccess() }
    }

    /**
     * The int error type is forwarded untouched to the same listeners that get playSuccess.
     */
    fun notifyPlayError(type: Int) {
        val tempList = statusListeners.toList()
        tempList.forEach { it.playError(type) }
    }

    /**
     * The spread operator re-expands the vararg array for each listener; calling with no ids
     * delivers an empty array.
     */
    fun notifyCollectChange(sourceType: SourceType, contentType: MediaContentType, operation: CollectOperation, vararg ids: String) {
        val tempList = collectListeners.toList()
        tempList.forEach { it.onCollectChange(sourceType, contentType, operation, *ids) }
    }

    fun notifyBtConnectChange(state: Int) {
        val tempList = btConnectListener.toList()
        tempList.forEach { it.onConnectStateChange(state) }
    }

    fun notifyUsbConnectChange(state: Int) {
        val tempList = usbConnectListener.toList()
        tempList.forEach { it.onUsbConnectStateChange(state) }
    }

    fun notifyUsbDataStateChange(isEmpty: Boolean) {
        val tempList = usbDataStateListener.toList()
        tempList.forEach { it.onUsbDataStateChange(isEmpty) }
    }

    fun notifyHddDataStateChange(isEmpty: Boolean) {
        val tempList = hddDataStateListener.toList()
        tempList.forEach { it.onHddDataStateChange(isEmpty) }
    }

    /**
     * Snapshot fan-out as above.
     */
    fun notifyLocalPlayModeChange(mode: PlayMode) {
        val tempList = localPlayModeListener.toList()
        tempList.forEach { it.onLocalPlayModeChange(mode) }
    }

    /**
     * The contains check keeps each listener at most once, using equals, so adding A twice still
     * gives one callback per notify.
     */
    fun addPlayMediaSourceListener(listener: IPlayMediaSourceListener) {
        if (!this.playMediaSourceListeners.contains(listener)) {
            this.playMediaSourceListeners.add(listener)
        }
    }

    /**
     * Removing a listener that is not present leaves the list unchanged; a removal made during a
     * notify takes effect from the next notify.
     */
    fun removePlayMediaSourceListener(listener: IPlayMediaSourceListener) {
        if (playMediaSourceListeners.contains(listener)) {
            this.playMediaSourceListeners.remove(listener)
        }
    }

    /**
     * Same add-once rule as the other add methods.
     */
    fun addPlayerListChangeListener(listener: IPlayerMediaListListener) {
        if (!playerListChangeListeners.contains(listener)) {
            playerListChangeListeners.add(listener)
        }
    }

    fun removePlayerListChangeListener(listener: IPlayerMediaListListener) {
        if (playerListChangeListeners.contains(listener)) {
            playerListChangeListeners.remove(listener)
        }
    }

    /**
     * Duplicate-free add, as above.
     */
    fun addPlayMediaChangeListener(listener: IPlayerMediaListener) {
        if (!playMediaChangeListeners.contains(listener)) {
            playMediaChangeListeners.add(listener)
        }
    }

    fun removePlayMediaChangeListener(listener: IPlayerMediaListener) {
        if (playMediaChangeListeners.contains(listener)) {
            playMediaChangeListeners.remove(listener)
        }
    }

    /**
     * Duplicate-free add for play state listeners.
     */
    fun addPlayStateChangeListener(listener: IPlayStateListener) {
        if (!playStateListeners.contains(listener)) {
            playStateListeners.add(listener)
        }
    }

    fun removePlayStateChangeListener(listener: IPlayStateListener) {
        if (playStateListeners.contains(listener)) {
            playStateListeners.remove(listener)
        }
    }

    /**
     * One registration covers all three session callbacks.
     */
    fun addSessionChangeListener(listener: IPlayMediaSessionListener) {
        if (!sessionListeners.contains(listener)) {
            sessionListeners.add(listener)
        }
    }

    fun removeSessionChangeListener(listener: IPlayMediaSessionListener) {
        if (sessionListeners.contains(listener)) {
            sessionListeners.remove(listener)
        }
    }

    /**
     * Duplicate-free add for progress listeners.
     */
    fun addPlayProgressListener(listener: IPlayerProgressListener) {
        if (!playProgressListeners.contains(listener)) {
            playProgressListeners.add(listener)
        }
    }

    fun removePlayProgressListener(listener: IPlayerProgressListener) {
        if (playProgressListeners.contains(listener)) {
            playProgressListeners.remove(listener)
        }
    }

    /**
     * One registration covers both success and error callbacks.
     */
    fun addPlayStatusChangeListener(listener: IPlayerStatusListener) {
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener)
        }
    }

    fun removePlayStatusChangeListener(listener: IPlayerStatusListener) {
        if (statusListeners.contains(listener)) {
            statusListeners.remove(listener)
        }
    }

    /**
     * Duplicate-free add for collect listeners.
     */
    fun addCollectListener(listener: ICollectChangedListener) {
        if (!collectListeners.contains(listener)) {
            collectListeners.add(listener)
        }
    }

    fun removeCollectListener(listener: ICollectChangedListener) {
        if (collectListeners.contains(listener)) {
            collectListeners.remove(listener)
        }
    }

    /**
     * Duplicate-free add for Bluetooth listeners.
     */
    fun addBtConnectListener(listener: IBluetoothListener) {
        if (!this.btConnectListener.contains(listener)) {
            this.btConnectListener.add(listener)
        }
    }

    fun removeBtConnectListener(listener: IBluetoothListener) {
        if (this.btConnectListener.contains(listener)) {
            this.btConnectListener.remove(listener)
        }
    }

    /**
     * Duplicate-free add for USB connection listeners.
     */
    fun addUsbConnectListener(listener: IUsbStateListener) {
        if (!this.usbConnectListener.contains(listener)) {
            this.usbConnectListener.add(listener)
        }
    }

    fun removeUsbConnectListener(listener: IUsbStateListener) {
        if (this.usbConnectListener.contains(listener)) {
            this.usbConnectListener.remove(listener)
        }
    }

    /**
     * Duplicate-free add for USB data listeners.
     */
    fun addUsbDataStateListener(listener: IUsbDataStateListener) {
        if (!this.usbDataStateListener.contains(listener)) {
            this.usbDataStateListener.add(listener)
        }
    }

    fun removeUsbDataStateListener(listener: IUsbDataStateListener) {
        if (this.usbDataStateListener.contains(listener)) {
            this.usbDataStateListener.remove(listener)
        }
    }

    /**
     * Duplicate-free add for HDD data listeners.
     */
    fun addHddDataStateListener(listener: IHddDataStateListener) {
        if (!this.hddDataStateListener.contains(listener)) {
            this.hddDataStateListener.add(listener)
        }
    }

    fun removeHddDataStateListener(listener: IHddDataStateListener) {
        if (this.hddDataStateListener.contains(listener)) {
            this.hddDataStateListener.remove(listener)
        }
    }

    /**
     * Duplicate-free add for local play mode listeners.
     */
    fun addLocalPlayModeListener(listener: ILocalPlayModeChangeListener) {
        if (!this.localPlayModeListener.contains(listener)) {
            this.localPlayModeListener.add(listener)
        }
    }

    /**
     * Missing listeners are ignored like every other remove method.
     */
    fun removeLocalPlayModeListener(listener: ILocalPlayModeChangeListener) {
        if (this.localPlayModeListener.contains(listener)) {
            this.localPlayModeListener.remove(listener)
        }
    }

    /**
     * The subclass returns the current song or null.
     */
    abstract override fun getCurrentPlay(): PlaySong?


    abstract override fun getProgress(): Long?


    abstract override fun getDuration(): Long?


    /**
     *  播放器相关接口
     */
    abstract override fun play(playlist: PlayList)

    /**
     * Overloads: play() with no argument, play(index) picking an entry, and play(playlist)
     * supplying a new list.
     */
    abstract override fun play(index: Int)

    abstract override fun play()

    abstract override fun pause()

    abstract override fun next()

    /**
     * Declared separately from next(); its behavior is left entirely to the subclass.
     */
    abstract override fun nextModel()

    abstract override fun pre()

    abstract override fun stop()

    /**
     * Switches playback to the given SourceType; subclasses can report the switch through
     * notifyMediaSourceChange.
     */
    abstract override fun playSource(type: SourceType)

    /**
     * Position is a Long like getProgress, while notifyProgressChange reports Int values.
     */
    abstract override fun seekTo(position: Long)

    abstract override fun hasAudioFocus(): Boolean

    /**
     * Takes PlayModeCompat, the same type getCurrentPlayMode returns.
     */
    abstract override fun setPlayModel(mode: PlayModeCompat)

    abstract override fun saveLocalPlayRecord(isPlaying: Boolean)

    /**
     * The Boolean result and the restorePlayState flag are both defined by the subclass.
     */
    abstract override fun restoreLocalPlayRecord(restorePlayState: Boolean): Boolean

    /**
     * The result is delivered through the callback, not a return value, for collect, cancelCollect
     * and isCollected alike.
     */
    abstract override fun collect(callback: (ret: Int) -> Unit)

    abstract override fun cancelCollect(callback: (ret: Int) -> Unit)

    abstract override fun isCollected(callback: (ret: Boolean) -> Unit)
}
