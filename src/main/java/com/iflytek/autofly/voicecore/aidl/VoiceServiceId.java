/*
 * Mutable holder of one id string; readFromParcel lets a binder call refill an existing instance
 * with the value the service writes back.
 */
package com.iflytek.autofly.voicecore.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Id of one session of a voice-core service; the service fills it in (create, an out parameter).
 */
public class VoiceServiceId implements Parcelable {
    private String mId;

    /**
     * Leaves mId null until setId is called or the service's reply is read into it.
     */
    public VoiceServiceId() {
    }

    protected VoiceServiceId(Parcel in) {
        readFromParcel(in);
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an id not yet set crosses as null and reads back as null.
        dest.writeString(mId);
    }

    /**
     * Read back after an out or inout call, in the order writeToParcel writes.
     */
    public void readFromParcel(Parcel in) {
        mId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VoiceServiceId> CREATOR = new Creator<VoiceServiceId>() {
        @Override
        public VoiceServiceId createFromParcel(Parcel in) {
            return new VoiceServiceId(in);
        }

        @Override
        public VoiceServiceId[] newArray(int size) {
            return new VoiceServiceId[size];
        }
    };
}
