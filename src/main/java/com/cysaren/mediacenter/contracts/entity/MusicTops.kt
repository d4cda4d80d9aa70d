/*
 * Describes one music chart by id, name and header image URL, and is the element type that
 * MusicTopGroup writes into its parcel as a typed list.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class MusicTops(
    var topId: String,
    var topName: String = "",
    var headerUrl: String = ""
) : Serializable, Parcelable {
    /**
     * Must read the three strings in the order writeToParcel writes them. A null read becomes "",
     * which matches the defaults of topName and headerUrl.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topId)
        parcel.writeString(topName)
        parcel.writeString(headerUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicTops> {
        override fun createFromParcel(parcel: Parcel): MusicTops {
            return MusicTops(parcel)
        }

        override fun newArray(size: Int): Array<MusicTops?> {
            return arrayOfNulls(size)
        }
    }
}
