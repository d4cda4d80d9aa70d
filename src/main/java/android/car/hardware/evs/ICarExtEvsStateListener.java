/*
 * Binder interface that pushes external EVS state changes, property-change events and error events
 * to a listener, possibly in another process. A caller gets an ICarExtEvsStateListener from
 * Stub.asInterface. Across processes that yields a Proxy, which writes the interface token and the
 * arguments into a Parcel and sends it one-way under a transaction code. On the receiving side,
 * Stub.onTransact checks the token, reads the arguments in the same order and calls the abstract
 * method the implementer provides. Both sides must agree on the codes and on the order of
 * arguments.
 */
package android.car.hardware.evs;

import android.car.hardware.CarPropertyValue;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICarExtEvsStateListener extends IInterface
{
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements ICarExtEvsStateListener
    {
        private static final java.lang.String DESCRIPTOR = "android.car.hardware.evs.ICarExtEvsStateListener";
        /**
         * Proxy and onTransact both use these transaction codes, so changing one side alone routes
         * calls to the wrong method.
         */
        static final int TRANSACTION_onChangeEvent = 2;
        static final int TRANSACTION_onErrorEvent = 3;
        static final int TRANSACTION_onExtEvsStateChanged = 1;

        public Stub()
        {
            // Registers this object as the local implementation, so queryLocalInterface in
            // asInterface returns it directly within the same process.
            attachInterface(this, "android.car.hardware.evs.ICarExtEvsStateListener");
        }

        /** Cast an IBinder object into an ICarExtEvsStateListener interface, generating a proxy if needed. */
        public static ICarExtEvsStateListener asInterface(IBinder obj)
        {
            if(obj == null) {
                return null;
            }
            // A same-process binder returns the Stub itself and calls skip parceling; otherwise a
            // Proxy wraps the remote binder.
            IInterface iin = obj.queryLocalInterface("android.car.hardware.evs.ICarExtEvsStateListener");
            if((iin != null && iin instanceof ICarExtEvsStateListener)) {
                return (ICarExtEvsStateListener)iin;
            }
            return new Stub.Proxy(obj);
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            java.lang.String descriptor = "android.car.hardware.evs.ICarExtEvsStateListener";
            switch(code) {

            // Answers the framework's descriptor query; this is the only case that writes to
            // reply.
            case INTERFACE_TRANSACTION: 
                reply.writeString(descriptor);
                return true;

            case TRANSACTION_onExtEvsStateChanged: {
                // Throws before any argument is read if the parcel's interface token differs from
                // this descriptor.
                data.enforceInterface(descriptor);
                // Arguments come off the parcel in the order Proxy wrote them: type, state,
                // param2.
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                onExtEvsStateChanged(_arg0, _arg1, _arg2);
                return true;
            }

            case TRANSACTION_onChangeEvent: {
                data.enforceInterface(descriptor);
                android.car.hardware.CarPropertyValue _arg0_;
                // A leading int marks presence: 0 means the sender passed null, and any other
                // value means a CarPropertyValue body follows.
                if(data.readInt() != 0) {
                    _arg0_ = android.car.hardware.CarPropertyValue.CREATOR.createFromParcel(data);
                } else {
                    _arg0_ = null;
                }
                onChangeEvent(_arg0_);
                return true;
            }

            case TRANSACTION_onErrorEvent: {
                data.enforceInterface(descriptor);
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                onErrorEvent(_arg0, _arg1);
                return true;
            }
            }
            // Binder's default handling takes any code not matched above.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICarExtEvsStateListener
        {
            private IBinder mRemote;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            public IBinder asBinder()
            {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor()
            {
                return "android.car.hardware.evs.ICarExtEvsStateListener";
            }

            public void onExtEvsStateChanged(int type, int state, int param2) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.car.hardware.evs.ICarExtEvsStateListener");
                    _data.writeInt(type);
                    _data.writeInt(state);
                    _data.writeInt(param2);
                    // Flag 1 is IBinder.FLAG_ONEWAY, so the call returns without waiting for the
                    // listener and no reply parcel is passed.
                    mRemote.transact(Stub.TRANSACTION_onExtEvsStateChanged, _data, null, 1);
                } finally {
                    // The parcel goes back to the pool even when transact throws.
                    _data.recycle();
                }
            }

            public void onChangeEvent(android.car.hardware.CarPropertyValue var) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.car.hardware.evs.ICarExtEvsStateListener");
                    // Writes the presence marker that onTransact reads first; a null value is sent
                    // as 0 with no body.
                    if(var != null) {
                        _data.writeInt(1);
                        var.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onChangeEvent, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }

            public void onErrorEvent(int propId, int zone) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.car.hardware.evs.ICarExtEvsStateListener");
                    _data.writeInt(propId);
                    _data.writeInt(zone);
                    mRemote.transact(Stub.TRANSACTION_onErrorEvent, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
        }

    }

    public abstract void onChangeEvent(android.car.hardware.CarPropertyValue carpropertyvalue) throws RemoteException;

    public abstract void onErrorEvent(int propId, int zone) throws RemoteException;

    public abstract void onExtEvsStateChanged(int type, int state, int param2) throws RemoteException;
}
