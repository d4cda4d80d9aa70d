/*
 * Wraps a binder interface to an external EVS service, offering typed property reads and writes
 * and fanning its change and error events out to registered callbacks. Every typed helper funnels
 * into getProperty or setProperty, which turn a RemoteException into CarNotConnectedException.
 * getProperty also checks the runtime class of the returned value against the requested class. The
 * first registered callback creates one binder listener and registers it with the service, and the
 * last unregister removes it. Events are copied out of the callback set under the lock and
 * dispatched outside it.
 */
package android.car.hardware.evs;

import android.annotation.SystemApi;
import android.car.CarManagerBase;
import android.car.CarNotConnectedException;
import android.car.hardware.CarPropertyValue;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.ArraySet;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.Collection;

@SystemApi
public class CarEvsCanManager implements CarManagerBase
{
    private static final boolean DBG = false;
    private final boolean mDbg = true;
    private static final String TAG = "CarEvsCanManager";

    /**
     *  @hide
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PropertyId {}


    /**
     * Receives each property value pushed by the service, and errors as a property ID plus zone.
     */
    public interface CarEvsEventCallback {
        void onChangeEvent(final CarPropertyValue value);

        void onErrorEvent(final int propertyId, final int zone);
    }

    /**
     * Null when the binder passed in was null; registerCallback and unregisterCallback skip the
     * service in that case.
     */
    private ICarExtEvs mEvsService;
    private final ArraySet<CarEvsEventCallback> mCallbacks = new ArraySet<CarEvsEventCallback>();
    private CarPropertyEventListenerToBase mListenerToBase = null;

    public CarEvsCanManager(IBinder service, Context context, Handler handler) {
        mEvsService = ICarExtEvs.Stub.asInterface(service);
    }

    /**
     * Copies under the lock so callbacks may change registration while being notified, and so the
     * lock is not held during calls out.
     */
    private void handleOnChangeEvent(final CarPropertyValue value) {
        Collection<CarEvsEventCallback> callbacks;
        synchronized (this) {
            callbacks = new ArraySet<CarEvsEventCallback>(mCallbacks);
        }
        if (!callbacks.isEmpty()) {
            for (CarEvsEventCallback l : callbacks) {
                l.onChangeEvent(value);
            }
        }
    }

    /**
     * Same copy-then-dispatch pattern as handleOnChangeEvent, for error events.
     */
    private void handleOnErrorEvent(final int propertyId, final int zone) {
        Collection<CarEvsEventCallback> callbacks;
        synchronized (this) {
            callbacks = new ArraySet<CarEvsEventCallback>(mCallbacks);
        }
        if (!callbacks.isEmpty()) {
            for (CarEvsEventCallback l : callbacks) {
                l.onErrorEvent(propertyId, zone);
            }
        }
    }

