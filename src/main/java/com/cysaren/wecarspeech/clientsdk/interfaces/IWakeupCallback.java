/*
 * Callback receiving a wakeup's stream id, recognized text, audio path and sound value.
 */
package com.cysaren.wecarspeech.clientsdk.interfaces;

public interface IWakeupCallback {
    void onWakeup(long streamId, String asrText, String pcmPath, int wakeupSound);
}
