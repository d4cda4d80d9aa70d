package android.car.hardware.evs;

import android.car.hardware.evs.EvsMessage;

/* Stand-in (see README "Stand-ins"): the platform car library's binder interface, with the members its callers use. */
interface ICarEvsServiceCallback {
    void onMessageEvent(in EvsMessage message);
}
