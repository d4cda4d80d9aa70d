package com.dalrano.systemadapter;

interface ISystemAdapterAudioFocusChangeInterface {
    void onAudioFocusChange(int focusChange);
}
