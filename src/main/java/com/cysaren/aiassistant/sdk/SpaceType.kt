/*
 * Integer scene codes running from zero to eight, each distinct, so a scene can be compared or
 * switched on directly; the later entries cover home status and full and left-screen navigation.
 */
package com.cysaren.aiassistant.sdk

/**
 * 发布场景类型
 */
class SpaceType {
    companion object {
        const val APP_LIST: Int = 0
        const val SPACE_NAVIGATION: Int = 1
        const val SPACE_AIR_CONDITIONING: Int = 2
        const val SPACE_SYSTEM_UI: Int = 3
        const val SPACE_FULL_SCREEN: Int = 4
        const val SPACE_LAUNCHER_UPDATE_WIDGET: Int = 5
        const val SPACE_LAUNCHER_STATUS: Int = 6 //首页状态
        const val SPACE_NAVIGATION_FULL_SCREEN: Int = 7 //全屏导航场景
        const val SPACE_NAVIGATION_LEFT_SCREEN: Int = 8 //语音 - 简易导航场景(左屏)
    }
}
