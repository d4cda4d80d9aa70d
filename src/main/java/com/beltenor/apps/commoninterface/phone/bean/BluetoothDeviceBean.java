/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an instance crosses the binder as an empty record.
 */
package com.beltenor.apps.commoninterface.phone.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Bluetooth device the common phone service may use; the app reads none of its fields.
 */
public class BluetoothDeviceBean implements Parcelable {

    public BluetoothDeviceBean() {
    }

    /**
     * Reads nothing, matching writeToParcel. A field added later has to be read here in the same
     * order it is written.
     */
    protected BluetoothDeviceBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds this field by its exact name when it rebuilds a BluetoothDeviceBean.
     */
    public static final Creator<BluetoothDeviceBean> CREATOR = new Creator<BluetoothDeviceBean>() {
        @Override
        public BluetoothDeviceBean createFromParcel(Parcel in) {
            return new BluetoothDeviceBean(in);
        }

        @Override
        public BluetoothDeviceBean[] newArray(int size) {
            return new BluetoothDeviceBean[size];
        }
    };
}
