/*
 * Carries a named group of music charts between Android components, either through a Parcel or
 * through Java serialization.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class MusicTopGroup(
    var groupName: String,
    var groupId: String,
    var topsList: List<MusicTops>
) : Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, so both methods must change
     * together. A null string becomes "" and a null list becomes an empty list, so no field ever
     * holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(MusicTops.CREATOR) ?: emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupName)
        parcel.writeString(groupId)
        parcel.writeTypedList(topsList)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MusicTopGroup> {
        override fun createFromParcel(parcel: Parcel): MusicTopGroup {
            return MusicTopGroup(parcel)
        }

        override fun newArray(size: Int): Array<MusicTopGroup?> {
            return arrayOfNulls(size)
        }
    }
}
