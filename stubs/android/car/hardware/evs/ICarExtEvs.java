package android.car.hardware.evs;

import android.car.hardware.CarPropertyValue;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Stand-in for the platform car library's ICarExtEvs binder interface (the external EVS
 * service), with the members CarEvsCanManager and CarExtAvmManager call. Written out by hand
 * rather than as .aidl because its callback, ICarExtEvsStateListener, is a Java interface of the
 * first commit.
 */
public interface ICarExtEvs extends IInterface {
    int getAppRegId(String packageName) throws RemoteException;

    int getAppPermission(int regId) throws RemoteException;

    int saveEvsCfg(int key, int value) throws RemoteException;

    int getEvsCfg(int key) throws RemoteException;

    CarPropertyValue getProperty(int propId, int area) throws RemoteException;

    void setProperty(CarPropertyValue value) throws RemoteException;

    void registerExtEvsCallback(ICarExtEvsStateListener callback) throws RemoteException;

    void unRegisterExtEvsCallback(ICarExtEvsStateListener callback) throws RemoteException;

    abstract class Stub extends Binder implements ICarExtEvs {
        private static final String DESCRIPTOR = "android.car.hardware.evs.ICarExtEvs";
        static final int TRANSACTION_getAppRegId = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getAppPermission = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_saveEvsCfg = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getEvsCfg = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getProperty = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setProperty = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_registerExtEvsCallback = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_unRegisterExtEvsCallback = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICarExtEvs asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICarExtEvs) {
                return (ICarExtEvs) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_getAppRegId || code > TRANSACTION_unRegisterExtEvsCallback) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_getAppRegId:
                    int regId = getAppRegId(data.readString());
                    reply.writeNoException();
                    reply.writeInt(regId);
                    return true;
                case TRANSACTION_getAppPermission:
                    int permission = getAppPermission(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(permission);
                    return true;
                case TRANSACTION_saveEvsCfg:
                    int saved = saveEvsCfg(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(saved);
                    return true;
                case TRANSACTION_getEvsCfg:
                    int cfg = getEvsCfg(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(cfg);
                    return true;
                case TRANSACTION_getProperty:
                    CarPropertyValue value = getProperty(data.readInt(), data.readInt());
                    reply.writeNoException();
                    if (value != null) {
                        reply.writeInt(1);
                        value.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_setProperty:
                    setProperty(data.readInt() != 0 ? CarPropertyValue.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerExtEvsCallback:
                    registerExtEvsCallback(ICarExtEvsStateListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    unRegisterExtEvsCallback(ICarExtEvsStateListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
            }
        }

        private static class Proxy implements ICarExtEvs {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private Parcel obtain() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private int readIntAndRecycle(Parcel reply) {
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            @Override
            public int getAppRegId(String packageName) throws RemoteException {
                Parcel data = obtain();
                data.writeString(packageName);
                return readIntAndRecycle(call(TRANSACTION_getAppRegId, data));
            }

            @Override
            public int getAppPermission(int regId) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(regId);
                return readIntAndRecycle(call(TRANSACTION_getAppPermission, data));
            }

            @Override
            public int saveEvsCfg(int key, int value) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(key);
                data.writeInt(value);
                return readIntAndRecycle(call(TRANSACTION_saveEvsCfg, data));
            }

            @Override
            public int getEvsCfg(int key) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(key);
                return readIntAndRecycle(call(TRANSACTION_getEvsCfg, data));
            }

            @Override
            public CarPropertyValue getProperty(int propId, int area) throws RemoteException {
                Parcel data = obtain();
                data.writeInt(propId);
                data.writeInt(area);
                Parcel reply = call(TRANSACTION_getProperty, data);
                try {
                    return reply.readInt() != 0 ? CarPropertyValue.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void setProperty(CarPropertyValue value) throws RemoteException {
                Parcel data = obtain();
                if (value != null) {
                    data.writeInt(1);
                    value.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                call(TRANSACTION_setProperty, data).recycle();
            }

            @Override
            public void registerExtEvsCallback(ICarExtEvsStateListener callback) throws RemoteException {
                Parcel data = obtain();
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_registerExtEvsCallback, data).recycle();
            }

            @Override
            public void unRegisterExtEvsCallback(ICarExtEvsStateListener callback) throws RemoteException {
                Parcel data = obtain();
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_unRegisterExtEvsCallback, data).recycle();
            }
        }
    }
}
