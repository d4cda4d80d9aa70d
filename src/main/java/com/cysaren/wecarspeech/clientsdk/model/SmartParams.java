/*
 * Extends BaseVoiceParams with an ISTrvCallback and a map from scene key to a set of words.
 * toString prints the scene words first, then the inherited tts, timeout, display, sound,
 * semantic-context and VUI-policy fields.
 */
package com.cysaren.wecarspeech.clientsdk.model;

import com.cysaren.wecarspeech.clientsdk.interfaces.ISTrvCallback;

import java.util.Map;
import java.util.Set;

public class SmartParams extends BaseVoiceParams{

    public ISTrvCallback strvCallback;

    public Map<String, Set<String>> sceneWords;


    @Override
    public String toString() {
        // strvCallback is left out, so only data fields appear in the string.
        return "SmartParams{" +
                "sceneWords=" + sceneWords +
                ", tts='" + tts + '\'' +
                ", ttsSequence=" + ttsSequence +
                ", hints=" + hints +
                ", displayVrSprite=" + displayVrSprite +
                ", playSound=" + playSound +
                ", speechTimeout=" + speechTimeout +
                ", speechSilTimeout=" + speechSilTimeout +
                ", vadEndSilTimeout=" + vadEndSilTimeout +
                ", semanticContext=" + semanticContext +
                ", requestVuiPolicy=" + requestVuiPolicy +
                '}';
    }
}
