/*
 * Callback delivering the new PlaySong, or null, when the playing media changes.
 */
package com.cysaren.mediacenter.contracts.play

import com.cysaren.mediacenter.contracts.entity.PlaySong

interface IPlayerMediaListener {

    fun onPlayMediaChange(media: PlaySong?)
}
