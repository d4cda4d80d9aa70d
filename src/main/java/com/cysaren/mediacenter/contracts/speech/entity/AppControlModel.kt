/*
 * Parsed app-control voice command naming a target app or device. The constants are app names the
 * command may carry.
 */
package com.cysaren.mediacenter.contracts.speech.entity

data class AppControlModel(val App: String? = null, val Device: String? = null) : BaseModel() {
    companion object {
        const val APP_TYPE_QQMUSIC = "QQ音乐"
        const val APP_TYPE_MUSIC = "音乐"
        const val APP_TYPE_MEDIA_CENTER = "长安趣听"
        const val APP_TYPE_KUGOU = "酷狗音乐"
        const val APP_TYPE_XIMA = "喜马拉雅"
        const val APP_TYPE_CHILD = "儿童频道"
    }

    fun getAppName(): String? {
        // App takes precedence over Device, and the result is null only when both are absent.
        return App ?: Device
    }

}
