package com.cysaren.wecarspeech.vframework;

interface ISSRCallback {
    void onSSREvent(long sessionId, String msgBody);
    void onSSREventWithDoa(long sessionId, String msgBody, int doa);
}
