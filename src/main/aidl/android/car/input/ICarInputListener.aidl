package android.car.input;

import android.view.KeyEvent;

/* Stand-in (see README "Stand-ins"): the platform car library's binder interface, with the members its callers use. */
oneway interface ICarInputListener {
    void onKeyEvent(in KeyEvent keyEvent, int targetDisplay);
}
