/*
 * Gson model for the control block of a V3 protocol response, holding version, content type,
 * speech text, title speech, audio console, orientation and a background-image flag as strings
 * under the JSON keys given by each @SerializedName. SemanticHelper only checks that this block is
 * present before it reads list items or global info.
 */
package com.cysaren.wecarspeech.clientsdk.utils.semantic;

import com.google.gson.annotations.SerializedName;

public class ControlInfo {
    /**
     * Candidate values for the type field; setType accepts any string, so nothing here limits it
     * to these two.
     */
    public static final String TYPE_AUDIO = "AUDIO";
    public static final String TYPE_TEXT = "TEXT";

    @SerializedName("version")
    private String mVersion;
    @SerializedName("type")
    private String mType;
    @SerializedName("textSpeak")
    private String mTextSpeak;
    @SerializedName("titleSpeak")
    private String mTitleSpeak;
    @SerializedName("audioConsole")
    private String mAudioConsole;
    @SerializedName("orientation")
    private String mOrientation;
    /**
     * Typed as a String, so callers compare text rather than a boolean.
     */
    @SerializedName("backgroundImageValid")
    private String mBackgroundImageValid;

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getTextSpeak() {
        return mTextSpeak;
    }

    public void setTextSpeak(String textSpeak) {
        mTextSpeak = textSpeak;
    }

    public String getTitleSpeak() {
        return mTitleSpeak;
    }

    public void setTitleSpeak(String titleSpeak) {
        mTitleSpeak = titleSpeak;
    }

    public String getAudioConsole() {
        return mAudioConsole;
    }

    public void setAudioConsole(String audioConsole) {
        mAudioConsole = audioConsole;
    }

    public String getOrientation() {
        return mOrientation;
    }

    public void setOrientation(String orientation) {
        mOrientation = orientation;
    }

    public String getBackgroundImageValid() {
        return mBackgroundImageValid;
    }

    public void setBackgroundImageValid(String backgroundImageValid) {
        mBackgroundImageValid = backgroundImageValid;
    }
}
