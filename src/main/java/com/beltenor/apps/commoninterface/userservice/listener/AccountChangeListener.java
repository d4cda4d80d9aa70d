/*
 * Four no-argument callbacks, one for each kind of account event. None carries data, so a listener
 * that needs the new account state has to fetch it itself.
 */
package com.beltenor.apps.commoninterface.userservice.listener;

/**
 * An app's listener for account changes, fed by PersonalCenterManager from the personal service.
 */
public interface AccountChangeListener {
    void onAccoutnLogin();

    void onAccoutnLogout();

    void onAccoutnSwitch();

    void onAccountUpdate();
}
