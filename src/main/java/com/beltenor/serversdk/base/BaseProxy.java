/*
 * Gives each subclass a live T in mInterface, connecting lazily. isAvailableUseSvr calls connect,
 * which looks up getServerName() in ServiceManager, turns the binder into T by reflection, and
 * links a death recipient. After a connect, reRegisterCallBacks runs and then the listeners are
 * told true. On binder death the state is cleared under the lock, the listeners are told false,
 * and a shared handler thread retries connect every two seconds until it succeeds.
 */
package com.beltenor.serversdk.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ServiceManager;
import android.util.Log;

import com.beltenor.serversdk.server.OnSrvConnChangeListener;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the service proxies: looks the service up in ServiceManager under getServerName(), turns
 * the binder into T through T.Stub.asInterface, and keeps mInterface usable. The connection is
 * made on first use (isAvailableUseSvr); when the binder dies, mInterface is dropped, the
 * listeners are told, and the service is looked up again until it is back. On each connect the
 * subclass's callbacks are registered again (reRegisterCallBacks) and the listeners are told.
 */
public abstract class BaseProxy<T extends IInterface> {
    private static final String TAG = "BaseProxy";
    private static final long RECONNECT_DELAY_MS = 2000;
    /**
     * Shared by every proxy and created on the first binder death, so all reconnect loops run on
     * one thread.
     */
    private static Handler sReconnectHandler;

    /**
     * Null until connect succeeds and again after binderDied. Subclasses call isAvailableUseSvr
     * before each use instead of testing it directly.
     */
    protected T mInterface;

    private IBinder mBinder;
    /**
     * A copy-on-write list, so notifyConnChange can walk it while other threads register or
     * unregister.
     */
    private final CopyOnWriteArrayList<OnSrvConnChangeListener> mConnListeners = new CopyOnWriteArrayList<>();

    private final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Log.w(TAG, getServerName() + " binderDied");
            // Clears the binder and interface under the same lock that isSrvConned and connect
            // take, so neither sees one of them cleared and the other still set.
            synchronized (BaseProxy.this) {
                if (mBinder != null) {
                    mBinder.unlinkToDeath(this, 0);
                }
                mBinder = null;
                mInterface = null;
            }
            // Runs outside the lock, so a listener that calls back into the proxy is not holding
            // it.
            notifyConnChange(false);
            scheduleReconnect();
        }
    };

    /**
     * The name the service is registered under in ServiceManager.
     */
    public abstract String getServerName();

    /**
     * Called after every connect, so a subclass can hand its cached callbacks to the new binder.
     */
    protected void reRegisterCallBacks() {
    }

    /**
     * True when mInterface can be called; connects first if it isn't yet.
     */
    public boolean isAvailableUseSvr() {
        // Fast path with no reconnect attempt; connect checks again under the lock.
        if (isSrvConned()) {
            return true;
        }
        return connect();
    }

    public synchronized boolean isSrvConned() {
        // All three must hold. A binder that died before binderDied was delivered already fails
        // the isBinderAlive check.
        return mInterface != null && mBinder != null && mBinder.isBinderAlive();
    }

    public void registerConnChangeListener(OnSrvConnChangeListener listener) {
        // Null is ignored and a listener already in the list is not added twice, so each listener
        // hears each change once.
        if (listener != null && !mConnListeners.contains(listener)) {
            mConnListeners.add(listener);
        }
    }

    public void unRegisterConnChangeListener(OnSrvConnChangeListener listener) {
        mConnListeners.remove(listener);
    }

    private boolean connect() {
        synchronized (this) {
            if (isSrvConned()) {
                return true;
            }
            // Returns null while the service isn't registered, and in that case the call reports
            // false so the caller can retry later.
            IBinder binder = ServiceManager.getService(getServerName());
            if (binder == null || !binder.isBinderAlive()) {
                Log.w(TAG, "connect: " + getServerName() + " not found");
                return false;
            }
            T service = asInterface(binder);
            if (service == null) {
                return false;
            }
            try {
                // A failure here is only logged and the connection is still kept; no death
                // recipient is then linked to this binder.
                binder.linkToDeath(mDeathRecipient, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mBinder = binder;
            mInterface = service;
        }
        Log.i(TAG, "connect: " + getServerName() + " connected");
        // Runs after the lock is released, so callbacks are registered on the new binder before
        // any listener hears true.
        reRegisterCallBacks();
        notifyConnChange(true);
        return true;
    }

    private void notifyConnChange(boolean connected) {
        for (OnSrvConnChangeListener listener : mConnListeners) {
            listener.onSrvConnChange(connected);
        }
    }

    private void scheduleReconnect() {
        synchronized (BaseProxy.class) {
            if (sReconnectHandler == null) {
                HandlerThread thread = new HandlerThread("BaseProxy-reconnect");
                thread.start();
                sReconnectHandler = new Handler(thread.getLooper());
            }
        }
        // First retry after 2000 ms. When connect fails, the runnable posts itself again, so a
        // service back after 5 s is found on the third try, at 6 s. The successful connect also
        // sends listeners true.
        sReconnectHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAvailableUseSvr()) {
                    sReconnectHandler.postDelayed(this, RECONNECT_DELAY_MS);
                }
            }
        }, RECONNECT_DELAY_MS);
    }

    /**
     * T is the type argument the subclass gives BaseProxy; its generated Stub turns the binder
     * into T.
     */
    @SuppressWarnings("unchecked")
    private T asInterface(IBinder binder) {
        try {
            Class<?> clazz = getClass();
            // Climbs to the class that extends BaseProxy directly, because only its generic
            // superclass names T; a deeper subclass would see its own parent instead.
            while (clazz.getSuperclass() != BaseProxy.class) {
                clazz = clazz.getSuperclass();
            }
            Type type = ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[0];
            // For BluetoothMusicProxy this loads IBluetoothMusicManager$Stub with BaseProxy's
            // loader. If the type argument isn't a concrete class, or Stub.asInterface is missing,
            // the exception is logged and null comes back, so connect reports false.
            Class<?> stub = Class.forName(((Class<?>) type).getName() + "$Stub", true,
                    BaseProxy.class.getClassLoader());
            Method asInterface = stub.getMethod("asInterface", IBinder.class);
            return (T) asInterface.invoke(null, binder);
        } catch (Exception e) {
            Log.e(TAG, "asInterface " + getServerName() + " failed: " + e);
            return null;
        }
    }
}
