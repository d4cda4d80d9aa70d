package com.cysaren.wecarspeech.clientsdk.model;

/** 导航相关语义意图 */
public enum NaviIntents {
    /**
     * Navigation intents. Renaming a constant changes its name() text.
     */
    NaviTo,//导航到
    SearchPoi,//poi搜索
    StartFleet,//开始车队

}
