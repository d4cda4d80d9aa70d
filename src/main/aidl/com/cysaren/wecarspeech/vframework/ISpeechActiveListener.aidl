package com.cysaren.wecarspeech.vframework;

interface ISpeechActiveListener {
    void onActive();
    void onQuiet();
}
