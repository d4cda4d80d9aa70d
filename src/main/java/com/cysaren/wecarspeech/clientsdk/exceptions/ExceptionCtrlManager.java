/*
 * Routes SDK errors through one global switch: callers hand a RuntimeException to throwException,
 * which rethrows it when throwing is enabled and otherwise only logs its message. Throwing is off
 * by default, so callers must still return after calling throwException.
 */
package com.cysaren.wecarspeech.clientsdk.exceptions;

import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

/**
 * <p>统一管理异常，可以全局控制抛出异常或者只打印异常及日志</p>
 */
public class ExceptionCtrlManager {
    private static final String TAG = "ExceptionCtrlManager";
    private static ExceptionCtrlManager exceptionCtrlManager;
    private boolean isThrowException = false;

    /**
     * The single instance is created lazily on the first call and reused after that.
     */
    public static ExceptionCtrlManager getInstance() {
        if (exceptionCtrlManager == null) {
            exceptionCtrlManager = new ExceptionCtrlManager();
        }
        return exceptionCtrlManager;
    }

    public void setIsThrowException(boolean isThrowException) {
        this.isThrowException = isThrowException;
    }

    // 开启时抛出异常，否则只打印日志
    public void throwException(RuntimeException e) {
        if (isThrowException) {
            throw e;
        }
        LogUtils.e(TAG, e.getMessage());
    }
}
