/*
 * A RuntimeException, so callers need not declare it; the message is optional.
 */
package com.cysaren.wecarspeech.clientsdk.exceptions;

/**
 * 处理不合法的领域参数异常
 */
public class IllegalDomainException extends RuntimeException {
    public IllegalDomainException() {
    }

    public IllegalDomainException(String message) {
        super(message);
    }
}
