package com.iflytek.autofly.voicecore.aidl;

import com.iflytek.autofly.voicecore.aidl.ISrResultListener;

interface OtherGetNli {
    String getLocalNli(String text);
    String getCloudNli(String text);
    void setHotWords(String hotWords);
    void startGetSrResult(ISrResultListener listener);
    void stopGetSrResult();
}
