/*
 * Holds one call state, which a run sets and which goes to every listener; any state but
 * terminated counts as calling.
 */
package com.beltenor.standin;

import android.os.IBinder;
import android.os.RemoteException;

import com.beltenor.serversdk.bluetooth.phone.CallClientInfo;
import com.beltenor.serversdk.bluetooth.phone.ICallStateListener;
import com.beltenor.serversdk.bluetooth.phone.IPhoneManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the car's Bluetooth phone service (ServiceManager name com.beltenor.bluetooth.phone,
 * reached through BluetoothPhoneProxy). There is no call until a run reports one with
 * setCallState; a call ends with the state CALL_STATE_TERMINATED. Each reported state goes to the
 * call-state listeners the app registered. Only the members the app calls are served.
 */
public class PhoneServiceStandIn extends IPhoneManager.Default {
    public static final String NAME = "com.beltenor.bluetooth.phone";
    public static final int CALL_STATE_TERMINATED = 7;
    public static final PhoneServiceStandIn INSTANCE = new PhoneServiceStandIn();

    private final IBinder mBinder = new LocalBinder(this, IPhoneManager.class.getName());
    private final List<ICallStateListener> mCallStateListeners = new CopyOnWriteArrayList<>();
    private volatile int mCallState = CALL_STATE_TERMINATED;

    /**
     * Forgets the call and listeners of an earlier run.
     */
    public void reset() {
        mCallState = CALL_STATE_TERMINATED;
        mCallStateListeners.clear();
    }

    /**
     * Reports a call in the given state (CALL_STATE_TERMINATED ends it) to the registered listeners.
     */
    public void setCallState(int state) throws RemoteException {
        mCallState = state;
        for (ICallStateListener listener : mCallStateListeners) {
            listener.onCallState(new CallClientInfo(state));
        }
    }

    @Override
    public IBinder asBinder() {
        return mBinder;
    }

    @Override
    public boolean isCalling() {
        return mCallState != CALL_STATE_TERMINATED;
    }

    @Override
    public void registerCallStateListener(ICallStateListener listener) {
        mCallStateListeners.add(listener);
    }

    @Override
    public void unregisterCallStateListener(ICallStateListener listener) {
        mCallStateListeners.remove(listener);
    }
}
