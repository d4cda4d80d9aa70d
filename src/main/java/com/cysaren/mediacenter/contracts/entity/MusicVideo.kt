/*
 * An MV's id and name as a value that can be parcelled or serialized. Data-class equality makes
 * two entries with the same id and name equal.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One MV of an online list: its id and name.
 */
data class MusicVideo(
    var mvId: String = "",
    var mvName: String = ""
) : Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Writes mvId then mvName, the same order the Parcel constructor reads, so the two strings
     * keep their places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mvId)
        parcel.writeString(mvName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicVideo> {
        override fun createFromParcel(parcel: Parcel): MusicVideo {
            return MusicVideo(parcel)
        }

        override fun newArray(size: Int): Array<MusicVideo?> {
            return arrayOfNulls(size)
        }
    }
}
