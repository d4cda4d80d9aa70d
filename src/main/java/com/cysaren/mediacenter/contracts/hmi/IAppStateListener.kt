/*
 * Callback told when the app moves between foreground and background.
 */
package com.cysaren.mediacenter.contracts.hmi

interface IAppStateListener {

    fun onAppStateChange(isAppForeground: Boolean)

}
