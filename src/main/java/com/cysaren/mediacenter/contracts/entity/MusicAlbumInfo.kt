/*
 * Bundles an album with its songs so both travel in one Parcel or one serialized object.
 * Data-class equality covers the song list too, so two infos with the same album but different
 * songs are not equal.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * An album with a page of its songs.
 */
data class MusicAlbumInfo(
    var albumId: String = "",
    var albumName: String = "",
    var songList: List<MusicSong> = emptyList()
) : Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; a null string or list becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(MusicSong.CREATOR) ?: emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(albumId)
        parcel.writeString(albumName)
        // Writes the song count, then each MusicSong through its own writeToParcel. An empty list
        // becomes a count of 0 and reads back as an empty list.
        parcel.writeTypedList(songList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicAlbumInfo> {
        override fun createFromParcel(parcel: Parcel): MusicAlbumInfo {
            return MusicAlbumInfo(parcel)
        }

        override fun newArray(size: Int): Array<MusicAlbumInfo?> {
            return arrayOfNulls(size)
        }
    }
}
