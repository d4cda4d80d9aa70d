package android.car.hardware.property;

import android.car.CarManagerBase;
import android.car.CarNotConnectedException;
import android.car.hardware.CarPropertyConfig;
import android.car.hardware.CarPropertyValue;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.ArraySet;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the platform car library's CarPropertyManager: reads and writes vehicle
 * properties through the car's property service (ICarProperty) and hands its change events to
 * the registered listeners on the given handler. Integer vectors and int arrays travel as
 * Integer[].
 */
public class CarPropertyManager implements CarManagerBase {
    public static final float SENSOR_RATE_ONCHANGE = 0f;

    public interface CarPropertyEventListener {
        void onChangeEvent(CarPropertyValue value);

        void onErrorEvent(int propId, int zone);
    }

    private final String mTag;
    private final ICarProperty mService;
    private final Handler mHandler;
    private final SparseArray<List<CarPropertyEventListener>> mListeners = new SparseArray<>();

    private final ICarPropertyEventListener mListenerToService = new ICarPropertyEventListener.Stub() {
        @Override
        public void onEvent(final CarPropertyValue value) {
            // Every event from the service is passed on as a change, and onErrorEvent is never
            // called, unlike the platform manager, which passes error events to it.
            mHandler.post(() -> dispatchEvent(value));
        }
    };

    public CarPropertyManager(IBinder service, Handler handler, boolean dbg, String tag) {
        mService = ICarProperty.Stub.asInterface(service);
        mHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
        mTag = tag;
    }

    private void dispatchEvent(CarPropertyValue value) {
        List<CarPropertyEventListener> listeners;
        synchronized (mListeners) {
            listeners = mListeners.get(value.getPropertyId());
        }
        if (listeners != null) {
            for (CarPropertyEventListener listener : listeners) {
                listener.onChangeEvent(value);
            }
        }
    }

