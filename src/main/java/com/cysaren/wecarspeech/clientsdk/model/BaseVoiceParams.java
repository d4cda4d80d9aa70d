/*
 * Public-field settings for one voice session: timeouts, hint phrases, prompt text, display and
 * sound flags, and callbacks for start results, playback state, semantic filtering and rejection.
 */
package com.cysaren.wecarspeech.clientsdk.model;

import com.cysaren.wecarspeech.clientsdk.interfaces.IPlayStateCallback;
import com.cysaren.wecarspeech.clientsdk.interfaces.IRejectSemanticCallBack;
import com.cysaren.wecarspeech.clientsdk.interfaces.ISemanticFilter;
import com.cysaren.wecarspeech.clientsdk.interfaces.IStartResultCallback;

import java.util.List;

public class BaseVoiceParams {
    public SemanticContext semanticContext;//可以为null，表示没有上一轮上下文
    public long speechTimeout;//单次语音会话中语音交互的超时时间，最长超时时间
    public long vadEndSilTimeout;//单次语音会话中语音交互的尾端点，尾端点静音时间
    public long speechSilTimeout;//单次语音会话中语音交互的无语音超时时间，前端点静音时间
    /**
     * Null unless the caller fills it; nothing here creates an empty list.
     */
    public List<String> hints;
    public String tts;//可以为null
    public boolean displayVrSprite = true;//语音精灵是否显示，true显示，false不显示
    public SessionParams.TTSSequence ttsSequence;//TTS优先级
    //是否播放提示音，true放，false不放
    public boolean playSound = false;
    public String tips;
    public IPlayStateCallback playCallback;
    public IStartResultCallback startCallback;
    public ISemanticFilter filter;
    /**
     * Defaults to true, like displayVrSprite and useDefaultTimeoutTTS; playSound is the only flag
     * here that defaults to false.
     */
    public boolean requestVuiPolicy = true;
    public IRejectSemanticCallBack rejectCallback;
    //TTS播放无语音超时时间的提醒语播报
    public boolean useDefaultTimeoutTTS = true;
}
