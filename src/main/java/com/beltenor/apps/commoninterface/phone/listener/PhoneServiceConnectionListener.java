package com.beltenor.apps.commoninterface.phone.listener;

/**
 * 电话服务连接监听器
 *
 */
public interface PhoneServiceConnectionListener {

    /**
     * 电话服务连接回调接口
     * 连接成功返回true,连接失败返回false
     */
    void onServiceConnected(boolean connectResult);

}
