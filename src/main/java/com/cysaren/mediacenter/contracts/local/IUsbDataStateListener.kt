/*
 * Callback reporting whether the USB source holds no data, as a single boolean flag.
 */
package com.cysaren.mediacenter.contracts.local

interface IUsbDataStateListener {

    fun onUsbDataStateChange(isUsbEmpty: Boolean)
}
