/*
 * A Parcelable and Serializable id-and-name pair naming a category; as a data class it compares,
 * hashes and copies by those two strings.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One play list category: its id and name, used with getPlaylistByCategoryId.
 */
data class MusicPlaylistCategory(
    var categoryId: String = "",
    var categoryName: String = ""
) : Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Writes categoryId before categoryName, matching the read order of the Parcel constructor,
     * which MusicPlaylistCategoryGroup also reaches through CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR becomes the static CREATOR field that Android requires of a
     * Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<MusicPlaylistCategory> {
        override fun createFromParcel(parcel: Parcel): MusicPlaylistCategory {
            return MusicPlaylistCategory(parcel)
        }

        override fun newArray(size: Int): Array<MusicPlaylistCategory?> {
            return arrayOfNulls(size)
        }
    }
}
