/*
 * Carries a single int state code across the binder. Construction fixes it and nothing changes it
 * afterwards.
 */
package com.beltenor.serversdk.bluetooth.phone;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One call as the phone service reports it; mState is the call's state code.
 */
public class CallClientInfo implements Parcelable {
    private int mState;

    public CallClientInfo(int state) {
        mState = state;
    }

    /**
     * Reads the one int that writeToParcel writes. Adding a field means adding it in the same
     * position on both sides.
     */
    protected CallClientInfo(Parcel in) {
        mState = in.readInt();
    }

    /**
     * Returns the code exactly as received; no range is checked here.
     */
    public int getmState() {
        return mState;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds this by name to rebuild a CallClientInfo from one int.
     */
    public static final Creator<CallClientInfo> CREATOR = new Creator<CallClientInfo>() {
        @Override
        public CallClientInfo createFromParcel(Parcel in) {
            return new CallClientInfo(in);
        }

        @Override
        public CallClientInfo[] newArray(int size) {
            return new CallClientInfo[size];
        }
    };
}
