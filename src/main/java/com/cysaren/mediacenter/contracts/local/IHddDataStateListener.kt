/*
 * Callback reporting whether the HDD source is empty, as a single boolean flag.
 */
package com.cysaren.mediacenter.contracts.local

interface IHddDataStateListener {

    fun onHddDataStateChange(isHddEmpty: Boolean)
}
