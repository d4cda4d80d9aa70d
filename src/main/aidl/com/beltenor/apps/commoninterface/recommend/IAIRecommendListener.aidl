package com.beltenor.apps.commoninterface.recommend;

interface IAIRecommendListener {
    void onRecommendChange(String recommendType, String data);
    void onRecommendSwitchChange(int type, int state);
}
