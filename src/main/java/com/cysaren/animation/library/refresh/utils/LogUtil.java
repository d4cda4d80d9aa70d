/*
 * Holds a debug switch that is off and an info logger whose body does nothing.
 */
package com.cysaren.animation.library.refresh.utils;

public class LogUtil {
    public static final boolean DEBUG = false;

    public static void i(String msg) {
    }
}
