/*
 * Maps PlayState to PlaybackStateCompat state codes, and JvmName gives Java callers the class name
 * CommonKt.
 */
@file:JvmName("CommonKt")

package com.cysaren.mediacenter.contracts

import android.support.v4.media.session.PlaybackStateCompat

const val KEY_MUSIC_LOAD_FROM = "music_load_from_202"

/** 将播放状态转换为 PlaybackStateCompat 的状态值 */
private fun convertState(state: PlayState): Int {
    // There is no else branch, so adding a PlayState constant breaks compilation until it gets a
    // mapping here.
    return when (state) {
        PlayState.NONE -> PlaybackStateCompat.STATE_NONE
        PlayState.PREPARE -> PlaybackStateCompat.STATE_BUFFERING
        PlayState.PLAY -> PlaybackStateCompat.STATE_PLAYING
        // PLAY and LOADING give the same code.
        PlayState.LOADING -> PlaybackStateCompat.STATE_PLAYING
        PlayState.PAUSE -> PlaybackStateCompat.STATE_PAUSED
    }
}


fun PlayState.toPlayState(): Int {
    return convertState(this)
}
