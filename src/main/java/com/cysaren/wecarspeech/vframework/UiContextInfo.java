/*
 * Gson maps the JSON keys appId, pagePath and layout onto these public fields.
 */
package com.cysaren.wecarspeech.vframework;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UiContextInfo {
    @SerializedName("appId")
    public String mAppId;
    @SerializedName("pagePath")
    public String mPagePath;
    @SerializedName("layout")
    public List<UiViewInfo> mUiViews;
}
