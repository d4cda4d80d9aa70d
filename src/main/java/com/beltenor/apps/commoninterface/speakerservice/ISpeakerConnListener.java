/*
 * A single callback carrying the connection state, with true meaning connected. Because it may
 * throw RemoteException, the code that notifies has to catch it.
 */
package com.beltenor.apps.commoninterface.speakerservice;

import android.os.RemoteException;

/**
 * Told when SpeakerStubProxy's connection to the speaker service comes up or goes down.
 */
public interface ISpeakerConnListener {
    void onConnectChange(boolean connected) throws RemoteException;
}
