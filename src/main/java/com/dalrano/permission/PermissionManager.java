/*
 * PermissionManager is a lazily created singleton that wraps a remote permission service reached
 * through ConnectionServiceBase and forwards queries and dialog requests to it. Each public call
 * goes to the bound IPermissionInterface. While no service is bound or a RemoteException occurs,
 * the call instead returns false, does nothing, or cancels the dialog listener. Listeners live in
 * a static list, and checkCallBack keeps at most one remote PermissionCallBack registered while
 * that list is non-empty. When the service dies the callback reference is dropped, and
 * serviceReConnected runs checkCallBack again so existing listeners get a fresh registration.
 */
package com.dalrano.permission;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.dalrano.ConnectionServiceBase;

import java.util.concurrent.CopyOnWriteArrayList;

public class PermissionManager extends ConnectionServiceBase<IPermissionInterface> {

    private static final String TAG = "PermissionManager";

    private static PermissionManager permissionManager = null;
    /**
     * Static, so listeners outlive the binder connection; copy-on-write lets the main-thread
     * dispatch iterate while other threads add or remove listeners.
     */
    private static final CopyOnWriteArrayList<PermissionChangedListener> permissionChangedListeners = new CopyOnWriteArrayList<>();
    /**
     * The callback currently registered with the service, or null when none is; checkCallBack uses
     * null to decide whether to register.
     */
    private PermissionCallBack mCallback;

    protected PermissionManager() {
        super("wt.permission");
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static PermissionManager getInstance() {
        if (permissionManager == null) {
            permissionManager = new PermissionManager();
        }
        return permissionManager;
    }

    @Override
    protected boolean getBinderService() {
        // On success the binder is wrapped for calls; on failure serviceBinderDied runs the death
        // handling and the reference is cleared, so callers see an unbound manager.
        IBinder iBinder = getRemoteBinderService();
        if (iBinder != null){
            mBinderService = IPermissionInterface.Stub.asInterface(iBinder);
            return true;
        }else{
            Log.e(TAG, "getRemoteBinderService is null");
            serviceBinderDied();
            mBinderService = null;
            return false;
        }
    }

    @Override
    protected IBinder.DeathRecipient getDeathRecipient() {
        // Created once and cached, so every caller gets the same recipient object; unlinkToDeath
        // only removes a recipient that matches the one linked.
        if(mDeathRecipient == null){
            mDeathRecipient = () -> PermissionManager.this.serviceBinderDied();
        }
        return mDeathRecipient;
    }

    @Override
    protected void serviceReConnected() {
        Log.i(TAG, "serviceReConnected end");
        // Registers the remote callback again on the new connection if listeners exist, since
        // serviceDied dropped the old one.
        checkCallBack();
        Log.i(TAG, "serviceReConnected start");
    }

    @Override
    protected void serviceDied() {
        super.serviceDied();

        if(mBinderService != null){
            try {
                // Detaches the death recipient from the old binder; failures are printed and
                // ignored so that the cleanup continues.
                mBinderService.asBinder().unlinkToDeath(getDeathRecipient(),0);
            } catch (Exception e){
                e.printStackTrace();
            }
            mBinderService = null;
        }
        // Clearing the callback makes the next checkCallBack register a new one instead of
        // assuming the dead service still holds it.
        mCallback = null;
    }

    /**
     * Binder-side receiver: events arrive on a Binder thread and are posted to the main looper, so
     * listeners run on the main thread.
     */
    private static class PermissionCallBack extends IPermissionCallbackInterface.Stub {
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public void onPermissionChanged(int hardwareId, boolean hasPermission) throws RemoteException {
            mHandler.post(() -> {
                // Locks the same monitor as register and unregister, so dispatch waits for a
                // pending add or remove to finish.
                synchronized (permissionChangedListeners) {
                    for (PermissionChangedListener listener : permissionChangedListeners) {
                        Log.i(TAG, "onPermissionChanged: hardwareId=" + hardwareId + ", hasPermission=" + hasPermission);
                        listener.onPermissionChanged(hardwareId, hasPermission);
                    }
                }
            });
        }
    }

    /**
     * Reconciles the remote registration with the listener list. An empty list unregisters any
     * live callback and always ends with mCallback null. A non-empty list with no callback
     * registers a new one if the service is bound. Otherwise nothing changes, and
     * serviceReConnected retries later.
     */
    private void checkCallBack() {
        Log.i(TAG, "checkCallBack start, size=" + permissionChangedListeners.size());
        if (permissionChangedListeners.isEmpty()) {
            try {
                if (mBinderService != null && mCallback != null) {
                    mBinderService.unregisterCallback(mCallback);
                }
                mCallback = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mCallback == null) {
                try {
                    if (mBinderService != null) {
                        Log.i(TAG, "checkCallBack registerCallBack");
                        mCallback = new PermissionCallBack();
                        mBinderService.registerCallback(mCallback);
                    } else {
                        Log.e(TAG, "checkCallBack mBinderService is null");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns false both when the service is unbound and when the remote call fails, so false
     * alone does not mean the permission is denied.
     */
    public boolean hasPermission(int hardwareId){
        if(mBinderService != null){
            try{
                return mBinderService.hasPermission(hardwareId);
            }catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }

        return false;
    }

    /**
     * Without a service, the dialog listener is cancelled at once so the caller still receives an
     * answer.
     */
    public void checkPermission(String pkgName, int[] hardwareIds, IPermissionDialogListener dialogListener){
        if(mBinderService != null){
            try{
                mBinderService.checkPermission(pkgName, hardwareIds, dialogListener);
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }else{
            try {
                dialogListener.cancel();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as the other overload, but it also passes displayType, a DisplayType constant, through
     * checkPermissionDisplay.
     */
    public void checkPermission(int displayType, String pkgName, int[] hardwareIds, IPermissionDialogListener dialogListener){
        if(mBinderService != null){
            try{
                mBinderService.checkPermissionDisplay(displayType, pkgName, hardwareIds, dialogListener);
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }else{
            try {
                dialogListener.cancel();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No-op while unbound; remote failures are only printed.
     */
    public void showPermission(){
        if(mBinderService != null){
            try{
                mBinderService.showPermission();
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Display-specific variant of showPermission, and likewise a no-op while unbound.
     */
    public void showPermission(int displayType){
        if(mBinderService != null){
            try{
                mBinderService.showPermissionDisplay(displayType);
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when unbound; remote failures are printed.
     */
    public void dismissPermission(){
        if(mBinderService != null){
            try{
                mBinderService.dismissPermission();
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Null and duplicate listeners are ignored; only a real addition triggers checkCallBack, which
     * registers the remote callback when this is the first listener.
     */
    public void registerPermissionChangedListener(PermissionChangedListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (permissionChangedListeners) {
            if (!permissionChangedListeners.contains(listener)) {
                permissionChangedListeners.add(listener);
                checkCallBack();
            }
        }
    }

    public void unregisterPermissionChangedListener(PermissionChangedListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (permissionChangedListeners) {
            // remove returns false for an unknown listener, so checkCallBack runs only on actual
            // removals; removing the last listener unregisters the remote callback.
            if (permissionChangedListeners.remove(listener)) {
                checkCallBack();
            }
        }
    }

    /**
     * Concrete class with a no-op method, so subclasses override onPermissionChanged only where
     * they need it.
     */
    public static class PermissionChangedListener {
        public void onPermissionChanged(int hardwareId, boolean hasPermission) {}
    }

}
