/*
 * Unchecked exception for an invalid scene; its four constructors only pass an optional message
 * and cause up to RuntimeException.
 */
package com.cysaren.wecarspeech.clientsdk.exceptions;

/**
 * <p>当不合法的场景出现时抛出异常</p>
 */
public class IllegalSceneException extends RuntimeException{
    public IllegalSceneException() {
    }

    public IllegalSceneException(String message) {
        super(message);
    }

    public IllegalSceneException(String message, Throwable cause) {
        super(message, cause);
    }

    public IllegalSceneException(Throwable cause) {
        super(cause);
    }
}
