/*
 * Enumerates player states; isPlaying counts PREPARE as well as PLAY as playing, while LOADING is
 * reported only by isLoading.
 */
package com.cysaren.mediacenter.contracts

enum class PlayState {
    NONE, PREPARE, LOADING, PLAY, PAUSE
    ;

    fun isPlaying(): Boolean {
        return this == PLAY || this == PREPARE
    }

    fun isLoading(): Boolean {
        return this == LOADING
    }
}
