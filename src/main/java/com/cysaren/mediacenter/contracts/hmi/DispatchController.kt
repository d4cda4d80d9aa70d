/*
 * Forwards each MotionEvent passed to disPatch to every registered DispatchListener in the order
 * they were added, and offers a shared companion instance.
 */
package com.cysaren.mediacenter.contracts.hmi

import android.view.MotionEvent

class DispatchController {
    private var listeners: MutableList<DispatchListener> = mutableListOf()

    companion object {
        val instance: DispatchController = DispatchController()
    }

    fun addDispatchListener(listener: DispatchListener) {
        listeners.add(listener)
    }

    fun disPatch(event: MotionEvent) {
        // A listener added twice gets each event twice, and each remove call drops only one of
        // those entries.
        listeners.forEach {
            it.onTouchEvent(event)
        }
    }

    fun removeDispatchListener(listener: DispatchListener) {
        listeners.remove(listener)
    }
}
