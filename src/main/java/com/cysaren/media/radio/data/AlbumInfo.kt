package com.cysaren.media.radio.data

/**
 * An online radio album that is played or collected: its id and name.
 */
data class AlbumInfo(
    var albumId: String = "",
    var albumName: String = ""
)
