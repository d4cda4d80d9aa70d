/*
 * Defines the binder contract for injecting key events and for registering or unregistering a key
 * listener with a set of key filters. On the calling side, Proxy writes the interface token and
 * then each argument into a Parcel and sends it as a one-way transaction, so no reply or remote
 * exception comes back. On the receiving side, Stub.onTransact checks the token, reads the
 * arguments in the same order and calls the matching method on the implementation. asInterface
 * returns the implementation itself when it lives in the same process and otherwise wraps the
 * binder in a Proxy. The write order in Proxy and the read order in onTransact must stay in step,
 * or the arguments will be misread.
 */
package android.car.input;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

/**
 * The interface to use for app to query input from car input service.
 *
 * @hide
 */
public interface ICarInput extends IInterface {
    /**
     * Inject a key event directly to framework.
     *
     * @param event The key event to be injected.
     */
    void injectInputEvent(KeyEvent event) throws RemoteException;

    /**
     * The {@link ICarInputListener} instance with its associated key codes.
     *
     * @param callback The callback to receive key events.
     * @param handledKeys The keys that {@code callback} can handle.
     */
    void registerListener(ICarInputListener callback, InputFilter[] handledKeys) throws RemoteException;

    /**
    * Unregister {@link ICarInputListener} with its keys.
    *
    * @param callback This needs to be the exact callback instance passed previously to {@link
    * #registerListener(ICarInputListener, InputFilter[])}.
    * @param handledKeys The keys that {@code callback} cannot handle any more.
    */
    void unregisterListener(ICarInputListener callback, InputFilter[] handledKeys) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public abstract static class Stub extends Binder implements ICarInput {
        /**
         * Written as the interface token by Proxy, checked by enforceInterface, and used as the
         * key for queryLocalInterface, so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "android.car.input.ICarInput";

        /**
         * Codes start one above FIRST_CALL_TRANSACTION, so injectInputEvent is
         * FIRST_CALL_TRANSACTION + 1; a peer in another process must use the same three codes.
         */
        static final int TRANSACTION_injectInputEvent = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_registerListener = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_unregisterListener = (IBinder.FIRST_CALL_TRANSACTION + 3);

        /**
         * Attaching under DESCRIPTOR lets queryLocalInterface in this process return this object
         * directly.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ICarInput interface, generating a proxy
         * if needed.
         */
        public static ICarInput asInterface(IBinder obj) {
            // A null binder maps to a null interface.
            if ((obj == null)) return null;
            // In the same process the local implementation is returned and calls skip parceling;
            // any other binder gets a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ICarInput)))
                return (ICarInput) iin;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the standard descriptor query with this interface's name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_injectInputEvent: {
                    // Throws if the parcel's token does not match DESCRIPTOR, before any argument
                    // is read.
                    data.enforceInterface(DESCRIPTOR);
                    KeyEvent _arg0;
                    // A leading 0 marks a null event, mirroring the 1 or 0 flag that Proxy writes.
                    if ((0 != data.readInt())) {
                        _arg0 = KeyEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.injectInputEvent(_arg0);
                    return true;
                }
                case TRANSACTION_registerListener: {
                    data.enforceInterface(DESCRIPTOR);
                    ICarInputListener _arg0;
                    // A null binder written by Proxy for a null callback comes back as a null
                    // listener.
                    _arg0 = ICarInputListener.Stub.asInterface((data.readStrongBinder()));
                    InputFilter[] _arg1;
                    // Reads the filter array in the form Proxy wrote it with writeTypedArray.
                    _arg1 = data.createTypedArray(InputFilter.CREATOR);
                    this.registerListener(_arg0, _arg1);
                    // Nothing is written to reply, because every call in this interface is sent
                    // one-way.
                    return true;
                }
                case TRANSACTION_unregisterListener: {
                    data.enforceInterface(DESCRIPTOR);
                    ICarInputListener _arg0;
                    _arg0 = ICarInputListener.Stub.asInterface((data.readStrongBinder()));
                    InputFilter[] _arg1;
                    _arg1 = data.createTypedArray(InputFilter.CREATOR);
                    this.unregisterListener(_arg0, _arg1);
                    return true;
                }
                default: {
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements ICarInput {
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

            @Override
            public void injectInputEvent(KeyEvent event) throws RemoteException {
                // The parcel comes from a pool and is recycled in finally, even when transact
                // throws.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((event != null)) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // With FLAG_ONEWAY and a null reply, the call returns without waiting for the
                    // service.
                    mRemote.transact(TRANSACTION_injectInputEvent, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void registerListener(ICarInputListener callback, InputFilter[] handledKeys) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder instead of failing locally.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder())
                    : (null)));
                    _data.writeTypedArray(handledKeys, 0);
                    mRemote.transact(TRANSACTION_registerListener, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void unregisterListener(ICarInputListener callback, InputFilter[] handledKeys) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder())
                            : (null)));
                    _data.writeTypedArray(handledKeys, 0);
                    mRemote.transact(TRANSACTION_unregisterListener, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
