/*
 * Keeps a process-wide list of skin observers and pushes each new SkinInfo to them; add, delete
 * and count lock on the object, and notification copies the list under that lock before calling
 * out.
 */
package com.dalrano.skin.observe

import com.dalrano.skin.info.SkinInfo

object SkinObservable {

    private val observers = ArrayList<SkinObserver>()

    @Synchronized
    fun addObserver(o: SkinObserver?) {
        if (o == null) {
            throw NullPointerException()
        }
        if (!observers.contains(o)) {
            observers.add(o)
        }
    }

    @Synchronized
    fun deleteObserver(o: SkinObserver) {
        observers.remove(o)
    }

    fun notifyUpdateSkin(skinInfo: SkinInfo) {
        val arrLocal: Array<SkinObserver>
        synchronized(this) {
            arrLocal = observers.toTypedArray()
        }

        // Walks the copy newest-registered first, so observers added or removed during a callback
        // only affect the next notification.
        var i = arrLocal.size - 1
        while (i >= 0) {
            arrLocal[i].updateSkin(skinInfo)
            i--
        }
    }

    @Synchronized
    fun deleteObservers() {
        observers.clear()
    }

    @Synchronized
    fun countObservers(): Int {
        return observers.size
    }

}
