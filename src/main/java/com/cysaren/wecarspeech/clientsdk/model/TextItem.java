/*
 * Pairs a text fragment with a type label, written by Gson as txt and type. The TYPE_ constants
 * give the usual labels, but the constructor accepts any string.
 */
package com.cysaren.wecarspeech.clientsdk.model;

import com.google.gson.annotations.SerializedName;

public class TextItem {

    public static final String TYPE_MUSIC = "MUSIC";
    public static final String TYPE_SONG = "SONG";
    public static final String TYPE_POI = "POI";
    public static final String TYPE_NAME = "NAME";
    public static final String TYPE_FLIGHT_NO = "FLIGHT_NO";
    public static final String TYPE_UNKNOWN = "UNKNOWN";

    @SerializedName("txt")
    private String txt;

    @SerializedName("type")
    private String type;

    /**
     * Package-private, so only classes in this package create items; neither argument is checked,
     * and nulls are stored as given.
     */
    TextItem(String txt, String type) {
        this.txt = txt;
        this.type = type;
    }

    public String getTxt() {
        return txt;
    }

    public String getType() {
        return type;
    }
}
