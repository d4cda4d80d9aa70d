/*
 * Lyric callbacks for load state, row and colour changes; onLoadStateChange is suspend, so callers
 * must invoke it from a coroutine.
 */
package com.cysaren.mediacenter.contracts.play

import com.cysaren.mediacenter.contracts.hmi.LayoutState

interface LyricListener {

    suspend fun onLoadStateChange(layoutState: LayoutState)
    fun onRowChange(rowIndex: Int)

    fun updateLyricColor(colorType: Int)
}
