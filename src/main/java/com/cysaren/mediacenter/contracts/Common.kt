/*
 * Shared Int status codes: 0 is success, negative values are failures or QR-scan outcomes, and
 * ERROR_NEED_LOGIN is the one positive value.
 */
package com.cysaren.mediacenter.contracts

object Common {
    const val QRCODE_SCAN_SUCCESS = 0
    const val QRCODE_SCAN_FAIL_EXPIRE = -10
    const val QRCODE_SCAN_NO_RESULT = -11
    const val QRCODE_SCAN_CANCEL = -14
    /**
     * SUCCESS and QRCODE_SCAN_SUCCESS are both 0, so a 0 alone does not say which set produced it.
     */
    const val SUCCESS = 0
    const val FAILURE = -1
    const val ERROR_CODE_NOT_SUPPORTED = -2
    const val ERROR_CODE_NO_NET = -3
    const val ERROR_CODE_NET_ERROR = -4
    const val ERROR_CODE_NO_DATA = -5
    const val ERROR_CODE_NOT_LOGIN = -6

    /** 服务端接口错误  */
    const val ERROR_CODE_SERVER_ERROR = -7

    /** 接口参数错误  */
    const val ERROR_CODE_WRONG_PARAM = -8
    const val ERROR_CODE_NEED_BUY = -9

    const val ERROR_NEED_LOGIN = 10207
}
