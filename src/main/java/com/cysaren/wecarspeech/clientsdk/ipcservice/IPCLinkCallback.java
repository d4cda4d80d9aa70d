/*
 * Reports a remote-service link result: the binder on success, a code and message on failure, or a
 * later disconnection.
 */
package com.cysaren.wecarspeech.clientsdk.ipcservice;

import android.os.IBinder;

/**
 * {@hide}
 * 链接远程服务回调
 */
public interface IPCLinkCallback {
    void onLinkSuccess(IBinder ipcBinder);
    void onLinkFailed(int code, String msg);
    void onLinkDisconnected();

}
