package com.cysaren.wecarspeech.vframework;

interface IAudioRecordCallback {
}
