/*
 * Finds the VirtualCar system service binder through android.os.ServiceManager and hands out
 * per-service managers built on that binder. One factory wraps a given IVirtualCar and one looks
 * the service up once. The listener factory posts mServiceReady to the event handler, which polls
 * every second until the connection type reads 0 and then runs mListenerRun. Managers are cached
 * in mServiceMap; when the binder dies, serviceDied reconnects and gives each cached manager its
 * new service binder. All events share mEventHandler, which is either supplied by the caller or
 * runs on an internal HandlerThread.
 */
package com.dalrano.virtualcar;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import com.dalrano.virtualcar.exception.VirtualCarException;
import com.dalrano.virtualcar.utils.WTLog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Entry point for connecting to the VirtualCar system service and obtaining its managers.
 */
public class VirtualCar {

    private static final String TAG = "new_VirtualCar_v1.0.2.a";

    /**
     * Service name for {@link #getVirtualCarManager(String)}, to get {@link VirtualCarPropertyManager}.
     */
    public static final String PROPERTY_SERVICE =
            "virtualcar_property_service";

    /**
     * Total time serviceDied allows getVirtualCarServiceWithTimeOut to retry the lookup; at 200 ms
     * per try, 10000 ms gives about 50 attempts.
     */
    private static final long WAIT_FOR_VEHICLE_HAL_TIMEOUT_MS = 10000L;

    /**
     * Binder name passed to ServiceManager.getService by getVirtualCarService.
     */
    public static final String mServiceName = "virtualcar_service";
    /**
     * Current remote service. It is null before connecting, after a failed lookup and while
     * serviceDied reconnects, and several methods read it without locking.
     */
    private IVirtualCar mVirtualCarService;
    /**
     * Set only by the listener factory; mListenerRun dereferences it, so it must be non-null
     * whenever mServiceReady is posted.
     */
    private VirtualServiceReadyListener mServiceListener;

    /**
     * One recipient instance is reused, so serviceDied can unlink exactly the object that
     * getVirtualCarService linked.
     */
    private final VirtualCarDeathRecipent mVirtualCarDeathRecipent = new VirtualCarDeathRecipent();
    /**
     * Guards the check-then-create sequence on mServiceMap in getVirtualCarManager.
     */
    private final Object mCarManagerLock = new Object();

    /**
     * Map from a service name to its client interface implementation object. Used for
     * {@link #getVirtualCarManager(String)}. Managers are created lazily on first request.
     */
    private final HashMap<String, VirtualCarManagerBase> mServiceMap =
            new HashMap<String, VirtualCarManagerBase>();
    /**
     * Created by determineEventHandler only when the caller passes no Handler.
     */
    private HandlerThread mEventThread = null;
    /**
     * Runs mServiceReady and mListenerRun and is given to each property manager for its event
     * delivery.
     */
    private Handler mEventHandler = null;
    /**
     * Last connection type read by mServiceReady; it starts at -205, the value
     * getServiceReadyStatus returns without a service, and mListenerRun treats only 0 as success.
     */
    private int mServiceState = -205;

    /**
     * Private, so instances come only from the createVirtualCar factories.
     */
    private VirtualCar() {
    }

    /**
     * Create a new VirtualCar instance with existing IVirtualCar.
     * @param service
     * @return
     */
    public static VirtualCar createVirtualCar(IVirtualCar service) {
        WTLog.d(TAG,"createVirtualCar()");
        VirtualCar petCar = new VirtualCar();
        petCar.mVirtualCarService = service;
        // A null service yields a null VirtualCar rather than an exception, so callers must
        // null-check the result.
        if (petCar.mVirtualCarService == null) {
            WTLog.d(TAG,"createVirtualCar(),mVirtualCarService is null");
            return null;
        }
        // Passing null makes this instance start its own HandlerThread.
        petCar.determineEventHandler(null);
        return petCar;
    }

    /**
     * Get an instance to VirtualCar. VirtualCar will create an internal handler thread for event delivery.
     * @return {@link VirtualCar} instance. null for error cases.
     */
    public synchronized static VirtualCar createVirtualCar() {
        WTLog.d(TAG,"createVirtualCar()");
        VirtualCar petCar = new VirtualCar();
        // A single immediate lookup with no retry, so this returns null if the service is not
        // registered yet.
        petCar.mVirtualCarService = petCar.getVirtualCarService();
        if (petCar.mVirtualCarService == null) {
            WTLog.d(TAG,"createVirtualCar(),mVirtualCarService is null");
            return null;
        }
        petCar.determineEventHandler(null);
        return petCar;
    }

