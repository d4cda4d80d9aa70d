package com.cysaren.wecarspeech.clientsdk.semantic.widget;

import com.google.gson.annotations.SerializedName;

/**
 * "navigation": {
 *             "latitude": 40.13333,
 *             "poiId": "",
 *             "longitude": 116.11667,
 *             "poiName": "大兴安岭"
 *         }
 */
public class Navigation {
    /**
     * 纬度
     */
    @SerializedName("latitude")
    public Float latitude;
    /**
     * 经度
     */
    @SerializedName("longitude")
    public Float longitude;
    /**
     * poi id
     */
    @SerializedName("poiId")
    public String poiId;
    /**
     * poi name
     */
    @SerializedName("poiName")
    public String poiName;
}
