package com.beltenor.apps.commoninterface.recommend;

import com.beltenor.apps.commoninterface.recommend.IAIRecommendListener;

interface IAIRecommendService {
    void registerAIListener(IAIRecommendListener listener);
    String getBournForecastData();
    boolean uploadBehavior(String behaviorRecord);
    Map getAllRecommendSwitch();
    int getRecommendSwitchState(int type);
    boolean setRecommendSwitchState(int type, int state);
}
