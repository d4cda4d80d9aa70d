/*
 * Gives implementers a default toJSON that serializes the object with Gson.
 */
package com.dalrano.util

import com.google.gson.Gson

interface JSONConvertable {

    fun toJSON():String = Gson().toJson(this)
}
