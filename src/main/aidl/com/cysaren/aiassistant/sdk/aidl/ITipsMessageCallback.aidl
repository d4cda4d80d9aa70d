package com.cysaren.aiassistant.sdk.aidl;

interface ITipsMessageCallback {
    void onReceive(String msg);
}
