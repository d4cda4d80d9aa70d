/*
 * Exposes the user, play and collect services through ARouter. Each one is looked up on first
 * access through a lazy delegate and reused afterwards.
 */
package com.cysaren.mediacenter.contracts

import com.alibaba.android.arouter.launcher.ARouter

object RadioServiceProvider {
    /**
     * Looked up by route path instead of by interface class, then cast to IUserManager.
     */
    val userManager by lazy {
        ARouter.getInstance()
            .build("/onlineRadio/user")
            .navigation() as IUserManager
    }

    val playManager by lazy {
        ARouter.getInstance().navigation(IRadioPlayer::class.java)
    }


    val collectManager by lazy {
        ARouter.getInstance().navigation(IRadioCollect::class.java)
    }

}
