/*
 * ARouter provider whose single call goes to the login page and returns a Boolean.
 */
package com.cysaren.mediacenter.contracts.listener

import com.alibaba.android.arouter.facade.template.IProvider

interface ILogin : IProvider {

    fun goLoginPage(): Boolean

}
