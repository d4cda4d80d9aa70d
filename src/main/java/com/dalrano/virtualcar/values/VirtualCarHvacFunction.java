/*
 * Integer codes for climate signals, each set in a nested class used only as a namespace. The
 * airflow, recirculation, zone and comfort groups are literals starting at 1. The last two groups
 * count up from VirtualCarCommonValue bases.
 */
package com.dalrano.virtualcar.values;

/**
 * identify the Hvac function
 */
public class VirtualCarHvacFunction {

    public static class FanDirection {
        /**
         * FACE is 1, FLOOR 2 and DEFROST 4. The combined codes equal the bitwise OR of their
         * parts: FACE_FLOOR 3 = 1 | 2 and FLOOR_DEFROST 6 = 2 | 4. 5 has no constant.
         */
        public static final int FACE = 0x01;
        public static final int FLOOR = 0x02;
        public static final int FACE_FLOOR = 0x03;
        public static final int FLOOR_DEFROST = 0x06;
        public static final int DEFROST = 0x04;
    }

    public static class RecircMode {
        public static final int INNER_LOOP = 0x01;
        public static final int OUTSIDE_LOOP = 0x02;
        public static final int AUTO_LOOP = 0x03;
    }

    public static class DualZone {
        public static final int SINGLE_MODE = 0x01;
        public static final int DUAL_MODE = 0x02;
    }

    /**
     * ComfortMode
     */
    public static class ComfortMode {
        public static final int NORMAL_SPEED = 0x01;
        public static final int SLOW_SPEED = 0x02;
    }

    /**
     * Time Ventilation Mode
     */
    public static class TimeVentilationMode {
        /**
         * OFF is DEFAULT_ON, so it is 1 rather than 0. DEF is 2 and USER_DEFINED is 3.
         */
        public static final int OFF = VirtualCarCommonValue.DEFAULT_ON;
        public static final int DEF = VirtualCarCommonValue.DEFAULT_ON + 1;
        public static final int USER_DEFINED = VirtualCarCommonValue.DEFAULT_ON + 2;
    }

    /**
     * vibration Feedback
     */
    public static class VibrationFeedback {
        /**
         * REQUEST is 1, giving LOW 1, MIDDLE 2 and HIGH 3.
         */
        public static final int LOW = VirtualCarCommonValue.REQUEST;
        public static final int MIDDLE = VirtualCarCommonValue.REQUEST + 1;
        public static final int HIGH = VirtualCarCommonValue.REQUEST + 2;
    }
}
