/*
 * Keeps property values in memory by property and area, answers gets from them and passes every
 * set straight to that property's listeners; the gear starts in P.
 */
package com.android.car;

import android.car.Car;
import android.car.ICar;
import android.car.hardware.CarPropertyConfig;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.property.ICarProperty;
import android.car.hardware.property.ICarPropertyEventListener;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the car's platform car service (com.android.car/.CarService, interface
 * android.car.ICar) that android.car.Car binds. Its sensor service is the vehicle property
 * service below: it keeps every property value set, returns it on get, and sends each change to
 * the listeners registered for that property. It starts with the gear in P.
 */
public class CarService extends ICar.Stub {
    private static final String TAG = "CarService(stand-in)";
    /** VehicleProperty GEAR_SELECTION and its value for P, as the platform defines them. */
    public static final int GEAR_SELECTION = 289408000;
    public static final int GEAR_PARK = 4;

    public final PropertyService propertyService = new PropertyService();

    public CarService() {
        propertyService.values.put(key(GEAR_SELECTION, 0), new CarPropertyValue<>(GEAR_SELECTION, 0, GEAR_PARK));
    }

    @Override
    public IBinder getCarService(String serviceName) {
        // Only the sensor name gives a binder here, while the car service also returns its
        // property and other managers for their names; every other name gives null.
        return Car.SENSOR_SERVICE.equals(serviceName) ? propertyService : null;
    }

    private static long key(int prop, int area) {
        return ((long) prop << 32) | (area & 0xFFFFFFFFL);
    }

    /**
     * The vehicle property service: values by property and area, listeners by property.
     */
    public static class PropertyService extends ICarProperty.Stub {
        private final Map<Long, CarPropertyValue> values = new HashMap<>();
        private final Map<Integer, List<ICarPropertyEventListener>> listeners = new HashMap<>();

        @Override
        public synchronized void registerListener(int propId, float rate, ICarPropertyEventListener callback) {
            List<ICarPropertyEventListener> list = listeners.get(propId);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(propId, list);
            }
            list.add(callback);
        }

        @Override
        public synchronized void unregisterListener(int propId, ICarPropertyEventListener callback) {
            List<ICarPropertyEventListener> list = listeners.get(propId);
            if (list != null) {
                list.removeIf(l -> l.asBinder() == callback.asBinder());
            }
        }

        @Override
        public synchronized List<CarPropertyConfig> getPropertyList() {
            List<CarPropertyConfig> configs = new ArrayList<>();
            List<Integer> props = new ArrayList<>();
            for (CarPropertyValue value : values.values()) {
                if (!props.contains(value.getPropertyId())) {
                    props.add(value.getPropertyId());
                    configs.add(new CarPropertyConfig(value.getPropertyId()));
                }
            }
            return configs;
        }

        @Override
        public synchronized CarPropertyValue getProperty(int prop, int zone) {
            return values.get(key(prop, zone));
        }

        /**
         * Keeps the value and sends it to the property's listeners, whether the app or the car
         * (a run or test) sets it.
         */
        @Override
        public void setProperty(CarPropertyValue prop) {
            List<ICarPropertyEventListener> list;
            synchronized (this) {
                values.put(key(prop.getPropertyId(), prop.getAreaId()), prop);
                list = listeners.get(prop.getPropertyId());
                list = list != null ? new ArrayList<>(list) : new ArrayList<>();
            }
            for (ICarPropertyEventListener listener : list) {
                try {
                    listener.onEvent(prop);
                } catch (RemoteException e) {
                    Log.w(TAG, "listener gone", e);
                }
            }
        }
    }
}
