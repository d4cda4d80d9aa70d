/*
 * An empty Parcelable: writeToParcel writes nothing and the Parcel constructor reads nothing, so
 * every request crosses the binder with no content.
 */
package com.beltenor.serversdk.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What an app asks the network service to authorise; the app sets none of its fields.
 */
public class AppAuthRequestParam implements Parcelable {

    public AppAuthRequestParam() {
    }

    /**
     * Reads nothing, matching writeToParcel. A field added on one side must be added on the other
     * in the same order.
     */
    protected AppAuthRequestParam(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds this by name to rebuild an AppAuthRequestParam.
     */
    public static final Creator<AppAuthRequestParam> CREATOR = new Creator<AppAuthRequestParam>() {
        @Override
        public AppAuthRequestParam createFromParcel(Parcel in) {
            return new AppAuthRequestParam(in);
        }

        @Override
        public AppAuthRequestParam[] newArray(int size) {
            return new AppAuthRequestParam[size];
        }
    };
}
