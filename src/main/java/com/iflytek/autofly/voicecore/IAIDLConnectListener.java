/*
 * Single-method callback that signals the AIDL server side has connected.
 */
package com.iflytek.autofly.voicecore;

public interface IAIDLConnectListener {
    /**
     * AIDL服务端已经连接
     */
    void onConnected();
}
