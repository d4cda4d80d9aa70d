/*
 * Callback that reports a recommend switch type code and its new state.
 */
package com.beltenor.apps.commoninterface.recommend.listener;

/**
 * Description: 推荐功能开关变化
 */
public interface RecommendSwitchListener {

    void onRecommendSwitchChange(int type, int state);
}
