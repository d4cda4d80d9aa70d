package com.cysaren.wecarspeech.commonability;

/**
 * Callback for an asynchronous ability request; the result arrives as one string.
 */
public interface AsyncAbilityResultListener {
    /**
     * 异步请求执行结果回调
     * @param data 请求返回结果
     */
    void onGetResult(String data);
}
