/*
 * Unchecked exception for a word that is not supported; its constructors only forward an optional
 * message and cause to RuntimeException.
 */
package com.cysaren.wecarspeech.clientsdk.exceptions;

/**
 * <p>用于处理不支持的Word</p>
 */
public class UnsupportedWordException extends RuntimeException{
    public UnsupportedWordException() {
    }

    public UnsupportedWordException(String message) {
        super(message);
    }

    public UnsupportedWordException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnsupportedWordException(Throwable cause) {
        super(cause);
    }
}
