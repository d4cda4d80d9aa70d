package com.cysaren.wecarspeech.vframework;

interface IHotWordsCallback {
    void onUploadResult(int result);
}
