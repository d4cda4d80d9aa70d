package com.cysaren.wecarspeech.clientsdk.interfaces;

import com.cysaren.wecarspeech.clientsdk.semantic.command.Command;
import com.cysaren.wecarspeech.clientsdk.semantic.nativeapi.NativeApi;
import com.cysaren.wecarspeech.clientsdk.semantic.widget.Widget;

/**
 * Callbacks for one dialogue share the session ID; priority is that of the current semantic.
 */
public interface IDmListener {
    /**
     * @param session 会话ID
     * @param result SR解析结果
     * @param priority 当前语义优先级
     */
    void onSemanticResult(long session, String result, int priority);

    /**
     * @param session 会话ID
     * @param command DM合成的语义
     * @param priority 当前语义优先级
     */
    void onCall(long session, Command command, int priority);

    /**
     * @param session 会话ID
     * @param nativeApi DM合成的语义
     * @param priority 当前语义优先级
     */
    void onQuery(long session, NativeApi nativeApi, int priority);

    /**
     * @param session 会话ID
     * @param tts DM合成反馈语义
     * @param priority 当前语义优先级
     */
    void onPlayTts(long session, String tts, int priority);

    /**
     * @param session 会话ID
     * @param widget 当前语意合成的widget
     * @param display 用户语音对应文本
     * @param priority 当前语义优先级
     */
    void onDisplayWidget(long session, Widget widget, String display, int priority);
}
