package com.cysaren.wecarspeech.clientsdk.interfaces;

/**
 * Gets the rejected text together with its session ID.
 */
public interface IRejectSemanticCallBack {
    /**
     * @param session 会话ID
     * @param text :搜索指令
     */
    void onRejectEvent(long session, String text);
}
