package com.cysaren.mediacenter.contracts.hmi

import android.os.Parcel
import android.os.Parcelable

enum class LayoutState : Parcelable {
    /**
     * default state
     */
    NONE,
    /**
     * show content
     */
    SUCCESS,
    /**
     * show failure
     */
    FAIL,
    /**
     * show empty
     */
    NO_DATA,
    /**
     * show no net
     */
    NO_NET,
    /**
     * show loading state
     */
    LOADING,
    /**
     * login state
     */
    LOGIN,
    /**
     * show other state
     */
    CUSTOM_EXPAND;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the ordinal is written, so reordering or inserting constants changes what an
        // existing parcel decodes to.
        parcel.writeInt(ordinal)
    }

    companion object CREATOR : Parcelable.Creator<LayoutState> {
        override fun createFromParcel(parcel: Parcel): LayoutState {
            // An ordinal outside 0..7 makes values() throw ArrayIndexOutOfBoundsException.
            return parcel.readInt().let { values()[it] }
        }

        override fun newArray(size: Int): Array<LayoutState?> {
            return arrayOfNulls(size)
        }
    }
}
