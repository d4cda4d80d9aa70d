/*
 * Describes a song list with its metadata and an optional attached Parcelable, and moves it across
 * Parcels. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them
 * back in that same order, so the two must always change together. For the entity, its class is
 * first written as a Serializable and then the entity itself is written; readEntity steps past
 * that class entry before reading the entity. deepCopy sends an instance through a temporary
 * Parcel to get an independent copy.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class PlayListInfo(
    var listType: String = "type_unknown",//歌单类型
    var list: List<MusicSong> = emptyList(),//歌曲列表
    var listId: String = "",//歌单id
    var listName: String = "",//歌单名称
    var listImage: String = "",//歌单图片
    var pageSize: Int = 1,//分页pageSize
    var total: Int = 0,//总条数
    var entity: Parcelable? = null//实体类
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.createTypedArrayList(MusicSong.CREATOR) ?: emptyList(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        // the entity's class is written before it; the entity is read back with this app's class loader
        readEntity(parcel)
    )

    companion object CREATOR : Parcelable.Creator<PlayListInfo> {
        override fun createFromParcel(parcel: Parcel): PlayListInfo {
            return PlayListInfo(parcel)
        }

        override fun newArray(size: Int): Array<PlayListInfo?> {
            return arrayOfNulls(size)
        }

        private fun readEntity(parcel: Parcel): Parcelable? {
            // skip the serialized class entry (name, then data) without deserializing it
            if (parcel.readString() != null) {
                parcel.createByteArray()
            }
            return parcel.readParcelable(PlayListInfo::class.java.classLoader)
        }
    }

    fun deepCopy(): PlayListInfo {
        val parcel = Parcel.obtain()
        this.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data, so without this rewind the read
        // would start past everything just written.
        parcel.setDataPosition(0)
        val result = CREATOR.createFromParcel(parcel)
        // Recycling comes only after the read, because the result is built entirely from the
        // parcel's contents.
        parcel.recycle()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(listType)
        parcel.writeTypedList(list)
        parcel.writeString(listId)
        parcel.writeString(listName)
        parcel.writeString(listImage)
        parcel.writeInt(pageSize)
        parcel.writeInt(total)
        parcel.writeSerializable(entity?.javaClass)
        parcel.writeParcelable(entity, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
