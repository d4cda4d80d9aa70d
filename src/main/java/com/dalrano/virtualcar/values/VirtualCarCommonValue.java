package com.dalrano.virtualcar.values;

/**
 * Common for all Function Identify
 */
public class VirtualCarCommonValue {
    //Common for all Function Identify
    public final static int INACTIVE = 0x00;
    /**
     * Several names share a number: ACTIVE, REQUEST, WARN_LOW, OFF and DEFAULT_ON are all 1, so
     * OFF is not zero.
     */
    public final static int ACTIVE = 0x01;
    public final static int REQUEST = 0x01;
    public final static int FINISH = 0x02;
    //Common for all Function
    public final static int WARN_NORMAL = 0x00;
    public final static int WARN_LOW = 0x01;
    public final static int OFF = 0x01;
    public final static int ON = 0x02;

    public final static int DEFAULT_OFF = 0x00;
    public final static int DEFAULT_ON = 0x01;

}
