/*
 * Default state and action codes for the figure, the same values VpaData gives its fields at the
 * start.
 */
package com.cysaren.aiassistant.sdk

/**
 * 用于描述人像的一些常量
 */
class VpaFigure {
    companion object {
        //人像的默认状态
        const val STATE_SPEECH_DEFAULT: Int = 201
        const val ACTION_CODE_DEFAULT: String = "StandbyNoevents_half"
        const val ACTION_CODE_WELCOME: String = "Speaking_half2"
        const val STATE_SPEECH_EXTERNAL_UPDATE_VPA: Int = 225
    }
}
