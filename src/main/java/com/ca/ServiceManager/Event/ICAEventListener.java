/*
 * Listener that receives an event name and an untyped payload.
 */
package com.ca.ServiceManager.Event;

public interface ICAEventListener {
    void onEvent(String event, Object obj);
}
