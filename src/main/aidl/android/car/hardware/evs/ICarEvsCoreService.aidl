package android.car.hardware.evs;

import android.car.hardware.evs.EvsMessage;
import android.car.hardware.evs.ICarEvsServiceCallback;

/* Stand-in (see README "Stand-ins"): the platform car library's binder interface, with the members its callers use. */
interface ICarEvsCoreService {
    int regEvsServiceCallback(String packageName, ICarEvsServiceCallback callback);

    void subscribe(int regId, int msgId);

    EvsMessage sendMessage(in EvsMessage msg);
}
