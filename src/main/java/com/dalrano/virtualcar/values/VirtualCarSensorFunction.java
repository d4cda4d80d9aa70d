/*
 * Integer codes for vehicle status signals: stop-start, ignition, engine, tire pressure, oil
 * level, gear, pedals, battery, day/night and reboot. Each set lives in a nested class that only
 * namespaces constants. Most groups count up from a VirtualCarCommonValue base, and TpmsStatus
 * steps back from REQUEST to reach 0. STTStatus and CurrentGear use literals, with CurrentGear
 * giving each gear its own bit.
 */
package com.dalrano.virtualcar.values;

/**
 * identify the vehicle status function
 */
public class VirtualCarSensorFunction {
    /**
     * STT Status
     */
    public static class STTStatus {
        /**
         * NON is 0, and the stop-start states run 1 to 7.
         */
        public static final int NON = 0x0;
        public static final int ENGINE_STANDBY = 0x01;
        public static final int ENGINE_STOPED = 0x02;
        public static final int STARTER_RESTART = 0x03;
        public static final int ENGINE_RESTART = 0x04;
        public static final int ENGINE_OPERATION = 0x05;
        public static final int ENGINE_AUTO_STOPPING = 0x06;
        public static final int IDLE = 0x07;
    }


    /**
     * Ignition Status
     */
    public static class IgnitionStatus {
        /**
         * INACTIVE + n gives 0 for UNDEFINED up to 5 for START.
         */
        public static final int IGNITION_STATE_UNDEFINED = VirtualCarCommonValue.INACTIVE;
        public static final int IGNITION_STATE_LOCK = VirtualCarCommonValue.INACTIVE + 1;
        public static final int IGNITION_STATE_OFF = VirtualCarCommonValue.INACTIVE + 2;
        public static final int IGNITION_STATE_ACC = VirtualCarCommonValue.INACTIVE + 3;
        public static final int IGNITION_STATE_ON = VirtualCarCommonValue.INACTIVE + 4;
        public static final int IGNITION_STATE_START = VirtualCarCommonValue.INACTIVE + 5;
    }

    public static class EngineStatus {
        /**
         * STOP is 0, CRANK 1 and RUNNING 2.
         */
        public static final int ENGINE_STATUS_STOP = VirtualCarCommonValue.INACTIVE;
        public static final int ENGINE_STATUS_CRANK = VirtualCarCommonValue.INACTIVE + 1;
        public static final int ENGINE_STATUS_RUNNING = VirtualCarCommonValue.INACTIVE + 2;
    }

    public static class TpmsStatus {
        /**
         * NORMAL is REQUEST - 1 = 0, so the faults run from LOW_PRESSURE at 1 to SENSOR_FAILURE at
         * REQUEST + 7 = 8. Only zero means no fault.
         */
        public static final int NORMAL = VirtualCarCommonValue.REQUEST - 1;
        public static final int LOW_PRESSURE = VirtualCarCommonValue.REQUEST;
        public static final int HIGH_PRESSURE = VirtualCarCommonValue.REQUEST + 1;
        public static final int UNMATCH = VirtualCarCommonValue.REQUEST + 2;
        public static final int LEAKAGE = VirtualCarCommonValue.REQUEST + 3;
        public static final int OVER_TEMPERATURE= VirtualCarCommonValue.REQUEST + 4;
        public static final int SENSOR_BATTERY_LOW = VirtualCarCommonValue.REQUEST + 5;
        public static final int SENSOR_LOST = VirtualCarCommonValue.REQUEST + 6;
        public static final int SENSOR_FAILURE = VirtualCarCommonValue.REQUEST + 7;
    }

    /**
     * TPMS Leakage Status
     */
    public static class TpmsLeakageStatus {
        /**
         * NORMAL is 0, QUICK_LEAKAGE 1 and SLOW_LEAKAGE 2.
         */
        public static final int NORMAL = VirtualCarCommonValue.INACTIVE;
        public static final int QUICK_LEAKAGE = VirtualCarCommonValue.INACTIVE + 1;
        public static final int SLOW_LEAKAGE = VirtualCarCommonValue.INACTIVE + 2;
    }

