/*
 * Names fourteen function codes as String constants; the values are text, so compare them with
 * equals rather than ==, and all fourteen differ, so each code maps back to exactly one constant.
 */
package com.beltenor.apps.commoninterface.vehiclesetting.util;

public class CustomBtnUtil {
    public static final String FUNCTION_PHONE = "0x1001";
    public static final String FUNCTION_PHOTO = "0x1002";
    public static final String FUNCTION_SILENCE = "0x1003";
    public static final String FUNCTION_FRONT_DEFROSTING = "0x1004";
    public static final String FUNCTION_NAVIGATION_MODE = "0x1005";
    public static final String FUNCTION_INSTRUMENT_SCREENSHOT = "0x1006";
    public static final String FUNCTION_IX_SPACE_MODE = "0x2001";
    public static final String FUNCTION_IX_SPACE_CUSTOM1_MODE = "0x2101";
    public static final String FUNCTION_IX_SPACE_CUSTOM2_MODE = "0x2102";
    public static final String FUNCTION_IX_SPACE_CUSTOM3_MODE = "0x2103";
    public static final String FUNCTION_IX_SPACE_SMART_MODE = "0x2104";
    public static final String FUNCTION_IX_SPACE_POWER_MODE = "0x2105";
    public static final String FUNCTION_IX_SPACE_BUDDHA_MODE = "0x2106";

    public static final String FUNCTION_IX_SPACE_CAMP_MODE = "0x2107";
}
