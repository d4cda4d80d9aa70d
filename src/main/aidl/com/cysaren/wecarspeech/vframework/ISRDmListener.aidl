package com.cysaren.wecarspeech.vframework;

interface ISRDmListener {
    void onQuery(String queryInfo, String callInfo);
    void onCall(String slotInfo, String queryInfo, String textList, String userOperation);
}
