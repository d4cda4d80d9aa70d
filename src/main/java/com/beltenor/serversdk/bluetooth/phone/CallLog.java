/*
 * Parcels as an empty record: writeToParcel writes nothing and the Parcel constructor reads
 * nothing.
 */
package com.beltenor.serversdk.bluetooth.phone;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One call-log entry of the phone service; the app reads none of its fields.
 */
public class CallLog implements Parcelable {

    public CallLog() {
    }

    /**
     * Mirrors the empty writeToParcel; any field added must be read here in the same order it is
     * written.
     */
    protected CallLog(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this field by name to rebuild a CallLog.
     */
    public static final Creator<CallLog> CREATOR = new Creator<CallLog>() {
        @Override
        public CallLog createFromParcel(Parcel in) {
            return new CallLog(in);
        }

        @Override
        public CallLog[] newArray(int size) {
            return new CallLog[size];
        }
    };
}
