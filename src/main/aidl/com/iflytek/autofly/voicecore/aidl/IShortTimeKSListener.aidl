package com.iflytek.autofly.voicecore.aidl;

interface IShortTimeKSListener {
    void onResultReturn(String jsonResult);
}
