package com.cysaren.wecarspeech.vframework;

interface IPlayStateCallback {
    void onPlayBegin();
    void onPlayPause();
    void onPlayResume();
    void onPlayEnd();
    void onProgress(int progress, int duration);
    void onPlayInterrupted(int reason);
    void onPlayCompleted();
    void onPlayError();
    void onStatusChange(int status, int flag);
}
