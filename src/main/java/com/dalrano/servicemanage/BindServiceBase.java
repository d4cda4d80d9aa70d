/*
 * Binds to a remote Android service chosen by an action and a package name, and keeps the
 * connection state that ServiceBase declares. init stores the context once, registers this object
 * with the monitor and starts binding. The ServiceConnection callback then stores the binder,
 * calls getBinderService and calls serviceConnected, in that order. A disconnect, a dead binding
 * or a failed bindService clears the binder, flag and service and reports to the monitor. quit
 * unbinds, calls release, clears the same state plus the context, and unregisters from the
 * monitor.
 */
package com.dalrano.servicemanage;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.dalrano.ConnectionServiceMonitor;

public abstract class BindServiceBase<T extends IInterface> extends ServiceBase<T> {
    private static final String TAG = "BindServiceBase";

    /**
     * Raw binder from the latest onServiceConnected; null before the first connection and after
     * any disconnect or quit.
     */
    protected IBinder mIBinder;
    /**
     * Set only by the first init with a non-null context and cleared by quit, so it also marks
     * whether init has run; connectService does nothing while it is null.
     */
    private Context mContext;
    protected final String mAction;

    /**
     * serviceName is used both as the package the bind intent is restricted to and as the key this
     * object is registered under with the monitor.
     */
    protected BindServiceBase(String serviceName, String action) {
        mBinderServiceName = serviceName;
        mAction = action;
        mConnectionServiceMonitor = ConnectionServiceMonitor.getInstance();
    }

    public void init(Context context) {
        if (context == null) {
            Log.e(TAG, "context is null");
            return;
        }

        // Further init calls are ignored until quit clears mContext, so registration and binding
        // start at most once per init/quit cycle.
        if (mContext == null) {
            mContext = context;
            mConnectionServiceMonitor.registerConnectionListener(mBinderServiceName, this);
            connectService();
            return;
        }

        Log.d(TAG, "has init");
    }

    protected abstract void serviceConnected() throws RemoteException;

    protected abstract void release();

    protected IBinder getIBinder() {
        return mIBinder;
    }

    /**
     * Clears the same fields quit clears but keeps mContext and the monitor registration, so
     * connectService can be called again afterwards.
     */
    private void serviceDisconnect() {
        mIBinder = null;
        mIsConnected = false;
        mBinderService = null;
        mConnectionServiceMonitor.onServiceDisconnected(mBinderServiceName);
    }

    public void connectService() {
        if (mContext == null) {
            Log.d(TAG, "connectService..mContext is null");
            return;
        }
        Intent intent = new Intent(mAction);
        intent.setPackage(mBinderServiceName);
        Log.d(TAG, "connectService..." + mContext.getPackageName());
        // BIND_AUTO_CREATE creates the service if it is not running; a false result means no
        // connection callback will arrive, so state is cleared at once.
        boolean bindResult = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        if (!bindResult) {
            Log.d(TAG, "connectService...bindResult..." + bindResult);
            serviceDisconnect();
        }
    }

    /**
     * Unbinds only if init succeeded; release runs before the fields are nulled, so a subclass can
     * still read mBinderService and mIBinder there.
     */
    public void quit() {
        if (mContext != null) {
            mContext.unbindService(mConnection);
        }
        release();
        mIBinder = null;
        mIsConnected = false;
        mBinderService = null;
        mContext = null;
        mConnectionServiceMonitor.unregisterConnectionListener(mBinderServiceName);
    }

    private android.content.ServiceConnection mConnection = new android.content.ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.d(TAG, "onServiceConnected..." + name.getPackageName());
            // The binder and flag are set before getBinderService so a subclass can build
            // mBinderService from getIBinder, and serviceConnected runs only after both.
            mIBinder = binder;
            mIsConnected = true;

            getBinderService();

            // A RemoteException from the subclass is only printed; the connection stays marked as
            // connected.
            try {
                serviceConnected();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected..." + name.getPackageName());
            serviceDisconnect();
        }

        @Override
        public void onBindingDied(ComponentName name) {
            Log.d(TAG, "onBindingDied..." + name.getPackageName());
            serviceDisconnect();
        }
    };
}
