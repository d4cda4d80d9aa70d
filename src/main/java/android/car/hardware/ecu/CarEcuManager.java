/*
 * Exposes update requests, version reads and fault properties for two ECUs through a
 * CarPropertyManager, and fans out property change and error events to registered callbacks.
 * Upgrade and cancel calls write a path string into a request property, and version reads fetch a
 * string property. The first registered callback creates one shared listener that holds the
 * manager weakly, and each registration subscribes that listener to every config returned for the
 * fixed ID set. The subscriptions are removed only when the last callback leaves. Events are
 * delivered by copying the callback set under the lock and calling each copy outside it.
 */
package android.car.hardware.ecu;

import android.annotation.SystemApi;
import android.car.CarManagerBase;
import android.car.CarNotConnectedException;
import android.car.hardware.CarPropertyConfig;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.property.CarPropertyManager;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.util.ArraySet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

@SystemApi
public final class CarEcuManager implements CarManagerBase {
    /**
     * Passed to the CarPropertyManager constructor as its debug flag.
     */
    private static final boolean DBG = false;

    /**
     *  @hide
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PropertyId {}

    /**
     * Each ID constant here also appears in mEcuPropertyIds, so getPropertyList and callback
     * registration cover all twelve.
     */
    public static final int ID_FAULT_BCM_CODE = 557844033;
    public static final int ID_FAULT_HVAC_CODE = 557844034;
    public static final int ID_VENDOR_UPDATE_BCM_REQ = 554702323;
    public static final int ID_VENDOR_UPDATE_HVAC_REQ = 554702328;
    public static final int ID_VENDOR_UPDATE_BCM_STATE = 557913588;
    public static final int ID_VENDOR_UPDATE_HVAC_STATE = 557913593;
    public static final int ID_VENDOR_UPDATE_BCM_CANCEL_SET = 557848050;
    public static final int ID_VENDOR_UPDATE_HVAC_CANCEL_SET = 557848055;
    public static final int ID_VENDOR_UPDATE_BCM_VERSION_REQ = 554702325;
    public static final int ID_VENDOR_UPDATE_HVAC_VERSION_REQ = 554702330;
    public static final int ID_VENDOR_UPDATE_BCM_VERSION = 554702326;
    public static final int ID_VENDOR_UPDATE_HVAC_VERSION = 554702331;


    public interface EcuEventCallback {
            void onChangeEvent(final CarPropertyValue value);

            void onErrorEvent(final int propertyId, final int zone);
        }

    private static final String TAG = "CarEcuManager";

    private final CarPropertyManager mCarPropertyMgr;
    /**
     * Guarded by this; the handle methods read it only through a copy taken under the lock.
     */
    private final ArraySet<EcuEventCallback> mCallbacks = new ArraySet<EcuEventCallback>();
    /**
     * Set when the first callback registers and cleared after the last one is removed, so it is
     * non-null exactly while mCallbacks is non-empty.
     */
    private CarPropertyEventListenerToBase mListenerToBase = null;
    /**
     * The fixed filter handed to getPropertyList; an ID added as a constant but not here is
     * neither listed nor subscribed.
     */
    private final ArraySet<Integer> mEcuPropertyIds = new ArraySet<Integer>(Arrays.asList(
            ID_FAULT_BCM_CODE,
            ID_FAULT_HVAC_CODE,
            ID_VENDOR_UPDATE_BCM_CANCEL_SET,
            ID_VENDOR_UPDATE_BCM_REQ,
            ID_VENDOR_UPDATE_BCM_STATE,
            ID_VENDOR_UPDATE_BCM_VERSION_REQ,
            ID_VENDOR_UPDATE_BCM_VERSION,
            ID_VENDOR_UPDATE_HVAC_CANCEL_SET,
            ID_VENDOR_UPDATE_HVAC_REQ,
            ID_VENDOR_UPDATE_HVAC_STATE,
            ID_VENDOR_UPDATE_HVAC_VERSION_REQ,
            ID_VENDOR_UPDATE_HVAC_VERSION
            ));

    /**
     * Get an instance of the CarEcuManager.
     */
    public CarEcuManager(IBinder service, Context context, Handler handler) {
        mCarPropertyMgr = new CarPropertyManager(service, handler, DBG, TAG);
    }

    /**
     * Copying under the lock lets a callback register or unregister during dispatch, and it keeps
     * the lock free while callbacks run.
     */
    private void handleOnChangeEvent(final CarPropertyValue value) {
        Collection<EcuEventCallback> callbacks;
        synchronized (this) {
            callbacks = new ArraySet<EcuEventCallback>(mCallbacks);
        }
        for (EcuEventCallback l : callbacks) {
            l.onChangeEvent(value);
        }
    }

    /**
     * Same copy-then-dispatch pattern as handleOnChangeEvent; the isEmpty test only skips an empty
     * loop.
     */
    private void handleOnErrorEvent(final int propertyId, final int zone) {
        Collection<EcuEventCallback> listeners;
        synchronized (this) {
            listeners = new ArraySet<EcuEventCallback>(mCallbacks);
        }
        if (!listeners.isEmpty()) {
            for (EcuEventCallback l : listeners) {
                l.onErrorEvent(propertyId, zone);
            }
        }
    }

