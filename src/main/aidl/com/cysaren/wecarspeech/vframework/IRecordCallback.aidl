package com.cysaren.wecarspeech.vframework;

interface IRecordCallback {
    void onStart();
    void onEvent(int event);
    void onRecordData(in byte[] data, int length);
    void onVolumeChanged(float volume);
    void onStop(int result, String message, int errorCode);
}
