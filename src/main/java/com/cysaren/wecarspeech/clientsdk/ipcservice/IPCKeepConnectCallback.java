package com.cysaren.wecarspeech.clientsdk.ipcservice;

import android.content.Context;
import android.os.IBinder;

/**
 * {@hide}
 * 关闭链接时保持链接 回调
 */
public interface IPCKeepConnectCallback {


    /**
     * @return true：保持链接
     * false：断开链接
     */
    boolean keepLinkConnect(Context context, IBinder binder);
}
