/*
 * Hands out one ICollect per kind of online content (songs, playlists, albums and MVs) behind an
 * ARouter provider, each using the same entity type for both type parameters.
 */
package com.cysaren.mediacenter.contracts

import com.alibaba.android.arouter.facade.template.IProvider
import com.cysaren.mediacenter.contracts.collect.ICollect
import com.cysaren.mediacenter.contracts.entity.MusicAlbumInfo
import com.cysaren.mediacenter.contracts.entity.MusicPlaylist
import com.cysaren.mediacenter.contracts.entity.MusicSong
import com.cysaren.mediacenter.contracts.entity.MusicVideo

interface IOnlineMusicCollect : IProvider {

    fun getSongCollect(): ICollect<MusicSong, MusicSong>

    fun getPlaylistCollect(): ICollect<MusicPlaylist, MusicPlaylist>

    /**
     * Albums are collected as MusicAlbumInfo, not MusicAlbum.
     */
    fun getAlbumCollect(): ICollect<MusicAlbumInfo, MusicAlbumInfo>

    fun getMvCollect(): ICollect<MusicVideo, MusicVideo>

}
