/*
 * Holds the behavior type string sent when a bourn forecast is clicked.
 */
package com.beltenor.apps.commoninterface.recommend.consts;

public class AIBehaviorType {

    /**
     * 点击主动预测
     */
    public static final String CLICK_BOURN_FORECAST = "click_bourn_forecast";
}