    /**
     * Area 0 is the global area; the file path is sent as the property's string value.
     */
    public void upgradeEcuBCM(String strFilePath) throws CarNotConnectedException {
        mCarPropertyMgr.setProperty(String.class, ID_VENDOR_UPDATE_BCM_REQ, 0, strFilePath);
    }

    public void upgradeEcuHVAC(String strFilePath) throws CarNotConnectedException {
        mCarPropertyMgr.setProperty(String.class, ID_VENDOR_UPDATE_HVAC_REQ, 0, strFilePath);
    }

    /**
     * Cancellation writes the same kind of path string, but to the cancel property.
     */
    public void cancelUpgradeEcuBCM(String strFilePath) throws CarNotConnectedException {
        mCarPropertyMgr.setProperty(String.class, ID_VENDOR_UPDATE_BCM_CANCEL_SET, 0, strFilePath);
    }

    public void cancelUpgradeEcuHVAC(String strFilePath) throws CarNotConnectedException {
        mCarPropertyMgr.setProperty(String.class, ID_VENDOR_UPDATE_HVAC_CANCEL_SET, 0, strFilePath);
    }

    /**
     * Reads the VERSION_REQ property rather than VERSION, and returns null when the service
     * supplies no value.
     */
    public String getEcuBCMVersion() throws CarNotConnectedException {
        CarPropertyValue<String> carProp = mCarPropertyMgr.getProperty(
                String.class,
                ID_VENDOR_UPDATE_BCM_VERSION_REQ,
                0);
        return (carProp != null) ? carProp.getValue() : null;
    }

    public String getEcuHVACVersion() throws CarNotConnectedException {
        CarPropertyValue<String> carProp = mCarPropertyMgr.getProperty(
                String.class,
                ID_VENDOR_UPDATE_HVAC_VERSION_REQ,
                0);
        return (carProp != null) ? carProp.getValue() : null;
    }

    /**
     * Registers a callback and listens to all ECU properties.
     * @param callback
     * @throws CarNotConnectedException
     */
    public synchronized void registerCallback(EcuEventCallback callback)
            throws CarNotConnectedException {
        // Rejected before any listener state changes, so a null argument leaves registration
        // untouched.
        if (callback == null) throw new IllegalArgumentException("callback must not null");

        // Only the first callback creates the listener; later callbacks reuse it.
        if (mCallbacks.isEmpty()) {
            mListenerToBase = new CarPropertyEventListenerToBase(this);
        }
        // Runs on every registration, so the listener is subscribed again to each config the
        // service reports; IDs with no config get no subscription.
        List<CarPropertyConfig> configs = getPropertyList();
        for (CarPropertyConfig c : configs) {
            mCarPropertyMgr.registerListener(mListenerToBase, c.getPropertyId(), 0);
        }
        // ArraySet drops duplicates, so adding one callback twice keeps a single entry and a
        // single unregister removes it.
        mCallbacks.add(callback);
    }

    /**
     * Unregisters a callback and stops listening to the ECU properties.
     */
    public synchronized void unregisterCallback(
            EcuEventCallback callback) throws CarNotConnectedException {
        if (callback == null) throw new IllegalArgumentException("callback must not null");

        // Removing an unknown callback changes nothing; while any callback remains, the
        // subscriptions stay in place.
        mCallbacks.remove(callback);
        if (!mCallbacks.isEmpty()) {
            return;
        }
        // If getPropertyList throws here, the listener stays subscribed and mListenerToBase keeps
        // its value.
        List<CarPropertyConfig> configs = getPropertyList();
        for (CarPropertyConfig c : configs) {
            mCarPropertyMgr.unregisterListener(mListenerToBase, c.getPropertyId());
        }
        if (mCallbacks.isEmpty()) {
            mListenerToBase  = null;
        }
    }

    /**
     * Get a list of all property configs
     */
    public List<CarPropertyConfig> getPropertyList() throws CarNotConnectedException {
        // Returns configs only for the IDs in mEcuPropertyIds that the service reports.
        return mCarPropertyMgr.getPropertyList(mEcuPropertyIds);
    }

    /** @hide */
    @Override
    public void onCarDisconnected() {
        mCarPropertyMgr.onCarDisconnected();
    }

    /**
     * Holds the manager through a WeakReference, so the subscription in CarPropertyManager does
     * not keep the manager alive; once it is collected, events are dropped.
     */
    private static class CarPropertyEventListenerToBase
            implements CarPropertyManager.CarPropertyEventListener {
        private final WeakReference<CarEcuManager> mManager;

        public CarPropertyEventListenerToBase(CarEcuManager manager) {
            mManager = new WeakReference<CarEcuManager>(manager);
        }

        @Override
        public void onChangeEvent(final CarPropertyValue value) {
            // Null means the manager was collected, so the event is ignored.
            CarEcuManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnChangeEvent(value);
            }
        }

        @Override
        public void onErrorEvent(final int propertyId, final int zone) {
            CarEcuManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnErrorEvent(propertyId, zone);
            }
        }
    }
}
