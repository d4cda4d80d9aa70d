/*
 * Unchecked exception used when a wakeup word appears under more than one key of a scene-word map;
 * its constructors only forward message and cause.
 */
package com.cysaren.wecarspeech.clientsdk.exceptions;

/**
 * 当出现重复的唤醒词
 */
public class DuplicatedWakeupWordException extends RuntimeException{
    public DuplicatedWakeupWordException() {
    }

    public DuplicatedWakeupWordException(String message) {
        super(message);
    }

    public DuplicatedWakeupWordException(String message, Throwable cause) {
        super(message, cause);
    }

    public DuplicatedWakeupWordException(Throwable cause) {
        super(cause);
    }
}
