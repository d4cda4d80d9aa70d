/*
 * Callback through which clients learn whether the entertainment service binding is up or down.
 */
package com.beltenor.apps.commoninterface.entertainmentservice.listener;

/**
 * 部分api需要Bind成功后使用，使用前通过Listener获得Service Connection状态
 */
public interface EntertainmentServiceConnListener {
    void onServiceConnected(boolean isConnected);

}
