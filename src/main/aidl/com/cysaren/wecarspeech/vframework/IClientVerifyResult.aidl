package com.cysaren.wecarspeech.vframework;

interface IClientVerifyResult {
    void onVerifyResult(boolean valid, int code, String msg);
}
