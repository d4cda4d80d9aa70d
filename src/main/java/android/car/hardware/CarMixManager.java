/*
 * Wraps a CarPropertyManager built from the car service binder and handler: each typed get and set
 * call is passed straight through with the same property id and area. Listener registration keeps
 * one adapter per client callback in mCallbackMap and reuses it when the same callback registers
 * more properties. Each adapter holds this manager weakly and routes change and error events back
 * through handleOnChangeEvent and handleOnErrorEvent, which call the client while holding the
 * map's monitor. unregisterListener drops one callback's adapter, or every adapter when given
 * null.
 */
package android.car.hardware;

import android.car.CarManagerBase;
import android.car.CarNotConnectedException;
import android.car.hardware.property.CarPropertyManager;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public class CarMixManager implements CarManagerBase {
    private static final String TAG = "CarMixManager";
    private static final boolean DBG = false;

    private final CarPropertyManager mCarPropertyMgr;

    /**
     * Maps each client callback to the single adapter registered on its behalf, so one callback
     * registered for several properties shares one adapter.
     */
    private final HashMap<CarMixEventCallback, CarPropertyEventListenerToBase> mCallbackMap =
            new HashMap<CarMixEventCallback, CarPropertyEventListenerToBase>();
    /**
     * Working slot overwritten by every registration and by single-callback unregistration; its
     * value only matters inside the call that just set it.
     */
    private CarPropertyEventListenerToBase mCarPropertyEventListener = null;

    public CarMixManager(IBinder carService, Context context, Handler handler) {
        // The handler, DBG flag and TAG are all handed to the property manager, which does the
        // actual service calls.
        mCarPropertyMgr = new CarPropertyManager(carService, handler, DBG, TAG);
    }

    /**
    * Set Property.
    */
    public void setIntProperty(int propId, int area, int val) throws CarNotConnectedException{
        mCarPropertyMgr.setIntProperty(propId, area, val);
    }

    /**
     * Get Property
     *
     * @return Property Value
     */
    public int getIntProperty(int propId, int area) throws CarNotConnectedException {
        return mCarPropertyMgr.getIntProperty(propId,area);
    }
    /**
     * Set Int Array Property.
     */
    public void setIntArrayProperty(int propId, int area, int[] val) throws CarNotConnectedException{
        mCarPropertyMgr.setIntArrayProperty(propId,area,val);
    }

    /**
     * Get Int Array Property
     *
     * @return Property Value
     */
    public int[] getIntArrayProperty(int propId, int area) throws CarNotConnectedException {
        return mCarPropertyMgr.getIntArrayProperty(propId,area);
    }

    /**
    * Set Float Property.
    */
    public void setFloatProperty(int propId, int area, float val) throws CarNotConnectedException{
        mCarPropertyMgr.setFloatProperty(propId,area,val);
    }

    /**
     * Get Float Property
     *
     * @return Property Value
     */
    public float getFloatProperty(int propId, int area) throws CarNotConnectedException {
        return mCarPropertyMgr.getFloatProperty(propId,area);
    }

    /**
    * Set Boolean Property.
    */
    public void setBooleanProperty(int propId, int area, boolean val) throws CarNotConnectedException{
        mCarPropertyMgr.setBooleanProperty(propId, area,val);
    }

    /**
     * Get Boolean Property
     *
     * @return Property Value
     */
    public boolean getBooleanProperty(int propId, int area) throws CarNotConnectedException {
        return mCarPropertyMgr.getBooleanProperty(propId, area);
    }

    /**
    * Set Byte Array Property.
    */
    public void setByteArrayProperty(int propId, int area, byte[] val) throws CarNotConnectedException{
        // Byte arrays are written through the generic setProperty with byte[].class as the value
        // type.
        mCarPropertyMgr.setProperty(byte[].class, propId,area,val);
    }

    /**
     * Get Byte Array Property
     *
     * @return Property Value
     */
    public byte[] getByteArrayProperty(int propId, int area) throws CarNotConnectedException{
        return mCarPropertyMgr.getBytesProperty(propId,area);
    }

    /**
     * Get String Property
     *
     * @return Property Value
     */
    public String getStringProperty(int propId, int area) throws CarNotConnectedException {
        return mCarPropertyMgr.getStringProperty(propId,area);
    }

    /**
    * Set String Property.
    */
    public void setStringProperty(int propId, int area, String val) throws CarNotConnectedException{
        mCarPropertyMgr.setProperty(String.class, propId, area,val);
    }

    /**
     * only register for property updates.
     */
    public boolean registerListener(CarMixEventCallback callback, int propId)
        throws CarNotConnectedException, IllegalArgumentException {
        // A callback seen before gets its existing adapter back, so registering a callback for
        // property A and then B adds B to the same adapter rather than creating a second one.
        if (mCallbackMap.get(callback) == null) {
            mCarPropertyEventListener = new CarPropertyEventListenerToBase(this, callback);
        } else {
            mCarPropertyEventListener = mCallbackMap.get(callback);
        }
        // Passes 0 as the third argument for every registration made through this class.
        if (mCarPropertyMgr.registerListener(mCarPropertyEventListener, propId,0)) {
            // The map is only updated on success, so a newly created adapter whose registration
            // failed is not kept.
            mCallbackMap.put(callback, mCarPropertyEventListener);
            return true;
        } else {
            // The id is logged in hex, so a propId of 4096 shows as 1000.
            Log.w(TAG, "register prop fail,propId = " + Integer.toHexString(propId));
            return false;
        }
    }

    /**
     * only register for property updates.
     */
    public void registerListener(CarMixEventCallback callback, int[] propId)
        throws CarNotConnectedException, IllegalArgumentException {
        if (mCallbackMap.get(callback) == null) {
            mCarPropertyEventListener = new CarPropertyEventListenerToBase(this, callback);
        } else {
            mCarPropertyEventListener = mCallbackMap.get(callback);
        }
        // Each property is tried on its own; a failed one is logged and the loop goes on, and the
        // caller gets no success result.
        for (int prop : propId) {
            if (!mCarPropertyMgr.registerListener(mCarPropertyEventListener, prop,0)) {
                Log.w(TAG, "register prop fail,propId = " + Integer.toHexString(prop));
            }
        }
        // Stored even when every registration failed or the array was empty, in which case the
        // callback is kept with no properties behind it.
        mCallbackMap.put(callback, mCarPropertyEventListener);
    }

    public void unregisterListener(CarMixEventCallback callback) {
        // Same monitor the handle methods hold while calling clients, so unregistration and event
        // delivery through this manager do not run at once.
        synchronized (mCallbackMap) {
            if (callback == null) {
                // A null callback means remove every registration; removing through the iterator
                // keeps the key-set iteration valid while entries go.
                for (Iterator itor = mCallbackMap.keySet().iterator(); itor.hasNext(); ) {
                    CarMixEventCallback mCallback = (CarMixEventCallback) itor.next();
                    CarPropertyEventListenerToBase mCarPropertyListener = mCallbackMap.get(mCallback);
                    mCarPropertyMgr.unregisterListener(mCarPropertyListener);
                    itor.remove();
                }
            } else {
                mCarPropertyEventListener = mCallbackMap.get(callback);
                mCarPropertyMgr.unregisterListener(mCarPropertyEventListener);
                mCallbackMap.remove(callback);
            }
        }
    }

    /**
     * The client callback runs under the map's monitor, so a slow callback delays unregistration
     * and other deliveries from this manager.
     */
    private void handleOnChangeEvent(CarPropertyValue value, CarMixEventCallback callback) {
        synchronized (mCallbackMap) {
            callback.onChangeEvent(value);
        }
    }

    private void handleOnErrorEvent(int property, int zone, CarMixEventCallback callback) {
        synchronized (mCallbackMap) {
            callback.onErrorEvent(property, zone);
        }
    }

    @Override
    public void onCarDisconnected() {
       mCarPropertyMgr.onCarDisconnected();
    }

    /**
     * Both array conversions are delegated unchanged to the property manager.
     */
    public int[] toIntArray(Integer[] in) {
        return mCarPropertyMgr.toIntArray(in);
    }

    public Integer[] toIntegerArrary(int[] in) {
        return mCarPropertyMgr.toIntegerArray(in);
    }

    /**
     * Implemented by clients to receive updates for the properties they registered.
     */
    public interface CarMixEventCallback {
        /**
         * Called when a property is updated
         */
        void onChangeEvent(final CarPropertyValue value);

        /**
         * Called when an error is reported for a property
         */
        void onErrorEvent(final int propertyId, final int zone);
    }

    /**
     * Bridges property manager events to one client callback, going through the owning manager.
     */
    private static class CarPropertyEventListenerToBase
            implements CarPropertyManager.CarPropertyEventListener {
        /**
         * Weak so the adapter, once handed to the property manager, does not keep this manager
         * reachable; events arriving after it is collected are dropped by the null checks below.
         */
        private final WeakReference<CarMixManager> mManager;
        private final CarMixEventCallback mMixCallback;

        CarPropertyEventListenerToBase(CarMixManager manager, CarMixEventCallback callback) {
            mManager = new WeakReference<CarMixManager>(manager);
            mMixCallback = callback;
        }

        @Override
        public void onChangeEvent(CarPropertyValue value) {
            CarMixManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnChangeEvent(value, mMixCallback);
            }
        }

        @Override
        public void onErrorEvent(int property, int zone) {
            CarMixManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnErrorEvent(property, zone, mMixCallback);
            }
        }
    }

}
