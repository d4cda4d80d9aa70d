/*
 * Carries a text string and an integer read by Gson from the JSON keys "Text" and "FinalResult".
 * It can cross process boundaries as a Parcelable or be stored with Java serialization.
 */
package com.cysaren.wecarspeech.clientsdk.semantic.asr;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Asr implements Serializable, Parcelable {

    @SerializedName("Text")
    public String text;
    @SerializedName("FinalResult")
    public int finalResult;

    @Override
    public String toString() {
        return "Asr{" +
                "text='" + text + '\'' +
                ", finalResult=" + finalResult +
                '}';
    }

    /**
     * Reads text and then finalResult, the same order writeToParcel writes them. Swapping either
     * side would read the int from the string's bytes.
     */
    protected Asr(Parcel in) {
        text = in.readString();
        finalResult = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(finalResult);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Asr> CREATOR = new Creator<Asr>() {
        @Override
        public Asr createFromParcel(Parcel in) {
            return new Asr(in);
        }

        @Override
        public Asr[] newArray(int size) {
            return new Asr[size];
        }
    };
}
