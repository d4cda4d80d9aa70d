package com.cysaren.aiassistant.sdk.aidl;

interface IOnCardLayoutChangeListener {
    void onLayoutChange(int top, int left, int right, int bottom);
}
