/*
 * Full lifecycle callbacks for sources. Each event carries the SourceType it concerns and covers
 * becoming current, connecting, disconnecting, activating and deactivating.
 */
package com.cysaren.mediacenter.contracts.source

import com.cysaren.mediacenter.contracts.SourceType

interface ISourceChangedListener {

    fun onSourceChanged(sourceType: SourceType)

    fun onConnected(sourceType: SourceType)

    fun onDisConnected(sourceType: SourceType)

    fun onActive(sourceType: SourceType)

    fun onDeactive(sourceType: SourceType)
}
