/*
 * Binder stub base whose subclasses receive the wakeup result JSON through onWakeupIntercept.
 */
package com.cysaren.wecarspeech.clientsdk.interfaces;

import com.cysaren.wecarspeech.vframework.IWakeupInterceptor;

public abstract class IMainWakeupInterceptor extends IWakeupInterceptor.Stub {
    @Override
    public abstract void onWakeupIntercept(String jsonResult) ;
}
