package com.cysaren.wecarspeech.vframework;

interface IWeCarCallback {
    void onCallBack(int code, String msg);
}
