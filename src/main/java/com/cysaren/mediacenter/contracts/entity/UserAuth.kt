/*
 * Two token strings grouped so they can be parcelled or serialized together; the data class
 * compares and copies them by value.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The tokens a user init hands back when it refreshes them.
 */
data class UserAuth(
    var accessToken: String = "",
    var refreshToken: String = ""
) : Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * The access token goes first and the refresh token second, the order the Parcel constructor
     * expects; changing one side alone would swap the tokens on reading.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAuth> {
        override fun createFromParcel(parcel: Parcel): UserAuth {
            return UserAuth(parcel)
        }

        override fun newArray(size: Int): Array<UserAuth?> {
            return arrayOfNulls(size)
        }
    }
}
