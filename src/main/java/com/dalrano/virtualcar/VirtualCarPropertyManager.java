/*
 * Client-side wrapper around a remote property service reached through a binder: it forwards
 * reads, writes, support checks and config lookups, and turns remote failures into
 * VirtualCarException. It also keeps a local map from function ID to a set of callbacks. Service
 * events arrive on a binder listener stub and are posted to a SingleMessageHandler built on the
 * caller's looper, whose handleEvent routes each value to dispatchEvent. dispatchEvent then calls
 * every callback registered for that value's function ID. Registrations and accepted concerns are
 * remembered so virtualCarServiceReConnected can replay them against a new binder. register must
 * be called at least once before reportConcern or reportUnConcern, because both return false while
 * the listener stub does not exist.
 */
package com.dalrano.virtualcar;

import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.SparseArray;

import com.dalrano.virtualcar.category.VirtualCarCategoryManager;
import com.dalrano.virtualcar.entity.VirtualCarValue;
import com.dalrano.virtualcar.entity.VirtualPropertyConfig;
import com.dalrano.virtualcar.exception.VirtualCarException;
import com.dalrano.virtualcar.internal.SingleMessageHandler;
import com.dalrano.virtualcar.utils.WTLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VirtualCarPropertyManager implements VirtualCarManagerBase {
    private static final String TAG = "VirtualManager";
    private IVirturalCarProperty mService;
    private VirtualCarPropertyEventListenerToService mVirtualCarListenerToService;
    private static final int MSG_CALLBACK_SINGLE = 0x01;
    private static final int MSG_CALLBACK_ARRAY = 0x02;
    /**
     * Keyed by function ID. Using a set means one callback added twice for the same ID is stored
     * once. The map object also serves as the lock for register, unRegister and dispatchEvent.
     */
    private final SparseArray<Set<VirtualCarPropertyCallBack>> mCallBacks = new SparseArray<>();
    private final SingleMessageHandler<VirtualCarValue> mEventHandle;
    /**
     * Concerns the service has accepted, guarded by mConcernLock and replayed on reconnect. A
     * later report for the same ID overwrites the earlier entry.
     */
    private Map<Integer, Integer> mPriorityMap = new HashMap<>();
    private Map<Integer, Boolean> mConsumedMap = new HashMap<>();
    private final Object mConcernLock = new Object();

    public VirtualCarPropertyManager(IBinder service, Handler handler) {
        mService = IVirturalCarProperty.Stub.asInterface(service);
        // Only the handler's looper is used. Each event posted through mEventHandle reaches
        // dispatchEvent through the overridden handleEvent.
        mEventHandle = new SingleMessageHandler<VirtualCarValue>(handler.getLooper(), MSG_CALLBACK_SINGLE, MSG_CALLBACK_ARRAY) {
            @Override
            protected void handleEvent(VirtualCarValue event) {
                dispatchEvent(event);
            }
        };
    }

    /**
     * Null values are dropped silently. The callback set is copied under the lock, so callbacks
     * can register or unregister while they are being called without disturbing this loop, and the
     * lock is not held while callbacks run.
     */
    private void dispatchEvent(VirtualCarValue value) {
        if (value != null) {
            Set<VirtualCarPropertyCallBack> vcb;
            synchronized (mCallBacks) {
                vcb = mCallBacks.get(value.getFuncId());
                if (vcb != null) {
                    vcb = new HashSet<>(vcb);
                }
            }
            if (vcb != null && vcb.size() > 0) {
                WTLog.d(TAG, "C_VCarOnEvent: " + value);
                for (VirtualCarPropertyCallBack callback : vcb) {
                    // A callback that throws is logged, and the remaining callbacks are still
                    // called.
                    try {
                        callback.onCallBack(value);
                    } catch (Exception e) {
                        WTLog.e(TAG, "dispatchEvent exception ", e);
                    }
                }
            } else {
                // Also reached for an ID whose set became empty after unRegister, because emptied
                // sets stay in the map.
                WTLog.w(TAG, "C_VCarOnEvent:  no listener register");
            }
        }
    }

    /**
     * Rejects a null value before any remote call and otherwise returns the service's int result
     * unchanged. Every failure is rethrown as VirtualCarException.
     */
    public int setValue(int funcID, int area, Object value) throws VirtualCarException {
        if (value == null) {
            throw new VirtualCarException("value can not null   id=0x" + Integer.toHexString(funcID));
        }
        try {
            WTLog.i(TAG, "C_VCarSetValue: ID=0x" + Integer.toHexString(funcID) + " area = 0x" + Integer.toHexString(area) + " value = " + value + " " + value.getClass());
            return mService.setValue(new VirtualCarValue(funcID, area, value));
        } catch (RemoteException e) {
            WTLog.e(TAG, "C_VCarSetValue: ID=0x" + Integer.toHexString(funcID) + "  area=0x" + Integer.toHexString(area) + " " + e);
            throw new VirtualCarException("ID=" + funcID + ",area=" + area + ",value=" + value, e);
        } catch (IllegalStateException e) {
            WTLog.e(TAG, "C_VCarSetValue: ID=0x" + Integer.toHexString(funcID) + "  area=0x" + Integer.toHexString(area) + " " + e);
            String msg = e.getMessage();
            // A message carrying a numeric prefix becomes an error code from its first four
            // characters. For example, "-203 busy" gives substring "-203" and code -203.
            if (msg != null && msg.startsWith("-2")) {
                int code = Integer.parseInt(msg.substring(0, 4));
                throw new VirtualCarException(code, msg);
            }
            throw new VirtualCarException(e);
        } catch (Exception e) {
            WTLog.e(TAG, "C_VCarSetValue: ID=0x" + Integer.toHexString(funcID) + "  area=0x" + Integer.toHexString(area) + " " + e);
            throw new VirtualCarException(e);
        }
    }

    /**
     * Returns null when the service returns no value. A nonzero code inside the returned value is
     * thrown with that code. Otherwise the payload is returned.
     */
    public Object getValue(int funcID, int area) throws VirtualCarException {
        try {
            VirtualCarValue v = mService.getValue(funcID, area);
            if (v == null)
                return null;

            if (v.getCode() != 0) {
                throw new VirtualCarException(v.getCode(), "getValue return error:id=0x" + Integer.toHexString(funcID) + " area = 0x" + Integer.toHexString(area));
            }
            return v.getValue();

        } catch (RemoteException e) {
            WTLog.e(TAG, "C_VCarGetValue: ID=0x" + Integer.toHexString(funcID) + "  area=0x" + Integer.toHexString(area) + " " + e);
            // A remote failure is reported with the fixed code -210, and the original exception is
            // only logged. Runtime exceptions other than IllegalStateException are not caught
            // here.
            throw new VirtualCarException(-210, "virtual service disconnect");
        } catch (IllegalStateException e) {
            WTLog.e(TAG, "C_VCarGetValue: ID=0x" + Integer.toHexString(funcID) + "  area=0x" + Integer.toHexString(area) + " " + e);
            String msg = e.getMessage();
            if (msg != null && msg.startsWith("-2")) {
                int code = Integer.parseInt(msg.substring(0, 4));
                throw new VirtualCarException(code, msg);
            }
            throw new VirtualCarException(e);

        }
    }

    /**
     * The single listener stub is created on the first call and shared by every later registration
     * and concern report. Callbacks are added locally before the remote call. A null funcIDs array
     * fails inside the try block and is wrapped.
     */
    public void register(int[] funcIDs, VirtualCarPropertyCallBack callBack) throws VirtualCarException {

        WTLog.d(TAG, "C_VCarRegister:-->" + "  callback:" + callBack + " ids:" + Arrays.toString(funcIDs));
        synchronized (mCallBacks) {
            if (mVirtualCarListenerToService == null) {
                mVirtualCarListenerToService = new VirtualCarPropertyEventListenerToService(this);
            }
        }
        try {
            synchronized (mCallBacks) {
                for (int id : funcIDs) {
                    if (mCallBacks.get(id) == null) {
                        Set<VirtualCarPropertyCallBack> cb = new HashSet<>();
                        cb.add(callBack);
                        mCallBacks.put(id, cb);
                    } else {
                        // Registering an ID that already has callbacks still sends that ID to the
                        // service again.
                        mCallBacks.get(id).add(callBack);
                    }
                }
            }
            mService.register(funcIDs, mVirtualCarListenerToService);
        } catch (Exception e) {
            throw new VirtualCarException(e);
        }
    }

    /**
     * Synchronized on the manager, so category registrations do not interleave with one another.
     * Each category expands to its function IDs. An unknown category (null result) is logged and
     * skipped. An exception stops the loop, and categories registered before it stay registered.
     */
    public synchronized void registerByCategoryType(int[] categoryTypes, VirtualCarPropertyCallBack callBack) throws VirtualCarException {
        if (categoryTypes == null || categoryTypes.length == 0) {
            throw new VirtualCarException("registerByCategoryType params null  ");
        }
        WTLog.d(TAG, "C_VCarRegister:--> " + "registerByCategoryType callback:" + callBack + " category:" + Arrays.toString(categoryTypes));
        for (int type : categoryTypes) {
            int[] func = VirtualCarCategoryManager.getAllFuncID(type);
            if (func == null) {
                WTLog.d(TAG, "C_VCarRegister:--> " + "registerByCategoryType----  type error:" + type);
            } else {
                register(func, callBack);
            }
        }
    }

    /**
     * Mirrors registerByCategoryType: unknown categories are skipped, and the first failure stops
     * the loop.
     */
    public synchronized void unRegisterByCategoryType(int[] categoryTyps, VirtualCarPropertyCallBack callBack) throws VirtualCarException {
        if (categoryTyps == null || categoryTyps.length == 0) {
            throw new VirtualCarException("unRegisterByCategoryType params null  ");
        }
        WTLog.d(TAG, "C_VCarUnRegister:<-- " + "ByCategoryType---callBack:" + callBack + " category:" + Arrays.toString(categoryTyps));
        for (int type : categoryTyps) {
            int[] func = VirtualCarCategoryManager.getAllFuncID(type);
            if (func == null) {
                WTLog.d(TAG, "C_VCarUnRegister:<-- " + "unRegisterByCategoryType----  type error:" + type);
            } else {
                unRegister(func, callBack);
            }
        }
    }

    /**
     * Example: ID 5 holds callbacks A and B. unRegister([5], A) leaves {B} and makes no remote
     * call. A later unRegister([5], B) empties the set and sends [5] to the service.
     */
    public void unRegister(int[] funcIDs, VirtualCarPropertyCallBack callBack) throws VirtualCarException {
        WTLog.d(TAG, "C_VCarUnRegister:<-- " + "callBack:" + callBack + " ID:" + Arrays.toString(funcIDs));
        try {
            // Only ids left without any callback are unregistered at the service
            List<Integer> clearIds = new ArrayList<>();
            synchronized (mCallBacks) {
                for (int id : funcIDs) {
                    Set<VirtualCarPropertyCallBack> vcb = mCallBacks.get(id);
                    if (vcb != null) {
                        vcb.remove(callBack);
                        // An ID whose set was already empty is sent to the service again.
                        if (vcb.size() == 0) {
                            clearIds.add(id);
                        }
                    }
                }
            }
            if (clearIds.size() > 0) {
                int[] clearIdToService = new int[clearIds.size()];
                for (int i = 0; i < clearIds.size(); i++) {
                    clearIdToService[i] = clearIds.get(i);
                }
                mService.unRegister(clearIdToService, mVirtualCarListenerToService);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new VirtualCarException(e);
        }
    }

    /**
     * Passes straight through. Only RemoteException is wrapped.
     */
    public List<VirtualPropertyConfig> getPropertyConfigList() throws VirtualCarException {
        try {
            return mService.getPropertyConfigList();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new VirtualCarException(e);
        }
    }

    public VirtualPropertyConfig getPropertyConfig(int funcId) throws VirtualCarException {
        try {
            return mService.getPropertyConfig(funcId);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new VirtualCarException(e);
        }
    }


    /**
     * Same error mapping as getValue, except that a disconnect uses code -205.
     */
    public boolean isSupport(int funcID, int area) throws VirtualCarException {
        try {
            return mService.isSupport(funcID, area);
        } catch (RemoteException e) {
            WTLog.e(TAG, "isSupport:id=0x" + Integer.toHexString(funcID) + "  area=0x" + Integer.toHexString(area) + " " + e);
            throw new VirtualCarException(-205, "virtual service disconnect");
        } catch (IllegalStateException e) {
            WTLog.e(TAG, "isSupport:id=0x" + Integer.toHexString(funcID) + "  area=0x" + Integer.toHexString(area) + " " + e);
            String msg = e.getMessage();
            if (msg != null && msg.startsWith("-2")) {
                int code = Integer.parseInt(msg.substring(0, 4));
                throw new VirtualCarException(code, msg);
            }
            throw new VirtualCarException(e);
        }
    }

    /**
     * Gives every listed ID the same priority and consumed flag. Duplicate IDs collapse into one
     * entry. A null array produces empty maps, which the other overload rejects with false.
     */
    public boolean reportConcern(int priority, boolean consumed, int... funcIDs) {
        WTLog.d(TAG, "reportConcern() called with: priority = [" + priority + "], consumed = [" + consumed + "], funcIDs = [" + Arrays.toString(funcIDs) + "]");
        Map<Integer, Integer> priorityMap = new HashMap<>();
        Map<Integer, Boolean> consumedMap = new HashMap<>();
        if (funcIDs != null) {
            for (int funcID : funcIDs) {
                priorityMap.put(funcID, priority);
                consumedMap.put(funcID, consumed);
            }
        }
        return reportConcern(priorityMap,consumedMap);
    }

    public boolean reportConcern(Map<Integer, Integer> priorityMap, Map<Integer, Boolean> consumedMap) {
        WTLog.d(TAG, "reportConcern() called with: priorityMap = [" + priorityMap + "], consumedMap = [" + consumedMap + "]");
        // Returns false without any remote call if no listener exists yet or the priority map is
        // null or empty.
        if (mVirtualCarListenerToService == null || priorityMap == null || priorityMap.size() == 0) {
            return false;
        }
        if (consumedMap == null || consumedMap.size() == 0) {
            return false;
        }
        // Only the sizes are compared, not whether the two maps have the same keys.
        if (consumedMap.size() != priorityMap.size()) {
            return false;
        }
        try {
            // A RemoteException is logged and reported as false. Only a true result updates the
            // remembered maps.
            boolean result = mService.reportConcern(priorityMap,consumedMap, mVirtualCarListenerToService);
            if (result) {
                // Remembered so the concern can be reported again after a reconnect
                synchronized (mConcernLock){
                    mPriorityMap.putAll(priorityMap);
                    mConsumedMap.putAll(consumedMap);
                }
            }
            return result;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns false for null or empty input, or before the first register. Entries are dropped
     * from the remembered maps only when the service returns true.
     */
    public boolean reportUnConcern(int[] funcIDs) {
        if (funcIDs == null || mVirtualCarListenerToService == null || funcIDs.length == 0) {
            return false;
        }
        WTLog.d(TAG, "reportUnConcern() called with funcIDs:" + Arrays.toString(funcIDs));
        try {
            boolean result = mService.reportUnConcern(funcIDs, mVirtualCarListenerToService);
            if (result) {
                synchronized (mConcernLock){
                    for (int funcID : funcIDs) {
                        mPriorityMap.remove(funcID);
                        mConsumedMap.remove(funcID);
                    }
                }
            }
            return result;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Any exception, including a dead binder, is reported as not connected.
     */
    private boolean isConnected(){
        try {
            return mService.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public synchronized void virtualCarServiceReConnected(IBinder iBinder) {
        WTLog.d(TAG,"virtualCarServiceReConnected():  " + iBinder);
        mService = IVirturalCarProperty.Stub.asInterface(iBinder);
        int size = mCallBacks.size();
        if (size == 0)
            return;
        int[] funIds = new int[mCallBacks.size()];
        for (int i = 0; i < mCallBacks.size(); i++) {
            funIds[i] = mCallBacks.keyAt(i);
        }
        try {
            mService.register(funIds, mVirtualCarListenerToService);
            mService.reportConcern(mPriorityMap,mConsumedMap,mVirtualCarListenerToService);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives service events on the binder side and posts them into mEventHandle instead of
     * running callbacks on the binder thread. The manager is held through a weak reference.
     */
    private class VirtualCarPropertyEventListenerToService extends IVirtualCarPropertyEventListener.Stub {
        private final WeakReference<VirtualCarPropertyManager> mMgr;

        VirtualCarPropertyEventListenerToService(VirtualCarPropertyManager mgr) {
            mMgr = new WeakReference<>(mgr);
        }

        @Override
        public void onChangeEvent(List<VirtualCarValue> virtualCarValue) throws RemoteException {
            VirtualCarPropertyManager mgr = mMgr.get();
            if (mgr != null) {
                if (mEventHandle != null)
                    mEventHandle.sendEvents(virtualCarValue);
                else
                    WTLog.w(TAG, "service onChangeEvent mEventHandle is null");
            } else {
                WTLog.w(TAG, "onChangeEvent  VirtualCarPropertyManager is null");
            }
        }

        @Override
        public void onChangeSignleEvent(VirtualCarValue virtualCarValue) throws RemoteException {
            VirtualCarPropertyManager mgr = mMgr.get();
            if (mgr != null) {
                if (mEventHandle != null)
                    mEventHandle.sendEvent(virtualCarValue);
                else {
                    WTLog.w(TAG, "service onChangeEvent mEventHandle is null");
                }
            } else {
                WTLog.w(TAG, "onChangeEvent  VirtualCarPropertyManager is null");
            }
        }

        @Override
        public void onErrorEvent(int funcId, int area) throws RemoteException {
        }
    }



}
