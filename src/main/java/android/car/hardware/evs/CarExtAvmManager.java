/*
 * Wraps the ICarExtEvs binder given at construction. It adds AVM config get and save, per-app
 * registration id lookup and a cached permission check. initData and deInitData register and
 * unregister a listener stub with the service, and both clear the permission cache. That stub only
 * logs state changes; its other two events do nothing. Local ExtAvmStateCallback listeners are
 * kept in mCallbacks, and handleOnAvmChangeEvent and handleOnAvmErrorEvent hand events to a copy
 * of that set. Service failures are printed, not thrown; most calls then return -1.
 */
package android.car.hardware.evs;

import android.car.CarManagerBase;
import android.car.hardware.CarPropertyValue;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.ArrayMap;
import android.util.ArraySet;
import android.util.Log;

import java.util.Collection;

public class CarExtAvmManager implements CarManagerBase {
    private static final String TAG = "CarExtAVMManager";
    private final String AVMDEVICE_ID = "1";
    /**
     * Local listeners. As a set, it ignores a second add of the same object.
     */
    private final ArraySet<ExtAvmStateCallback> mCallbacks;
    /**
     * Cache from registration id to the permission value from the service, so each id is asked
     * about once per initData or deInitData cycle.
     */
    private ArrayMap<Integer, Integer> mRegIdMap;
    private ICarExtEvs mEvsService;
    private Context mContext;

    public interface ExtAvmStateCallback {
        void onExtAvmStatus(int status, int param1, int param2);
        void onExtAvmError(int error, int param1, int param2);
    }

    public CarExtAvmManager(IBinder service, Context context, Handler handler) {
        this.mCallbacks = new ArraySet<>();
        this.mRegIdMap = new ArrayMap<>();
        // onExtEvsStateChanged only logs. onChangeEvent and onErrorEvent have empty bodies.
        this.extAvmCallback = new ICarExtEvsStateListener.Stub() {
            @Override
            public void onExtEvsStateChanged(int extDeviceID, int event, int status) throws RemoteException {
                Log.d("CarExtAVMManager", "onExtEvsStateChanged " + extDeviceID + " state: " + event + " arg0 " + status);
            }

            @Override
            public void onChangeEvent(CarPropertyValue value) {
            }

            @Override
            public void onErrorEvent(int errorCode, int extra) {
            }
        };
        // mEvsService can be null here. initData, deInitData and getAppPermissionRegId check for
        // it. The other service calls sit inside try blocks, so a null service leaves their result
        // at -1.
        mEvsService = ICarExtEvs.Stub.asInterface(service);
        mContext = context;
    }

    @Override public void onCarDisconnected() {

    }

    private ICarExtEvsStateListener extAvmCallback;

    /**
     * Clears the cache and registers the listener stub. A failed registration is only printed, and
     * the method returns 0 either way.
     */
    public int initData() {
        Log.d(TAG, "initData");
        mRegIdMap.clear();
        if (mEvsService != null) {
            try {
                mEvsService.registerExtEvsCallback(extAvmCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.d(TAG, "Dvr initData end");

        return 0;
    }

    /**
     * Mirror of initData. It clears the cache, unregisters the stub and returns 0 even if that
     * fails.
     */
    public int deInitData() {
        mRegIdMap.clear();
        if (mEvsService != null) {
            try {
                mEvsService.unRegisterExtEvsCallback(extAvmCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * Returns 0 on add and -1 for null. It is not synchronized, although the dispatch methods copy
     * the set under the lock.
     */
    public int registerExtAvmCallback(ExtAvmStateCallback callback) {
        if (callback != null) {
            Log.i(TAG, "registerExtAvmCallback");
            mCallbacks.add(callback);
            return 0;
        } else {
            Log.e(TAG, "registerExtAvmCallback callback is null");
            return -1;
        }
    }

    public int unRegisterExtAvmCallback(ExtAvmStateCallback callback) {
        if (callback != null) {
            Log.i(TAG, "unRegisterExtAvmCallback");
            mCallbacks.remove(callback);
            return 0;
        } else {
            Log.e(TAG, "unRegisterExtAvmCallback callback is null");
            return -1;
        }
    }

    /**
     * Looks up the id by the package name of the given context, not mContext. Returns -1 for a
     * null context, a missing service or a failed call.
     */
    public int getAppPermissionRegId(Context context) {
        if (context == null) {
            Log.e(TAG, "getAppPermissionRegId context is null");
            return -1;
        }

        if (mEvsService == null) {
            Log.e(TAG, "getAppPermissionRegId mAvmService is null");
            return -1;
        }

        String packageName = context.getPackageName();
        int regId = -1;
        try {
            regId = mEvsService.getAppRegId(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "getAppPermissionRegId packageName: " + packageName + " regId: " + regId);

        return regId;
    }

    /**
     * For example, regId 3 with permission 2: the service returns 2, {3:2} is cached, and the call
     * returns true. A later call with (3, 1) compares against the cache and returns false with no
     * service call. A failed lookup stores -1 and is treated like any other value.
     */
    public boolean checkAppPermission(int regId, int permission) {
        Log.d(TAG, "checkAppPermission regId: " + regId + " limit: " + permission);

        boolean ok = false;
        if (!mRegIdMap.containsKey(regId)) {
            int getResult = -1;
            try {
                getResult = mEvsService.getAppPermission(regId);
                Log.d(TAG, "checkAppPermission getAppPermission " + getResult);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mRegIdMap.put(regId, getResult);
            ok = getResult == permission;
        } else {
            ok = permission == mRegIdMap.get(regId);
        }
        return ok;
    }

    /**
     * Returns the service's result, or -1 when the call throws.
     */
    public int saveAvmCfg(int key, int value) {
        Log.d(TAG, "saveAvmCfg type: " + key + " value: " + value);

        int result = -1;
        try {
            result = mEvsService.saveEvsCfg(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the stored value from the service, or -1 when the call throws. A real stored value
     * of -1 therefore looks the same as a failure.
     */
    public int getAvmCfg(int key) {
        int result = -1;
        try {
            result = mEvsService.getEvsCfg(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, "getAvmCfg type: " + key + " result: " + result);
        return result;
    }

    /**
     * Copies the set under the lock so a listener that unregisters itself during the loop does not
     * change the set being iterated.
     */
    private void handleOnAvmChangeEvent(int extDeviceID, int event, int status) {
        Collection<ExtAvmStateCallback> callbacks;
        synchronized (this) {
            callbacks = new ArraySet<>(mCallbacks);
        }

        if (!callbacks.isEmpty()) {
            for (ExtAvmStateCallback callback : callbacks) {
                callback.onExtAvmStatus(extDeviceID, event, status);
            }
        }
    }

    /**
     * Passes threadId as the first argument of onExtAvmError, with errorCode and extra after it.
     */
    private void handleOnAvmErrorEvent(int threadId, int errorCode, int extra) {
        Collection<ExtAvmStateCallback> callbacks;
        synchronized (this) {
            callbacks = new ArraySet<>(mCallbacks);
        }

        if (!callbacks.isEmpty()) {
            for (ExtAvmStateCallback callback : callbacks) {
                callback.onExtAvmError(threadId, errorCode, extra);
            }
        }
    }
}
