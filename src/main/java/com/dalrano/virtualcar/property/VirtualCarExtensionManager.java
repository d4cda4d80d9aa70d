/*
 * Declares no property ids; getAllFuncID returns a new empty array, not null.
 */
package com.dalrano.virtualcar.property;

/**
 * {@hide}
 */
public class VirtualCarExtensionManager extends VirtualCarBaseManager {

    private static final int[] mFuncIDs = {};

    public static int[] getAllFuncID() {
        return mFuncIDs.clone();
    }
}
