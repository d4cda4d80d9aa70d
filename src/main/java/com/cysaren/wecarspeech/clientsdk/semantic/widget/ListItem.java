/*
 * Carries no state through a Parcel: writeToParcel writes no bytes and the Parcel constructor
 * reads none, so each createFromParcel returns a new empty ListItem. Being both Serializable and
 * Parcelable, it can be an element of lists sent either way.
 */
package com.cysaren.wecarspeech.clientsdk.semantic.widget;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 控件列表中的一项（Widget Data 的 "listItems"）。No field of it is read by the SDK.
 */
public class ListItem implements Serializable, Parcelable {

    public ListItem() {
    }

    protected ListItem(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ListItem> CREATOR = new Creator<ListItem>() {
        @Override
        public ListItem createFromParcel(Parcel in) {
            return new ListItem(in);
        }

        @Override
        public ListItem[] newArray(int size) {
            return new ListItem[size];
        }
    };
}
