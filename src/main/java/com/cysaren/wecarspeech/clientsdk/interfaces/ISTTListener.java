package com.cysaren.wecarspeech.clientsdk.interfaces;

public interface ISTTListener {
    /**
     * isEnd tells whether this text is the final result.
     */
    void onSTTResult(String result, boolean isEnd);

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
