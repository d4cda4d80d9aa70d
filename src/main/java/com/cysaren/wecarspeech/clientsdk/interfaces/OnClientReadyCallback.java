/*
 * Callback reporting an initialization failure with its code, client readiness, or a disconnect.
 */
package com.cysaren.wecarspeech.clientsdk.interfaces;

public interface OnClientReadyCallback {
    void onInitFailed(int errorCode, String creator);

    void onClientReady();

    void onClientDisconnect();

}
