/*
 * Integer states; minus one means not initialized, the others start from zero.
 */
package com.cysaren.aiassistant.sdk

//状态
class State {
    companion object {
        const val STATE_NO_INIT: Int = -1
        const val STATE_IDLE: Int = 0
        const val STATE_BUSY: Int = 1
        const val STATE_SHOW_CARD: Int = 2
    }
}
