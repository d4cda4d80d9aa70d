/*
 * Mutable holder for an album or song list: its id, name, cover, source type, list type and songs.
 */
package com.cysaren.mediacenter.contracts.entity

import com.cysaren.mediacenter.contracts.SourceType

class PlayList {
    var albumId: String = "" //歌单id
    var isBBC: Boolean = false

    //设置歌单名/专辑名
    var albumName: String = ""
    var songs: List<PlaySong> = arrayListOf()

    //封面
    var cover: MediaCover? = null

    //来源类型
    var type: SourceType? = null

    //列表类型
    var listType: String = ""
}
