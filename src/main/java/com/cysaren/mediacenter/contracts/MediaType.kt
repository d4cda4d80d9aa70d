/*
 * MediaContentType holds these same four kinds plus MV, Album and Playlist.
 */
package com.cysaren.mediacenter.contracts

enum class MediaType {
    Unknown,
    Song,
    Radio,
    Broadcast;
}
