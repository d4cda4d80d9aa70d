/*
 * Integer constants naming the main and secondary displays for permission calls.
 */
package com.dalrano.permission;

public class DisplayType {
    /**
     * 主屏
     */
    public static final int DISPLAY_MAIN = 0;
    /**
     * 副屏
     */
    public static final int  DISPLAY_SECONDARY = 1;
}
