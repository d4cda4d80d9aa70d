package com.dalrano.systemadapter;

import com.dalrano.systemadapter.ISystemAdapterCallbackInterface;
import com.dalrano.systemadapter.ISystemAdapterAudioFocusChangeInterface;

interface ISystemAdapterInterface {
    void registerCallback(ISystemAdapterCallbackInterface callback);
    void unRegisterCallback(ISystemAdapterCallbackInterface callback);
    boolean setHardKeyPriority(int priority, boolean open);
    int getHardKeyPriority();
    int getStreamMaxVolume(int streamType);
    int setStreamVolume(int streamType, int index, int volFlag);
    int getStreamVolume(int streamType);
    int adjustStreamVolume(int streamType, int direction, int volFlag);
    boolean isStreamMute(int streamType);
    int setStreamMute(int streamType, boolean isMute, int flags);
    boolean isHUMute();
    int setHUMute(boolean mute, int flags);
    int requestAudioFocus(ISystemAdapterAudioFocusChangeInterface callback, int streamType, int durationHint);
    int abandonAudioFocus(ISystemAdapterAudioFocusChangeInterface callback);
}
