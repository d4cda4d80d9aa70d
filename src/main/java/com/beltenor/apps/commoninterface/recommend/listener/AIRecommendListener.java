/*
 * Callback that delivers a recommendation type key together with its data as a string.
 */
package com.beltenor.apps.commoninterface.recommend.listener;

public interface AIRecommendListener {

    void onRecommendChange(String recommendType, String data);
}
