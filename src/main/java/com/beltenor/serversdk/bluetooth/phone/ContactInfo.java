/*
 * A Parcelable holding no data. Its writeToParcel and Parcel constructor are both empty, so every
 * instance arrives blank.
 */
package com.beltenor.serversdk.bluetooth.phone;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One phone-book contact of the phone service; the app reads none of its fields.
 */
public class ContactInfo implements Parcelable {

    public ContactInfo() {
    }

    /**
     * Reads nothing, in step with writeToParcel; the two have to change together.
     */
    protected ContactInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel resolves this field by its exact name to rebuild a ContactInfo.
     */
    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel in) {
            return new ContactInfo(in);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };
}
