/*
 * Lists the integer property ids of the APA category and exposes them through static methods,
 * together with a fixed category id of 2304. mFuncIDs holds each of the twelve constants once, in
 * its own order rather than by value.
 */
package com.dalrano.virtualcar.property;

/**
 * {@hide}
 */
public class VirtualCarAPAManager extends VirtualCarBaseManager {
    private static final String TAG = "VirtualCarAPAManager";

    /* APA: auto parking assist */
    public static final int ID_APA_AUTO_PARK_SW = 826280193;
    public static final int ID_APA_AUTO_PARK_VOICE_SW = 826280194;
    public static final int ID_APA_PARK_NOTICE = 826280196;
    public static final int ID_APA_RADS_NOTICE = 826280204;
    public static final int ID_APA_REMOTE_DISTANCE_SET = 826280202;
    public static final int ID_APA_OBSTACLE_SALF_DISTANCE_SET = 826280203;
    public static final int ID_APA_CROSS_MODE_SELECT_NOTICE = 826280200;
    public static final int ID_APA_CROSS_MODE_SELECT = 826280201;
    public static final int ID_APA_FUNCTION_STATUS = 826280195;
    public static final int ID_APA_PARK_SLOT_SELECT = 826280197;
    public static final int ID_APA_USER_PARK_SELECT = 826280198;
    public static final int ID_APA_MODE_AVAILABLE_MODE = 826280199;

    /**
     * A new constant must also be added here, or getAllFuncID will not return it.
     */
    private static final int[] mFuncIDs = {ID_APA_AUTO_PARK_SW,
            ID_APA_PARK_NOTICE,
            ID_APA_PARK_SLOT_SELECT,
            ID_APA_REMOTE_DISTANCE_SET,
            ID_APA_OBSTACLE_SALF_DISTANCE_SET,
            ID_APA_RADS_NOTICE,
            ID_APA_AUTO_PARK_VOICE_SW,
            ID_APA_FUNCTION_STATUS,
            ID_APA_USER_PARK_SELECT,
            ID_APA_MODE_AVAILABLE_MODE,
            ID_APA_CROSS_MODE_SELECT_NOTICE,
            ID_APA_CROSS_MODE_SELECT
    };

    public static int getCategoryId() {
        return 2304;
    }

    /**
     * Returns a fresh copy on each call, so callers can reorder or change it without touching
     * mFuncIDs.
     */
    public static int[] getAllFuncID() {
        return mFuncIDs.clone();
    }
}
