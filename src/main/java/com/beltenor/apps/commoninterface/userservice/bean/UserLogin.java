/*
 * Adds no fields, so it parcels byte for byte like a User. Its own CREATOR makes the receiving
 * side rebuild a UserLogin rather than a User.
 */
package com.beltenor.apps.commoninterface.userservice.bean;

import android.os.Parcel;

/**
 * The user logged in, as the personal service keeps it: the same fields as a User.
 */
public class UserLogin extends User {

    public UserLogin() {
    }

    protected UserLogin(Parcel in) {
        super(in);
    }

    /**
     * Shadows User.CREATOR, so Parcel resolves this one for UserLogin and gets the subclass back.
     */
    public static final Creator<UserLogin> CREATOR = new Creator<UserLogin>() {
        @Override
        public UserLogin createFromParcel(Parcel in) {
            return new UserLogin(in);
        }

        @Override
        public UserLogin[] newArray(int size) {
            return new UserLogin[size];
        }
    };
}
