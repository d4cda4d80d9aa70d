/*
 * Declares the int property IDs used for the instrument cluster, from sound settings and volume to
 * display and drive mode, the 12V fault lamp and timeout signals, along with a fixed category
 * number. The IDs are gathered into one private static array. Callers read that set through
 * getAllFuncID, which hands out a copy, and read the category through the static getCategoryId.
 */
package com.dalrano.virtualcar.property;

public class VirtualCarInstrumentClusterManager extends VirtualCarBaseManager {
    private static final String TAG = VirtualCarInstrumentClusterManager.class.getSimpleName();

    /**
     * Static, so it is called on the class and is not dispatched through a VirtualCarBaseManager
     * reference; it returns a fixed value and reads no state.
     */
    public static int getCategoryId() {
        return 0x800;
    }

    public static final int ID_CLUSTER_SOUNDS = 0x31400801;
    public static final int ID_CLUSTER_MESSAGE_NOTIFY_SOUNDS = 0x31400802;
    public static final int ID_CLUSTER_WELCOME_SOUNDS = 0x31400803;
    public static final int ID_CLUSTER_VOLUME_LEVEL = 0x31400804;
    public static final int ID_CLUSTER_WARNING_SOUNDS = 0x31400805;

    public static final int ID_BATTERY_12V_FAULT_LAMP = 0x3140058E;
    public static final int ID_IP_RESET_CHARGE_END_CLEAR_FLAG = 0x3140058F;

    public static final int ID_IP_TIME_OUT_SIGNAL = 0x3170351E;
    public static final int ID_IP_COMMON_FEEDBACK = 0x31400516;
    public static final int ID_IP_TIME_OUT_SIGNAL_INTARRAY = 0x31410601;

    public static final int ID_IP_CLUSTER_SW_VERSION = 0x31100A12;

    public static final int ID_IP_BCM_LIGHT_SENSOR = 0x31400542;
    public static final int ID_IP_BCM_RLS_LIGHT_SWITCH_REASON = 0x31400537;
    public static final int ID_IP_SET_ALL = 0x31400536;

    //driving mode
    public static final int ID_IP_DISPLAY_MODE = 0x31400807;
    public static final int ID_IP_DISPLAY_MODE_SET = 0x31400808;
    public static final int ID_THEME_BY_DRIVE_MODE = 0x31400806;

    public static final int ID_DISPLAY_MODE_MEMORY = 0x3140080A;
    public static final int ID_DRIVE_MODE_SET_STATUS = 0x3140080B;
    public static final int ID_AP_DRIVE_MODE_SET_STATUS = 0x31400809;
    public static final int ID_AP_NAVI_CURRENT_ROAD_TYPE = 0x3140080C;

    /**
     * Every ID constant declared above is listed here, in an order unrelated to their values; a
     * newly declared ID must also be added here, or getAllFuncID will not report it.
     */
    private static final int[] mFuncIDs = new int[]{
    ID_IP_RESET_CHARGE_END_CLEAR_FLAG,
    ID_BATTERY_12V_FAULT_LAMP,
    ID_IP_TIME_OUT_SIGNAL_INTARRAY,
    ID_IP_TIME_OUT_SIGNAL,
    ID_IP_CLUSTER_SW_VERSION,
    ID_IP_BCM_LIGHT_SENSOR,
    ID_IP_BCM_RLS_LIGHT_SWITCH_REASON,
    ID_IP_SET_ALL,
    ID_IP_COMMON_FEEDBACK,
    ID_CLUSTER_SOUNDS,
    ID_CLUSTER_MESSAGE_NOTIFY_SOUNDS,
    ID_CLUSTER_WELCOME_SOUNDS,
    ID_CLUSTER_VOLUME_LEVEL,
    ID_CLUSTER_WARNING_SOUNDS,
    ID_IP_DISPLAY_MODE_SET,
    ID_IP_DISPLAY_MODE,
    ID_THEME_BY_DRIVE_MODE,
    ID_AP_DRIVE_MODE_SET_STATUS,
    ID_DISPLAY_MODE_MEMORY,
    ID_DRIVE_MODE_SET_STATUS,
    ID_AP_NAVI_CURRENT_ROAD_TYPE
    };

    /**
     * Returns a fresh clone on each call, so a caller that writes into the result cannot change
     * the shared static array that other callers see.
     */
    public static int[] getAllFuncID() {
        return mFuncIDs.clone();
    }
}
