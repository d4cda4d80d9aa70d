package com.cysaren.wecarspeech.vframework;

interface ISpeechStateCallback {
    void onState(int eventType, int eventCode);
    void onWakeupWord(boolean isMain, String word, int doaDirection, String extraData);
    void onSemantic(String semantic, boolean isVoiceToSemantic, boolean isRejected, int doaDirection, String extraData);
    void onSpeakResult(String result, boolean bResultType, int doaDirection, String extData);
    void onSpriteTryWord(int hintType, String tryWord);
}
