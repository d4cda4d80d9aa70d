/*
 * Callbacks that SettingPublicManager invokes when its settings service connects or disconnects.
 */
package com.beltenor.apps.commoninterface.settingservice;

public interface ISettingServiceConnectLister {
    void onSettingServiceConnected();

    void onSettingServiceDisConnected();
}
