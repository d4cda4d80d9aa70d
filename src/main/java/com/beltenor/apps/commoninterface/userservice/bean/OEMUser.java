/*
 * Parcels as nothing: writeToParcel is empty and the Parcel constructor reads nothing, so a
 * received OEMUser has no data.
 */
package com.beltenor.apps.commoninterface.userservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The carmaker account's user as the personal service gives it; the app reads none of its fields.
 */
public class OEMUser implements Parcelable {

    public OEMUser() {
    }

    /**
     * Consumes no bytes, in step with the empty writeToParcel; adding a field means adding it on
     * both sides.
     */
    protected OEMUser(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel locates this field by name to rebuild an OEMUser.
     */
    public static final Creator<OEMUser> CREATOR = new Creator<OEMUser>() {
        @Override
        public OEMUser createFromParcel(Parcel in) {
            return new OEMUser(in);
        }

        @Override
        public OEMUser[] newArray(int size) {
            return new OEMUser[size];
        }
    };
}
