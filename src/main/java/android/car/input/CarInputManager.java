package android.car.input;

import android.annotation.SystemApi;
import android.car.CarManagerBase;
import android.car.CarNotConnectedException;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * API to give interface to send or receive inputs from vendor implementation.
 *
 * @hide
 */

@SystemApi
public class CarInputManager implements CarManagerBase {
    private static final String TAG = "CAR.L0802.INPUT";
    private static final boolean DBG = false;

    public static final String INPUT_CALLBACK_BINDER_KEY = "callback_binder";

    /**
     * Key event callback interface.
     */
    public interface CarInputEventCallback {
        /**
         * Callback when key event changes happen.
         *
         * @param event Key event.
         * @param targetDisplay The logical display id from the event come from.
         */
        void onKeyEvent(KeyEvent event, int targetDisplay);
    }
    /**
     * Map between a key code and the callbacks registered for it.
     */
    private final SparseArray<List<CarInputEventCallback>> mPropIdClientMap = new SparseArray<>();
    private final ICarInput mService;

    private InputBinder mInputBinder;

    /** @hide */
    public CarInputManager(IBinder service, Context context, Handler handler) {
        mService = ICarInput.Stub.asInterface(service);
    }

    /**
     * Registers a CarInputEventCallback to receive key event changes. Multiple
     * callbacks can be registered for a specific key.
     *
     * @param callback Callback to receive key event.
     * @param handledKeys Array of the keys that will be handled.
     */
    public synchronized void registerCallback(CarInputEventCallback callback,
                InputFilter[] handledKeys) throws CarNotConnectedException {
        // One binder is created lazily and reused for every registration.
        // ICarInput.unregisterListener requires the exact instance passed to registerListener.
        if (mInputBinder == null) {
            mInputBinder = new InputBinder(this);
        }

        for (InputFilter handledKey : handledKeys) {
            List<CarInputEventCallback> propertyClients = mPropIdClientMap.get(handledKey.mKeyCode);
            if (propertyClients == null) {
                // Copy-on-write lets handleOnChangeEvent iterate a list outside the lock while
                // registration calls change it.
                propertyClients = new CopyOnWriteArrayList<>();
                mPropIdClientMap.put(handledKey.mKeyCode, propertyClients);
            }
            // A callback is stored at most once per key code, so registering it twice still gives
            // one event per key.
            if (!propertyClients.contains(callback)) {
                propertyClients.add(callback);
            }
        }

        try {
            // The whole handledKeys array is sent each time, including keys registered earlier.
            mService.registerListener(mInputBinder, handledKeys);
        } catch (RemoteException e) {
        }
    }

    /**
     * Unregisters the {@link CarInputEventCallback} for every key code currently registered.
     * @param callback an interface object which use to receive key event.
     */
    public void unregisterCallback(CarInputEventCallback callback) {
        synchronized(this) {
            // Builds one filter for every key code currently in the map. The callback is then
            // removed from all of them.
            int[] handledKeyCodes = new int[mPropIdClientMap.size()];
            for (int i = 0; i < mPropIdClientMap.size(); i++) {
                handledKeyCodes[i] = mPropIdClientMap.keyAt(i);
            }
            InputFilter[] handledKeys = new InputFilter[handledKeyCodes.length];
            for (int i = 0; i < handledKeyCodes.length; i++) {
                handledKeys[i] = new InputFilter(handledKeyCodes[i], 0);
            }
            // Java monitors are reentrant, so calling the synchronized overload while holding this
            // lock does not block.
            unregisterCallback(callback, handledKeys);
        }
    }

    public synchronized void unregisterCallback(CarInputEventCallback callback,
                InputFilter[] handledKeys) {
        List<InputFilter> releasedKeys = new ArrayList<>();
        for (InputFilter handledKey : handledKeys) {
            List<CarInputEventCallback> propertyClients = mPropIdClientMap.get(handledKey.mKeyCode);
            // Key codes that are not in the map are logged and skipped. The service is asked to
            // unregister them and the keys that no callback holds any more.
            if (propertyClients == null) {
                Log.e(TAG, "unregisterListenerBinderLocked: Listener was not previously registered.");
                releasedKeys.add(handledKey);
            } else {
                propertyClients.remove(callback);
                if (propertyClients.isEmpty()) {
                    mPropIdClientMap.remove(handledKey.mKeyCode);
                    releasedKeys.add(handledKey);
                }
            }
        }

        try {
            mService.unregisterListener(mInputBinder, releasedKeys.toArray(new InputFilter[0]));
        } catch (RemoteException e) {
        }
    }

    public void injectInputEventToCar(KeyEvent event) {
        try {
            ICarInput service = mService;
            if (service != null) {
                mService.injectInputEvent(event);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Error while calling car input service", e);
        }
    }

    private void handleOnChangeEvent(final KeyEvent keyEvent, final int targetDisplay) {
        final List<CarInputEventCallback> CarInputListeners;
        synchronized (this) {
            // The list is fetched under the lock but iterated outside it. Because it is
            // copy-on-write, the loop sees a fixed snapshot.
            CarInputListeners = mPropIdClientMap.get(keyEvent.getKeyCode());
        }
        if (CarInputListeners == null) {
            Log.e(TAG, "handleOnChangeEvent: no listener registered for propId=0x"
                    + Integer.toHexString(keyEvent.getKeyCode()));
            return;
        }
        for (CarInputEventCallback input: CarInputListeners) {
            input.onKeyEvent(keyEvent, targetDisplay);
        }
    }

    /** @hide */
    @Override
    public void onCarDisconnected() {
        // Clears all local registrations and drops the binder, so the next registerCallback
        // creates a new one.
        synchronized (mPropIdClientMap) {
            mPropIdClientMap.clear();
            mInputBinder = null;
        }
    }

    private class InputBinder extends ICarInputListener.Stub {
        /**
         * Weak reference so the binder held by the service does not keep the manager alive.
         */
        private final WeakReference<CarInputManager> mManager;

        public InputBinder(CarInputManager manager) {
            super();
            mManager = new WeakReference<CarInputManager>(manager);
        }

        @Override
        public void onKeyEvent(KeyEvent event, int targetDisplay) throws RemoteException {
            CarInputManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnChangeEvent(event, targetDisplay);
            }
        }
    }

}
