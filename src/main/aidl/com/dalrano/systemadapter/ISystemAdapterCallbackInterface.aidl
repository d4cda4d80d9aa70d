package com.dalrano.systemadapter;

interface ISystemAdapterCallbackInterface {
    void onStreamVolumeChange(int streamType, int volume);
    void onMasterMuteChanged(int status);
    void onGroupMuteChanged(int groupId, int index, int status);
    void onHUMuteChanged(int status);
    void onHardKeyPriorityChanged(int hardKeyActiveType);
}
