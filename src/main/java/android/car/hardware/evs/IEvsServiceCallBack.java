/*
 * Single-method callback through which EvsMessage objects reach a listener.
 */
package android.car.hardware.evs;

public interface IEvsServiceCallBack {
    void onMessageEvent(EvsMessage msg);
}
