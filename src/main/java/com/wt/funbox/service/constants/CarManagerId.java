/*
 * Assigns a fixed int identifier to each car manager name, using the consecutive values 1 through
 * 7 with no value repeated.
 */
package com.wt.funbox.service.constants;

public class CarManagerId {
    public static final int CAR_BIN_ID = 1;
    public static final int CAR_ADAS_ID = 2;
    public static final int CAR_CLUSTER_ID = 3;
    public static final int CAR_HVAC_ID = 4;
    public static final int CAR_SENSOR_ID = 5;
    public static final int CAR_MCU_ID = 6;
    public static final int CAR_VENDER_ID = 7;
}
