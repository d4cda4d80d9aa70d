/*
 * Gives system apps access to a fixed set of vendor vehicle properties through a
 * CarPropertyManager, both to write data, upgrade requests and cancel requests and to read a
 * version value. Callers register MfdEventCallback objects, and the first registration creates one
 * shared forwarder that is subscribed to every property config returned for the id set. Events
 * reach the forwarder on the property manager's handler and are fanned out to a snapshot of the
 * callbacks. When the last callback is removed, the forwarder is unsubscribed and dropped, so a
 * later registration starts again from a new forwarder.
 */
package android.car.hardware.mfd;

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

/**
 * MFD API
 */
@SystemApi
public final class CarMfdManager implements CarManagerBase {
    private static final boolean DBG = false;
    private static final String TAG = "CarMfdManager";

    /**
     * Registers the MFD event listener.
     */
    public synchronized void registerCallback (MfdEventCallback callback)
            throws CarNotConnectedException {
        // Only the first registration builds the forwarder, so every callback shares one listener
        // object per property id.
        if (mCallbacks.isEmpty()) {
            mListenerToBase = new CarPropertyEventListenerToBase(this);
        }

        // Each call subscribes the shared forwarder at rate 0 to every config the property manager
        // returns for mMfdPropertyIds, even when earlier calls already did so.
        List<CarPropertyConfig> listConfig = getPropertyList();
        for (CarPropertyConfig config : listConfig) {
            mCarPropertyMgr.registerListener(mListenerToBase, config.getPropertyId(), 0);
        }
        // The set holds each callback once, so registering the same callback twice still gives one
        // delivery per event.
        mCallbacks.add(callback);
    }

    /**
    * Unregisters the MFD event listener.
    */
    public synchronized void unregisterCallback (MfdEventCallback callback)
            throws CarNotConnectedException {
        // While any callback remains, the forwarder stays subscribed and this method stops here.
        mCallbacks.remove(callback);
        if (!mCallbacks.isEmpty()) {
            return;
        }

        // With no callbacks left, the forwarder is removed from every property it was subscribed
        // to.
        List<CarPropertyConfig> listConfig = getPropertyList();
        for (CarPropertyConfig config : listConfig) {
            mCarPropertyMgr.unregisterListener(mListenerToBase, config.getPropertyId());
        }

        if (mCallbacks.isEmpty()) {
            mListenerToBase = null;
        }
    }

    /**
     * Returns the configs the property manager reports for the seven ids in mMfdPropertyIds; the
     * subscribe and unsubscribe loops both depend on this list.
     */
    public List<CarPropertyConfig> getPropertyList()
        throws CarNotConnectedException {
        return mCarPropertyMgr.getPropertyList(mMfdPropertyIds);
    }

    /**
     * Callback for monitoring events
     */
    public interface MfdEventCallback {
        void onChangeEvent (CarPropertyValue mfdEventCallback);
        void onErrorEvent (int propertyId, int zone);
    }

    /**
     * Simple wrapper for callback to receive base type. This will forward all the
     * calls to {@link CarMfdManager.MfdEventCallback}
     */
    private static class CarPropertyEventListenerToBase
        implements CarPropertyManager.CarPropertyEventListener {
        /**
         * Held weakly so the forwarder does not keep the manager alive; once the manager is
         * collected, events are dropped.
         */
        private final WeakReference<CarMfdManager> mManager;

        public CarPropertyEventListenerToBase(CarMfdManager manager) {
            mManager = new WeakReference<CarMfdManager>(manager);
        }

        @Override
        public void onChangeEvent (final CarPropertyValue value) {
            CarMfdManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnChangeEvent(value);
            }
        }

