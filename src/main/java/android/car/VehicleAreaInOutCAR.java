package android.car;

import android.annotation.SystemApi;

/**
 * Zone definition for inside and outside the car.
 *
 */

@SystemApi
public final class VehicleAreaInOutCAR {

    public static final int InOutCAR_INSIDE = 0x01;

    public static final int InOutCAR_OUTSIDE = 0x02;

    /**
     * Both zone bits combined: 0x01 | 0x02 = 0x03.
     */
    public static final int IN_OUT_CAR_OUTSIDE_VALID = InOutCAR_INSIDE | InOutCAR_OUTSIDE;

    /**
     * Holds only constants, so it is never instantiated.
     */
    private VehicleAreaInOutCAR() {}
}
