/*
 * Extends BaseVoiceParams with an ISSRCallback; toString lists the inherited tts, display, sound
 * and timeout fields.
 */
package com.cysaren.wecarspeech.clientsdk.model;

import com.cysaren.wecarspeech.clientsdk.interfaces.ISSRCallback;

public class VoiceParams extends BaseVoiceParams{

    public ISSRCallback ssrCallback;

    @Override
    public String toString() {
        // Unlike SmartParams, this string omits semanticContext, requestVuiPolicy and the
        // callback.
        return "VoiceParams{" +
                "tts='" + tts + '\'' +
                ", ttsSequence=" + ttsSequence +
                ", hints=" + hints +
                ", displayVrSprite=" + displayVrSprite +
                ", playSound=" + playSound +
                ", speechTimeout=" + speechTimeout +
                ", speechSilTimeout=" + speechSilTimeout +
                ", vadEndSilTimeout=" + vadEndSilTimeout +
                '}';
    }
}
