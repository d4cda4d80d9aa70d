/*
 * Serves one car configuration block that a run sets, handed in and out as copies; every other
 * answer is a fixed zero, false, empty 66-byte array or null, and listeners are kept but never
 * called.
 */
package com.beltenor.config.service;

import com.beltenor.serversdk.config.IConfigListener;
import com.beltenor.serversdk.config.IConfigService;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the car configuration service ("com.beltenor.config.service" in ServiceManager)
 * behind ConfigManager: its configuration is loaded from the start, so it keeps the listeners
 * without calling them. Plain values: car id and type 0, every configuration block 66 zero bytes,
 * every feature flag false, no identities; a run sets the car configuration with setCarConfig.
 */
public class ConfigService extends IConfigService.Stub {
    public static final String NAME = "com.beltenor.config.service";

    private byte[] carConfig = new byte[66];
    public final List<IConfigListener> listeners = new ArrayList<>();

    public synchronized void setCarConfig(byte[] config) {
        carConfig = config.clone();
    }

    @Override
    public synchronized byte[] getCarConfig() {
        return carConfig.clone();
    }

    @Override
    public int getCarId() {
        return 0;
    }

    @Override
    public int getCarType() {
        return 0;
    }

    @Override
    public int getSalesArea() {
        return 0;
    }

    @Override
    public int getTbox() {
        return 0;
    }

    @Override
    public boolean isTboxConfig() {
        return false;
    }

    @Override
    public boolean is4GConfig() {
        return false;
    }

    @Override
    public boolean isAuthentication() {
        return false;
    }

    @Override
    public int getNaviType() {
        return 0;
    }

    @Override
    public int getVoiceType() {
        return 0;
    }

    @Override
    public boolean isTencentNavi() {
        return false;
    }

    @Override
    public boolean isTencentVoice() {
        return false;
    }

    @Override
    public boolean isOversea() {
        return false;
    }

    @Override
    public boolean isShowOnline() {
        return false;
    }

    @Override
    public boolean isMobileData() {
        return false;
    }

    @Override
    public boolean is3DAudio() {
        return false;
    }

    @Override
    public boolean isDVR() {
        return false;
    }

    @Override
    public boolean isAirClean() {
        return false;
    }

    @Override
    public boolean isHavePM25() {
        return false;
    }

    @Override
    public boolean isBlutoothKey() {
        return false;
    }

    @Override
    public boolean isHaveComfort() {
        return false;
    }

    @Override
    public boolean isCallingVoice() {
        return false;
    }

    @Override
    public byte[] getAppConfig() {
        return new byte[66];
    }

    @Override
    public byte[] getSettingConfig() {
        return new byte[66];
    }

    @Override
    public byte[] getAirConfig() {
        return new byte[66];
    }

    @Override
    public byte[] getLaunchConfig() {
        return new byte[66];
    }

    @Override
    public byte[] getAIConfig() {
        return new byte[66];
    }

    @Override
    public byte[] getVehicleConfig() {
        return new byte[66];
    }

    @Override
    public boolean isFunctionConfig(int carType, int key) {
        return false;
    }

    @Override
    public String getTuid() {
        return null;
    }

    @Override
    public String getIccid() {
        return null;
    }

    @Override
    public String getCertid() {
        return null;
    }

    @Override
    public String getVin() {
        return null;
    }

    @Override
    public synchronized void registerListener(IConfigListener listener) {
        listeners.add(listener);
    }
}
