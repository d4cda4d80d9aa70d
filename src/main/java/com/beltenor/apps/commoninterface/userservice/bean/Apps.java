/*
 * An empty Parcelable: neither writeToParcel nor the Parcel constructor touches any data, so every
 * instance parcels the same.
 */
package com.beltenor.apps.commoninterface.userservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's app settings kept by the personal service; the app reads none of its fields.
 */
public class Apps implements Parcelable {

    public Apps() {
    }

    /**
     * Reads nothing, matching writeToParcel. Fields added here and there must keep the same order.
     */
    protected Apps(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel needs this field, under this name, to rebuild an Apps.
     */
    public static final Creator<Apps> CREATOR = new Creator<Apps>() {
        @Override
        public Apps createFromParcel(Parcel in) {
            return new Apps(in);
        }

        @Override
        public Apps[] newArray(int size) {
            return new Apps[size];
        }
    };
}
