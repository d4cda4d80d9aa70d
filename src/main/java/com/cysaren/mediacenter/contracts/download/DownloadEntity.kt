/*
 * Holds one download's song, status, time, quality, progress and delete mark, and moves them
 * through a Parcel. The Parcel constructor reads fields in the same order that writeToParcel
 * writes them, so a new field must go into both at the same position. Every property is open, so
 * subclasses can override it.
 */
package com.cysaren.mediacenter.contracts.download

import android.os.Parcel
import android.os.Parcelable
import com.cysaren.mediacenter.contracts.entity.MusicSong

open class DownloadEntity() : Parcelable {
    open var id = ""
    open var song: MusicSong = MusicSong()
    open var status: DownloadingStatus = DownloadingStatus.FAILED
    open var timestamp: Long = 0L
    open var quality = 0
    open var progress: Int = 0
    open var checkedDelete = false

    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        // If the read returns null, song falls back to a new MusicSong, so it is never null.
        song = parcel.readParcelable(MusicSong::class.java.classLoader) ?: MusicSong()
        timestamp = parcel.readLong()
        quality = parcel.readInt()
        progress = parcel.readInt()
        // The Boolean travels as a byte: 1 is written for true and 0 for false, and any nonzero
        // byte reads back as true.
        checkedDelete = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(song, flags)
        parcel.writeLong(timestamp)
        parcel.writeInt(quality)
        parcel.writeInt(progress)
        parcel.writeByte(if (checkedDelete) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<DownloadEntity> {
        override fun createFromParcel(parcel: Parcel): DownloadEntity {
            return DownloadEntity(parcel)
        }

        override fun newArray(size: Int): Array<DownloadEntity?> {
            return arrayOfNulls(size)
        }
    }
}
