/*
 * Binder stub for receiving synthesized speech data. The default handler ignores every chunk, so a
 * subclass must override it to consume the data.
 */
package com.cysaren.wecarspeech.clientsdk.interfaces;

import android.os.RemoteException;

import com.cysaren.wecarspeech.vframework.SynthesizeData;

public abstract class ISynthesizeDataListener extends com.cysaren.wecarspeech.vframework.ISynthesizeDataListener.Stub {
    @Override
    public void onSynthesizeData(SynthesizeData data) throws RemoteException {
    }
}
