package com.cysaren.wecarspeech.clientsdk.interfaces;

/**
 * Adds wakeup notification to the callbacks of ISSRCallback.
 */
public interface ISTrvCallback extends ISSRCallback {
    /**
     * 唤醒回调
     * @param session 会话ID
     * @param word 唤醒词
     * @param data 唤醒结果
     * @param priority 当前语义优先级
     */
    void onWakeup(long session, String word, String data, int priority);
}
