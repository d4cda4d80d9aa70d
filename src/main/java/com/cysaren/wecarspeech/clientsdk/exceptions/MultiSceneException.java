package com.cysaren.wecarspeech.clientsdk.exceptions;

/**
 * 多场景异常
 */
public class MultiSceneException extends RuntimeException{
}
