/*
 * An id-and-name value for one resource, parcelled on its own or as an element of
 * MusicResourceGroup's list; copy and equals come from the data class.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One recommended resource: its id and name.
 */
data class MusicResourceInfo(
    var resourceId: String = "",
    var resourceName: String = ""
) : Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * The order is resourceId then resourceName, mirrored by the Parcel constructor; each list
     * element is written with exactly these two strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourceId)
        parcel.writeString(resourceName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicResourceInfo> {
        override fun createFromParcel(parcel: Parcel): MusicResourceInfo {
            return MusicResourceInfo(parcel)
        }

        override fun newArray(size: Int): Array<MusicResourceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
