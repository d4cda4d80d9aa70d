/*
 * An int quality paired with its display name, parcelled or serialized as one value; a default
 * instance has quality 0 and an empty name.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One quality an MV can be played in: the value setMvQuality and getMvQuality use, and its name.
 */
data class VideoQuality(
    var quality: Int = 0,
    var name: String = ""
) : Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; a null name becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    /**
     * The int is written before the string, and the Parcel constructor reads readInt then
     * readString. For example, quality 2 with name "HD" parcels as 2 then "HD".
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(quality)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoQuality> {
        override fun createFromParcel(parcel: Parcel): VideoQuality {
            return VideoQuality(parcel)
        }

        override fun newArray(size: Int): Array<VideoQuality?> {
            return arrayOfNulls(size)
        }
    }
}
