/*
 * Single-callback contract for listeners that only need to know which source type became current.
 */
package com.cysaren.mediacenter.contracts.source

import com.cysaren.mediacenter.contracts.SourceType

interface IOnlySourceChangedListener {

    fun onSourceChanged(newType: SourceType)
}
