package com.beltenor.apps.commoninterface.recommend;

import com.beltenor.apps.commoninterface.recommend.listener.AIConnectionListener;
import com.beltenor.apps.commoninterface.recommend.listener.AIRecommendListener;

/**
 * 项目名称： incall
 * 类的描述：AI服务管理接口
 */
public interface IAIRecommendServiceManager {
    /**
     * AI服务连接是否成功
     */
    boolean isServiceConnected();

    /**
     * 注册推荐监听器
     */
    void registerRecommendListener(AIRecommendListener recommendListener);

    /**
     * 注销推荐监听器
     */
    void unRegisterRecommendListener(AIRecommendListener recommendListener);

    /**
     * 注册AI服务连接监听器
     */
    void registerConnectionListener(AIConnectionListener connectionListener);

    /**
     * 注销AI服务连接监听器
     */
    void unregisterConnectionListener(AIConnectionListener connectionListener);

    /**
     * 获取预测分析数据
     */
    String getBournForecastData();

    /**
     * 上传行为数据
     *
     * @param behaviorRecord 行为数据
     */
    void uploadBehavior(String behaviorRecord);
}
