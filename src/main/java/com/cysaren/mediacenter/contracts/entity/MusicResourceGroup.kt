/*
 * A named group of MusicResourceInfo items that parcels and serializes as one unit; equality as a
 * data class includes every resource in the list.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A group of recommended resources, like MusicTopGroup for the tops.
 */
data class MusicResourceGroup(
    var groupId: String = "",
    var groupName: String = "",
    var resourceList: List<MusicResourceInfo> = emptyList()
) : Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; a null string or list becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(MusicResourceInfo.CREATOR) ?: emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        parcel.writeString(groupName)
        // Written as a count and then each resource's own fields, in the same position where the
        // Parcel constructor reads them with MusicResourceInfo.CREATOR. An empty list parcels as
        // just a count of 0.
        parcel.writeTypedList(resourceList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicResourceGroup> {
        override fun createFromParcel(parcel: Parcel): MusicResourceGroup {
            return MusicResourceGroup(parcel)
        }

        override fun newArray(size: Int): Array<MusicResourceGroup?> {
            return arrayOfNulls(size)
        }
    }
}
