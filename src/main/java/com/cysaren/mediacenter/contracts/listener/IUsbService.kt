/*
 * ARouter provider contract reporting USB connection state and whether USB music is empty.
 */
package com.cysaren.mediacenter.contracts.listener

import com.alibaba.android.arouter.facade.template.IProvider

interface IUsbService : IProvider {

    fun isUsbConnected(): Boolean

    fun isUsbOfMusicEmpty(): Boolean

}
