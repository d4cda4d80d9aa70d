/*
 * Carries the figure's state, action code, tip and speech text as a Parcelable, with fields
 * starting at VpaFigure's default state and action code.
 */
package com.cysaren.aiassistant.sdk.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 语音助手VPA的数据类
 */
class VpaData() : Parcelable {
    /**
     * 状态
     */
    var state = 201

    /**
     * 人像事件的code
     */
    var actionCode = "StandbyNoevents_half"

    /**
     * 人像事件的提示
     */
    var introductoryTip = ""

    /**
     * 需要人像播报的话语
     */
    var tts = ""

    /**
     * Reads fields in the order writeToParcel writes them; changing one order without the other
     * misaligns the fields that follow.
     */
    constructor(parcel: Parcel) : this() {
        state = parcel.readInt()
        // toString() turns a null read into the text "null".
        actionCode = parcel.readString().toString()
        introductoryTip = parcel.readString().toString()
        tts = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(state)
        parcel.writeString(actionCode)
        parcel.writeString(introductoryTip)
        parcel.writeString(tts)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, as Parcelable needs in order to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<VpaData> {
        override fun createFromParcel(parcel: Parcel): VpaData {
            return VpaData(parcel)
        }

        override fun newArray(size: Int): Array<VpaData?> {
            return arrayOfNulls(size)
        }
    }
}
