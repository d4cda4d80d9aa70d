package com.iflytek.autofly.voicecore.aidl;

import com.iflytek.autofly.voicecore.aidl.ITtsListener;

// The TTS engine of the voice-core service. sessionStart gives a session id (> 0, or a negative
// error code); the other calls name that session and return 0 on success.
interface ITts {
    int sessionStart(ITtsListener listener, int streamType);
    int startSpeak(int sessionId, String text);
    int pauseSpeak(int sessionId);
    int sessionStop(int sessionId);
}
