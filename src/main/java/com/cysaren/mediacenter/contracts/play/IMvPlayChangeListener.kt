/*
 * Callbacks fired when the current music video or the music video play list changes.
 */
package com.cysaren.mediacenter.contracts.play

import com.cysaren.mediacenter.contracts.entity.MusicVideo

interface IMvPlayChangeListener {
    fun onPlayMvChange(mv: MusicVideo?)
    fun onPlayMvListChange()
}
