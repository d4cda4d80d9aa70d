package com.cysaren.aiassistant.sdk.aidl;

import com.cysaren.aiassistant.sdk.aidl.ICardCallback;
import com.cysaren.aiassistant.sdk.aidl.ICardPageCallBack;
import com.cysaren.aiassistant.sdk.aidl.IDigitalViewCallback;
import com.cysaren.aiassistant.sdk.aidl.IOnCardLayoutChangeListener;
import com.cysaren.aiassistant.sdk.aidl.IStateCallback;
import com.cysaren.aiassistant.sdk.aidl.ITipsMessageCallback;
import com.cysaren.aiassistant.sdk.aidl.IVapActionListener;
import com.cysaren.aiassistant.sdk.aidl.IVpaCardListener;
import com.cysaren.aiassistant.sdk.aidl.IWidgetDataListener;
import com.cysaren.aiassistant.sdk.model.VpaData;

interface IAssistantInterface {
    void pushByteData(String json, ICardCallback callback);
    void sendCardData(int type, String json);
    void updataCardData(int type, String json);
    void syncVoiceCmdEvent(String json);
    void registerVpaActionListener(int type, IVapActionListener listener);
    void unregisterVpaActionListener(int type);
    void registerCardPageCallBack(int type, ICardPageCallBack callback);
    void unregisterCardPageCallBack(int type);
    void sendSpaceState(String packageName, int spaceType, boolean isActive);
    void registerCardStateCallback(String packageName, IStateCallback callback);
    void unregisterCardStateCallback(String packageName);
    void registerDigitalListener(IDigitalViewCallback callback);
    void registerTipMessageListener(ITipsMessageCallback callback);
    String getCardSubType();
    String getCardType();
    int getCardState();
    void registerOnLayoutChangeListener(String packageName, IOnCardLayoutChangeListener listener);
    void unregisterOnLayoutChangeListener(String packageName);
    void registerOnCardStatusListener(String packageName, IVpaCardListener listener);
    void unregisterOnCardStatusListener(String packageName);
    void registerWidgetDataListener(String packageName, IWidgetDataListener listener);
    void unregisterWidgetDataListener(String packageName);
    void notifyVpaTransform(int direction);
    void pushVpaData(in VpaData vpaData);
    void showPlayCard(int flag);
}
