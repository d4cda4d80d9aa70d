/*
 * Resolves a skins folder under external storage, creating it when missing, and copies named asset
 * files into it byte for byte so they can be read from disk.
 */
package com.dalrano.skin.utils

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.dalrano.virtualcar.utils.WTLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.JvmStatic

object SkinFileUtils {

    /**
     * 获得皮肤目录文件夹
     */
    @JvmStatic
    fun getSkinDir(context: Context): String {
        val skinDir = File(getCacheDir(), SkinConstants.SKIN_DEPLOY_PATH)

        if (!skinDir.exists()) {
            skinDir.mkdirs()
        }

        return skinDir.absolutePath
    }

    /**
     * 皮肤文件部署根目录
     */
    private fun getCacheDir(): String {
        // Returns the external storage root only when it is mounted and exists or can be created;
        // otherwise returns an empty string.
        val sdState = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == sdState) {
            val sdcardPath = Environment.getExternalStorageDirectory()
            if (sdcardPath != null) {
                if (sdcardPath.exists() || sdcardPath.mkdirs()) {

                    return sdcardPath.absolutePath

                }
            }
        }
        return ""
    }

    fun isFileExists(path: String?): Boolean {
        // Null or empty paths return false without touching the filesystem.
        return (!TextUtils.isEmpty(path) && File(path).exists())
    }

    fun copySkinFromAssets(context: Context, name: String): Boolean {
        // The target keeps the asset's name, and an existing file with that name is overwritten.
        val absolutePath = File(getSkinDir(context), name).absolutePath
        WTLog.d("ready copy to $absolutePath")
        try {
            val input = context.assets.open(name) // 获取asset的文件输入流
            val os = FileOutputStream(absolutePath)
            val buffer = ByteArray(1024) // 定义输出流的大小
            // asset输入流读出 流的大小到输出流里面
            var len:Int
            // Reads up to 1024 bytes per pass and writes only the len bytes actually read,
            // stopping when read returns -1 at end of stream.
            while ( input.read(buffer).also { len = it } != -1) {
                os.write(buffer, 0, len)
            }
            os.close()
            input.close()
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

}
