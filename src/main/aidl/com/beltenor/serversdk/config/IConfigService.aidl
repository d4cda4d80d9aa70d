package com.beltenor.serversdk.config;

import com.beltenor.serversdk.config.IConfigListener;

/**
 * The car configuration service, registered in ServiceManager as "com.beltenor.config.service":
 * the car model, its configuration bytes and feature flags, and the identities of the unit.
 */
interface IConfigService {
    int getCarId();
    int getCarType();
    int getSalesArea();
    int getTbox();
    boolean isTboxConfig();
    boolean is4GConfig();
    boolean isAuthentication();
    int getNaviType();
    int getVoiceType();
    boolean isTencentNavi();
    boolean isTencentVoice();
    boolean isOversea();
    boolean isShowOnline();
    boolean isMobileData();
    boolean is3DAudio();
    boolean isDVR();
    boolean isAirClean();
    boolean isHavePM25();
    boolean isBlutoothKey();
    boolean isHaveComfort();
    boolean isCallingVoice();
    byte[] getCarConfig();
    byte[] getAppConfig();
    byte[] getSettingConfig();
    byte[] getAirConfig();
    byte[] getLaunchConfig();
    byte[] getAIConfig();
    byte[] getVehicleConfig();
    boolean isFunctionConfig(int carType, int key);
    String getTuid();
    String getIccid();
    String getCertid();
    String getVin();
    void registerListener(IConfigListener listener);
}
