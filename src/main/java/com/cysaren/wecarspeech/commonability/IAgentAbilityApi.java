/*
 * Binder interface with no calls of its own, used to pass an ability service between processes.
 * Stub is the service-side object and registers itself under a fixed descriptor. asInterface turns
 * a received IBinder back into the interface: it returns the local Stub when caller and service
 * share a process, and otherwise a Proxy that wraps the remote binder.
 */
package com.cysaren.wecarspeech.commonability;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAgentAbilityApi extends IInterface {

    abstract class Stub extends Binder implements IAgentAbilityApi {
        /**
         * Both sides must use the same string, because queryLocalInterface and the descriptor
         * reply both compare against it.
         */
        private static final String DESCRIPTOR = "com.cysaren.wecarspeech.commonability.IAgentAbilityApi";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IAgentAbilityApi interface, generating a
         * proxy if needed.
         */
        public static IAgentAbilityApi asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Non-null only when obj is a Stub in this process, so calls on it skip marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IAgentAbilityApi))) {
                return ((IAgentAbilityApi) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // For this transaction code the stub writes back its descriptor, so a remote
                // caller can check which interface the binder carries. Every other code goes to
                // Binder.
                case 1598968902: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAgentAbilityApi {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
