package com.wt.musicsdk;

interface IMusicOnLinePlayStateListener {
    void onPlaySuccess();
    void onPlayStateChange(int state);
    void onPlayError(int errorCode);
}
