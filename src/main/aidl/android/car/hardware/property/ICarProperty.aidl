package android.car.hardware.property;

import android.car.hardware.CarPropertyConfig;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.property.ICarPropertyEventListener;

/* Stand-in (see README "Stand-ins"): the platform car library's binder interface, with the members its callers use. */
interface ICarProperty {
    void registerListener(int propId, float rate, ICarPropertyEventListener callback);

    void unregisterListener(int propId, ICarPropertyEventListener callback);

    List<CarPropertyConfig> getPropertyList();

    CarPropertyValue getProperty(int prop, int zone);

    void setProperty(in CarPropertyValue prop);
}
