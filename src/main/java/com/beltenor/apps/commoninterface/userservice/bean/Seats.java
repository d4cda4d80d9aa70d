/*
 * Carries no data across the binder: writeToParcel writes nothing and the Parcel constructor reads
 * nothing.
 */
package com.beltenor.apps.commoninterface.userservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's seat adjustment kept by the personal service; the app reads none of its fields.
 */
public class Seats implements Parcelable {

    public Seats() {
    }

    /**
     * Matches the empty writeToParcel. Any field added must be read here in the same order it is
     * written.
     */
    protected Seats(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds this by name to rebuild a Seats.
     */
    public static final Creator<Seats> CREATOR = new Creator<Seats>() {
        @Override
        public Seats createFromParcel(Parcel in) {
            return new Seats(in);
        }

        @Override
        public Seats[] newArray(int size) {
            return new Seats[size];
        }
    };
}
