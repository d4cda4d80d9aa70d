/*
 * Defines a cross-process contract for reading, writing and subscribing to car property values,
 * keyed by a function ID and an area, along with the Binder code that carries each call. A service
 * extends Stub, whose onTransact reads each incoming Parcel, calls the matching abstract method
 * and writes the result. A client passes the IBinder it receives to Stub.asInterface and gets
 * either the local object or a Proxy, which writes arguments, transacts with the method's code and
 * reads the reply. For every call, Proxy and onTransact must write and read the fields in the same
 * order. Default answers every call with null, false or 0, and any implementation can be installed
 * once through setDefaultImpl as a fallback for codes the remote side does not handle.
 */
package com.dalrano.virtualcar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dalrano.virtualcar.entity.VirtualCarValue;
import com.dalrano.virtualcar.entity.VirtualPropertyConfig;

import java.util.List;
import java.util.Map;

/**
 * Every method can throw RemoteException when the call crosses processes, for example when the
 * service's process has died.
 */
public interface IVirturalCarProperty extends IInterface {

    /**
     * Returns the int that the service's setValue produced. A null value is sent as a 0 presence
     * flag and reaches the service as null.
     */
    int setValue(VirtualCarValue value) throws RemoteException;

    /**
     * Returns null when the service returns null, because the reply then carries only a 0 presence
     * flag.
     */
    VirtualCarValue getValue(int funcID, int area) throws RemoteException;

    boolean isSupport(int funcID, int area) throws RemoteException;

    /**
     * The IDs in list travel as an int array and the callback as a binder. A null array or a null
     * callback reaches the service as null.
     */
    void register(int[] list, IVirtualCarPropertyEventListener callback) throws RemoteException;

    void unRegister(int[] list, IVirtualCarPropertyEventListener callback) throws RemoteException;

    boolean isConnected() throws RemoteException;

    List<VirtualPropertyConfig> getPropertyConfigList() throws RemoteException;

    /**
     * Both maps are sent with Parcel.writeMap, so their keys and values must be types Parcel can
     * write. The service side receives them as HashMaps.
     */
    boolean reportConcern(Map priorityMap, Map consumedMap, IVirtualCarPropertyEventListener callback) throws RemoteException;

    boolean reportUnConcern(int[] funcIDs, IVirtualCarPropertyEventListener callback) throws RemoteException;

    VirtualPropertyConfig getPropertyConfig(int funcId) throws RemoteException;

    public static abstract class Stub extends Binder implements IVirturalCarProperty {
        /**
         * Written as the interface token at the head of every request and checked by
         * enforceInterface before any argument is read. It is also the key that
         * queryLocalInterface matches, so client and service must use the same string.
         */
        private static final String DESCRIPTOR = "com.dalrano.virtualcar.IVirturalCarProperty";
        /**
         * These numbers are each method's identity on the wire. Proxy sends them and onTransact
         * switches on them, so both sides must agree on every value, and changing one breaks
         * callers built with the other.
         */
        static final int TRANSACTION_getPropertyConfig = 9;
        static final int TRANSACTION_getPropertyConfigList = 8;
        static final int TRANSACTION_getValue = 3;
        static final int TRANSACTION_isConnected = 7;
        static final int TRANSACTION_isSupport = 4;
        static final int TRANSACTION_register = 5;
        static final int TRANSACTION_reportConcern = 10;
        static final int TRANSACTION_reportUnConcern = 11;
        static final int TRANSACTION_setValue = 2;
        static final int TRANSACTION_unRegister = 6;

        public Stub() {
            // Registers this object under DESCRIPTOR so that asInterface, called in the same
            // process, returns it directly instead of wrapping it in a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A binder owned by this process yields the implementation
         * itself, so calls skip marshaling. A binder from another process is wrapped in a Proxy.
         */
        public static IVirturalCarProperty asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface localInterface = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check means a local object registered under this descriptor but of
            // another type is still reached through a Proxy rather than cast.
            if (localInterface == null || !(localInterface instanceof IVirturalCarProperty)) {
                return new Proxy(obj);
            }
            return (IVirturalCarProperty) localInterface;
        }

