package com.cysaren.wecarspeech.clientsdk.interfaces;

import com.cysaren.wecarspeech.vframework.IGeneralCtrlResultCallback;

/**
 * Semantic events, general control, timeout and interrupt callbacks for one session.
 */
public interface ISSRCallback {
    /**
     * @param session 会话ID
     * @param speechEvent 语义事件
     * @param priority 当前语义优先级
     */
    void onSREvent(long session, String speechEvent, int priority);

    /**
     * 通用控制指令回调
     * @param session 会话ID
     * @param order 通用指令的唯一标识id
     * @param callback 执行结果回调
     */
    void onGeneralCtrl(long session, int order, IGeneralCtrlResultCallback callback);

    /**
     * @param session 会话ID
     * @param actionName ipa操作
     */
    void onTimeout(long session, String actionName);

    /**
     * @param session 会话ID
     * @param results ipa操作返回结果
     */
    void onInterrupt(long session, int results);

}
