/*
 * Each constant passes its own name as the string, so APPStatus holds "APPStatus" and DICTIONARY
 * holds "DICTIONARY".
 */
package com.iflytek.autofly.voicecore.eventbus.constant;

/**
 * Main types of the messages posted on the EventBus; s is the type's name on the bus.
 */
public enum EMessageMainType {
    APPStatus("APPStatus"),
    DICTIONARY("DICTIONARY");

    public final String s;

    EMessageMainType(String s) {
        this.s = s;
    }
}
