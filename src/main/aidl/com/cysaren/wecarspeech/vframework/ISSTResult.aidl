package com.cysaren.wecarspeech.vframework;

interface ISSTResult {
    void onSTTResult(String text, boolean isFinal);
}
