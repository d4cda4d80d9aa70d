package com.cysaren.mediacenter.contracts.listener

import com.alibaba.android.arouter.facade.template.IProvider

interface IBtService : IProvider {

    /**
     * Whether the bluetooth is on or off status
     *
     * @return `true` if on. Otherwise `false`
     */
    fun isBtOn(): Boolean

    /**
     * This is a query separate from isBtOn, and each returns its own answer.
     */
    fun isBtConnected(): Boolean

}
