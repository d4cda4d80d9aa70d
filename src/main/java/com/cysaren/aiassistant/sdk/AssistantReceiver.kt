/*
 * A null intent or any other action is ignored, because the safe call gives null and the
 * comparison fails. All the work is passed to AssistantManager.receiverBindService.
 */
package com.cysaren.aiassistant.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered by AssistantManager for assistant_start_action: when the assistant announces its
 * start, a bind still pending is tried again.
 */
class AssistantReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == AssistantManager.assistant_start_action) {
            AssistantManager.receiverBindService()
        }
    }
}
