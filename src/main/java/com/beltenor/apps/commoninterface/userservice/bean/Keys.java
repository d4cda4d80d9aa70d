/*
 * Four nullable strings that are filled in through setters and then parcelled. With no getters,
 * the values are only read back by whatever unparcels the object.
 */
package com.beltenor.apps.commoninterface.userservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The keys bound to a user: user id, car, Bluetooth key and face id.
 */
public class Keys implements Parcelable {
    private String user;
    private String car;
    private String bluetooth;
    private String face;

    public Keys() {
    }

    /**
     * The reads follow writeToParcel exactly (user, car, bluetooth, face). Swapping two lines
     * would silently put one string in another field. A null that was written comes back as null.
     */
    protected Keys(Parcel in) {
        user = in.readString();
        car = in.readString();
        bluetooth = in.readString();
        face = in.readString();
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }

    public void setFace(String face) {
        this.face = face;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the one the Parcel constructor reads, so both have to change together.
        dest.writeString(user);
        dest.writeString(car);
        dest.writeString(bluetooth);
        dest.writeString(face);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds this field by name when it rebuilds a Keys from the binder.
     */
    public static final Creator<Keys> CREATOR = new Creator<Keys>() {
        @Override
        public Keys createFromParcel(Parcel in) {
            return new Keys(in);
        }

        @Override
        public Keys[] newArray(int size) {
            return new Keys[size];
        }
    };
}
