/*
 * Gson-mapped, Parcelable holder of a single TagType integer, written to and read from a Parcel as
 * one int.
 */
package com.cysaren.wecarspeech.clientsdk.semantic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VirtualMan implements Serializable, Parcelable {

    /**
     * The field name keeps its capital letter, but the JSON key comes from SerializedName, so
     * renaming the field does not change the JSON.
     */
    @SerializedName("TagType")
    public int TagType;

    protected VirtualMan(Parcel in) {
        TagType = in.readInt();
    }

    public static final Creator<VirtualMan> CREATOR = new Creator<VirtualMan>() {
        @Override
        public VirtualMan createFromParcel(Parcel in) {
            return new VirtualMan(in);
        }

        @Override
        public VirtualMan[] newArray(int size) {
            return new VirtualMan[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(TagType);
    }
}