        public IBinder asBinder() {
            // Stub is itself the Binder, so it hands itself out to be sent to other processes.
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION: reply with the interface descriptor
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Each case follows the same sequence: check the token, read the arguments in the
            // order Proxy wrote them, call the implementation, then writeNoException before the
            // result. Proxy calls readException first, so it expects that header ahead of any
            // result field.
            switch (code) {
                case TRANSACTION_setValue:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the presence flag that Proxy wrote. With 1, the CREATOR rebuilds the
                    // value from the following fields. With 0, null is passed on and nothing more
                    // is read.
                    int setResult = setValue(data.readInt() != 0 ? VirtualCarValue.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeInt(setResult);
                    return true;
                case TRANSACTION_getValue:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first readInt is funcID and
                    // the second is area, which matches the order Proxy writes them in.
                    VirtualCarValue value = getValue(data.readInt(), data.readInt());
                    reply.writeNoException();
                    if (value != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the
                        // object as a return value being written into a reply.
                        value.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_isSupport:
                    data.enforceInterface(DESCRIPTOR);
                    boolean isSupport = isSupport(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(isSupport ? 1 : 0);
                    return true;
                case TRANSACTION_register:
                    data.enforceInterface(DESCRIPTOR);
                    register(data.createIntArray(), IVirtualCarPropertyEventListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unRegister:
                    data.enforceInterface(DESCRIPTOR);
                    unRegister(data.createIntArray(), IVirtualCarPropertyEventListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isConnected:
                    data.enforceInterface(DESCRIPTOR);
                    boolean isConnected = isConnected();
                    reply.writeNoException();
                    reply.writeInt(isConnected ? 1 : 0);
                    return true;
                case TRANSACTION_getPropertyConfigList:
                    data.enforceInterface(DESCRIPTOR);
                    List<VirtualPropertyConfig> propertyConfigList = getPropertyConfigList();
                    reply.writeNoException();
                    // writeTypedList writes a length of -1 for a null list, so the client's
                    // createTypedArrayList then returns null rather than an empty list.
                    reply.writeTypedList(propertyConfigList);
                    return true;
                case TRANSACTION_getPropertyConfig:
                    data.enforceInterface(DESCRIPTOR);
                    VirtualPropertyConfig propertyConfig = getPropertyConfig(data.readInt());
                    reply.writeNoException();
                    if (propertyConfig != null) {
                        reply.writeInt(1);
                        propertyConfig.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_reportConcern:
                    data.enforceInterface(DESCRIPTOR);
                    // The class loader lets readHashMap resolve app-defined Parcelable or
                    // Serializable types found among the map values.
                    ClassLoader classLoader = getClass().getClassLoader();
                    // The two maps are read in the order Proxy writes them, priority first and
                    // then consumed, followed by the callback binder.
                    boolean reportConcern = reportConcern(data.readHashMap(classLoader), data.readHashMap(classLoader), IVirtualCarPropertyEventListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(reportConcern ? 1 : 0);
                    return true;
                case TRANSACTION_reportUnConcern:
                    data.enforceInterface(DESCRIPTOR);
                    boolean reportUnConcern = reportUnConcern(data.createIntArray(), IVirtualCarPropertyEventListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(reportUnConcern ? 1 : 0);
                    return true;
                default:
                    // Unknown codes go to Binder's own handling. If that returns false, the
                    // calling Proxy sees the transact as unhandled and may fall back to the
                    // default implementation.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IVirturalCarProperty {
            /**
             * Process-wide fallback shared by every Proxy. It is consulted only when transact
             * returns false, and it is set only through setDefaultImpl.
             */
            public static IVirturalCarProperty sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override // com.dalrano.virtualcar.IVirturalCarProperty
            public int setValue(VirtualCarValue value) throws RemoteException {
                // Both Parcels come from the platform pool and are returned to it in the finally
                // block, even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (value != null) {
                        data.writeInt(1);
                        // Flag 0 writes the value as an argument rather than as a return value.
                        value.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make the call synchronous, so it blocks until the reply has been
                    // filled or the transaction fails.
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_setValue, data, reply, 0);
                    // When transact returns false, the remote side did not handle the code. Only
                    // in that case, and only if a default is installed, does the call go to the
                    // default. Otherwise readException rethrows any exception the service wrote,
                    // and the result is then read.
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    // The fallback receives the caller's original arguments, not what was written
                    // into the Parcel.
                    return Stub.getDefaultImpl().setValue(value);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.dalrano.virtualcar.IVirturalCarProperty
            public VirtualCarValue getValue(int funcID, int area) throws RemoteException {
                VirtualCarValue virtualCarValue;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(funcID);
                    data.writeInt(area);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_getValue, data, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Example: the service writes 1 followed by the value's fields, so the
                        // CREATOR builds a VirtualCarValue. If the service writes 0, getValue
                        // returns null and nothing further is read.
                        if (reply.readInt() != 0) {
                            virtualCarValue = VirtualCarValue.CREATOR.createFromParcel(reply);
                        } else {
                            virtualCarValue = null;
                        }
                        return virtualCarValue;
                    }
                    return Stub.getDefaultImpl().getValue(funcID, area);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.dalrano.virtualcar.IVirturalCarProperty
            public boolean isSupport(int funcID, int area) throws RemoteException {
                boolean result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(funcID);
                    data.writeInt(area);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_isSupport, data, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        } else {
                            result = false;
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().isSupport(funcID, area);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.dalrano.virtualcar.IVirturalCarProperty
            public void register(int[] list, IVirtualCarPropertyEventListener callback) throws RemoteException {
                IBinder binder;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeIntArray writes -1 for a null array, which createIntArray on the
                    // service side turns back into null.
                    data.writeIntArray(list);
                    if (callback != null) {
                        // Only the callback's binder is sent. Its Java object stays in this
                        // process, and the service calls it back through that binder.
                        binder = callback.asBinder();
                    } else {
                        binder = null;
                    }
                    data.writeStrongBinder(binder);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_register, data, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().register(list, callback);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.dalrano.virtualcar.IVirturalCarProperty
            public void unRegister(int[] list, IVirtualCarPropertyEventListener callback) throws RemoteException {
                IBinder binder;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeIntArray(list);
                    if (callback != null) {
                        binder = callback.asBinder();
                    } else {
                        binder = null;
                    }
                    data.writeStrongBinder(binder);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_unRegister, data, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().unRegister(list, callback);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.dalrano.virtualcar.IVirturalCarProperty
            public boolean isConnected() throws RemoteException {
                boolean result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Sends only the token. The reply's int is mapped to true when it is nonzero
                    // and false when it is 0.
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_isConnected, data, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        } else {
                            result = false;
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().isConnected();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.dalrano.virtualcar.IVirturalCarProperty
            public List<VirtualPropertyConfig> getPropertyConfigList() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_getPropertyConfigList, data, reply, 0);
                    // Uses the same rule as the other methods in a different shape: it returns the
                    // default's list only when the code was unhandled and a default exists, and
                    // otherwise it reads the reply.
                    if (!status) {
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getPropertyConfigList();
                        }
                    }
                    reply.readException();
                    // Rebuilds each element with VirtualPropertyConfig.CREATOR. A null list
                    // written by the service comes back as null.
                    return reply.createTypedArrayList(VirtualPropertyConfig.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.dalrano.virtualcar.IVirturalCarProperty
            public VirtualPropertyConfig getPropertyConfig(int funcId) throws RemoteException {
                VirtualPropertyConfig virtualPropertyConfig;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(funcId);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_getPropertyConfig, data, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            // Uses the same presence-flag protocol as getValue: 1 means a config
                            // follows, and 0 means null.
                            virtualPropertyConfig = VirtualPropertyConfig.CREATOR.createFromParcel(reply);
                        } else {
                            virtualPropertyConfig = null;
                        }
                        return virtualPropertyConfig;
                    }
                    return Stub.getDefaultImpl().getPropertyConfig(funcId);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.dalrano.virtualcar.IVirturalCarProperty
            public boolean reportConcern(Map priorityMap, Map consumedMap, IVirtualCarPropertyEventListener callback) throws RemoteException {
                IBinder binder;
                boolean result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Each map is flattened entry by entry through Parcel's generic value writer.
                    // A key or value type that Parcel cannot write makes writeMap throw before any
                    // transact takes place.
                    data.writeMap(priorityMap);
                    data.writeMap(consumedMap);
                    if (callback != null) {
                        binder = callback.asBinder();
                    } else {
                        binder = null;
                    }
                    data.writeStrongBinder(binder);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_reportConcern, data, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        } else {
                            result = false;
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().reportConcern(priorityMap, consumedMap, callback);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.dalrano.virtualcar.IVirturalCarProperty
            public boolean reportUnConcern(int[] funcIDs, IVirtualCarPropertyEventListener callback) throws RemoteException {
                IBinder binder;
                boolean result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The IDs are written as one int array followed by the callback binder, the
                    // same layout register and unRegister use.
                    data.writeIntArray(funcIDs);
                    if (callback != null) {
                        binder = callback.asBinder();
                    } else {
                        binder = null;
                    }
                    data.writeStrongBinder(binder);
                    boolean status = this.mRemote.transact(Stub.TRANSACTION_reportUnConcern, data, reply, 0);
                    if (status || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        } else {
                            result = false;
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().reportUnConcern(funcIDs, callback);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Only the first non-null implementation is accepted. The method returns false for a null
         * argument or once a default is already set, and no call here clears or replaces it.
         */
        public static boolean setDefaultImpl(IVirturalCarProperty impl) {
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        public static IVirturalCarProperty getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: every query reports nothing, register and unRegister do nothing, and
     * setValue returns 0.
     */
    public static class Default implements IVirturalCarProperty {
        @Override // com.dalrano.virtualcar.IVirturalCarProperty
        public List<VirtualPropertyConfig> getPropertyConfigList() throws RemoteException {
            return null;
        }

        @Override // com.dalrano.virtualcar.IVirturalCarProperty
        public VirtualPropertyConfig getPropertyConfig(int funcId) throws RemoteException {
            return null;
        }

        @Override // com.dalrano.virtualcar.IVirturalCarProperty
        public VirtualCarValue getValue(int funcID, int area) throws RemoteException {
            return null;
        }

        @Override // com.dalrano.virtualcar.IVirturalCarProperty
        public boolean isConnected() throws RemoteException {
            return false;
        }

        @Override // com.dalrano.virtualcar.IVirturalCarProperty
        public boolean isSupport(int funcID, int area) throws RemoteException {
            return false;
        }

        @Override // com.dalrano.virtualcar.IVirturalCarProperty
        public boolean reportConcern(Map priorityMap, Map consumedMap, IVirtualCarPropertyEventListener callback) throws RemoteException {
            return false;
        }

        @Override // com.dalrano.virtualcar.IVirturalCarProperty
        public boolean reportUnConcern(int[] funcIDs, IVirtualCarPropertyEventListener callback) throws RemoteException {
            return false;
        }

        @Override // com.dalrano.virtualcar.IVirturalCarProperty
        public void register(int[] list, IVirtualCarPropertyEventListener callback) throws RemoteException {
        }

        @Override // com.dalrano.virtualcar.IVirturalCarProperty
        public int setValue(VirtualCarValue value) throws RemoteException {
            // 0 equals StatusCode.OK.
            return 0;
        }

        @Override // com.dalrano.virtualcar.IVirturalCarProperty
        public void unRegister(int[] list, IVirtualCarPropertyEventListener callback) throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            // Returns null because Default has no Binder behind it, so it cannot be sent to
            // another process.
            return null;
        }
    }
}
