package com.cysaren.wecarspeech.vframework;

interface ISessionStateListener {
    void onSessionInterrupt();
}
