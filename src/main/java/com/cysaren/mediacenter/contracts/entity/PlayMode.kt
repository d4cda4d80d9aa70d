/*
 * A play mode that parcels itself as its ordinal, so reordering or inserting constants changes
 * what previously written values decode to.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable

enum class PlayMode : Parcelable {
    PLAY_MODE_CYCLE,  //循环
    PLAY_MODE_SINGLE, //单曲
    PLAY_MODE_RANDOM; //随机

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayMode> {
        override fun createFromParcel(parcel: Parcel): PlayMode {
            // An ordinal outside 0..2 makes this array lookup throw.
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<PlayMode?> {
            return arrayOfNulls(size)
        }
    }
}
