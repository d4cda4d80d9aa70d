package com.cysaren.wecarspeech.vframework;

interface IDuplexSTrvCallback {
    boolean onSTrvEvent(long langId, String msg, int doaDirectionMode);
}
