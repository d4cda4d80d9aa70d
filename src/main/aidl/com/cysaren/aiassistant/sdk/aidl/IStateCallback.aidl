package com.cysaren.aiassistant.sdk.aidl;

interface IStateCallback {
    void onStateChanged(int state);
}
