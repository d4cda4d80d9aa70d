/*
 * Gson-mapped holder for a text template, its placeholder list and a status string; the inline
 * comments show sample values.
 */
package com.cysaren.wecarspeech.clientsdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TextListBean {
    @SerializedName("Text")
    public String mText;//"#NAME#，害'怕#SONG#？为啥呢？"
    @SerializedName("PlaceholderList")
    public List<String> mPlaceholderList; //["#Name#, #SONG#]
    @SerializedName("Status")
    public String mStatus;  //cover or concat
}
