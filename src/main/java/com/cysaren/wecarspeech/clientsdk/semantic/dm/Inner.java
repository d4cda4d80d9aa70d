/*
 * Parcels and serializes as an empty object. The Parcel constructor reads nothing and
 * writeToParcel writes nothing, so unparcelling always gives a new Inner with no state.
 * Implementing both interfaces lets it sit inside either kind of enclosing object.
 */
package com.cysaren.wecarspeech.clientsdk.semantic.dm;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 技能的内部信息（Skill 的 "Inner"）。No field of it is read by the SDK.
 */
public class Inner implements Serializable, Parcelable {

    public Inner() {
    }

    protected Inner(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Inner> CREATOR = new Creator<Inner>() {
        @Override
        public Inner createFromParcel(Parcel in) {
            return new Inner(in);
        }

        @Override
        public Inner[] newArray(int size) {
            return new Inner[size];
        }
    };
}
