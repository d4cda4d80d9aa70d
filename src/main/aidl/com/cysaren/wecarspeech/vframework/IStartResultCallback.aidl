package com.cysaren.wecarspeech.vframework;

interface IStartResultCallback {
    void onStartSuccess();
    void onStartFailed(int errCode, String errDesc);
}
