/*
 * Declares the account service, reached through ARouter. It holds the current User, reports login
 * and VIP state, keeps registered LoginStatusListeners, and covers token refresh and QR-code
 * login.
 */
package com.cysaren.mediacenter.contracts

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.cysaren.mediacenter.contracts.entity.Result
import com.cysaren.mediacenter.contracts.entity.User

interface IUserManager : IProvider {

    fun getUser(): User?

    fun setUser(user: User)

    fun setUser(user: User, userInitCallBack: UserInitCallBack)

    fun isLogin(): Boolean

    fun addLoginStatusListener(listener: LoginStatusListener)

    fun removeLoginStatusListener(listener: LoginStatusListener)

    fun clearUser()

    /**
     * notifyOutside defaults to false in both login and logout, mirroring the two-argument
     * callbacks of LoginStatusListener.
     */
    fun login(user: User, notifyOutside: Boolean = false)

    fun logout(notifyOutside: Boolean = false)
    fun refreshUserInfo(context: Context, callback: (code: Int, msg: String) -> Unit)

    fun isRefreshTokenFailed(msg: String): Boolean

    fun isVip(): Boolean

    suspend fun getLoginQrCode(): Pair<String, String>

    suspend fun pollQrCodeLoginResult(code: String): Result<String>

    fun onGetAuthCode(authCode: String)

    fun qrCodeLogin(activity: Activity, callback: (success: Boolean, msg: String) -> Unit)
}
