/*
 * Parking-selection codes offset from VirtualCarCommonValue: IDLE is INACTIVE (0),
 * INTERIOR_PARKING is REQUEST (1) and REMOTE_PARKING is 2.
 */
package com.dalrano.virtualcar.values;

/**
 * identify the APA function
 */
public class VirtualCarAPAFunction {

    public static class ApaUserParkingSelect {
        public static final int IDLE = VirtualCarCommonValue.INACTIVE;
        public static final int INTERIOR_PARKING = VirtualCarCommonValue.REQUEST;
        public static final int REMOTE_PARKING = VirtualCarCommonValue.REQUEST + 1;
        public static final int INTERIOR_AND_REMOTE = VirtualCarCommonValue.REQUEST + 2;
        public static final int PARKING_RESUME = VirtualCarCommonValue.REQUEST + 2;
    }
}
