/*
 * ARouter provider contract reporting whether the HDD music source is empty.
 */
package com.cysaren.mediacenter.contracts.listener

import com.alibaba.android.arouter.facade.template.IProvider

interface IHddService : IProvider {

    fun isHddMusicEmpty(): Boolean

}
