/*
 * Holds state shared by service wrappers: the typed remote interface, a connected flag, the target
 * service name and the monitor. Subclasses set these fields and implement getBinderService and
 * connectService.
 */
package com.dalrano.servicemanage;

import android.os.IInterface;

import com.dalrano.ConnectionServiceMonitor;

public abstract class ServiceBase<T extends IInterface> {
    protected T mBinderService;
    protected boolean mIsConnected = false;
    protected String mBinderServiceName;
    protected ConnectionServiceMonitor mConnectionServiceMonitor = null;

    public boolean isServiceConnected() {
        return mIsConnected;
    }

    protected abstract boolean getBinderService();

    public abstract void connectService();
}
