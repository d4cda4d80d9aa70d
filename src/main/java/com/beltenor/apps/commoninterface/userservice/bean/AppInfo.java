/*
 * Parcels as an empty record: writeToParcel writes nothing and the Parcel constructor reads
 * nothing back.
 */
package com.beltenor.apps.commoninterface.userservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Another app's record kept by the personal service; the app reads none of its fields.
 */
public class AppInfo implements Parcelable {

    public AppInfo() {
    }

    /**
     * Reads nothing, mirroring writeToParcel. The two must change together or the reads after it
     * in the same Parcel go out of step.
     */
    protected AppInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks this field up by name to rebuild an AppInfo.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
}
