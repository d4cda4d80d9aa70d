/*
 * Reports the result of user initialization as a code and an optional message, and delivers a
 * UserAuth through onRefreshToken.
 */
package com.cysaren.mediacenter.contracts

import com.cysaren.mediacenter.contracts.entity.UserAuth

interface UserInitCallBack {
    fun onInitResult(code: Int, message: String?)
    fun onRefreshToken(userAuth: UserAuth)
}
