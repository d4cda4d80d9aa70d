/*
 * Each call is relayed one to one from the ITtsListener stub that TtsSession.sessionStart
 * registers with the engine.
 */
package com.iflytek.autofly.voicecore.tts;

/**
 * What a TtsSession reports while its text is spoken: begin (with the engine's call id), the
 * index reached in the text of the given length, completion, or an interruption by another play.
 */
public interface TtsListener {
    void onPlayBegin(String callId);

    void onProgressReturn(int index, int length);

    void onPlayCompleted();

    void onPlayInterrupted();
}
