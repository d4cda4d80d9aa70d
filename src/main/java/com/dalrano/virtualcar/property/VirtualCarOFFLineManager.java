/*
 * Declares the two offline-feature property IDs and a category number, and returns the IDs as a
 * copy of a private static array.
 */
package com.dalrano.virtualcar.property;

public class VirtualCarOFFLineManager extends VirtualCarBaseManager {

    public static int getCategoryId() {
        return 0xF00;
    }

    public static final int OFFINE_DVR_TYPE = 0x31400F01;
    public static final int OFFLINE_WIRELESS = 0x31400F02;

    private static final int[] mFuncIDs = new int[]{
        OFFINE_DVR_TYPE,
        OFFLINE_WIRELESS
    };

    public static int[] getAllFuncID() {
        return mFuncIDs.clone();
    }
}
