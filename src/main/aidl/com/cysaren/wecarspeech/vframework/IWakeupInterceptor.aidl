package com.cysaren.wecarspeech.vframework;

interface IWakeupInterceptor {
    void onWakeupIntercept(String jsonResult);
}
