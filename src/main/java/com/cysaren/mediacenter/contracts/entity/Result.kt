/*
 * Wraps a code, message and data; only code 0 counts as success, so the default -1 reads as
 * failure.
 */
package com.cysaren.mediacenter.contracts.entity

data class Result<T>(
    var code: Int = -1,
    var msg: String? = null,
    var data: T? = null
) {
    fun isSuccess(): Boolean = code == 0
    fun isFailure(): Boolean = code != 0
}
