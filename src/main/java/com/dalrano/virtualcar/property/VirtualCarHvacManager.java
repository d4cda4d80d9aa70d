/*
 * Declares the integer property ids of the HVAC category, with a fixed category id of 256, and
 * returns them through getAllFuncID as a copied array. mFuncIDs lists every constant declared
 * here, in an order of its own. Two constants share one value, so that value appears twice in the
 * returned array. All members are static, so no instance is needed.
 */
package com.dalrano.virtualcar.property;

/**
 * {@hide}
 */
public class VirtualCarHvacManager extends VirtualCarBaseManager {
    private static final String TAG = "WTCarHvacManager";

    /**
     * Returns a fixed value; driver assistance returns 1024 and APA returns 2304, so each category
     * shown gets a distinct number.
     */
    public static int getCategoryId() {
        return 256;
    }

    /**
     * Public static final ints with constant initializers are compile-time constants, copied into
     * any class that reads them, so a changed value here reaches such callers only once they are
     * recompiled.
     */
    public static final int ID_HVAC_SCENE_MODE_FEEDBACK = 826279204;
    public static final int ID_HVAC_NATURAL_WIND = 826279251;
    public static final int ID_HVAC_ENG_HEAT_TEMP_CFG = 826279252;
    public static final int ID_HVAC_HOT_COLD_SET = 826279221;
    public static final int ID_HVAC_VIBRATION_FEEDBACK = 826278174;
    public static final int ID_HVAC_AUTO_DEFOG_SWITCH = 826279235;
    public static final int ID_HVAC_WORK_MODE = 826279186;
    public static final int ID_BODY_MAS_TIME = 826279187;
    public static final int ID_HVAC_WAKE_REPORT = 826278175;

    /* HVAC: air condition */
    public static final int ID_ZONED_HVAC_POWER_ON = 893387009;
    public static final int ID_ZONED_FAN_SPEED_SETPOINT = 893387017;
    public static final int ID_ZONED_FAN_DIRECTION = 893387015;
    /**
     * Same value as ID_ZONED_HVAC_HVAC_SEAT_VENTILATION below, so the two names always compare
     * equal and cannot both be case labels in one switch.
     */
    public static final int ID_ZONED_HVAC_SEAT_VENTILATION = 893387025;
    /**
     * Listed in mFuncIDs alongside ID_ZONED_HVAC_SEAT_VENTILATION, so getAllFuncID returns
     * 893387025 twice.
     */
    public static final int ID_ZONED_HVAC_HVAC_SEAT_VENTILATION = 893387025;
    public static final int ID_ZONED_SEAT_TEMP = 893387023;
    public static final int ID_ZONED_AC_ON = 893387010;
    public static final int ID_ZONED_AUTOMATIC_MODE_ON = 893387012;
    public static final int ID_ZONED_AIR_RECIRCULATION_ON = 893387016;
    public static final int ID_ZONED_MAX_AC_ON = 893387019;
    public static final int ID_ZONED_DUAL_ZONE_ON = 893387021;
    public static final int ID_ZONED_TEMP_LEVLE = 893387014;
    public static final int ID_ZONED_TEMP_SETPOINT = 895484165;
    public static final int ID_WINDOW_DEFROSTER_ON = 859832579;
    public static final int ID_ION_GENERATOR_ON = 893387018;
    public static final int ID_WINDOW_VENTILATION_ON = 826278164;
    public static final int ID_AIR_DRYING_ON = 826278165;
    public static final int ID_COMFORT_MODE = 826278166;
    public static final int ID_BT_REDUCE_FAN_SPEED = 826278168;
    public static final int ID_TIMING_VENTILATION_MODE = 826278169;
    public static final int ID_TIMING_VENTILATION_SETTING_MORNING = 826278170;
    public static final int ID_TIMING_VENTILATION_SETTING_AFTERNOON = 826278171;
    public static final int ID_TIMING_VENTILATION_SETTING_EVENING = 826278172;
    public static final int ID_DISPLAY_REPORT = 826278173;
    public static final int ID_EPBTEXTDISPREQBKP = 826280744;
    public static final int ID_BCUPWRBATTERRLAMP = 826280726;
    public static final int ID_BCUTHERMRUNAWAYSTS = 826280725;
    public static final int ID_AQS_ON = 893387020;
    public static final int ID_ACTIVE_VENTILATION_ON = 826278163;
    public static final int ID_INOUT_AIR_TEMP = 945815826;
    public static final int ID_INOUT_PM25 = 943718679;
    public static final int ID_HVAC_HEAT = 893387022;
    public static final int ID_REMOTE_WINDOW_DOWN_SET_STATUS = 826278177;
    public static final int ID_AUTO_FAN_SPEED_CONTROL_ON = 893387042;
    public static final int ID_AUTO_FAN_DIRECTION_ON = 893387043;
    public static final int ID_MAX_DEFROSTER_ON = 893387044;
    public static final int ID_HVAC_CONTROL_GROUP_CMD = 826343717;
    public static final int ID_HVAC_REFRESH_MODE_FEEDBACK = 893387046;
    public static final int ID_BCUBATTSOCUNDERLAMP = 893387047;
    public static final int ID_BCUSOCDISP = 893387048;
    public static final int ID_INTERIOR_COMPONENT = 826279219;
    public static final int ID_SMART_SURFACE_SWITCH = 826279218;
    public static final int ID_SMART_SURFACE_DIMLEVEL = 826279220;

