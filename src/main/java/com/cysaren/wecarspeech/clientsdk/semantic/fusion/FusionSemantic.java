/*
 * Carries a fused semantic result: a flag telling whether the request goes to the Tencent
 * semantics, plus an optional Gson JSON object under TaiSemantic. Gson fills both fields by their
 * serialized names. The Parcelable form is one byte, 1 for true and 0 for false, written by
 * writeToParcel and read back by the Parcel constructor in the same order.
 */
package com.cysaren.wecarspeech.clientsdk.semantic.fusion;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * fusion语义
 */
public class FusionSemantic implements Serializable, Parcelable {

    /**
     * 是否走腾讯语义标志
     */
    @SerializedName("AssignToTencent")
    public boolean assignToTencent;

    @SerializedName("TaiSemantic")
    public JsonObject taiSemantic;

    public FusionSemantic() {
    }

    protected FusionSemantic(Parcel in) {
        // Any non-zero byte reads as true, matching the 1 written for true.
        assignToTencent = in.readByte() != 0;
    }

    public static final Creator<FusionSemantic> CREATOR = new Creator<FusionSemantic>() {
        @Override
        public FusionSemantic createFromParcel(Parcel in) {
            return new FusionSemantic(in);
        }

        @Override
        public FusionSemantic[] newArray(int size) {
            return new FusionSemantic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (assignToTencent ? 1 : 0));
    }


    @Override
    public String toString() {
        return "FusionSemantic{" +
                "assignToTencent='" + assignToTencent + '\'' +
                ", taiSemantic=" + taiSemantic +
                '}';
    }
}
