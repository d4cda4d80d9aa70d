/*
 * Callbacks fired when the current song or the music play list changes; the song arrives paired
 * with its detail info.
 */
package com.cysaren.mediacenter.contracts.play

import com.cysaren.mediacenter.contracts.entity.MusicSong
import com.cysaren.mediacenter.contracts.entity.MusicSongInfo

interface IMusicPlayChangeListener {
    fun onPlaySongChange(songPair: Pair<MusicSong, MusicSongInfo>?)
    fun onPlaySongListChange()
}
