package com.cysaren.wecarspeech.clientsdk.model;

/**
 * Event categories numbered 1 to 6: launch, record, loading, playback, exit and error.
 */
public interface EventType {
    public static final int EVENT_TYPE_LAUNCH    = 0x1;  // 语音启动事件
    public static final int EVENT_TYPE_RECORD    = 0x2;  // 收音事件
    public static final int EVENT_TYPE_LOADING   = 0x3;  // 加载动画事件
    public static final int EVENT_TYPE_TTS   = 0x4;      // 语义播报事件
    public static final int EVENT_TYPE_EXIT      = 0x5;  // 退出事件
    public static final int EVENT_TYPE_ERROR     = 0x6;  // 异常情况事件
}
