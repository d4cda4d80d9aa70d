package com.cysaren.aiassistant.sdk.aidl;

interface IDigitalViewCallback {
    void update(String actionCode);
}
