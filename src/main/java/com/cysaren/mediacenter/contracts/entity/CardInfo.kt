/*
 * Holds one card's source type, id, title, optional description and image URLs, and a count, and
 * lets Android move it between components as a Parcel. The Parcel constructor and writeToParcel
 * must handle the fields in the same order: ordinal int, five strings, then a long.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable
import com.cysaren.mediacenter.contracts.SourceType
import java.io.Serializable

data class CardInfo(
    var sourceType: SourceType = SourceType.defaultType(),
    var id: String = "",
    var title: String = "",
    var description: String? = null,
    var bgImgUrl: String? = null,
    var imgUrl: String? = null,
    var count: Long = 0
) : Serializable, Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null id or title becomes
     * an empty string, while the three optional strings stay null.
     */
    constructor(parcel: Parcel) : this(
        SourceType.getValueByOrdinal(parcel.readInt()),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the ordinal is sent, so the writing and reading sides must share the same
        // SourceType constant order.
        dest.writeInt(sourceType.ordinal)
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(bgImgUrl)
        dest.writeString(imgUrl)
        dest.writeLong(count)
    }

    /**
     * Zero marks that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CardInfo{sourceType='$sourceType', id='$id', title='$title', description='$description', " +
            "bgImgUrl='$bgImgUrl', imgUrl='$imgUrl', count='$count'}"
    }

    /**
     * The companion object is named CREATOR so Android can find the Parcelable.Creator that
     * rebuilds cards.
     */
    companion object CREATOR : Parcelable.Creator<CardInfo> {
        override fun createFromParcel(parcel: Parcel): CardInfo {
            return CardInfo(parcel)
        }

        override fun newArray(size: Int): Array<CardInfo?> {
            return arrayOfNulls(size)
        }
    }


}
