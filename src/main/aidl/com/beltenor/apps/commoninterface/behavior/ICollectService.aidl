package com.beltenor.apps.commoninterface.behavior;

interface ICollectService {
    boolean uploadBehavior(String dataCollectType, String jsonString);
}
