package com.cysaren.wecarspeech.vframework;

interface IStopCallback {
    void onStop();
}
