package com.cysaren.aiassistant.sdk.aidl;

interface IVapActionListener {
    void vpaActionEvent(String json);
}
