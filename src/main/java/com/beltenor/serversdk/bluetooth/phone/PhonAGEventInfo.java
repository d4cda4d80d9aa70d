/*
 * Crosses the binder with no content, since writeToParcel writes nothing and the Parcel
 * constructor reads nothing back.
 */
package com.beltenor.serversdk.bluetooth.phone;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The phone's audio-gateway events as the phone service reports them; the app reads none of its fields.
 */
public class PhonAGEventInfo implements Parcelable {

    public PhonAGEventInfo() {
    }

    /**
     * Consumes no bytes, matching writeToParcel. Both sides must add any new field in the same
     * order.
     */
    protected PhonAGEventInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel needs this field, under this exact name, to rebuild a PhonAGEventInfo.
     */
    public static final Creator<PhonAGEventInfo> CREATOR = new Creator<PhonAGEventInfo>() {
        @Override
        public PhonAGEventInfo createFromParcel(Parcel in) {
            return new PhonAGEventInfo(in);
        }

        @Override
        public PhonAGEventInfo[] newArray(int size) {
            return new PhonAGEventInfo[size];
        }
    };
}
