/*
 * Mutable holder for recording settings: audio format, voice region and sample rate as plain ints.
 * The constructor sets all three together, and setters change them one at a time. No value is
 * range-checked.
 */
package com.cysaren.wecarspeech.clientsdk.model;

public class RecordConfig {
    private int mAudioFormat;
    private int mVoiceRegion;
    private int mSampleRate;

    public RecordConfig(int format, int region, int rate) {
        mAudioFormat = format;
        mVoiceRegion = region;
        mSampleRate = rate;
    }

    public int getAudioFormat() {
        return mAudioFormat;
    }

    public void setAudioFormat(int format) {
        mAudioFormat = format;
    }

    public int getVoiceRegion() {
        return mVoiceRegion;
    }

    public void setVoiceRegion(int region) {
        mVoiceRegion = region;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public void setSampleRate(int rate) {
        mSampleRate = rate;
    }
}
