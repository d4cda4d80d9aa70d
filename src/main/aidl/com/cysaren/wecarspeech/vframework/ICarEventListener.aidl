package com.cysaren.wecarspeech.vframework;

interface ICarEventListener {
    void onPowerEvent(int event);
    void onBackCarEvent(boolean isBack);
}
