package com.cysaren.wecarspeech.vframework;

interface ISREventCallback {
    void onSREvent(long langId, String sceneId, String eventId, String msgBody);
    void onSREventWithDoa(long langId, String sceneId, String eventId, String msgBody, int doaDirectionMode);
}
