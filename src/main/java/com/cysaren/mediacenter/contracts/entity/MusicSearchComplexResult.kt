/*
 * Bundles five separate lists of music search results (songs, playlists, albums, singers and
 * videos) into one object. It can travel either by Java serialization or through an Android
 * Parcel. The parcel constructor reads the lists back in exactly the order writeToParcel writes
 * them. CREATOR is what Android calls to rebuild an instance from a parcel.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class MusicSearchComplexResult (
    var songs: List<MusicSong> = emptyList(),
    var playlists: List<MusicPlaylist> = emptyList(),
    var albums: List<MusicAlbum> = emptyList(),
    var singers: List<MusicSinger> = emptyList(),
    var mvs: List<MusicVideo> = emptyList()
) : Serializable, Parcelable {

    /**
     * Any list the parcel yields as null becomes an empty list, so the properties never hold null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(MusicSong.CREATOR) ?: emptyList(),
        parcel.createTypedArrayList(MusicPlaylist.CREATOR) ?: emptyList(),
        parcel.createTypedArrayList(MusicAlbum.CREATOR) ?: emptyList(),
        parcel.createTypedArrayList(MusicSinger.CREATOR) ?: emptyList(),
        parcel.createTypedArrayList(MusicVideo.CREATOR) ?: emptyList()
    )

    /**
     * This order must match the constructor above, because swapping two writes would make a list
     * be read with another type's creator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(songs)
        parcel.writeTypedList(playlists)
        parcel.writeTypedList(albums)
        parcel.writeTypedList(singers)
        parcel.writeTypedList(mvs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicSearchComplexResult> {
        override fun createFromParcel(parcel: Parcel): MusicSearchComplexResult {
            return MusicSearchComplexResult(parcel)
        }

        override fun newArray(size: Int): Array<MusicSearchComplexResult?> {
            return arrayOfNulls(size)
        }
    }
}
