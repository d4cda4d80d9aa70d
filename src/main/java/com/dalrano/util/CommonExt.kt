/*
 * Collects standalone helpers: infix bit operators that widen Byte and Short to Int (or Int to
 * Long), hex and SHA-256 formatting of byte arrays, hex-string validation, date formatting,
 * package and device lookups through Android settings, and Gson parsing into JSONConvertable
 * types. The functions are independent of one another except that sha256 uses toHex.
 */
package com.dalrano.util

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.google.gson.Gson
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Locale

const val WT_HOST_ENV = "wt_host_env"
const val emptyString = ""

/**
 * Widening first lets the mask remove sign extension: the byte 0xFF (-1) and 0xFF gives 255, not
 * -1.
 */
infix fun Byte.and(mask: Int): Int = this.toInt() and mask
infix fun Short.and(mask: Int): Int = this.toInt() and mask
infix fun Int.and(mask: Long): Long = this.toLong() and mask

infix fun Byte.shr(mask: Int): Int = this.toInt() shr mask
infix fun Short.shr(mask: Int): Int = this.toInt() shr mask

infix fun Byte.shl(mask: Int): Int = this.toInt() shl mask
infix fun Short.shl(mask: Int): Int = this.toInt() shl mask

/**
 * Joins bytes as comma-separated two-digit lowercase hex; {0x0A, 0xFF} gives 0a,ff, and an empty
 * array gives an empty string.
 */
fun bytes2hex(bytes: ByteArray): String {
    var ret = ""
    val sb = StringBuilder()
    for (b in bytes) {
        var tmp = Integer.toHexString(b and 0xFF)
        if (tmp.length == 1) {
            tmp = "0$tmp"
        }
        ret += sb.append(tmp).append(",").toString()
        sb.setLength(0)
    }
    // 去掉末尾的分隔符
    val i = ret.lastIndexOf(",")
    if (i >= 0) {
        ret = ret.substring(0, i)
    }
    return ret
}

/**
 * Same encoding with no separators: {0x0A, 0xFF} gives 0aff.
 */
fun bytes2hexWithOutSep(bytes: ByteArray): String {
    var ret = ""
    val sb = StringBuilder()
    for (b in bytes) {
        var tmp = Integer.toHexString(b and 0xFF)
        if (tmp.length == 1) {
            tmp = "0$tmp"
        }
        ret += sb.append(tmp).toString()
        sb.setLength(0)
    }
    return ret
}

//格式化时间
fun formatTime(time:Long):String{
    // The pattern is day/month/year with 24-hour time, in the default locale and time zone, and a
    // new formatter is built on each call.
    val template = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
    return template.format(time)
}

/**
 * Returns the 64-character lowercase hex SHA-256 digest of the UTF-8 bytes, or an empty string if
 * the algorithm or charset is unavailable.
 */
fun sha256(str: String): String {
    var encodeStr = ""
    try {
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(str.toByteArray(charset("UTF-8")))
        val bs = messageDigest.digest()
        encodeStr = toHex(bs)
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }

    return encodeStr
}

fun toHex(byteArray: ByteArray): String {
    val sb = StringBuilder()
    for (element in byteArray) {
        val hex = (element.toInt() and 0xFF)
        val hexStr = Integer.toHexString(hex)
        if (hexStr.length == 1) {
            sb.append("0").append(hexStr)
        } else {
            sb.append(hexStr)
        }
    }
    return sb.toString()
}

/**
 * After trimming and removing spaces, accepts only an even count of at least two hex digits in
 * either case; "0a 1F" becomes "0A1F" and passes, while "ABC" fails on its odd length.
 */
fun checkHexStr(sHex: String): Boolean {
    val mHexStr = "0123456789ABCDEF"
    var sTmp = sHex.trim { it <= ' ' }.replace(" ", "")
    sTmp = sTmp.uppercase(Locale.US)
    val iLen = sTmp.length
    if (iLen <= 1 || iLen % 2 != 0)
        return false
    for (i in 0 until iLen) {
        val s = sTmp.substring(i, i + 1)
        if (!mHexStr.contains(s)) return false
    }
    return true
}

//获取应用包名
fun getPackageName(context: Context): String {
    try {
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        return packageInfo.packageName
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return emptyString
}

//获取当前运行环境，未设置时为"0"
fun getCurrentRunEvn(context: Context): String {
    return Settings.Global.getString(context.contentResolver, WT_HOST_ENV)?:"0"
}

//获取软件版本
fun getSoftVersion(): String {
    return Build.VERSION.RELEASE
}

//获取硬件版本
fun getHardWareVersion(context: Context): String {
    var version = ""
    try {
        // A missing HW_VERSION setting yields an empty string.
        version = Settings.System.getString(context.contentResolver, "HW_VERSION") ?: ""
    } catch (e: Settings.SettingNotFoundException) {
        // 异常先不处理
    }
    return version
}

/**
 * Parses with a new Gson instance into the reified T, so callers need no Class argument.
 */
inline fun <reified T : JSONConvertable> Gson.fromJson2(json: String): T {
    return Gson().fromJson(json, T::class.java)
}

inline fun <reified T : JSONConvertable> String.toObject(): T {
    return Gson().fromJson(this, T::class.java)
}
