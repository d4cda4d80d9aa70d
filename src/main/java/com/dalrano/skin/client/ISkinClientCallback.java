/*
 * Binder callback interface through which one side reports that a skin change has begun and that a
 * change finished, with the new and the previous SkinInfo. Stub receives transactions, rebuilds
 * the arguments and calls the two methods; Proxy writes the arguments and sends them to the remote
 * binder. Each SkinInfo goes over as a presence int followed, when non-null, by its parcel
 * contents, so the write order in Proxy and the read order in onTransact must match. Both calls
 * block until the receiver returns. Default does nothing and can be set as the fallback for
 * proxies whose transaction returns false.
 */
package com.dalrano.skin.client;

/**
 * Allow one object to receive various callback events.
 */
public interface ISkinClientCallback extends android.os.IInterface {
    /**
     * Callback method at skin changed.
     *
     * @param skinEntry The currently applied skin.
     * @param prevSkin  The previously applied skin.
     */
    public void onSkinChanged(com.dalrano.skin.info.SkinInfo skinEntry, com.dalrano.skin.info.SkinInfo prevSkin)
            throws android.os.RemoteException;

    /** Callback method at skin change started. */
    public void onSkinChangedBegin() throws android.os.RemoteException;

    /**
     * Base class for the implements of call back on skin change events.
     */
    abstract class Stub extends android.os.Binder implements com.dalrano.skin.client.ISkinClientCallback {
        /**
         * Token written first by Proxy and checked by enforceInterface; both sides need the same
         * string.
         */
        private static final java.lang.String DESCRIPTOR = "com.dalrano.skin.client.ISkinClientCallback";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Lets queryLocalInterface on this object return itself, so asInterface uses no proxy
            // for a local callback.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.dalrano.skin.client.ISkinClientCallback interface,
         * generating a proxy if needed.
         */
        public static com.dalrano.skin.client.ISkinClientCallback asInterface(android.os.IBinder obj) {
            // A null binder gives a null callback.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local callback object is returned as is and called directly.
            if (((iin != null) && (iin instanceof com.dalrano.skin.client.ISkinClientCallback))) {
                return ((com.dalrano.skin.client.ISkinClientCallback) iin);
            }
            return new com.dalrano.skin.client.ISkinClientCallback.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply,
                                  int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // A descriptor query is answered with the string, without a token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onSkinChanged: {
                    data.enforceInterface(descriptor);
                    com.dalrano.skin.info.SkinInfo _arg0;
                    // A nonzero int means a SkinInfo follows and CREATOR rebuilds it; zero gives
                    // null. For example, with skinEntry set and prevSkin null, the parcel holds 1,
                    // the skinEntry fields, then 0.
                    if ((0 != data.readInt())) {
                        _arg0 = com.dalrano.skin.info.SkinInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    com.dalrano.skin.info.SkinInfo _arg1;
                    // Read only after the first SkinInfo is fully consumed, since the second flag
                    // follows it in the parcel.
                    if ((0 != data.readInt())) {
                        _arg1 = com.dalrano.skin.info.SkinInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    // The reply is marked as having no exception only after the callback returns.
                    this.onSkinChanged(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSkinChangedBegin: {
                    data.enforceInterface(descriptor);
                    this.onSkinChangedBegin();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not handled above are passed to Binder.onTransact.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.dalrano.skin.client.ISkinClientCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onSkinChanged(com.dalrano.skin.info.SkinInfo skinEntry,
                                      com.dalrano.skin.info.SkinInfo prevSkin) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the presence int before the object so the receiver knows whether to
                    // read one; writeToParcel gets flags 0.
                    if ((skinEntry != null)) {
                        _data.writeInt(1);
                        skinEntry.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if ((prevSkin != null)) {
                        _data.writeInt(1);
                        prevSkin.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flag 0 makes this a blocking call, so the sender waits until the receiver's
                    // onSkinChanged returns.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onSkinChanged, _data, _reply, 0);
                    // When the remote reports the code as unhandled and a default implementation
                    // is set, the same arguments are passed to it instead.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSkinChanged(skinEntry, prevSkin);
                        return;
                    }
                    // Rethrows any exception the receiver wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled on every path, including the early return and
                    // exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSkinChangedBegin() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent, since onSkinChangedBegin takes no arguments.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onSkinChangedBegin, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSkinChangedBegin();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Process-wide fallback shared by all proxies of this callback.
             */
            public static com.dalrano.skin.client.ISkinClientCallback sDefaultImpl;
        }

        /**
         * onSkinChanged takes offset 0 and onSkinChangedBegin offset 1 from
         * FIRST_CALL_TRANSACTION; sender and receiver must agree on these numbers.
         */
        static final int TRANSACTION_onSkinChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onSkinChangedBegin = (android.os.IBinder.FIRST_CALL_TRANSACTION
                + 1);

        public static boolean setDefaultImpl(
                com.dalrano.skin.client.ISkinClientCallback impl) {
            // The first non-null implementation wins; any later call returns false and changes
            // nothing.
            if (com.dalrano.skin.client.ISkinClientCallback.Stub.Proxy.sDefaultImpl == null
                    && impl != null) {
                com.dalrano.skin.client.ISkinClientCallback.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.dalrano.skin.client.ISkinClientCallback getDefaultImpl() {
            return com.dalrano.skin.client.ISkinClientCallback.Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op callback: both events are ignored.
     */
    class Default implements com.dalrano.skin.client.ISkinClientCallback {
        @Override
        public void onSkinChanged(com.dalrano.skin.info.SkinInfo skinEntry,
                                  com.dalrano.skin.info.SkinInfo prevSkin) throws android.os.RemoteException {
        }

        @Override
        public void onSkinChangedBegin() throws android.os.RemoteException {
        }

        /**
         * Returns null because this object has no binder to send.
         */
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
