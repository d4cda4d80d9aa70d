/*
 * A single-method callback carrying the new connection state.
 */
package com.beltenor.serversdk.server;

/**
 * Told by BaseProxy when its service connects (true) or its binder dies (false).
 */
public interface OnSrvConnChangeListener {
    void onSrvConnChange(boolean connected);
}