    /**
     * Get an instance to VirtualCar and notify the listener once the service is ready.
     * If handler is null, VirtualCar will create an internal handler thread for event delivery.
     * @param context
     * @param listener
     * @param handler
     * @return VirtualCar
     */
    public synchronized static VirtualCar createVirtualCar(
            Context context, VirtualServiceReadyListener listener, Handler handler) {
    	WTLog.e(TAG, "createVirtualCar: "+listener+("  ")+handler);
        // Required because mListenerRun calls the listener without a null check.
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        VirtualCar petCar = new VirtualCar();
        petCar.mServiceListener = listener;
        petCar.determineEventHandler(handler);
        // The first readiness check runs 150 ms later on the event handler; until it succeeds this
        // instance has no service and getVirtualCarManager returns null.
        petCar.mEventHandler.postDelayed(petCar.mServiceReady, 150);
        WTLog.e(TAG, "createVirtualCar:  return  virtualCar = "+petCar);
        return petCar;
    }

    /**
     * Ensure Handler is created.
     * @param handler
     */
    private void determineEventHandler(Handler handler) {
        if (handler == null) {
            mEventThread = new HandlerThread("VirtualCar thread");
            mEventThread.start();
            mEventHandler = new Handler(mEventThread.getLooper());
        } else {
            mEventHandler = handler;
        }
    }

    /**
     * Query the connection type of the VirtualCar service.
     * @return connection type, or -205 if the service is not connected.
     * @throws VirtualCarException if the remote call fails.
     */
    public int getServiceReadyStatus() throws VirtualCarException {
        // Copied to a local so that serviceDied clearing the field cannot turn the call below into
        // a NullPointerException.
        IVirtualCar petService = mVirtualCarService;
        if (petService == null) {
            return -205;
        }
        try {
            int deviceType = petService.getVirtualCarConnectionType();
            return deviceType;
        } catch (RemoteException e1) {
        	e1.printStackTrace();
        	throw new VirtualCarException(e1);
        }
    }

    private IVirtualCar getVirtualCarService() {
		WTLog.i(TAG,"getmVirtualCarService()------");
		IVirtualCar service = null;
		try {
			// ServiceManager is a hidden platform class, so it is reached by reflection; any
			// failure, such as a missing class or method, is logged and yields null.
			Class<?> clazz = Class.forName("android.os.ServiceManager");
			Method method = clazz.getMethod("getService", String.class);
			IBinder mRemote = (IBinder) method.invoke(null, mServiceName);
			// A null or already dead binder counts as not found.
			if (mRemote != null && mRemote.isBinderAlive()){
				WTLog.i(TAG,"get VirtualCarService success: "+mRemote);
				// Linking before wrapping makes a later death of this binder reach serviceDied. If
				// linking fails, the IllegalStateException is caught below and the lookup returns
				// null.
				linktoDeath(mRemote,mVirtualCarDeathRecipent);
				service = IVirtualCar.Stub.asInterface(mRemote);
				return service;
			}
		} catch (Exception e) {
			WTLog.i(TAG,"connectService()   Exception"+e);
			e.printStackTrace();
		} 
		WTLog.i(TAG,"getmVirtualCarService()------  return null");
		return null;
    }

