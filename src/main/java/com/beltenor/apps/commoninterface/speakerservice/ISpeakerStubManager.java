/*
 * Defines a binder IPC contract for speaker operations: fetching the speaker list, with or without
 * a listener, deleting a speaker by voiceId, and a TSP remote-job test request. Stub is the
 * service-side base class. Its onTransact unpacks each incoming Parcel and calls the matching
 * abstract method, then writes the result back. Proxy is the client side. It packs the arguments
 * into a Parcel, sends them with a blocking transact, and reads the reply. Both sides rely on the
 * same DESCRIPTOR token and transaction codes, and each method's arguments must be written and
 * read in the same order.
 */
package com.beltenor.apps.commoninterface.speakerservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ISpeakerStubManager extends IInterface {

    /**
     * 请求TSP远程任务测试
     *
     * @param listener listener
     * @throws RemoteException RemoteException
     */
    void requestTspRmtJobForTest(ISpeakerStubListener listener) throws RemoteException;
    /**
     * 请求Speaker列表
     *
     * @throws RemoteException RemoteException
     * @return List<SpeakerStubBean>
     */
    List<SpeakerStubBean> getSpeakerLists() throws RemoteException;

    /**
     * 请求Speaker列表，并需要返回结果
     *
     * @param listener listener
     * @return List<SpeakerStubBean>
     * @throws RemoteException RemoteException
     */
    List<SpeakerStubBean> getSpeakerListsResult(ISpeakerStubListener listener) throws RemoteException;
    /**
     * 请求删除指定Speaker
     *
     * @param voiceId voiceId
     * @param listener listener
     * @throws RemoteException RemoteException
     */
    void requestDeleteSpeaker(String voiceId,ISpeakerStubListener listener) throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements ISpeakerStubManager {
        /**
         * Written by the Proxy as the interface token and checked by the Stub, and also used as
         * the lookup key for queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.beltenor.apps.commoninterface.speakerservice.ISpeakerStubManager";
        /**
         * The Proxy sends these codes and the Stub switches on them, so renumbering changes the
         * protocol for any peer built separately.
         */
        static final int TRANSACTION_requestTspRmtJobForTest = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getSpeakerLists = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getSpeakerListsResult = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_requestDeleteSpeaker = (IBinder.FIRST_CALL_TRANSACTION + 3);

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface return it directly
            // to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ISpeakerStubManager interface,
         * generating a proxy if needed.
         */
        public static ISpeakerStubManager asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null local interface means the service lives in the same process, so calls go
            // straight to the Stub with no Parcel marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ISpeakerStubManager))) {
                return ((ISpeakerStubManager) iin);
            }
            // Cross-process case: the raw binder is wrapped so every call is marshalled through
            // transact.
            return new ISpeakerStubManager.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The descriptor query is answered without enforceInterface, because the caller
                // sends no token for it.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getSpeakerLists: {
                    // enforceInterface throws SecurityException when the token written by the
                    // Proxy does not match DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    List<SpeakerStubBean> result = this.getSpeakerLists();
                    // The no-exception marker must come before the list, because the Proxy calls
                    // readException before it reads the result.
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case TRANSACTION_getSpeakerListsResult: {
                    data.enforceInterface(DESCRIPTOR);
                    ISpeakerStubListener listener = ISpeakerStubListener.Stub.asInterface(data.readStrongBinder());
                    List<SpeakerStubBean> result = this.getSpeakerListsResult(listener);
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case TRANSACTION_requestTspRmtJobForTest: {
                    data.enforceInterface(DESCRIPTOR);
                    ISpeakerStubListener listener = ISpeakerStubListener.Stub.asInterface(data.readStrongBinder());
                    this.requestTspRmtJobForTest(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestDeleteSpeaker: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must mirror the Proxy's write order, voiceId first and then the
                    // listener binder; swapping them would misread both.
                    String voiceId = data.readString();
                    ISpeakerStubListener listener = ISpeakerStubListener.Stub.asInterface(data.readStrongBinder());
                    this.requestDeleteSpeaker(voiceId,listener);
                    reply.writeNoException();
                    return true;
                }
            }
            // Any code not handled above, including unknown codes, is passed to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISpeakerStubManager {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }


            @Override
            public void requestTspRmtJobForTest(ISpeakerStubListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder instead of failing locally.
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    // Flags value 0 makes this a two-way call, so the caller blocks until the
                    // remote onTransact returns.
                    mRemote.transact(TRANSACTION_requestTspRmtJobForTest, _data, _reply, 0);
                    // Rethrows on this side any exception the remote side wrote in place of
                    // writeNoException.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<SpeakerStubBean> getSpeakerLists() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<SpeakerStubBean> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getSpeakerLists, _data, _reply, 0);
                    _reply.readException();
                    // Each element is rebuilt through SpeakerStubBean.CREATOR. A null list written
                    // by writeTypedList comes back as null, and an empty list comes back empty.
                    _result = _reply.createTypedArrayList(SpeakerStubBean.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<SpeakerStubBean> getSpeakerListsResult(ISpeakerStubListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<SpeakerStubBean> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_getSpeakerListsResult, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(SpeakerStubBean.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void requestDeleteSpeaker(String voiceId, ISpeakerStubListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(voiceId);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_requestDeleteSpeaker, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
