/*
 * Callback that receives a car connection state as a single boolean.
 */
package com.wt.funbox.service.listener;

public interface ICarConnectListener {
    void setConnected(boolean isConnected);
}