    private IVirtualCar getVirtualCarServiceWithTimeOut(long timeoutMs) {
        IVirtualCar petService = null;
        long startTime = SystemClock.elapsedRealtime();
        // Sleeps before each try, so even the first lookup waits 200 ms; returns null if no lookup
        // succeeds before the deadline.
        while (petService == null && (startTime + timeoutMs > SystemClock.elapsedRealtime())) {
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                // An interruption aborts the wait with an unchecked exception rather than
                // returning null.
                throw new RuntimeException("Sleep was interrupted", e);
            }
            petService = getVirtualCarService();
        }
        return petService;
    }

    private void linktoDeath(IBinder binder, VirtualCarDeathRecipent recipient){
        try {
        	binder.linkToDeath(recipient, 0);
        } catch (RemoteException e) {
            throw new IllegalStateException("Failed to linkToDeath VirtualCarService");
        }
    }

    /**
     * Inner class so that binderDied can reach this VirtualCar's serviceDied.
     */
    private class VirtualCarDeathRecipent implements IBinder.DeathRecipient{
		@Override
		public void binderDied() {
			WTLog.w(TAG,"binderDied()-----");
			serviceDied();
		}
    }

    /**
     * Also called from getVirtualCarManager after a RemoteException. It blocks the calling thread
     * for up to WAIT_FOR_VEHICLE_HAL_TIMEOUT_MS while reconnecting and throws
     * IllegalStateException on timeout. On success every cached manager receives its named binder
     * from the new service, so managers handed out earlier stay usable.
     */
    protected void serviceDied() {
        WTLog.i(TAG, "received VirtualCarService dead!!!!!");
        // Unlinks from the dead binder; the replacement binder is linked inside
        // getVirtualCarService.
        mVirtualCarService.asBinder().unlinkToDeath(mVirtualCarDeathRecipent, 0);
        // Cleared first so that getServiceReadyStatus and getVirtualCarManager see no service
        // during reconnection.
        mVirtualCarService = null;
        mVirtualCarService = getVirtualCarServiceWithTimeOut(
                WAIT_FOR_VEHICLE_HAL_TIMEOUT_MS);
        if (mVirtualCarService == null) {
            throw new IllegalStateException("Failed to reconnect to VirtualCarService");
        }
        try {
            // All services streams should continue to be alive/valid. So, passing them on to newly
            // spawned service.
            for (Map.Entry<String, VirtualCarManagerBase> entry : mServiceMap.entrySet()) {
            	WTLog.d(TAG, "---->reConnected "+entry.getKey());
                IBinder service =
                        mVirtualCarService.getVirtualCarService(entry.getKey());
                entry.getValue().virtualCarServiceReConnected(service);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            serviceDied();//FIXME should avoid indefinite recursion.
        }
    }

    /**
     * Get car specific manager for operating different function of car system.
     * @param serviceName Name of service, e.g. {@link #PROPERTY_SERVICE}
     * @return Expected type of manager. Cast to that type to use.
     */
    public <T extends VirtualCarManagerBase> T getVirtualCarManager(String serviceName){
        // Instances that are not connected get null, including a listener-created one before
        // mServiceReady succeeds.
        if (mVirtualCarService == null){
        	WTLog.e(TAG, "getVirtualCarManager:    mVirtualCarService = null ,return null");
            return null;
        }
        VirtualCarManagerBase manager;
        synchronized (mCarManagerLock) {
            // A cache hit returns the same manager for repeated requests under one name. A miss
            // fetches that service's binder and builds a manager, caching it only if both steps
            // succeed.
            manager = mServiceMap.get(serviceName);
            if (manager == null) {
            	try {
					IBinder service = mVirtualCarService.getVirtualCarService(serviceName);
					if (service == null) {
					    WTLog.d(TAG, "getVirtualCarManager could not get binder for service:" + serviceName);
					    return null;
					}
					manager = createVirtualCarManager(serviceName, service);
					if (manager == null) {
					    WTLog.d(TAG, "getVirtualCarManager could not create manager for:" + serviceName);
					    return null;
					}
		            mServiceMap.put(serviceName, manager);
				} catch (RemoteException e) {
					e.printStackTrace();
					// After the reconnect, manager is still null, so this call returns null and
					// the next call tries again.
					serviceDied();
				}   
            }else{
            	WTLog.i(TAG, "Manager are already Create! service:" + serviceName);
            }
            WTLog.e(TAG, "getVirtualCarManager:    return manager = "+manager);
            // Unchecked cast: the caller's target type is not verified here, so a mismatch throws
            // ClassCastException where the caller assigns the result.
            return (T) manager;
        }
    }

    /**
     * Only PROPERTY_SERVICE maps to a manager; any other name returns null, which
     * getVirtualCarManager logs and does not cache.
     */
    private VirtualCarManagerBase createVirtualCarManager(String serviceName, IBinder service) {
    	VirtualCarManagerBase manager = null;
        if (PROPERTY_SERVICE.equals(serviceName)){
        	manager =  new VirtualCarPropertyManager(service, mEventHandler);
        }else{
        	WTLog.e(TAG, "No matching ： "+serviceName);
        }
        return manager;
    }
	
	private static final int CONNECT_MAX_RETRY = 500;
    /**
     * Counts polls for logging and is reset to 0 once the service reports ready.
     */
    private int mConnectionRetryCount;
    /**
     * Polls on mEventHandler: looks up the service if needed, then reads the connection type. Type
     * 0 posts mListenerRun for success, any other type reschedules in one second, and a
     * RemoteException posts mListenerRun with mServiceState still non-zero, so it reports failure.
     */
    private final Runnable mServiceReady = new Runnable() {
		@Override
		public void run() {
			mConnectionRetryCount++;
			WTLog.e(TAG, "try get service status count:" + mConnectionRetryCount);
			// A service found on an earlier run is reused, so only the readiness check repeats.
			if (mVirtualCarService == null) {
				mVirtualCarService = getVirtualCarService();
			}
			if (mVirtualCarService == null) {
				mEventHandler.postDelayed(this, 1000L);
			} else {
				try {
					mServiceState = mVirtualCarService.getVirtualCarConnectionType();
					WTLog.e(TAG, "service ready status:" + mServiceState);
					if (mServiceState == 0) {// 服务已准备就绪,则通知app
						mConnectionRetryCount = 0;
						mEventHandler.post(mListenerRun);
					} else {// 未准备就绪,则重试
						mEventHandler.postDelayed(this, 1000L);
					}
				} catch (RemoteException e1) {
					e1.printStackTrace();
					mEventHandler.post(mListenerRun);
				}
			}
		}
	};
	
	/**
	 * Decides success or failure from mServiceState alone, so it must be posted only after
	 * mServiceReady has finished updating that field.
	 */
	private final Runnable mListenerRun = new Runnable() {
        @Override
        public void run() {
            if (mServiceState == 0) {
            	WTLog.e(TAG,"serviceReadySuccess");
                mServiceListener.serviceReadySuccess();
                WTLog.e(TAG,"serviceReadySuccess done");
            }else{
            	WTLog.e(TAG,"serviceReadyFailed");
            	mServiceListener.serviceReadyFailed();
            }
        }
    };
	
}
