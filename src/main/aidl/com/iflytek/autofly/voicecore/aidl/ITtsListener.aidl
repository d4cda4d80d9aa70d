package com.iflytek.autofly.voicecore.aidl;

// What the TTS engine reports to one session while it speaks.
interface ITtsListener {
    void onPlayBegin(String callId);
    void onProgressReturn(int index, int length);
    void onPlayCompleted();
    void onPlayInterrupted();
}
