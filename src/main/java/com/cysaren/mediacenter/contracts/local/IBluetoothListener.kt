/*
 * Callback for Bluetooth connection changes, reporting the new state as an integer code.
 */
package com.cysaren.mediacenter.contracts.local

interface IBluetoothListener {

    fun onConnectStateChange(connectState: Int)
}