    public static class TpmsSuggestion {
        public static final int NORMAL = VirtualCarCommonValue.INACTIVE;
        /**
         * Declared first but valued INACTIVE + 5 = 5. By value the order is NORMAL 0, SLOW_DOWN 1,
         * CHECK_TIRE 2, RENEWAL_TIRE 3, LOW_PRESSURE 4, then this one.
         */
        public static final int LOW_PRESSURE_BY_TEMPERATURE = VirtualCarCommonValue.INACTIVE + 5;
        public static final int SLOW_DOWN = VirtualCarCommonValue.INACTIVE + 1;
        public static final int CHECK_TIRE = VirtualCarCommonValue.INACTIVE + 2;
        public static final int RENEWAL_TIRE = VirtualCarCommonValue.INACTIVE + 3;
        public static final int LOW_PRESSURE = VirtualCarCommonValue.INACTIVE + 4;
    }

    /**
     * oil Level Status
     */
    public static class OilLevelStatus {
        /**
         * NORMAL is 0, LOW 1 and HIGH 2.
         */
        public static final int NORMAL = VirtualCarCommonValue.INACTIVE;
        public static final int LOW = VirtualCarCommonValue.INACTIVE + 1;
        public static final int HIGH = VirtualCarCommonValue.INACTIVE + 2;
    }

    /**
     * Current Gear
     */
    public static class CurrentGear {
        /**
         * Each gear is a distinct single bit, doubling from 0x01 for NEUTRAL to 0x200 (512) for
         * SIXTH. Unlike the sequential groups, no two gears share a bit, and a gear code is not an
         * ordinal, so it cannot serve as an array index.
         */
        public static final int GEAR_NEUTRAL = 0x01;
        public static final int GEAR_REVERSE = 0x02;
        public static final int GEAR_PARK = 0x04;
        public static final int GEAR_DRIVE = 0x08;
        public static final int GEAR_FIRST = 0x10;
        public static final int GEAR_SECOND = 0x20;
        public static final int GEAR_THIRD = 0x40;
        public static final int GEAR_FOURTH = 0x80;
        public static final int GEAR_FIFTH = 0x100;
        public static final int GEAR_SIXTH = 0x200;
    }

    public static class PedalStatus {
        /**
         * 0 means released and 1 means pressed.
         */
        public static final int NO_PRESSED = VirtualCarCommonValue.DEFAULT_OFF;
        public static final int PRESSED = VirtualCarCommonValue.DEFAULT_ON;
    }

    public static final class BatteryPowerStatus {
        /**
         * NORMAL is 0, LOW 1, POWER_OFF 2 and CONSUMPTION_EXCESSIVE 3.
         */
        public static final int NORMAL = VirtualCarCommonValue.DEFAULT_OFF;
        public static final int LOW = VirtualCarCommonValue.DEFAULT_ON;
        public static final int POWER_OFF = VirtualCarCommonValue.DEFAULT_ON + 1;
        public static final int CONSUMPTION_EXCESSIVE = VirtualCarCommonValue.DEFAULT_ON + 2;
    }

    public static final class DayNightStatus {
        /**
         * Starts at ACTIVE, so DAY is 1, NIGHT is 2 and 0 matches neither.
         */
        public static final int MODE_DAY = VirtualCarCommonValue.ACTIVE;
        public static final int MODE_NIGHT = VirtualCarCommonValue.ACTIVE + 1;
    }
    public static final class RebootType {
        /**
         * REQUEST is 1 and FINISH is 2, so the codes run 1 to 4 without gaps: SOC_REBOOT 2,
         * REQ_REBOOT_DELAY 3 and SOC_IS_OK 4.
         */
        public static final int REQUEST = VirtualCarCommonValue.REQUEST;
        public static final int SOC_REBOOT = VirtualCarCommonValue.FINISH;
        public static final int REQ_REBOOT_DELAY = VirtualCarCommonValue.FINISH + 1;
        public static final int SOC_IS_OK = VirtualCarCommonValue.FINISH + 2;
    }
}
