/*
 * Callback for USB connection changes, delivering the new state as an integer code.
 */
package com.cysaren.mediacenter.contracts.local

interface IUsbStateListener {

    fun onUsbConnectStateChange(connectState: Int)
}
