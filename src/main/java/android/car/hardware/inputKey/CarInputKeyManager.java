/*
 * Delivers key events from a remote service to local listeners. The first registration creates one
 * binder callback and hands it to the service. Each incoming event is copied from the listener set
 * under the manager's lock and then delivered outside that lock. Removing the last listener
 * detaches the callback from the service, and a disconnect forgets both the callback and all
 * listeners without calling the service.
 */
package android.car.hardware.inputKey;

import android.car.CarManagerBase;
import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.ArraySet;
import android.util.Log;

public class CarInputKeyManager implements CarManagerBase {
     private static final String TAG = "CarInputKeyManager";
    private final ICarInputKey service;
    private final Context mContext;
    private ArraySet<KeyEventListener> mListenerList = new ArraySet<>();
    private CarInputKeyListerer mCarInputKeyListerer;


    public interface KeyEventListener {
        void onKeyEvent(int id,CarKeyEvent event);
    }

    private class CarInputKeyListerer extends ICarInputKeyCallBack.Stub {
        @Override
        public void onCarKeyEvent(int id,CarKeyEvent event) throws RemoteException {
            KeyEventListener[] listeners;
            synchronized (CarInputKeyManager.this) {
                // Copying under the same lock that register and unregister hold lets a listener
                // add or remove listeners from inside onKeyEvent without disturbing this loop. It
                // also means the lock is not held while listener code runs.
                listeners = mListenerList.toArray(new KeyEventListener[0]);
            }
            for (KeyEventListener l : listeners) {
                l.onKeyEvent(id,event);
            }
        }
    }


    public CarInputKeyManager(IBinder iBinder, Context ctx) {
        service = ICarInputKey.Stub.asInterface(iBinder);
        mContext = ctx;
    }

    public synchronized void registerKeyEventListerer(KeyEventListener listerer) {
        // One remote callback serves every listener, so the service is only contacted for the
        // first one.
        if (mCarInputKeyListerer == null) {
            mCarInputKeyListerer = new CarInputKeyListerer();
            try {
                service.registerInputKeyCallBack(mCarInputKeyListerer);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // A duplicate is only logged, so each listener gets each event once.
        if (mListenerList.contains(listerer)) {
            Log.w(TAG, "Listerer is already register!");
        } else {
            mListenerList.add(listerer);
        }
    }

    public synchronized void unRegisterKeyEventListerer(KeyEventListener listerer) {
        if(mListenerList.contains(listerer)) {
            mListenerList.remove(listerer);
        } else {
            return;
        }
        // The callback is detached only when the removal leaves the set empty; the next
        // registration then creates a new one.
        if(mListenerList.isEmpty()) {
            try {
                service.unregisterInputKeyCallBack(mCarInputKeyListerer);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            mCarInputKeyListerer = null;
        }
    }

    @Override
    public synchronized void onCarDisconnected() {
        mCarInputKeyListerer = null;
        mListenerList.clear();
    }
}
