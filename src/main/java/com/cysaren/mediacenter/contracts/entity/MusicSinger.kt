/*
 * Holds one singer's details and converts them to and from an Android Parcel, and it also supports
 * Java serialization. The fields go into the parcel in a fixed sequence of five strings, one int
 * and then two strings. The parcel constructor reads them back in that same sequence, and CREATOR
 * rebuilds instances from it.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * When no value is given, songCount starts at -1 and every optional string starts empty.
 */
data class MusicSinger(
    var singerId: String, var singerName: String,
    var area: String = "", var translateName: String = "", var singerImg: String = "",
    var songCount: Int = -1, var intro: String = "", var singerMid: String = ""
) : Serializable, Parcelable {

    /**
     * Each null string read from the parcel becomes an empty string, so no property is left null.
     * The readInt in sixth place must line up with writeInt(songCount) below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(singerId)
        parcel.writeString(singerName)
        parcel.writeString(area)
        parcel.writeString(translateName)
        parcel.writeString(singerImg)
        parcel.writeInt(songCount)
        parcel.writeString(intro)
        parcel.writeString(singerMid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicSinger> {
        override fun createFromParcel(parcel: Parcel): MusicSinger {
            return MusicSinger(parcel)
        }

        override fun newArray(size: Int): Array<MusicSinger?> {
            return arrayOfNulls(size)
        }
    }
}
