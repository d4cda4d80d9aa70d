/*
 * A song's id and name in a form that crosses processes as a Parcelable or is stored as a
 * Serializable, and that MusicAlbumInfo nests as its song list.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One song of an online list: its id and name. The media center plays it by id.
 */
data class MusicSong(
    var songId: String = "",
    var songName: String = ""
) : Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(songId)
        parcel.writeString(songName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin turns the companion named CREATOR into the static CREATOR field that Parcel lookups
     * and createTypedArrayList need.
     */
    companion object CREATOR : Parcelable.Creator<MusicSong> {
        override fun createFromParcel(parcel: Parcel): MusicSong {
            return MusicSong(parcel)
        }

        override fun newArray(size: Int): Array<MusicSong?> {
            return arrayOfNulls(size)
        }
    }
}
