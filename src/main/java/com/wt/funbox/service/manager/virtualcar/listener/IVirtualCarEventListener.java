/*
 * Callback contract that reports one boolean: whether the virtual car link is connected.
 */
package com.wt.funbox.service.manager.virtualcar.listener;

public interface IVirtualCarEventListener {

    void setConnected(boolean connected);
}
