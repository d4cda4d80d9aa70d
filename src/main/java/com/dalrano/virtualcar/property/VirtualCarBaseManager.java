/*
 * Shared parent of the property managers; its static getAllFuncID returns null.
 */
package com.dalrano.virtualcar.property;

/**
 * {@hide}
 */
public abstract class VirtualCarBaseManager {

    public static int[] getAllFuncID() {
        return null;
    }
}
