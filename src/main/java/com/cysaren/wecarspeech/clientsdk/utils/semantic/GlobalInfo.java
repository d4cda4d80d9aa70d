/*
 * Gson model for the global section of a V3 protocol response: a play mode string and an optional
 * background audio.
 */
package com.cysaren.wecarspeech.clientsdk.utils.semantic;

import com.google.gson.annotations.SerializedName;

public class GlobalInfo {
    /**
     * Known play-mode values; mPlayMode is a free string, and SemanticHelper returns it to callers
     * without checking it against these.
     */
    public static final String LIST = "LIST";
    public static final String SINGLE_CYCLE = "SINGLE_CYCLE";
    public static final String LIST_CYCLE = "LIST_CYCLE";
    public static final String RANDOM = "RANDOM";

    @SerializedName("playMode")
    private String mPlayMode;
    @SerializedName("backgroundAudio")
    private Audio mBackgroundAudio;

    public Audio getBackgroundAudio() {
        return mBackgroundAudio;
    }

    public void setBackgroundAudio(Audio backgroundAudio) {
        mBackgroundAudio = backgroundAudio;
    }

    public String getPlayMode() {
        return mPlayMode;
    }

    public void setPlayMode(String playMode) {
        mPlayMode = playMode;
    }
}
