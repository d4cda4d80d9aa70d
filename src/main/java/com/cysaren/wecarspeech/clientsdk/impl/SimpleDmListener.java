/*
 * Adapter for dialogue-manager events: a subclass must implement onSemanticResult, and the widget,
 * TTS, command and query callbacks have empty bodies, so a subclass overrides only the events it
 * handles.
 */
package com.cysaren.wecarspeech.clientsdk.impl;

import com.cysaren.wecarspeech.clientsdk.interfaces.IDmListener;
import com.cysaren.wecarspeech.clientsdk.semantic.command.Command;
import com.cysaren.wecarspeech.clientsdk.semantic.nativeapi.NativeApi;
import com.cysaren.wecarspeech.clientsdk.semantic.widget.Widget;

/**
 * 监听语义事件回调
 *
 */

public abstract class SimpleDmListener implements IDmListener {
    /**
     * The one callback every subclass must supply; it receives the task id, the semantic result
     * string and the doa value that each callback here carries.
     */
    public abstract void onSemanticResult(long taskId, String semantic, int doa);

    public void onDisplayWidget(long taskId, Widget widget, String tts, int doa) {

    }

    public void onPlayTts(long taskId, String tts, int doa) {

    }

    public void onCall(long taskId, Command command, int doa) {

    }

    public void onQuery(long taskId, NativeApi nativeApi, int doa) {

    }
}
