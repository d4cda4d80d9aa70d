package alnevex.car.evs;

import alnevex.car.evs.EvsMessage;

/* Stand-in (see README "Stand-ins"): the platform car library's binder interface, with the members its callers use. */
interface ICarEvsServiceCallback {
    void onMessageEvent(in EvsMessage message);
}
