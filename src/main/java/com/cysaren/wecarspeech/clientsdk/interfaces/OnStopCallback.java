/*
 * Abstract binder stub whose onStop the caller implements for stop notification.
 */
package com.cysaren.wecarspeech.clientsdk.interfaces;

import com.cysaren.wecarspeech.vframework.IStopCallback;

public abstract class OnStopCallback extends IStopCallback.Stub {
    @Override
    public abstract void onStop();

}
