package com.cysaren.media.radio.bean

/**
 * A radio as a radio collect list shows it: its id and name.
 */
data class SimpleRadio(
    var radioId: String = "",
    var radioName: String = ""
)
