/*
 * Listener that EvsProxy calls for each message matching its subscribed ids.
 */
package alnevex.car.evs;

public interface IEvsServiceCallBack {
    void onMessageEvent(EvsMessage msg);
}
