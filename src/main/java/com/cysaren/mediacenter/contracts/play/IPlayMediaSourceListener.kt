/*
 * Callback told which SourceType playback has moved to whenever the media source changes.
 */
package com.cysaren.mediacenter.contracts.play

import com.cysaren.mediacenter.contracts.SourceType

interface IPlayMediaSourceListener {

    fun onMediaSourceChange(type: SourceType)
}
