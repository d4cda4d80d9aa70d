/*
 * Offers a single callback with no arguments, onLook, for implementers to react to.
 */
package com.cysaren.mediacenter.contracts.collect

interface ICollectLookListener {
    fun onLook()
}
