package android.car.hardware.inputKey;

import android.car.hardware.inputKey.CarKeyEvent;

/* Stand-in (see README "Stand-ins"): the platform car library's binder interface, with the members its callers use. */
interface ICarInputKeyCallBack {
    void onCarKeyEvent(int id, in CarKeyEvent event);
}
