/*
 * The music video counterpart of the music play state callbacks: state, completion, integer error
 * codes and play mode.
 */
package com.cysaren.mediacenter.contracts.play

import com.cysaren.mediacenter.contracts.PlayState
import com.cysaren.mediacenter.contracts.entity.PlayMode

interface IMvPlayStateListener {
    fun onMvPlayStateChange(playState: PlayState)
    fun onMvPlayComplete()
    fun onMvPlayError(errorType: Int)
    fun onMvPlayModeChange(playMode: PlayMode)
}
