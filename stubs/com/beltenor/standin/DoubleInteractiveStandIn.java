/*
 * Keeps the last microphone AGC level sent and, when asked, reports it to every state listener;
 * with no level set, asking reports nothing.
 */
package com.beltenor.standin;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;

import com.beltenor.interactive.service.proxy.DoubleInteracitveManager;
import com.beltenor.interactive.service.proxy.IDoubleInteractiveProxy;
import com.beltenor.interactive.service.proxy.IStateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the car's double-interaction service (bound by DoubleInteracitveManager at
 * COMPONENT, then looked up in ServiceManager under DoubleInteracitveManager.NAME). It keeps the
 * microphone AGC level the app sends and reports the level it keeps to the state listeners when
 * asked (function MICRO_PHONE_AGC); until a level is set, it has none to report. Only the members
 * the app calls are served.
 */
public class DoubleInteractiveStandIn extends IDoubleInteractiveProxy.Default {
    public static final ComponentName COMPONENT = new ComponentName("com.cysaren.systemservice",
            "com.cysaren.systemservice.interactive.service.DoubleInteractiveService");
    public static final DoubleInteractiveStandIn INSTANCE = new DoubleInteractiveStandIn();

    private final IBinder mBinder = new LocalBinder(this, IDoubleInteractiveProxy.class.getName());
    private final List<IStateListener> mStateListeners = new CopyOnWriteArrayList<>();
    private volatile Integer mMicAgc;

    /**
     * Forgets the level and listeners of an earlier run.
     */
    public void reset() {
        mMicAgc = null;
        mStateListeners.clear();
    }

    /**
     * The microphone AGC level kept, or null when none was set.
     */
    public Integer getMicAgc() {
        return mMicAgc;
    }

    @Override
    public IBinder asBinder() {
        return mBinder;
    }

    @Override
    public void registerStateListener(IStateListener stateListener) {
        mStateListeners.add(stateListener);
    }

    @Override
    public void unregisterStateListener(IStateListener stateListener) {
        mStateListeners.remove(stateListener);
    }

    @Override
    public void sendMcrophoneAGC(int data) {
        mMicAgc = data;
    }

    @Override
    public void getMcrophoneAGC() throws RemoteException {
        Integer level = mMicAgc;
        if (level == null) {
            return;
        }
        for (IStateListener listener : mStateListeners) {
            listener.onState(DoubleInteracitveManager.MICRO_PHONE_AGC, level);
        }
    }
}
