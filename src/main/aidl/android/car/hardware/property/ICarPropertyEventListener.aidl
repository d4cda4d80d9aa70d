package android.car.hardware.property;

import android.car.hardware.CarPropertyValue;

/* Stand-in (see README "Stand-ins"): the platform car library's binder interface, with the members its callers use. */
oneway interface ICarPropertyEventListener {
    void onEvent(in CarPropertyValue value);
}
