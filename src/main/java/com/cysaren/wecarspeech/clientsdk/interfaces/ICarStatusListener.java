/*
 * Binder stub base for car power and reverse-gear events; subclasses implement both; power codes
 * run 0 to 3.
 */
package com.cysaren.wecarspeech.clientsdk.interfaces;

import com.cysaren.wecarspeech.vframework.ICarEventListener;

public abstract class ICarStatusListener extends ICarEventListener.Stub {

    int POWER_EVENT_ON = 0;//车机开机
    int POWER_EVENT_OFF = 1;//车机关机
    int POWER_EVENT_WAKEUP = 2;//车机从suspend唤醒
    int POWER_EVENT_SLEEP = 3;//车机进入suspend


    @Override
    public abstract void onPowerEvent(int event);

    @Override
    public abstract void onBackCarEvent(boolean isBack);


}
