package com.beltenor.apps.commoninterface.entertainmentservice.callback;

interface IDailyOilRankCallback {
    void onDailyFailed(String msg);
}
