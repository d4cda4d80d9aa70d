/*
 * Adds a null-tolerant emptiness check for lists and a gate that returns the mall when allowed,
 * else null.
 */
package com.dalrano.skin

import com.dalrano.skin.mall.ISkinMall
import com.dalrano.virtualcar.utils.WTLog

fun <E> List<E>?.isEmpty(): Boolean = this?.run { isEmpty() } ?: true


 fun ISkinMall.verifyPermission(v: Boolean): ISkinMall? = if (v) {
    WTLog.d("verifyPermission success")
    this
} else {
    WTLog.e("verifyPermission fail")
    null
}
