package com.cysaren.mediacenter.contracts.listener

interface DsiCallback {

    /**
     * Notify to update instrument info
     * @param state STATE_CLEAR, STATE_NOTIFY
     */
    fun notifyInstrumentInfo(state: Int)

    companion object {

        // These are the state values for notifyInstrumentInfo. They are plain Ints, so no other
        // value is rejected.
        const val STATE_CLEAR = 7

        const val STATE_NOTIFY = 8

    }

}
