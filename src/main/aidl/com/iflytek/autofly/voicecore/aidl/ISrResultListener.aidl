package com.iflytek.autofly.voicecore.aidl;

interface ISrResultListener {
}