    /**
     * Service errors are printed and swallowed, so the callback is still added even when the
     * binder registration failed.
     */
    public synchronized void registerCallback(CarEvsEventCallback callback) throws CarNotConnectedException {
        if (mCallbacks.isEmpty()) {
            mListenerToBase = new CarPropertyEventListenerToBase(this);
            if (mEvsService != null) {
                try {
                    mEvsService.registerExtEvsCallback(mListenerToBase);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        mCallbacks.add(callback);
    }

    public synchronized void unregisterCallback(CarEvsEventCallback callback) {
        mCallbacks.remove(callback);
        // Only the last removal talks to the service; mListenerToBase is cleared even if that
        // unregister threw.
        if (mCallbacks.isEmpty()) {
            if (mEvsService != null) {
                try {
                    mEvsService.unRegisterExtEvsCallback(mListenerToBase);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mListenerToBase  = null;
        }
    }

    public <E> CarPropertyValue<E> getProperty(Class<E> clazz, int propId, int area)
            throws CarNotConnectedException {
        // Logs every read at debug level, with the ID and area in hex.
        Log.d(TAG, "getProperty, propId: 0x" + Integer.toHexString(propId)
                + ", area: 0x" + Integer.toHexString(area)
                + ", class: " + clazz
        );
        try {
            CarPropertyValue<E> propVal = mEvsService.getProperty(propId, area);
            // A missing result or null value is returned as is, without a type check.
            if (propVal == null || propVal.getValue() == null) return propVal;
            Class<?> actualClass = propVal.getValue().getClass();
            // The comparison is exact: for example, asking for Boolean.class when the service
            // holds an Integer throws IllegalArgumentException, and so does any subclass of the
            // requested class.
            if (actualClass != clazz) {
                throw new IllegalArgumentException(
                        "Invalid property type. Expected: " + clazz + ", but was: " + actualClass);
            }
            return propVal;
        } catch (RemoteException e) {
            Log.e(TAG, "getProperty failed with " + e.toString() +
                    ", propId: 0x" + Integer.toHexString(propId)
                    + ", area: 0x" + Integer.toHexString(area), e);
            throw new CarNotConnectedException(e);
        }
    }

    public <E> void setProperty(Class<E> clazz, int propId, int area, E val)
            throws CarNotConnectedException {
        Log.d(TAG, "setProperty, propId: 0x" + Integer.toHexString(propId)
                + ", area: 0x" + Integer.toHexString(area)
                + ", class: " + clazz
                + ", val: " + val
        );
        try {
            // No type check is made on writes; clazz is used only in the log line above.
            mEvsService.setProperty(new CarPropertyValue<E>(propId, area, val));
        } catch (RemoteException e) {
            Log.e(TAG, "setProperty failed with " + e.toString(), e);
            throw new CarNotConnectedException(e);
        }
    }

    public boolean getBooleanProperty(int propertyId, int area) throws CarNotConnectedException {
        CarPropertyValue<Boolean> carProp = getProperty(Boolean.class, propertyId, area);
        // A missing property or null value maps to false, so it cannot be told apart from a stored
        // false; the float and int readers default to 0 the same way.
        return carProp != null && carProp.getValue() != null ? carProp.getValue() : false;
    }

    public float getFloatProperty(int propertyId, int area) throws CarNotConnectedException {
        CarPropertyValue<Float> carProp = getProperty(Float.class, propertyId, area);
        return carProp != null && carProp.getValue() != null ? carProp.getValue() : 0f;
    }

    public int getIntProperty(int propertyId, int area) throws CarNotConnectedException {
        CarPropertyValue<Integer> carProp = getProperty(Integer.class, propertyId, area);
        return carProp != null && carProp.getValue() != null ? carProp.getValue() : 0;
    }

    public void setBooleanProperty(int propertyId, int area, boolean val)
            throws CarNotConnectedException {
        setProperty(Boolean.class, propertyId, area, val);
    }

    public void setFloatProperty(int propertyId, int area, float val)
            throws CarNotConnectedException {
        setProperty(Float.class, propertyId, area, val);
    }

    public void setIntProperty(int propertyId, int area, int val)
            throws CarNotConnectedException {
        setProperty(Integer.class, propertyId, area, val);
    }

    /**
     * byte.class only reaches the log, and the value travels boxed as a Byte.
     */
    public void setByteProperty(int prop, int area, byte val) throws CarNotConnectedException {
        setProperty(byte.class, prop, area, val);
    }

    /**
     * Boxes each element, so {1, 2} becomes Integer[]{1, 2}; val must not be null, or val.length
     * throws.
     */
    public void setIntVecProperty(int prop, int area, int []val) throws CarNotConnectedException {
        Integer []temp = new Integer[val.length];
        for (int i = 0; i < val.length; i++) {
            temp[i] = val[i];
        }

        setProperty(Integer[].class, prop, area, temp);
    }

    /**
     * The array is passed through unchanged, without boxing.
     */
    public void setByteVecProperty(int prop, int area, byte []val) throws CarNotConnectedException {
        setProperty(byte[].class, prop, area, val);
    }

    /**
     * Nothing is held that needs releasing on disconnect.
     */
    @Override
    public void onCarDisconnected() {
    }

    /**
     * A binder stub that holds the manager weakly, so the service's reference to it does not keep
     * the manager alive.
     */
    private static class CarPropertyEventListenerToBase extends ICarExtEvsStateListener.Stub {
        private final WeakReference<CarEvsCanManager> mManager;

        public CarPropertyEventListenerToBase(CarEvsCanManager manager) {
            mManager = new WeakReference<CarEvsCanManager>(manager);
        }

        /**
         * State-change notifications are ignored; only property change and error events reach the
         * callbacks.
         */
        @Override
        public void onExtEvsStateChanged(int device, int stateChanged, int count) {

        }

        @Override
        public void onChangeEvent(final CarPropertyValue value) {
            // Null once the manager has been collected, and the event is then dropped.
            CarEvsCanManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnChangeEvent(value);
            }
        }

        @Override
        public void onErrorEvent(final int propertyId, final int zone) {
            CarEvsCanManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnErrorEvent(propertyId, zone);
            }
        }
    }
}
