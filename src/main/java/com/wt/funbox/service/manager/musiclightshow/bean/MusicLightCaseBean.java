/*
 * Holds eight boolean check results for the music light show's case setup, each read and written
 * through its own getter and setter. Every flag starts false. No setter derives isAllOk from the
 * other seven, so whoever fills the bean must set it explicitly. Setter names drop the is prefix:
 * setGearQ writes isGearQ, and setPowerLamp writes isPowerLamp.
 */
package com.wt.funbox.service.manager.musiclightshow.bean;

/**
 * @Description 音乐灯光秀中的 案例设置 的信息
 */
public class MusicLightCaseBean {
    private boolean isGearQ; //挡位为Q档
    private boolean isPowerNotOff; //检测电源没有需要熄灭的
    private boolean isBatteryNormal; //检测电池电压正常
    private boolean isBrakePedalNotPressed;//制动踏板未踩下
    private boolean isEmergencyLightNotOn;//应急灯未打开
    private boolean isEngineStatusOff;//发动机未启动
    /**
     * Stored as its own flag rather than computed. Setting the other seven checks to true still
     * leaves this false until setAllOk(true) is called.
     */
    private boolean isAllOk; //检测已经完成，并正常
    private boolean isPowerLamp;//车内总开关是否为打开状态

    public boolean isGearQ() {
        return isGearQ;
    }

    public void setGearQ(boolean gearQ) {
        isGearQ = gearQ;
    }

    public boolean isPowerNotOff() {
        return isPowerNotOff;
    }

    public void setPowerNotOff(boolean powerNotOff) {
        isPowerNotOff = powerNotOff;
    }

    public void setPowerLamp(boolean powerLamp) {
        isPowerLamp = powerLamp;
    }

    public boolean isPowerLamp() {
        return isPowerLamp;
    }

    public boolean isBatteryNormal() {
        return isBatteryNormal;
    }

    public void setBatteryNormal(boolean batteryNormal) {
        isBatteryNormal = batteryNormal;
    }

    public boolean isBrakePedalNotPressed() {
        return isBrakePedalNotPressed;
    }

    public void setBrakePedalNotPressed(boolean brakePedalNotPressed) {
        isBrakePedalNotPressed = brakePedalNotPressed;
    }

    public boolean isEngineStatusOff() {
        return isEngineStatusOff;
    }

    public void setEngineStatusOff(boolean engineStatusOff) {
        isEngineStatusOff = engineStatusOff;
    }

    public boolean isEmergencyLightNotOn() {
        return isEmergencyLightNotOn;
    }

    public void setEmergencyLightNotOn(boolean emergencyLightNotOn) {
        isEmergencyLightNotOn = emergencyLightNotOn;
    }

    /**
     * Returns only the stored flag. It does not re-evaluate the individual checks.
     */
    public boolean isAllOk() {
        return isAllOk;
    }

    public void setAllOk(boolean allOk) {
        isAllOk = allOk;
    }

    @Override
    public String toString() {
        // Lists all eight flags by field name. A fresh bean, for example, prints every value as
        // false, and isPowerLamp comes last.
        return "MusicLightCaseBean{" +
                        "isGearQ=" + isGearQ +
                        ", isPowerNotOff=" + isPowerNotOff +
                        ", isBatteryNormal=" + isBatteryNormal +
                        ", isBrakePedalNotPressed=" + isBrakePedalNotPressed +
                        ", isEmergencyLightNotOn=" + isEmergencyLightNotOn +
                        ", isEngineStatusOff=" + isEngineStatusOff +
                        ", isAllOk=" + isAllOk +
                        ", isPowerLamp=" + isPowerLamp +
                        '}';
    }
}
