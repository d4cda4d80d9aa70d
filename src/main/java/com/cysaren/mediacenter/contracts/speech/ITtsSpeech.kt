/*
 * Speech output contract: speak text under an optional task id with an optional completion
 * callback, play an earcon, and report a module's foreground and scene state.
 */
package com.cysaren.mediacenter.contracts.speech

import com.alibaba.android.arouter.facade.template.IProvider

interface ITtsSpeech : IProvider {
    fun tts(msg: String, taskId: Long?, callback: (() -> Unit)? = null)
    fun earCon()
    fun setClientState(
        module: String,
        isInFront: Boolean,
        sceneStatus: String,
        param: String? = null
    )
}
