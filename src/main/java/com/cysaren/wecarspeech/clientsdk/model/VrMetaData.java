/*
 * Describes the VR side through three @SerializedName fields that have getters only. The vrMode
 * value is meant to be compared with the VR_MODE_ constants.
 */
package com.cysaren.wecarspeech.clientsdk.model;

import com.google.gson.annotations.SerializedName;

public class VrMetaData {
    /** 未知 VR 模式 */
    public static final int VR_MODE_UNKNOWN = -1;
    /** 正常 VR 模式 */
    public static final int VR_MODE_NORMAL = 1;
    /** 全双工 VR 模式 */
    public static final int VR_MODE_DUPLEX = 2;

    @SerializedName("vrMode")
    private int mVrMode;

    @SerializedName("versionCode")
    private int mVersionCode;

    @SerializedName("versionName")
    private String mVersionName;


    public int getVrMode() {
        return mVrMode;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public String getVersionName() {
        return mVersionName;
    }
}
