/*
 * Gson model for one entry of a V3 protocol list, with title, text, audio and a free-form payload;
 * SemanticHelper reads the first entry's text, title and payload, and every entry's audio URL.
 */
package com.cysaren.wecarspeech.clientsdk.utils.semantic;

import com.google.gson.annotations.SerializedName;

public class ListItem {
    @SerializedName("title")
    private String mTitle;
    @SerializedName("textContent")
    private String mTextContent;
    @SerializedName("audio")
    private Audio mAudio;
    /**
     * Declared as Object, so Gson fills it with generic maps, lists or primitives that match the
     * JSON.
     */
    @SerializedName("selfData")
    private Object selfData;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTextContent() {
        return mTextContent;
    }

    public void setTextContent(String textContent) {
        mTextContent = textContent;
    }

    public Audio getAudio() {
        return mAudio;
    }

    public void setAudio(Audio audio) {
        mAudio = audio;
    }

    public Object getSelfData() {
        return selfData;
    }

    public void setSelfData(Object selfData) {
        this.selfData = selfData;
    }
}
