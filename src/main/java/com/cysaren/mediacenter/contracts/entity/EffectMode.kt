/*
 * Lists the audio effect modes and makes each constant Parcelable by sending only its ordinal.
 * createFromParcel indexes values() with the int it reads, so both ends need the same constant
 * order.
 */
package com.cysaren.mediacenter.contracts.entity

import android.os.Parcel
import android.os.Parcelable

enum class EffectMode : Parcelable {
    /**
     * 空模式（关闭）
     */
    EQ_MODE_NONE,

    /**
     * 为您甄选
     */
    EQ_MODE_WYF,

    /**
     * 重低音
     */
    EQ_MODE_DYNAMIC_BASS,

    /**
     * 清晰人声
     */
    EQ_MODE_CLEAR_VOICE,

    /**
     * 3D环绕
     */

    EQ_MODE_SURROUND_3D,

    /**
     * 全景声
     */

    EQ_MODE_PANORAMA,

    /**
     * 观澜气氛
     */

    EQ_MODE_LP,

    /**
     * 古典
     */

    EQ_MODE_ANCIENTRY,

    /**
     * 音乐厅
     */

    EQ_MODE_ARROOM,

    /**
     * HIFILIVE
     */
    EQ_MODE_HIFI_LIVE,

    /**
     * 后排音效
     */
    EQ_MODE_CAR_CUSTOM;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, EQ_MODE_CLEAR_VOICE is written as 3.
        parcel.writeInt(ordinal)
    }

    companion object CREATOR : Parcelable.Creator<EffectMode> {
        override fun createFromParcel(parcel: Parcel): EffectMode {
            // An int outside 0 to 10 makes the values() lookup throw
            // ArrayIndexOutOfBoundsException rather than fall back to a default mode.
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<EffectMode?> {
            return arrayOfNulls(size)
        }
    }
}
