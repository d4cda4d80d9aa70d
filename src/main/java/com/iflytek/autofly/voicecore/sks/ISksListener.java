package com.iflytek.autofly.voicecore.sks;

/**
 * Callbacks from SksSession; onInited may fire repeatedly, including false after a disconnect.
 */
public interface ISksListener {

    /**
     * @param isOk true 表示初始化成功， false表示失败
     */
    public void onInited(boolean isOk);

    /**
     * 未识别，真正无结果
     */
    public void onAbort();
    /**
     * @param code errorcode，success =0 ,other =other
     * @param result json
     */
    public void onResultReturn(int code, String result);

}
