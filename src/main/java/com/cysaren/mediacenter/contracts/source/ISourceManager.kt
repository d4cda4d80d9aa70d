/*
 * Source registry obtained through ARouter that tracks the current SourceType and switches between
 * sources. setSource performs the switch, and its false result means the switch was cancelled.
 * Listeners added here are told about source events. Per-type lookups return a PlayerController or
 * null, and contains and sourceTypeSet report which types it knows.
 */
package com.cysaren.mediacenter.contracts.source

import com.alibaba.android.arouter.facade.template.IProvider
import com.cysaren.mediacenter.contracts.SourceType
import com.cysaren.mediacenter.contracts.play.PlayerController

interface ISourceManager : IProvider {

    /**
     * Unlike setSource, this takes no autoPlay or launchUI options and reports no outcome.
     */
    fun setCurrSourceType(sourceType: SourceType)
    fun getCurrSourceType(): SourceType

    /**
     *
     * 设置新的Source
     *
     * @param sourceType 新的Source
     * @param autoPlay 切换到新的Source后，是否自动播放
     * @param launchUI 切换到新的Source后，是否启动该Source的UI
     * @return true 切换到新的Source
     *         false 取消切换到新的Source
     *
     */
    fun setSource(sourceType: SourceType, autoPlay: Boolean = false, launchUI: Boolean = false): Boolean


    fun addSourceChangedListener(listener: ISourceChangedListener?)

    fun removeSourceChangedListener(listener: ISourceChangedListener?)

    /**
     * The nullable return lets an implementation answer for a type that has no controller.
     */
    fun getPlayerController(sourceType: SourceType): PlayerController?

    fun contains(sourceType: SourceType): Boolean

    fun sourceTypeSet(): Set<SourceType>

    fun getCurrSourceInfo(): SourceInfo

    fun getOnlineMusicSource(): SourceType
}
