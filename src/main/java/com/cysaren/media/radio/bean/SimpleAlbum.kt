package com.cysaren.media.radio.bean

/**
 * An album as a radio collect list shows it: its id and name.
 */
data class SimpleAlbum(
    var albumId: String = "",
    var albumName: String = ""
)
