/*
 * Callbacks tracking music playback: state transitions, completion, errors given as integer codes,
 * and play mode switches.
 */
package com.cysaren.mediacenter.contracts.play

import com.cysaren.mediacenter.contracts.PlayState
import com.cysaren.mediacenter.contracts.entity.PlayMode

interface IMusicPlayStateListener {
    fun onPlayStateChange(playState: PlayState)
    fun onPlayComplete()
    fun onPlayError(errorType: Int)
    fun onPlayModeChange(playMode: PlayMode)
}
