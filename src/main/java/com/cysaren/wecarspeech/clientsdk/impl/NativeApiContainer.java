/*
 * Keeps a concurrent map from a native API name to one observer. Subscribing again under a name
 * replaces the earlier observer. Empty names and null observers are ignored, and lookups with an
 * empty name return null.
 */
package com.cysaren.wecarspeech.clientsdk.impl;

import android.text.TextUtils;

import com.cysaren.wecarspeech.clientsdk.observer.NativeApiObserver;

import java.util.concurrent.ConcurrentHashMap;

public class NativeApiContainer {
    private static final String TAG = "NativeApiContainer";

    private final ConcurrentHashMap<String, NativeApiObserver> nativeApiObserverMap = new ConcurrentHashMap<>();

    protected NativeApiContainer() {
    }

    public void subscribeNativeApi(String nativeApiName, NativeApiObserver observer) {
        if (TextUtils.isEmpty(nativeApiName) || observer == null) {
            return;
        }
        nativeApiObserverMap.put(nativeApiName, observer);
    }

    public void unSubscribeNativeApi(String nativeApiName) {
        if (TextUtils.isEmpty(nativeApiName)) {
            return;
        }
        nativeApiObserverMap.remove(nativeApiName);
    }

    public NativeApiObserver getNativeApiObserver(String nativeApiName) {
        if (TextUtils.isEmpty(nativeApiName)) {
            return null;
        }
        NativeApiObserver nativeApiObserver = nativeApiObserverMap.get(nativeApiName);
        return nativeApiObserver;
    }

    /**
     * Returns the live map field itself, so changes made through it affect later subscriptions and
     * lookups.
     */
    public ConcurrentHashMap<String, NativeApiObserver> getNativeApiContainer() {
        return nativeApiObserverMap;
    }
}
