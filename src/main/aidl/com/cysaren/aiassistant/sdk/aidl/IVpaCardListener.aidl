package com.cysaren.aiassistant.sdk.aidl;

interface IVpaCardListener {
    void onVpaCardShow();
    void onVpaCardDismiss();
}
