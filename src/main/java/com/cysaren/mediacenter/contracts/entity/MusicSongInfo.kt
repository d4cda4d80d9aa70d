/*
 * Holds one song's metadata together with playback values worked out after a play attempt, and can
 * pass it between components either as a Parcelable or through Java serialization. The Parcel
 * constructor, reached through CREATOR.createFromParcel, reads the fields back in the same fixed
 * order that writeToParcel writes them, so the two must always change together.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class MusicSongInfo(
    // 以下参数是歌曲metadata提供的
    var songId: String, // 歌曲ID
    var songName: String, // 歌名
    var singerName: String = "", // 歌手名
    var songSize: Int = 0, // 普通品质歌曲大小
    var songSizeHq: Int = 0, // 高品质歌曲大小
    var songSizeSq: Int = 0, // 超品质歌曲大小
    var songSizePq: Int = 0, // Hires品质歌曲大小
    var songSizeVq: Int = 0, // 杜比全景声歌曲大小
    var songSizeMq: Int = 0, // 多声道歌曲大小
    var duration: Int = 0, // 歌曲时长

    // 以下参数是尝试播放metadata之后系统计算提供的
    var playableCode: Int = 0,
    var isTryListen: Boolean = false,
    var trySize: Int = 0, // 试听歌曲大小
    var tryBeginPos: Int = 0, // 试听开始位置
    var tryEndPos: Int = 0, // 试听结束位置
    var supportQualities: List<Int> = emptyList(), // 播放成功，缓存成功后支持品质
    var songSupportQuality: List<Int> = emptyList() // 播放成功，缓存成功后支持品质
): Parcelable, Serializable {
    /**
     * Null strings become "", and both int arrays must be present, since the !! throws otherwise.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createIntArray()!!.toList(),
        parcel.createIntArray()!!.toList()
    ) {
    }

    /**
     * 0 means the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(songId)
        parcel.writeString(songName)
        parcel.writeString(singerName)
        parcel.writeInt(songSize)
        parcel.writeInt(songSizeHq)
        parcel.writeInt(songSizeSq)
        parcel.writeInt(songSizePq)
        parcel.writeInt(songSizeVq)
        parcel.writeInt(songSizeMq)
        parcel.writeInt(duration)
        parcel.writeInt(playableCode)
        // The Boolean goes in as one byte; the reader treats any nonzero byte as true.
        parcel.writeByte(if (isTryListen) 1 else 0)
        parcel.writeInt(trySize)
        parcel.writeInt(tryBeginPos)
        parcel.writeInt(tryEndPos)
        // The lists are written as int arrays, so an empty list comes back as an empty list.
        parcel.writeIntArray(supportQualities.toIntArray())
        parcel.writeIntArray(songSupportQuality.toIntArray())
    }

    /**
     * Naming the companion CREATOR is what lets Android find it as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<MusicSongInfo> {
        override fun createFromParcel(parcel: Parcel): MusicSongInfo {
            return MusicSongInfo(parcel)
        }

        override fun newArray(size: Int): Array<MusicSongInfo?> {
            // The slots are null until the caller fills them.
            return arrayOfNulls(size)
        }
    }

}
