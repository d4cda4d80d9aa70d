/*
 * Finer content kinds than MediaType, adding MV, Album and Playlist.
 */
package com.cysaren.mediacenter.contracts

enum class MediaContentType {
    Unknown,
    Song,
    MV,
    Album,
    Playlist,
    Radio,
    Broadcast;
}
