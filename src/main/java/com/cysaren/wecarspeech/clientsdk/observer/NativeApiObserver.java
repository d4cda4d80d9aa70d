/*
 * Callback contract that receives a named native query with one string parameter.
 */
package com.cysaren.wecarspeech.clientsdk.observer;

public interface NativeApiObserver {
    String NATIVE_API_SCHEME = "Native://";

    /**
     * function模式和shell模式
     */
    void onQuery(String name, String param);
}
