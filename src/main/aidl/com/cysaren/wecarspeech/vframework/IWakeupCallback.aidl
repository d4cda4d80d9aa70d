package com.cysaren.wecarspeech.vframework;

interface IWakeupCallback {
    void onWakeup(long langId, String sceneId, String msgBody);
    void onWakeupWithDoa(long langId, String sceneId, String msgBody, int doa);
}
