/*
 * Login and logout callbacks. Implementers must supply the single-argument pair, while the
 * notifyOutside overloads default to doing nothing.
 */
package com.cysaren.mediacenter.contracts

import com.cysaren.mediacenter.contracts.entity.User

interface LoginStatusListener {
    fun onLogin(user: User)
    fun onLogout(sourceType: SourceType)

    fun onLogin(user: User?, notifyOutside: Boolean) {
    }

    fun onLogout(sourceType: SourceType, notifyOutside: Boolean) {
    }
}
