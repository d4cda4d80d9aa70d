/*
 * Abstract binder stub the caller implements to learn whether a start request succeeded or failed.
 */
package com.cysaren.wecarspeech.clientsdk.interfaces;

public abstract class IStartResultCallback extends com.cysaren.wecarspeech.vframework.IStartResultCallback.Stub {
    @Override
    public abstract void onStartSuccess();
    @Override
    public abstract void onStartFailed(int errCode, String errDesc);
}
