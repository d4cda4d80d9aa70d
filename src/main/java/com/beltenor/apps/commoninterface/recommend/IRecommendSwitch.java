package com.beltenor.apps.commoninterface.recommend;

import com.beltenor.apps.commoninterface.recommend.listener.RecommendSwitchListener;

import java.util.Map;

/**
 * Switches are addressed by an int type. getRecommendSwitchState returns -1 when no state could be
 * obtained.
 */
public interface IRecommendSwitch {


    /**
     * 获取所有推荐开关
     */
    Map<Integer, Integer> getAllRecommendSwitch();

    /**
     * 获取对应开关的状态
     *
     * @return 如果没有查询到返回值，返回-1
     * 否则对应需要查询的开关的开关状态
     */
    int getRecommendSwitchState(final int type);

    /**
     * 设置开关状态
     *
     * @param state 开关是开着还是关着
     * @param type  开关类型
     * @return <code>true</code> 设置成功 <code>false</code> 设置失败
     */
    boolean setRecommendSwitchState(final int type, final int state);

    /**
     * 注册开关监听
     */
    void registerRecommendSwitchListener(RecommendSwitchListener recommendListener);

    /**
     * 注销开关监听
     */
    void unregisterRecommendSwitchListener(RecommendSwitchListener recommendListener);
}
