/*
 * Public-field settings for a speech-to-text request: a result listener, three timeouts, a
 * prompt-sound flag that defaults to off, and a start-result callback.
 */
package com.cysaren.wecarspeech.clientsdk.model;

import com.cysaren.wecarspeech.clientsdk.interfaces.ISTTListener;
import com.cysaren.wecarspeech.clientsdk.interfaces.IStartResultCallback;

public class STTParams {
    public ISTTListener sttListener;
    public long speechTimeout;//最长超时时间
    public long vadEndSilTimeout;//尾端点静音时间
    public long speechSilTimeout;//前端点静音时间
    // 是否播放提示音，true放，false不放
    public boolean playSound = false;
    public IStartResultCallback startCallback;
}
