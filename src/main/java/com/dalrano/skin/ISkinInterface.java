/*
 * Declares a Binder interface with two calls, client() and mall(), each returning another Binder
 * interface. Stub is the receiving side: onTransact checks the interface token, calls the method
 * and writes the result's binder, or null, into the reply. Proxy is the calling side: it writes
 * the token, sends the matching transaction code and wraps the returned binder with that
 * interface's asInterface. asInterface chooses between them, returning the object itself when the
 * binder is local. Default returns null from every method and can be set as the fallback a proxy
 * uses when a transaction returns false.
 */
package com.dalrano.skin;

/**
 * The service entry point interface.
 */
public interface ISkinInterface extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements com.dalrano.skin.ISkinInterface {
        /**
         * Proxy writes this string as the first token of every request and onTransact checks it
         * with enforceInterface, so both sides must use the same value.
         */
        private static final java.lang.String DESCRIPTOR = "com.dalrano.skin.ISkinInterface";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on it returns the
            // object itself, which lets asInterface skip the proxy in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.dalrano.skin.ISkinInterface interface,
         * generating a proxy if needed.
         */
        public static com.dalrano.skin.ISkinInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the object is cast and called directly, with no parceling.
            if (((iin != null) && (iin instanceof com.dalrano.skin.ISkinInterface))) {
                return ((com.dalrano.skin.ISkinInterface) iin);
            }
            // Otherwise a new Proxy wraps the binder and sends every call as a transaction.
            return new com.dalrano.skin.ISkinInterface.Stub.Proxy(obj);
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
                // Answers a descriptor query with the descriptor string; no token is checked for
                // this code.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_client: {
                    data.enforceInterface(descriptor);
                    com.dalrano.skin.client.ISkinClient _result = this.client();
                    reply.writeNoException();
                    // A null result goes over as a null binder, and the caller's asInterface turns
                    // that back into null.
                    reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
                    return true;
                }
                case TRANSACTION_mall: {
                    data.enforceInterface(descriptor);
                    com.dalrano.skin.mall.ISkinMall _result = this.mall();
                    reply.writeNoException();
                    reply.writeStrongBinder((((_result != null)) ? (_result.asBinder()) : (null)));
                    return true;
                }
                default: {
                    // Codes not listed here go to Binder.onTransact.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.dalrano.skin.ISkinInterface {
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

            /**
             * Returns the skin client interface.
             *
             * @return The skin client interface.
             */
            @Override
            public com.dalrano.skin.client.ISkinClient client() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.dalrano.skin.client.ISkinClient _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes this a blocking two-way call: the caller waits for the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_client, _data, _reply, 0);
                    // A false status means the remote did not handle the code; the call then goes
                    // to the default implementation if one was set, otherwise the reply is read as
                    // usual.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().client();
                    }
                    // Rethrows an exception the remote side wrote in place of writeNoException, so
                    // it must be read before the result.
                    _reply.readException();
                    _result = com.dalrano.skin.client.ISkinClient.Stub.asInterface(
                            _reply.readStrongBinder());
                } finally {
                    // The finally block recycles both parcels on every path, including the early
                    // return to the default implementation and any exception.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Returns the skin mall interface.
             *
             * @return The skin mall interface.
             */
            @Override
            public com.dalrano.skin.mall.ISkinMall mall() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.dalrano.skin.mall.ISkinMall _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_mall, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().mall();
                    }
                    _reply.readException();
                    _result = com.dalrano.skin.mall.ISkinMall.Stub.asInterface(
                            _reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * One fallback shared by every proxy of this interface in the process.
             */
            public static com.dalrano.skin.ISkinInterface sDefaultImpl;
        }

        /**
         * Codes count up from FIRST_CALL_TRANSACTION in method order, client at offset 0 and mall
         * at 1; both sides must use the same numbers, so reordering the methods changes what each
         * code means.
         */
        static final int TRANSACTION_client = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_mall = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        public static boolean setDefaultImpl(
                com.dalrano.skin.ISkinInterface impl) {
            // Only the first non-null implementation is kept; later calls return false and leave
            // it as is, and nothing here clears it.
            if (com.dalrano.skin.ISkinInterface.Stub.Proxy.sDefaultImpl == null && impl != null) {
                com.dalrano.skin.ISkinInterface.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.dalrano.skin.ISkinInterface getDefaultImpl() {
            return com.dalrano.skin.ISkinInterface.Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Returns the skin client interface.
     *
     * @return The skin client interface.
     */
    com.dalrano.skin.client.ISkinClient client() throws android.os.RemoteException;

    /**
     * Returns the skin mall interface.
     *
     * @return The skin mall interface.
     */
    com.dalrano.skin.mall.ISkinMall mall() throws android.os.RemoteException;

    /**
     * No-op implementation: both calls return null and asBinder returns null, so it has no binder
     * of its own.
     */
    class Default implements com.dalrano.skin.ISkinInterface {
        /**
         * Returns the skin client interface.
         *
         * @return The skin client interface.
         */
        @Override
        public com.dalrano.skin.client.ISkinClient client() throws android.os.RemoteException {
            return null;
        }

        /**
         * Returns the skin mall interface.
         *
         * @return The skin mall interface.
         */
        @Override
        public com.dalrano.skin.mall.ISkinMall mall() throws android.os.RemoteException {
            return null;
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
