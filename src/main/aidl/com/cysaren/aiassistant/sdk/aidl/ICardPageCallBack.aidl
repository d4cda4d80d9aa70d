package com.cysaren.aiassistant.sdk.aidl;

interface ICardPageCallBack {
    void onCardPageAction(String json);
    void onCardShow(int cardType, String json);
    void onCardDismiss(int cardType, String reason);
}
