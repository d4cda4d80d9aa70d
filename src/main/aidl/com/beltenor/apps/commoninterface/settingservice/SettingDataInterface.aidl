package com.beltenor.apps.commoninterface.settingservice;

import com.beltenor.apps.commoninterface.settingservice.SurgeChangeListener;
import com.beltenor.apps.commoninterface.settingservice.UiLevelChangeListener;

interface SettingDataInterface {
    void showHUScreenDialog();
    void closeHUScreenDialog();
    void showHUStandby();
    void closeHUStandby();
    void enterHUStandbyMode();
    void exitHUStandbyMode();
    boolean isBindServiceSuccess();
    void bindService();
    void registerUiLevelChangeListener(UiLevelChangeListener listener);
    void unregisterUiLevelChangeListener(UiLevelChangeListener listener);
    void setIpUiLevel(int uiLevel);
    int getIpUiLevel();
    void setIpUiLevelByMode(int uiLevel, boolean needrefresh);
    boolean cleanBackground();
    long getCleanMemory();
    void registerSurgeChangeListener(SurgeChangeListener listener);
    void unregisterSurgeChangeListener(SurgeChangeListener listener);
    int getSurgeMode();
    void setSurgeMode(int surgeMode);
    int getSpeedTone();
    void setSpeedTone(int speedTone);
    String getHtmlMsg();
}
