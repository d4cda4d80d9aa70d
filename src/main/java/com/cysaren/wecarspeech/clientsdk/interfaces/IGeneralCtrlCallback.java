/*
 * Callback receiving an action's id and its event data string.
 */
package com.cysaren.wecarspeech.clientsdk.interfaces;

public interface IGeneralCtrlCallback {
    void onActionRet(int id, String eventData);
}
