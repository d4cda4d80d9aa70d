/*
 * Read-only queries on the car configuration, plus listener registration. The listener type is
 * nested in ConfigManager, so implementers depend on that class. isFunctionConfig is the one query
 * that takes arguments, a car type and a key. Several byte-array getters are deprecated, and
 * getCarConfig, getAirConfig and getVehicleConfig are the ones left undeprecated.
 */
package com.beltenor.serversdk.config;

/**
 * What the car configuration client offers: the queries of the car configuration service and the
 * listeners that hear when its configuration is loaded.
 */
public interface IConfigManager {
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
    /**
     * Deprecated along with getSettingConfig, getLaunchConfig and getAIConfig; new callers use the
     * undeprecated byte-array getters.
     */
    @Deprecated
    byte[] getAppConfig();
    @Deprecated
    byte[] getSettingConfig();
    byte[] getAirConfig();
    @Deprecated
    byte[] getLaunchConfig();
    @Deprecated
    byte[] getAIConfig();
    byte[] getVehicleConfig();
    boolean isFunctionConfig(int carType, int key);
    String getTuid();
    String getIccid();
    String getCertid();
    String getVin();

    /**
     * Pairs with unRegisterListener; whatever registers a listener has to remove it again.
     */
    void registerListener(ConfigManager.OnConfigListener listener);

    void unRegisterListener(ConfigManager.OnConfigListener listener);
}
