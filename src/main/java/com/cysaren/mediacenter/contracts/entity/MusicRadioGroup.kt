/*
 * Carries a named group of radios through a Parcel or through serialization in one piece. With the
 * default values, an empty group has a blank id and name and no radios.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A group of music radios, like MusicTopGroup for the tops.
 */
data class MusicRadioGroup(
    var groupId: String = "",
    var groupName: String = "",
    var radioList: List<MusicRadio> = emptyList()
) : Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; a null string or list becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(MusicRadio.CREATOR) ?: emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        parcel.writeString(groupName)
        // Writes the radio count and then each radio's id and name. The Parcel constructor
        // rebuilds them with MusicRadio.CREATOR, and a null list read comes back empty.
        parcel.writeTypedList(radioList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicRadioGroup> {
        override fun createFromParcel(parcel: Parcel): MusicRadioGroup {
            return MusicRadioGroup(parcel)
        }

        override fun newArray(size: Int): Array<MusicRadioGroup?> {
            return arrayOfNulls(size)
        }
    }
}
