package com.iflytek.autofly.voicecore.aidl;

import com.iflytek.autofly.voicecore.aidl.IShortTimeKSListener;
import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;

interface IShortTimeKS {
    int create(out VoiceServiceId id);
    int setParam(in VoiceServiceId id, String key, String value);
    int start(in VoiceServiceId id, IShortTimeKSListener listener);
    int stop(in VoiceServiceId id);
    int setKeywords(in VoiceServiceId id, String keywords);
    String getKeywords(in VoiceServiceId id);
    int setVisibleActivities(in VoiceServiceId id, String activities);
    int activateSkService(in VoiceServiceId id, IShortTimeKSListener listener);
    void getCurrentSkServiceId(out VoiceServiceId id);
    int getCurrentSkServiceScene();
    String onResultReturn(in VoiceServiceId id, String result);
    String searchMatchItems(String word);
}
