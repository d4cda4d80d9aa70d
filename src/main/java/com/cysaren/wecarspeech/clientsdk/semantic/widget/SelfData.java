package com.cysaren.wecarspeech.clientsdk.semantic.widget;

import com.google.gson.annotations.SerializedName;

/**
 * eg:\"Data\": {
 *             \"pageInfo\": {},
 *             \"listItems\": [],
 *             \"navigation\": {
 *             \"latitude\": 40.13333,
 *             \"poiId\": \"\",
 *             \"longitude\": 116.11667,
 *             \"poiName\": \"大兴安岭\"
 *         },
 *         \"itemInfo\": {
 *             \"tailTitle\": \"2\"
 *         }
 *         }
 */
public class SelfData {
    /**
     * 导航信息
     */
    @SerializedName("navigation")
    public Navigation navigation;
    /**
     * 单个信息
     */
    @SerializedName("itemInfo")
    public ItemInfo itemInfo;
}
