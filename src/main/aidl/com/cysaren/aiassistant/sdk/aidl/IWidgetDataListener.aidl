package com.cysaren.aiassistant.sdk.aidl;

interface IWidgetDataListener {
    void onData(int widgetType, String json);
    void onClick(int widgetType, String json);
}
