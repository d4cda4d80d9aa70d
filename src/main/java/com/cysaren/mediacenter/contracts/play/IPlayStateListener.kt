/*
 * Callback delivering play state as a raw integer rather than the PlayState type.
 */
package com.cysaren.mediacenter.contracts.play

interface IPlayStateListener {

    fun onPlayStateChange(playState: Int)
}
