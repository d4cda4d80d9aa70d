/*
 * Receives the touch events that DispatchController forwards from its disPatch call.
 */
package com.cysaren.mediacenter.contracts.hmi

import android.view.MotionEvent

interface DispatchListener {
    fun onTouchEvent(event: MotionEvent)
}
