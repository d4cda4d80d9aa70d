/*
 * Abstract base for a client of a named binder service that reports a dead binder to the shared
 * ConnectionServiceMonitor and is brought back by it. The constructor registers with the monitor
 * before the first lookup. getRemoteBinderService fetches and pings the binder and links a death
 * recipient. serviceBinderDied clears the connection state and puts this instance on the monitor's
 * retry list. The monitor later calls connectService, which fires serviceReConnected only if the
 * lookup succeeded.
 */
package com.dalrano;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.dalrano.servicemanage.ServiceBase;

/**
 * 当binder断开的的时候，通知ConnectionServiceMonitor ，然后再由ConnectionServiceMonitor
 * 来决定何时连接服务
 */
public abstract class ConnectionServiceBase<T extends IInterface>
        extends ServiceBase<T> {

    protected IBinder.DeathRecipient mDeathRecipient;

    /**
     * May return null, in which case an anonymous recipient calling serviceBinderDied is linked; a
     * non-null recipient is linked instead of that default.
     */
    protected abstract IBinder.DeathRecipient getDeathRecipient();

    protected ConnectionServiceBase(String BinderServiceName) {
        super();
        // 当服务无法连接的情况下，应该通知ConnectionServiceMonitor 来对服务进行统一管理
        mBinderServiceName = BinderServiceName;
        mConnectionServiceMonitor = ConnectionServiceMonitor.getInstance();
        // Registering first means the monitor already knows this name when a death notice arrives;
        // a second instance with the same name is not stored by the monitor.
        mConnectionServiceMonitor.registerConnectionListener(mBinderServiceName, this);
        getBinderService();

    }

    protected final IBinder getRemoteBinderService() {
        IBinder mRemote = ServiceManager.getService(mBinderServiceName);
        // A missing, dead or non-responding binder is treated as disconnected and null is
        // returned.
        if (mRemote == null || !mRemote.isBinderAlive()
                || !mRemote.pingBinder()) {
            mRemote = null;
            mIsConnected = false;
        } else {
            IBinder.DeathRecipient deathRecipient = getDeathRecipient();
            if (deathRecipient == null) {
                deathRecipient = new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        serviceBinderDied();
                    }
                };
            }
            try {
                // A failed link is only printed; the binder is still marked connected below.
                mRemote.linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            mIsConnected = true;
        }
        return mRemote;
    }

    /**
     * Clears local state, lets the subclass react, then tells the monitor so it retries this
     * instance on its next pass.
     */
    protected final void serviceBinderDied() {
        mBinderService = null;
        mIsConnected = false;
        serviceDied();
        mConnectionServiceMonitor.onServiceDisconnected(mBinderServiceName);
    }

    @Override
    public boolean isServiceConnected() {
        return mIsConnected;
    }

    protected void serviceDied() {
        mBinderService = null;
    }

    @Override
    public void connectService() {
        getBinderService();
        // serviceReConnected runs only after a successful lookup; a failed attempt leaves this
        // instance on the monitor's list for the next 5 s pass.
        if (mIsConnected) {
            serviceReConnected();
        }
    }

    /**
     * 当服务重连接的时候
     */
    protected abstract void serviceReConnected();

}
