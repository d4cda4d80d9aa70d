/*
 * Defines a one-method Binder interface through which a permission service reports that access to
 * a piece of hardware changed. Stub is the receiving side: it registers DESCRIPTOR, unpacks
 * incoming transactions in onTransact and calls the subclass's onPermissionChanged. Proxy is the
 * sending side: it packs the interface token, hardware id and flag into a Parcel and transacts it
 * through the remote IBinder. asInterface picks between the two, and Default together with
 * setDefaultImpl supplies a fallback that the proxy calls when a transaction is not handled.
 */
package com.dalrano.permission;

public interface IPermissionCallbackInterface extends android.os.IInterface
{
  /** Default implementation for IPermissionCallbackInterface. */
  public static class Default implements com.dalrano.permission.IPermissionCallbackInterface
  {
    /**
     * No-op fallback; asBinder returns null because no Binder object backs it.
     */
    @Override public void onPermissionChanged(int hardwareId, boolean hasPermission) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.dalrano.permission.IPermissionCallbackInterface
  {
    private static final java.lang.String DESCRIPTOR = "com.dalrano.permission.IPermissionCallbackInterface";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering the descriptor lets queryLocalInterface return this object to callers in the
      // same process, so they skip parceling.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.dalrano.permission.IPermissionCallbackInterface interface,
     * generating a proxy if needed.
     */
    public static com.dalrano.permission.IPermissionCallbackInterface asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // Same-process callers get the real object back here; only a foreign binder falls through to
      // a Proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.dalrano.permission.IPermissionCallbackInterface))) {
        return ((com.dalrano.permission.IPermissionCallbackInterface)iin);
      }
      return new com.dalrano.permission.IPermissionCallbackInterface.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Answers the framework's descriptor query with the interface name.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onPermissionChanged:
        {
          // Checks the token written by writeInterfaceToken, rejecting a parcel meant for another
          // interface; the reads below must follow the Proxy's write order: an int id, then a
          // boolean sent as an int.
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          boolean _arg1;
          // Any non-zero int means permission is granted, matching the 1 or 0 the Proxy writes.
          _arg1 = (0!=data.readInt());
          this.onPermissionChanged(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Unknown codes go to Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.dalrano.permission.IPermissionCallbackInterface
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void onPermissionChanged(int hardwareId, boolean hasPermission) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(hardwareId);
          _data.writeInt(((hasPermission)?(1):(0)));
          // Flags 0 makes this a blocking two-way call; a false return means the remote side did
          // not handle the code, and a registered default implementation then takes the call
          // instead.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onPermissionChanged, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onPermissionChanged(hardwareId, hasPermission);
            return;
          }
          // Rethrows on this side any exception that the remote handler wrote into the reply.
          _reply.readException();
        }
        finally {
          // Parcels come from a pool through obtain(), so they are recycled in finally whether the
          // call returns, falls back or throws.
          _reply.recycle();
          _data.recycle();
        }
      }
      public static com.dalrano.permission.IPermissionCallbackInterface sDefaultImpl;
    }
    /**
     * Transaction code shared by Proxy and onTransact; both sides must use the same value.
     */
    static final int TRANSACTION_onPermissionChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    /**
     * Installs the fallback at most once: a second call or a null argument returns false and
     * changes nothing.
     */
    public static boolean setDefaultImpl(com.dalrano.permission.IPermissionCallbackInterface impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.dalrano.permission.IPermissionCallbackInterface getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onPermissionChanged(int hardwareId, boolean hasPermission) throws android.os.RemoteException;
}
