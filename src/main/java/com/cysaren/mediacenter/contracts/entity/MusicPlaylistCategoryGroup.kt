/*
 * Holds a named group and its categories so a whole group crosses a process boundary in one
 * Parcel. Each category is flattened by its own writeToParcel.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A group of play list categories, like MusicTopGroup for the tops.
 */
data class MusicPlaylistCategoryGroup(
    var groupId: String = "",
    var groupName: String = "",
    var categoryList: List<MusicPlaylistCategory> = emptyList()
) : Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; a null string or list becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(MusicPlaylistCategory.CREATOR) ?: emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        parcel.writeString(groupName)
        // The list is written as a count followed by each category, and reading it back needs
        // MusicPlaylistCategory.CREATOR, as the Parcel constructor uses. For example, three
        // categories give a count of 3 and then three id-name pairs.
        parcel.writeTypedList(categoryList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicPlaylistCategoryGroup> {
        override fun createFromParcel(parcel: Parcel): MusicPlaylistCategoryGroup {
            return MusicPlaylistCategoryGroup(parcel)
        }

        override fun newArray(size: Int): Array<MusicPlaylistCategoryGroup?> {
            return arrayOfNulls(size)
        }
    }
}
