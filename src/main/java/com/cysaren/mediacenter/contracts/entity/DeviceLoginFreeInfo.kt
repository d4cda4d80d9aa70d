/*
 * Plain holder for two optional date strings and two integers that default to zero.
 */
package com.cysaren.mediacenter.contracts.entity

data class DeviceLoginFreeInfo(
    var expireTime: String? = null,

    var useDate: String? = null,

    var times: Int = 0,

    var useStatus: Int = 0
)
