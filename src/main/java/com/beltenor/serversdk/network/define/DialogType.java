/*
 * Parcels as an empty record, since neither writeToParcel nor the Parcel constructor handles any
 * field.
 */
package com.beltenor.serversdk.network.define;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The kind of dialog the network service is asked to show; the app passes none.
 */
public class DialogType implements Parcelable {

    public DialogType() {
    }

    /**
     * Reads nothing, mirroring writeToParcel; both sides must change together.
     */
    protected DialogType(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this field by name to rebuild a DialogType.
     */
    public static final Creator<DialogType> CREATOR = new Creator<DialogType>() {
        @Override
        public DialogType createFromParcel(Parcel in) {
            return new DialogType(in);
        }

        @Override
        public DialogType[] newArray(int size) {
            return new DialogType[size];
        }
    };
}
