/*
 * A Kotlin object whose three methods pass their arguments unchanged to the matching
 * android.util.Log level.
 */
package com.cysaren.aiassistant.sdk.utils

import android.util.Log

/**
 * The assistant SDK's log calls, written to the Android log.
 */
object LogUtils {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun e(tag: String, msg: String, tr: Throwable) {
        Log.e(tag, msg, tr)
    }
}
