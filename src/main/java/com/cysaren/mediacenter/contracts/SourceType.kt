/*
 * Names each media source and gives it a category string, which several sources can share.
 * isLocal, isOnlineMusic and isOnlineRadio sort a value into a group, and the latter two do so by
 * comparing category strings. A value crosses a parcel as its ordinal. CREATOR and
 * getValueByOrdinal both turn an ordinal that matches no constant into Unknown.
 */
package com.cysaren.mediacenter.contracts

import android.os.Parcel
import android.os.Parcelable

enum class SourceType(val type: String) : Parcelable {

    Unknown(""),

    KuGou("OnlineMusic"),

    XiMaLaYa("OnlineRadio"),

    BT("BT"),

    HDD("HDD"),

    USB("USB"),

    QQMusic("OnlineMusic"),

    OnlineMusic("OnlineMusic");

    constructor(parcel: Parcel) : this(parcel.readString() ?: "") {
    }

    fun isLocal(): Boolean {
        return when (this) {
            BT, HDD, USB -> {
                true
            }
            else -> false
        }
    }

    /**
     * Compares the type string, so KuGou, QQMusic and OnlineMusic all return true because all
     * three carry "OnlineMusic".
     */
    fun isOnlineMusic(): Boolean {
        return this.type == OnlineMusic.type
    }

    /**
     * Only XiMaLaYa carries "OnlineRadio", so only it returns true.
     */
    fun isOnlineRadio(): Boolean {
        return this.type == XiMaLaYa.type
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes only the ordinal; the reader matches it back by position, so 4 becomes HDD.
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SourceType> {
            override fun createFromParcel(parcel: Parcel): SourceType {
                val ordinal = parcel.readInt()
                // An ordinal that matches no constant, such as 99, yields Unknown instead of
                // throwing.
                return values().find { it.ordinal == ordinal } ?: Unknown
            }

            override fun newArray(size: Int): Array<out SourceType?> {
                return arrayOfNulls(size)
            }
        }

        fun defaultType(): SourceType {
            return Unknown
        }

        /**
         * 通过ordinal值获取枚举值
         */
        fun getValueByOrdinal(ordinal: Int): SourceType {
            values().forEach {
                if (it.ordinal == ordinal) {
                    return it
                }
            }
            return defaultType()
        }
    }
}
