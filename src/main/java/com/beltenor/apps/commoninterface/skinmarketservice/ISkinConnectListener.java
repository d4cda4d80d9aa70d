/*
 * A single callback carrying the connection state, with true meaning connected. Because it may
 * throw RemoteException, the code that notifies has to catch it.
 */
package com.beltenor.apps.commoninterface.skinmarketservice;

import android.os.RemoteException;

/**
 * Told when SkinMarketProxy's connection to the skin market service comes up or goes down.
 */
public interface ISkinConnectListener {
    void onConnectChange(boolean connected) throws RemoteException;
}
