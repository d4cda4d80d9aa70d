/*
 * Integer codes for driver-assistance and drive-mode signals. Each set sits in a nested class that
 * serves only as a namespace for constants. Most groups are hex literals, while DriverMode counts
 * up from VirtualCarCommonValue.ACTIVE, so it starts at 1. The same state name often carries a
 * different number in different groups. A value must therefore be compared only against the group
 * that matches the signal it came from.
 */
package com.dalrano.virtualcar.values;

/**
 * identify the Assisdrive function
 */
public class VirtualCarAssisFunction {
    /* Driver Assisted Switch */
    public static class IAccWorkMode {
        /**
         * The values run from 0 to 8 with no gaps. PASSIVE is 1 here but 2 in IACCHWAWorkMode.
         */
        public static final int OFF = 0x00;
        public static final int PASSIVE = 0x01;
        public static final int REJECT = 0x02;
        public static final int ACTIVE = 0x03;
        public static final int SUSPEND = 0x04;
        public static final int FAILURE = 0x05;
        public static final int PROHIBITION = 0x06;
        public static final int FAILURE_MODE = 0x07;
        public static final int INVALID = 0x08;
    }

    /**
     * ICC HWA Work Mode
     */
    public static class IACCHWAWorkMode {
        public static final int OFF = 0x00;
        /**
         * STANDBY takes 1 and pushes PASSIVE to 2, so codes from IAccWorkMode cannot be reused
         * here. 6 is RESERVED and FAILURE is 7.
         */
        public static final int STANDBY = 0x01;
        public static final int PASSIVE = 0x02;
        public static final int ACTIVE = 0x03;
        public static final int SUSPEND = 0x04;
        public static final int PROHIBITION = 0x05;
        public static final int RESERVED = 0x06;
        public static final int FAILURE = 0x07;
    }

    public static class AccWorkMode {
        public static final int OFF = 0x00;
        public static final int PASSIVE = 0x01;
        /**
         * STANDBY is 2 here, a third numbering for names shared with the two groups above.
         */
        public static final int STANDBY = 0x02;
        public static final int ACTIVE_CONTROL = 0x03;
        public static final int BRAKE_ONLY = 0x04;
        public static final int OVERRIDE = 0x05;
        public static final int FAILURE_MODE = 0x06;
    }

    /*** LDW and LKA ****/
    public static class SensitivityLevel {
        /**
         * OFF is 0 and the three levels take 1 to 3.
         */
        public static final int OFF = 0x00;
        public static final int LATER = 0x01;
        public static final int NORMAL = 0x02;
        public static final int EARLY = 0x03;
    }

    /**
     * LDW Mode
     */
    public static class LDWMode {
        /**
         * The codes are not contiguous: 1, 2, 5 and 7, with 3, 4 and 6 unassigned. OFF is 7 rather
         * than 0, so a zero value matches no constant in this group.
         */
        public static final int LDW = 0x01;
        public static final int LKA = 0x02;
        public static final int LDW_LKA = 0x05;
        public static final int OFF = 0x07;
    }

    /**
     * LAS Warning Mode
     */
    public static class LASWarnMode {
        /**
         * Starts at 1, so no constant here maps to 0.
         */
        public static final int VISUAL = 0x01;
        public static final int SOUND = 0x02;
        public static final int VIBRATION = 0x03;
        public static final int SOUND_AND_VIBRATION = 0x04;
    }


    /**
     * ObjenableSet
     */
    public static class ObjenableSet {
        public static final int NO_VOICE = 0x00;
        public static final int COMMING_VOICE = 0x01;
        public static final int LEAVING_VOICE = 0x02;
        /**
         * BOTH_VOICE 3 equals COMMING_VOICE | LEAVING_VOICE (1 | 2).
         */
        public static final int BOTH_VOICE = 0x03;
    }

    /**
     * PowerOutMode
     */
    public static class PowerOutMode {
        /**
         * Same numbers, 1 to 3, as DriverMode NORMAL, ECO and SPORT.
         */
        public static final int NORMAL = 0x01;
        public static final int ECO = 0x02;
        public static final int SPORT = 0x03;
    }


    /****** Driver Mode *****/

    /**
     * EPS ( Electric Power Steering ) Mode
     */
    public static class EPSMode {
        public static final int LIGHT = 0x01;
        public static final int NORMAL = 0x02;
        public static final int HEAVY = 0x03;
    }

    /**
     * Driver Mode
     */
    public static class DriverMode {
        /**
         * ACTIVE is 1, so NORMAL is 1 and each entry adds one, up to SINGLE_PEDAL at 1 + 10 = 11.
         * 12 and 13 are unassigned, and INDIVIDUAL is 1 + 13 = 14.
         */
        public static final int NORMAL = VirtualCarCommonValue.ACTIVE;
        public static final int ECO = VirtualCarCommonValue.ACTIVE + 1;
        public static final int SPORT = VirtualCarCommonValue.ACTIVE + 2;
        public static final int SNOW = VirtualCarCommonValue.ACTIVE + 3;
        public static final int SPORT_PLUS = VirtualCarCommonValue.ACTIVE + 4;
        public static final int WINTER_LONG_DISTANCE = VirtualCarCommonValue.ACTIVE + 5;
        public static final int EXTREME_ENERGY_SAVING = VirtualCarCommonValue.ACTIVE + 6;
        public static final int I_PEDAL = VirtualCarCommonValue.ACTIVE + 7;
        public static final int EXTREME_SPEED_UP = VirtualCarCommonValue.ACTIVE + 8;
        public static final int ENERGY_SAVING = VirtualCarCommonValue.ACTIVE + 9;
        public static final int SINGLE_PEDAL = VirtualCarCommonValue.ACTIVE + 10;

        public static final int INDIVIDUAL = VirtualCarCommonValue.ACTIVE + 13;
    }

    /**
     * CSLA Enabling Sts
     */
    public static class CSLAEnable {
        /**
         * OFF is 1, not 0, so a zero value matches no setting.
         */
        public static final int OFF = 0x01;
        public static final int ALL_SPEED_LIMIT = 0x02;
        public static final int ROAD_CAMERA = 0x03;
    }

    /**
     * SEA Warning
     */
    public static class SEAWarning {
        public static final int NO_SEA_WARNING = 0x00;
        public static final int SEA_WARNING_LEVEL1 = 0x01;
        /**
         * SEA_EXITING takes 2, between the two warning levels. A check such as value >=
         * SEA_WARNING_LEVEL1 therefore matches SEA_EXITING as well as both levels.
         */
        public static final int SEA_EXITING = 0x02;
        public static final int SEA_WARNING_LEVEL2 = 0x03;
    }

}
