package com.cysaren.wecarspeech.clientsdk.model;

/**
 * 定义语音服务所提供的信息
 */
public class DefSpeechServiceInfo {

    //语音服务版本信息，string类型，content中的value为版本号
    public static final String SPEECH_SERVICE_VERSION = "speechServiceVersion";

}
