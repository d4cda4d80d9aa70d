/*
 * Callback contract for pushing music light show play and open states, plus vehicle signals such
 * as power, gear, engine, brake, battery and emergency, to a listener as booleans.
 */
package com.wt.funbox.service.manager.virtualcar.listener;

public interface IMusicLightShowEventListener {
    void setMusicLightShowPlayStatus(boolean status);

    void setOpenMusicLightShowStatus(boolean status);

    void setPowerStatus(boolean status);

    void setPowerLamp(boolean status);

    void setGearQStatus(boolean status);

    void setEngineStatus(boolean status);

    void setBrakePedalStatus(boolean status);

    void setBatteryStatus(boolean status);

    void setEmergencyStatus(boolean status);

}