        @Override
        public void onErrorEvent(final int propertyId, final int zone) {
            CarMfdManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnErrorEvent(propertyId, zone);
            }
        }
    }

    /** @hide */
    public CarMfdManager(IBinder car, Context context, Handler eventHandler) {
        // Property events are delivered through eventHandler, and handleOnChangeEvent and
        // handleOnErrorEvent run on it.
        mCarPropertyMgr = new CarPropertyManager(car, eventHandler, DBG, TAG);
    }

    private void handleOnChangeEvent(CarPropertyValue value) {
        Collection<MfdEventCallback> callbacks = null;
        // The callbacks are copied under the lock and invoked outside it, so a callback may
        // register or unregister during dispatch without changing the set being iterated.
        synchronized(this) {
            callbacks = new ArraySet(mCallbacks);
        }
        for (MfdEventCallback callback : callbacks) {
            callback.onChangeEvent(value);
        }
    }

    private void handleOnErrorEvent(int propertyId, int zone) {
        Collection<MfdEventCallback> listeners;
        synchronized (this) {
            listeners = new ArraySet<MfdEventCallback>(mCallbacks);
        }
        // With no callbacks registered, the error is discarded.
        if (listeners.isEmpty()) {
            return;
        }
        for (MfdEventCallback callback : listeners) {
            callback.onErrorEvent(propertyId, zone);
        }
    }

    public void sendData(byte[] buf)
            throws CarNotConnectedException {
        // The bytes are written as the value of the send-data property for area 0.
        mCarPropertyMgr.setProperty(byte[].class, ID_VENDOR_MFD_SEND_DATA_INFO, 0, buf);
    }

    public void upgradeMfd(String strFilePath)
            throws CarNotConnectedException {
        // The path travels as the string value of the upgrade-request property for area 0.
        mCarPropertyMgr.setProperty(String.class, ID_VENDOR_UPDATE_MFD_REQ, 0, strFilePath);
    }

    public void cancelUpgradeMfd(String strFilePath)
            throws CarNotConnectedException {
        mCarPropertyMgr.setProperty(String.class, ID_VENDOR_UPDATE_MFD_CANCEL_SET, 0, strFilePath);
    }

    public String getMfdVersion()
            throws CarNotConnectedException {
        CarPropertyValue carProp = mCarPropertyMgr.getProperty(
                String.class, ID_VENDOR_MFD_VERSION_REQ, 0);
        // Yields null when the property manager returns no value; otherwise the value is cast to
        // String.
        return (null != carProp) ? (String)carProp.getValue() : null;
    }

    @Override
    public void onCarDisconnected() {
        mCarPropertyMgr.onCarDisconnected();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PropertyId {}

    /**
     * Returns true for any id.
     */
    public static boolean isZonedProperty(@PropertyId int propertyId) {
        return true;
    }

    public final static @PropertyId int ID_VENDOR_MFD_RECV_DATA_INFO = 560993771;
    public final static @PropertyId int ID_VENDOR_MFD_SEND_DATA_INFO = 560993776;
    public final static @PropertyId int ID_VENDOR_MFD_VERSION_REQ = 554702321;
    public final static @PropertyId int ID_VENDOR_MFD_VERSION = 554702314;
    public final static @PropertyId int ID_VENDOR_UPDATE_MFD_CANCEL_SET = 557848063;
    public final static @PropertyId int ID_VENDOR_UPDATE_MFD_REQ = 554702336;
    public final static @PropertyId int ID_VENDOR_UPDATE_MFD_STATE = 557913601;

    private final CarPropertyManager mCarPropertyMgr;
    /**
     * Guarded by this manager's lock; dispatch works on copies taken under that lock.
     */
    private final ArraySet<MfdEventCallback> mCallbacks = new ArraySet<>();
    /**
     * Set by the first registerCallback and cleared when unregisterCallback removes the last
     * callback.
     */
    private CarPropertyEventListenerToBase mListenerToBase = null;
    /**
     * The ids whose configs getPropertyList looks up, and therefore the properties the forwarder
     * listens to.
     */
    private final ArraySet<Integer> mMfdPropertyIds = new ArraySet<Integer>(Arrays.asList(
        ID_VENDOR_MFD_RECV_DATA_INFO,
        ID_VENDOR_MFD_SEND_DATA_INFO,
        ID_VENDOR_MFD_VERSION_REQ,
        ID_VENDOR_MFD_VERSION,
        ID_VENDOR_UPDATE_MFD_CANCEL_SET,
        ID_VENDOR_UPDATE_MFD_REQ,
        ID_VENDOR_UPDATE_MFD_STATE
    ));
}
