/*
 * Hands out one IHistory per kind of online content (songs, radios, playlists and albums) behind
 * an ARouter provider, so callers pick the history they need.
 */
package com.cysaren.mediacenter.contracts

import com.alibaba.android.arouter.facade.template.IProvider
import com.cysaren.mediacenter.contracts.entity.MusicAlbumInfo
import com.cysaren.mediacenter.contracts.entity.MusicPlaylist
import com.cysaren.mediacenter.contracts.entity.MusicRadio
import com.cysaren.mediacenter.contracts.entity.MusicSong
import com.cysaren.mediacenter.contracts.history.IHistory

interface IOnlineMusicHistory : IProvider {

    fun getSongHistory(): IHistory<MusicSong>

    fun getRadioHistory(): IHistory<MusicRadio>

    fun getPlaylistHistory(): IHistory<MusicPlaylist>

    /**
     * Albums are recorded as MusicAlbumInfo.
     */
    fun getAlbumHistory(): IHistory<MusicAlbumInfo>

}