    /**
     * Always returns true, even for a property the car does not support, unlike the platform
     * manager, which returns false for one that is not in its config list.
     */
    public boolean registerListener(CarPropertyEventListener listener, int propertyId, float rate)
            throws CarNotConnectedException {
        synchronized (mListeners) {
            List<CarPropertyEventListener> listeners = mListeners.get(propertyId);
            if (listeners == null) {
                try {
                    mService.registerListener(propertyId, rate, mListenerToService);
                } catch (RemoteException e) {
                    throw new CarNotConnectedException(e);
                }
                listeners = new CopyOnWriteArrayList<>();
                mListeners.put(propertyId, listeners);
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        return true;
    }

    public void unregisterListener(CarPropertyEventListener listener) {
        synchronized (mListeners) {
            for (int i = mListeners.size() - 1; i >= 0; i--) {
                unregisterListener(listener, mListeners.keyAt(i));
            }
        }
    }

    public void unregisterListener(CarPropertyEventListener listener, int propertyId) {
        synchronized (mListeners) {
            List<CarPropertyEventListener> listeners = mListeners.get(propertyId);
            if (listeners == null || !listeners.remove(listener) || !listeners.isEmpty()) {
                return;
            }
            mListeners.remove(propertyId);
            try {
                mService.unregisterListener(propertyId, mListenerToService);
            } catch (RemoteException e) {
                Log.e(mTag, "unregisterListener failed", e);
            }
        }
    }

    public List<CarPropertyConfig> getPropertyList() throws CarNotConnectedException {
        try {
            return mService.getPropertyList();
        } catch (RemoteException e) {
            throw new CarNotConnectedException(e);
        }
    }

    /**
     * The configs of those of the given properties that the car supports.
     */
    public List<CarPropertyConfig> getPropertyList(ArraySet<Integer> propertyIds)
            throws CarNotConnectedException {
        List<CarPropertyConfig> configs = new ArrayList<>();
        for (CarPropertyConfig config : getPropertyList()) {
            if (propertyIds.contains(config.getPropertyId())) {
                configs.add(config);
            }
        }
        return configs;
    }

    public boolean isPropertyAvailable(int propertyId, int area) throws CarNotConnectedException {
        // Any value counts as available here, while the platform manager also requires the value's
        // status to be available.
        return getValue(propertyId, area) != null;
    }

    private CarPropertyValue getValue(int propertyId, int area) throws CarNotConnectedException {
        try {
            return mService.getProperty(propertyId, area);
        } catch (RemoteException e) {
            throw new CarNotConnectedException(e);
        }
    }

    /**
     * Null when the car has no value for the property; the value's class must be clazz.
     */
    @SuppressWarnings("unchecked")
    public <E> CarPropertyValue<E> getProperty(Class<E> clazz, int propertyId, int area)
            throws CarNotConnectedException {
        CarPropertyValue<E> value = getValue(propertyId, area);
        if (value != null && value.getValue() != null && value.getValue().getClass() != clazz) {
            throw new IllegalArgumentException("Invalid property type. Expected: " + clazz
                    + ", but was: " + value.getValue().getClass());
        }
        return value;
    }

    public <E> void setProperty(Class<E> clazz, int propertyId, int area, E val)
            throws CarNotConnectedException {
        try {
            mService.setProperty(new CarPropertyValue<E>(propertyId, area, val));
        } catch (RemoteException e) {
            throw new CarNotConnectedException(e);
        }
    }

    public boolean getBooleanProperty(int prop, int area) throws CarNotConnectedException {
        CarPropertyValue<Boolean> value = getProperty(Boolean.class, prop, area);
        return value != null ? value.getValue() : false;
    }

    public float getFloatProperty(int prop, int area) throws CarNotConnectedException {
        CarPropertyValue<Float> value = getProperty(Float.class, prop, area);
        return value != null ? value.getValue() : 0f;
    }

    public int getIntProperty(int prop, int area) throws CarNotConnectedException {
        CarPropertyValue<Integer> value = getProperty(Integer.class, prop, area);
        return value != null ? value.getValue() : 0;
    }

    public String getStringProperty(int prop, int area) throws CarNotConnectedException {
        CarPropertyValue<String> value = getProperty(String.class, prop, area);
        return value != null ? value.getValue() : null;
    }

    public byte[] getBytesProperty(int prop, int area) throws CarNotConnectedException {
        CarPropertyValue<byte[]> value = getProperty(byte[].class, prop, area);
        return value != null ? value.getValue() : null;
    }

    public Object[] getVecProperty(int prop, int area) throws CarNotConnectedException {
        CarPropertyValue value = getValue(prop, area);
        return value != null ? (Object[]) value.getValue() : null;
    }

    public int[] getIntArrayProperty(int prop, int area) throws CarNotConnectedException {
        CarPropertyValue<Integer[]> value = getProperty(Integer[].class, prop, area);
        return value != null ? toIntArray(value.getValue()) : null;
    }

    public void setBooleanProperty(int prop, int area, boolean val) throws CarNotConnectedException {
        setProperty(Boolean.class, prop, area, val);
    }

    public void setFloatProperty(int prop, int area, float val) throws CarNotConnectedException {
        setProperty(Float.class, prop, area, val);
    }

    public void setIntProperty(int prop, int area, int val) throws CarNotConnectedException {
        setProperty(Integer.class, prop, area, val);
    }

    public void setIntVecProperty(int prop, int area, Integer[] val) throws CarNotConnectedException {
        setProperty(Integer[].class, prop, area, val);
    }

    public void setIntArrayProperty(int prop, int area, int[] val) throws CarNotConnectedException {
        setProperty(Integer[].class, prop, area, toIntegerArray(val));
    }

    public int[] toIntArray(Integer[] in) {
        int[] out = new int[in.length];
        for (int i = 0; i < in.length; i++) {
            out[i] = in[i];
        }
        return out;
    }

    public Integer[] toIntegerArray(int[] in) {
        Integer[] out = new Integer[in.length];
        for (int i = 0; i < in.length; i++) {
            out[i] = in[i];
        }
        return out;
    }

    @Override
    public void onCarDisconnected() {
        synchronized (mListeners) {
            mListeners.clear();
        }
    }
}
