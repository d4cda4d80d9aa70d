package android.car.hardware.inputKey;

import android.car.hardware.inputKey.ICarInputKeyCallBack;

/* Stand-in (see README "Stand-ins"): the platform car library's binder interface, with the members its callers use. */
interface ICarInputKey {
    void registerInputKeyCallBack(ICarInputKeyCallBack callback);

    void unregisterInputKeyCallBack(ICarInputKeyCallBack callback);
}
