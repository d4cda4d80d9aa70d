/*
 * Contract for one media source. It is initialised with an Android Context, reports its validity
 * and connection state, notifies its ISourceChangedListener instances, and exposes its
 * PlayerController.
 */
package com.cysaren.mediacenter.contracts.source

import android.content.Context
import com.cysaren.mediacenter.contracts.play.PlayerController

interface ISource {
    fun onInit(context: Context)

    fun addSourceChangedListener(listener: ISourceChangedListener)

    fun removeSourceChangedListener(listener: ISourceChangedListener?)

    fun getSourceState(): SourceState

    fun isConnected(): Boolean

    fun getPlayerController(): PlayerController
}
