/*
 * Parcelable pair of a function id and its area ids, written and read in the same order so the
 * config can cross a binder call unchanged.
 */
package com.dalrano.virtualcar.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The configuration of one virtual car property as the property service reports it: its function
 * id and the areas it exists in.
 */
public class VirtualPropertyConfig implements Parcelable {
    private final int funcId;
    /**
     * The array is stored as given, not copied, so changing it afterwards changes this config.
     */
    private final int[] areaIds;

    public VirtualPropertyConfig(int funcId, int[] areaIds) {
        this.funcId = funcId;
        this.areaIds = areaIds;
    }

    protected VirtualPropertyConfig(Parcel in) {
        funcId = in.readInt();
        // createIntArray reads the length writeIntArray wrote first, so a null array comes back
        // null and an empty one comes back empty.
        areaIds = in.createIntArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(funcId);
        dest.writeIntArray(areaIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VirtualPropertyConfig> CREATOR = new Creator<VirtualPropertyConfig>() {
        @Override
        public VirtualPropertyConfig createFromParcel(Parcel in) {
            return new VirtualPropertyConfig(in);
        }

        @Override
        public VirtualPropertyConfig[] newArray(int size) {
            return new VirtualPropertyConfig[size];
        }
    };
}
