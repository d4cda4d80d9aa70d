package com.cysaren.wecarspeech.clientsdk.ipcservice;

import android.content.Context;

/**
 * {@hide}
 * 远程服务 链接服务
 */
public interface IPCLinker {
    /**
     * 链接远程服务
     * @param context 上下文
     * @param callback 链接结果回调
     */
    void linkRemoteService(Context context, IPCLinkCallback callback);
}
