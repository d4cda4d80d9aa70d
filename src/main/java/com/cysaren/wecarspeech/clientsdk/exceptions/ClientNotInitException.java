/*
 * Unchecked, so interface methods can throw it without declaring it; both constructors only set
 * the message.
 */
package com.cysaren.wecarspeech.clientsdk.exceptions;

/**
 * 客户端未初始化（未连接语音服务）时调用接口的异常
 */
public class ClientNotInitException extends RuntimeException {
    public ClientNotInitException() {
    }

    public ClientNotInitException(String message) {
        super(message);
    }
}
