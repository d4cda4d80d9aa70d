/*
 * Callback reporting playback progress and total duration together as Int values.
 */
package com.cysaren.mediacenter.contracts.play

interface IPlayerProgressListener {

    fun onProgressChange(progress: Int, duration: Int)
}
