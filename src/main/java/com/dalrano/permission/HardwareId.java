/*
 * Integer identifiers for camera, microphone and location, passed as hardwareId in permission
 * calls.
 */
package com.dalrano.permission;

public class HardwareId {
    /**
     * 摄像头
     */
    public static final int CAMERA = 0;
    /**
     * 麦克风
     */
    public static final int MICRO = 1;
    /**
     * 位置
     */
    public static final int LOCATION = 2;
}
