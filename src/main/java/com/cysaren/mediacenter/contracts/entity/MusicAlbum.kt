/*
 * Carries an album across processes or into a Bundle, either as a Parcelable or as a Serializable.
 * Because it is a data class, two albums with the same id and name are equal.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One album of a singer or a search: its id and name.
 */
data class MusicAlbum(
    var albumId: String = "",
    var albumName: String = ""
) : Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Writes the id and then the name; the Parcel constructor must read them back in this same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(albumId)
        parcel.writeString(albumName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it unparcels one.
     */
    companion object CREATOR : Parcelable.Creator<MusicAlbum> {
        override fun createFromParcel(parcel: Parcel): MusicAlbum {
            return MusicAlbum(parcel)
        }

        override fun newArray(size: Int): Array<MusicAlbum?> {
            return arrayOfNulls(size)
        }
    }
}
