package com.cysaren.wecarspeech.vframework;

interface ISpriteInterruptedListener {
    void onVrSpriteInterrupted(long spriteId);
}
