/*
 * Identifies a play list by id and name only, with no songs travelling with it. As data classes,
 * two playlists with the same id and name are equal.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One play list: its id and name. Its songs are paged with getSongList.
 */
data class MusicPlaylist(
    var playlistId: String = "",
    var playlistName: String = ""
) : Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * The field order here, id then name, is the order the Parcel constructor reads; swapping one
     * side alone would swap the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(playlistId)
        parcel.writeString(playlistName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicPlaylist> {
        override fun createFromParcel(parcel: Parcel): MusicPlaylist {
            return MusicPlaylist(parcel)
        }

        override fun newArray(size: Int): Array<MusicPlaylist?> {
            return arrayOfNulls(size)
        }
    }
}
