/*
 * attachInterface makes queryLocalInterface return the service itself.
 */
package com.beltenor.standin;

import android.os.Binder;
import android.os.IInterface;

/**
 * Stand-in plumbing (no car here): the binder a stand-in is handed to the app in, in this process.
 * Its local interface is the stand-in itself, so the app's X.Stub.asInterface(binder) returns the
 * stand-in, as Android does for a service in the caller's own process.
 */
final class LocalBinder extends Binder {
    LocalBinder(IInterface service, String descriptor) {
        attachInterface(service, descriptor);
    }
}
