/*
 * Callback delivering the new PlayMode whenever local playback switches its play mode.
 */
package com.cysaren.mediacenter.contracts.play

import com.cysaren.mediacenter.contracts.entity.PlayMode

interface ILocalPlayModeChangeListener {

    fun onLocalPlayModeChange(playMode: PlayMode)
}
