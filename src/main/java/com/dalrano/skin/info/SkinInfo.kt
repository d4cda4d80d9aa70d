/*
 * Carries a skin's path, package name, file name and string-keyed params, converting them to and
 * from JSON text and Parcels. Equality and hashing look only at the three strings, so two
 * instances that differ only in skinParams compare equal. fromJSON turns every param into a
 * string, so a Bundle int 12 written by toJSON comes back as "12".
 */
package com.dalrano.skin.info

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import org.json.JSONException
import org.json.JSONObject

data class SkinInfo(var skinPath: String,
                    var skinPackageName: String,
                    var skinFileName: String,
                    var skinParams: Bundle = Bundle()) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SkinInfo> = object : Parcelable.Creator<SkinInfo> {
            override fun createFromParcel(parcel: Parcel): SkinInfo {
                // Reads in the exact order writeToParcel writes: three strings, then the Bundle;
                // any null read throws through !!.
                return SkinInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readBundle()!!)
            }

            override fun newArray(size: Int): Array<SkinInfo?> {
                return arrayOfNulls(size)
            }
        }

        val EMPTY = SkinInfo("", "", "")

        @Throws(JSONException::class)
        @JvmStatic
        fun fromJSON(json: String): SkinInfo {
            val root = JSONObject(json)

            val paramsJSONObject = root.optJSONObject("skinParams")
            val param = Bundle()
            if (paramsJSONObject != null) {
                val p = paramsJSONObject
                // optString turns non-string JSON values into text before putString; for example,
                // 3 becomes "3".
                p.keys().forEach {key ->
                    param.putString(key, paramsJSONObject.optString(key, ""))
                }
            }

            // Every field is replaced, so the result shares no Bundle with EMPTY; absent keys
            // yield empty strings.
            return EMPTY.copy(
                    skinPath = root.optString("skinPath", ""),
                    skinPackageName = root.optString("skinPackageName", ""),
                    skinFileName = root.optString("skinFileName", ""),
                    skinParams = param
            )
        }
    }

    @Throws(JSONException::class)
    fun toJSON(): String {
        val root = JSONObject()
        root.put("skinPath", skinPath)
        root.put("skinPackageName", skinPackageName)
        root.put("skinFileName", skinFileName)

        val keySet = skinParams.keySet()
        val param = JSONObject()

        keySet.forEach {key ->
            val value = skinParams.get(key)
            // Each value is stored through toString; a null value goes to JSONObject.put as null,
            // which removes the key, so null params are dropped.
            param.put(key, value?.toString())
        }

        root.put("skinParams", param)
        return root.toString()
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is SkinInfo) {
            return false
        }

        if (this.skinPath != other.skinPath) {
            return false
        }

        if (this.skinPackageName != other.skinPackageName) {
            return false
        }

        if (this.skinFileName != other.skinFileName) {
            return false
        }

        return true
    }

    /**
     * Hashes the same three fields that equals compares, so equal instances always get equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = skinPath.hashCode()
        result = 31 * result + skinPackageName.hashCode()
        result = 31 * result + skinFileName.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(skinPath)
        parcel.writeString(skinPackageName)
        parcel.writeString(skinFileName)
        parcel.writeBundle(skinParams)
    }

}
