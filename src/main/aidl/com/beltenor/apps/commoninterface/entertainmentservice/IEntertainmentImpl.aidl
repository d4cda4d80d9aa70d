package com.beltenor.apps.commoninterface.entertainmentservice;

import com.beltenor.apps.commoninterface.entertainmentservice.callback.IDailyOilRankCallback;

interface IEntertainmentImpl {
    void getDailyOilRankData(IDailyOilRankCallback callback);
}
