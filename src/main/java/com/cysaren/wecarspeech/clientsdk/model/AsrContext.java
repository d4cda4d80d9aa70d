/*
 * Mutable holder pairing a speech-recognition type code with a context string. Both start unset (0
 * and null), and toString prints them for logging.
 */
package com.cysaren.wecarspeech.clientsdk.model;

public class AsrContext {

    private int mAsrType;
    private String mAsrContext;

    public AsrContext() {

    }

    public void setAsrType(int type) {
        mAsrType = type;
    }

    public void setAsrContext(String context) {
        mAsrContext = context;
    }

    public int getAsrType() {
        return mAsrType;
    }

    public String getAsrContext() {
        return mAsrContext;
    }

    @Override
    public String toString() {
        return "AsrContext{"
            + ", mAsrType='"
            + mAsrType + '\'' + ", mAsrContext='" + mAsrContext + '\'' + '}';
    }
}
