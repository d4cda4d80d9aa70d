/*
 * A plain enum with three constants and no fields or methods.
 */
package com.cysaren.media.radio.data

/**
 * Which collect list a batch of albums comes from: IRadioCollect keeps the album, radio and child
 * collects apart.
 */
enum class BatchType {
    ALBUM,
    RADIO,
    CHILD
}
