/*
 * Abstract binder stub notified when a held session is interrupted. It is passed to holdTask.
 */
package com.cysaren.wecarspeech.clientsdk.interfaces;

import com.cysaren.wecarspeech.vframework.ISessionStateListener;

public abstract class SessionInterruptListener
        extends ISessionStateListener.Stub {

    @Override
    public abstract void onSessionInterrupt();
}