    /**
     * A constant must appear here to be returned. Entries are not deduplicated, so the shared
     * seat-ventilation value comes back twice. The array is private and leaves this class only as
     * a copy.
     */
    private static final int[] mFuncIDs = {
            ID_HVAC_AUTO_DEFOG_SWITCH,
            ID_HVAC_HOT_COLD_SET,
            ID_HVAC_ENG_HEAT_TEMP_CFG,
            ID_SMART_SURFACE_DIMLEVEL,
            ID_HVAC_NATURAL_WIND,
            ID_BODY_MAS_TIME,
            ID_HVAC_SCENE_MODE_FEEDBACK,
            ID_HVAC_WORK_MODE,
            ID_EPBTEXTDISPREQBKP,
            ID_BCUPWRBATTERRLAMP,
            ID_BCUTHERMRUNAWAYSTS,
            ID_ZONED_TEMP_SETPOINT,
            ID_ZONED_HVAC_POWER_ON,
            ID_ZONED_FAN_SPEED_SETPOINT,
            ID_ZONED_FAN_DIRECTION,
            ID_ZONED_SEAT_TEMP,
            ID_ZONED_AC_ON,
            ID_ZONED_AUTOMATIC_MODE_ON,
            ID_ZONED_AIR_RECIRCULATION_ON,
            ID_ZONED_MAX_AC_ON,
            ID_ZONED_DUAL_ZONE_ON,
            ID_WINDOW_DEFROSTER_ON,
            ID_HVAC_VIBRATION_FEEDBACK,
            ID_ZONED_TEMP_LEVLE,
            ID_ZONED_HVAC_HVAC_SEAT_VENTILATION,
            ID_AQS_ON,
            ID_ION_GENERATOR_ON,
            ID_ACTIVE_VENTILATION_ON,
            ID_WINDOW_VENTILATION_ON,
            ID_AIR_DRYING_ON,
            ID_COMFORT_MODE,
            ID_BT_REDUCE_FAN_SPEED,
            ID_DISPLAY_REPORT,
            ID_TIMING_VENTILATION_MODE,
            ID_TIMING_VENTILATION_SETTING_AFTERNOON,
            ID_TIMING_VENTILATION_SETTING_EVENING,
            ID_TIMING_VENTILATION_SETTING_MORNING,
            ID_HVAC_WAKE_REPORT,
            ID_INOUT_AIR_TEMP,
            ID_INOUT_PM25,
            ID_HVAC_HEAT,
            ID_REMOTE_WINDOW_DOWN_SET_STATUS,
            ID_AUTO_FAN_SPEED_CONTROL_ON,
            ID_AUTO_FAN_DIRECTION_ON,
            ID_MAX_DEFROSTER_ON,
            ID_ZONED_HVAC_SEAT_VENTILATION,
            ID_HVAC_CONTROL_GROUP_CMD,
            ID_HVAC_REFRESH_MODE_FEEDBACK,
            ID_BCUBATTSOCUNDERLAMP,
            ID_BCUSOCDISP,
            ID_SMART_SURFACE_SWITCH,
            ID_INTERIOR_COMPONENT
    };

    /**
     * clone gives each caller a new int array, so sorting or editing the result leaves mFuncIDs
     * intact. This static method hides, rather than overrides, the one in the base class, so a
     * call written as VirtualCarBaseManager.getAllFuncID() still returns null.
     */
    public static int[] getAllFuncID() {
        return mFuncIDs.clone();
    }
}
