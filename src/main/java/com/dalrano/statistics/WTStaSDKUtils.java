/*
 * Typed overloads for the WT widgets. Each one passes straight to WTStaInterSDKUtils, so a widget
 * reports its class name as args and finds its text like any other view.
 */
package com.dalrano.statistics;

import java.util.Map;

import wtcl.lib.widget.WTAirConditioner;
import wtcl.lib.widget.WTEditText;
import wtcl.lib.widget.WTSeekBar;

/**
 * What the WT widgets say about themselves in an interaction event: the same as for any view.
 */
public class WTStaSDKUtils {

    public static Map<String, Object> getArgs(WTAirConditioner view) {
        return WTStaInterSDKUtils.getArgs(view);
    }

    public static Map<String, Object> getArgs(WTEditText view) {
        return WTStaInterSDKUtils.getArgs(view);
    }

    public static Map<String, Object> getArgs(WTSeekBar view) {
        return WTStaInterSDKUtils.getArgs(view);
    }

    public static String textFromView(WTAirConditioner view) {
        return WTStaInterSDKUtils.textFromView(view);
    }

    public static String textFromView(WTEditText view) {
        return WTStaInterSDKUtils.textFromView(view);
    }

    public static String textFromView(WTSeekBar view) {
        return WTStaInterSDKUtils.textFromView(view);
    }
}
