/*
 * A radio's id and name as one value that can go into an Intent or Bundle as a Parcelable or a
 * Serializable, and that MusicRadioGroup nests in its lists.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One music radio: its id and name, used with getRadioSongList.
 */
data class MusicRadio(
    var radioId: String = "",
    var radioName: String = ""
) : Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Id first, then name: the Parcel constructor and MusicRadioGroup's list reading both depend
     * on this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(radioId)
        parcel.writeString(radioName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicRadio> {
        override fun createFromParcel(parcel: Parcel): MusicRadio {
            return MusicRadio(parcel)
        }

        override fun newArray(size: Int): Array<MusicRadio?> {
            return arrayOfNulls(size)
        }
    }
}
