/*
 * Callback receiving FFT data as a raw byte array whenever it changes.
 */
package com.cysaren.mediacenter.contracts.play

interface IPlayerFftChangeListener {

    fun onFftChange(fft: ByteArray)
}
