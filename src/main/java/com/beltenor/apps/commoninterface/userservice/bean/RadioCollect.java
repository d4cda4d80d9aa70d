/*
 * A Parcelable that carries no data. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so only the object's type crosses the binder.
 */
package com.beltenor.apps.commoninterface.userservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A radio station a user collected; the app reads none of its fields.
 */
public class RadioCollect implements Parcelable {

    public RadioCollect() {
    }

    /**
     * Reads nothing, mirroring writeToParcel; both sides need to change in step.
     */
    protected RadioCollect(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel requires this field, by this name, to rebuild a RadioCollect.
     */
    public static final Creator<RadioCollect> CREATOR = new Creator<RadioCollect>() {
        @Override
        public RadioCollect createFromParcel(Parcel in) {
            return new RadioCollect(in);
        }

        @Override
        public RadioCollect[] newArray(int size) {
            return new RadioCollect[size];
        }
    };
}
