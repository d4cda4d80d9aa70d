package com.cysaren.wecarspeech.clientsdk.interfaces;

/**
 * Same signature as ISSRCallback.onSREvent, usable on its own.
 */
public interface ISREventCallback {
    /**
     * @param session 会话ID
     * @param speechEvent 语义事件
     * @param priority 当前语义优先级
     */
    void onSREvent(long session, String speechEvent, int priority);
}
