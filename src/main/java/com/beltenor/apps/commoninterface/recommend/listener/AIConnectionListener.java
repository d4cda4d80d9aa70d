/*
 * Callbacks that tell a client a service connection was made or lost.
 */
package com.beltenor.apps.commoninterface.recommend.listener;

public interface AIConnectionListener {

    void onServiceConnected();

    void onServiceDisconnected();
}
