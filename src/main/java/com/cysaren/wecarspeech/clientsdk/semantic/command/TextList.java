/*
 * Holds a status string, a text string and a list of placeholder strings, mapped by Gson from
 * "Status", "Text" and "PlaceholderList". It travels as an element of Command's TextList array,
 * both in JSON and in parcels.
 */
package com.cysaren.wecarspeech.clientsdk.semantic.command;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TextList implements Serializable, Parcelable {
    @SerializedName("Status")
    public String status;
    @SerializedName("Text")
    public String text;
    @SerializedName("PlaceholderList")
    public List<String> placeholderList;

    @Override
    public String toString() {
        return "TextList{" +
                "status='" + status + '\'' +
                ", text='" + text + '\'' +
                ", placeholderList=" + placeholderList +
                '}';
    }

    /**
     * Field order must match writeToParcel exactly, because parcels carry no field names.
     */
    protected TextList(Parcel in) {
        status = in.readString();
        text = in.readString();
        // createStringArrayList returns null when writeStringList was given a null list, so an
        // absent list stays null after the round trip.
        placeholderList = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(text);
        dest.writeStringList(placeholderList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TextList> CREATOR = new Creator<TextList>() {
        @Override
        public TextList createFromParcel(Parcel in) {
            return new TextList(in);
        }

        @Override
        public TextList[] newArray(int size) {
            return new TextList[size];
        }
    };
}
