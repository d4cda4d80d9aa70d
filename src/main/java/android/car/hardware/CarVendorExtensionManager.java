package android.car.hardware;

import android.annotation.IntDef;
import android.annotation.SystemApi;
import android.car.CarManagerBase;
import android.car.CarNotConnectedException;
import android.car.hardware.property.CarPropertyManager;
import android.os.Handler;
import android.os.IBinder;
import android.util.ArraySet;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * API for vendor extension to the Car.
 *
 * @hide
 */
@SystemApi
public final class CarVendorExtensionManager implements CarManagerBase {
    private static final boolean DBG = false;

    private static final String TAG = CarVendorExtensionManager.class.getSimpleName();

    /**
     * Callback for monitoring events for vendor extension
     */
    public interface CarVendorExtensionCallback {
        /**
         * Callback in which {@link CarPropertyValue} update is published.
         * @param value Value returned
         */
        void onChangeEvent(CarPropertyValue value);

        /**
         * Called when an error is detected when setting a car property
         * @param propertyId The property ID of the curresponding car property
         * @param zone The zone of the car property
         */
        void onErrorEvent(int propertyId, int zone);
    }

    /** @hide */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ID_VENDOR_AUDIO_MODE_REQ,
            ID_VENDOR_BCALL_REQ,
            ID_VENDOR_BCALL_STATE,
            ID_VENDOR_DISPLAY_PCPD_SCREEN_MODE,
            ID_VENDOR_BLE_USER_ID_INFO,
            ID_VENDPR_LIGHT_MUSIC_PLAY_SETBACK_STATE,
            ID_VENDOR_LIGHT_MUSIC_MODE_SELECT_STATE,
            ID_VENDOR_DRIVER_ID_INFO,
            ID_VENDOR_LIGHT_MUSIC_ON,
            ID_VENDOR_ECALL_STATE,
            ID_AP_USER_STATE,
            ID_SOC_POWER_OFF_SIGN,
            ID_SOC_SLEEP_SIGN,
            ID_SCREEN_BACKLIGHT_TOUCH_SWITCH,
            ID_CAR_TUID_INFO,
            ID_CAR_INFO_VIN,
            ID_VENDOR_HW_VERSION_ACK,
            ID_VENDOR_SW_PART_NUMBER,
            ID_VENDOR_MCU_VERSION,
            ID_VENDOR_ECU_MCU_VERSION,
            ID_VENDOR_PART_NUMBER,
            ID_VENDOR_TBOX_FW_VERSION,
            ID_VENDOR_TBOX_VERSION,
            ID_VENDOR_OFF_LINE_REQ,
            ID_VENDOR_OFF_LINE_STATUS,
            ID_VENDOR_OFF_LINE_SET,
            ID_VENDOR_AMPLIFIER_SWITCH_STATUS,
            ID_VENDOR_MCU_VERSION_REQ,
            ID_VENDOR_TUID_REQ,
            ID_VENDOR_SET_TUID_INFO,
            ID_VENDOR_MCU_TIME,
            ID_VENDOR_MCU_TIME_REQ,
            ID_VENDOR_IMEI_REQ,
            ID_VENDOR_IMEI_ACK,
            ID_VENDOR_ICCID_REQ,
            ID_VENDOR_ICCID_ACK,
            ID_VENDOR_SECRET_REQ,
            ID_VENDOR_TBOX_VERSION_REQ,
            ID_VENDOR_TBOX_FW_VERSION_REQ,
            ID_VENDOR_HW_VERSION_REQ,
            ID_VENDOR_MCU_RESTART_REQ,
            ID_VENDOR_FACTORY_RESET,
            ID_VENDOR_POWER_ON_NOTICE,
            ID_VENDOR_PCP_SOUND_ADJUST_TYPE,
            ID_VENDOR_PCP_SOUND_DISPLAY_TYPE,
            ID_VENDOR_PCP_VOLUME_MUTE_STATUS,
            ID_VENDOR_PCP_VOLUME_STATUS,
            ID_VENDOR_PCP_VOLUME_ADJUST,
            ID_VENDOR_PCP_VOLUME_MUTE_SET,
            ID_VENDOR_PCP_VOL_ADJUST_SENSTIVE_STATUS,
            ID_VENDOR_HANDSHAKE_AUTHENTICATION,
            ID_VENDOR_VIN_INFO,
            ID_VENDOR_VIN_REQ,
            ID_VENDOR_TBOX_TRANSPORT_MODE,
            ID_VENDOR_APU_STATUS,
            ID_VENDOR_DRIVING_BEHAVIOR_F,
            ID_VENDOR_LOCAL_TIME_E,
            ID_VENDOR_LOCAL_TIME_D,
            ID_VENDOR_CERTIFICATE_SET,
            ID_VENDOR_SAVE_SIGN_DATA,
            ID_VENDOR_SAVE_FILL_PRIVATE_KEY,
            ID_VENDOR_SAVE_ENCRYPTED_SECRET_KEY,
            ID_VENDOR_SAVE_CAR_CONTROL_CODE,
            ID_VENDOR_GET_PRIVATE_PATH,
            ID_VENDOR_LOCATION_LATITUDE_LONGITUDE,
            ID_VENDOR_IMS_STATUS,
            ID_VENDOR_SAVE_SE_MODE_SELECT,
            ID_VENDOR_SAVE_SE_WORK_STATUS,
            ID_VENDOR_SAVE_SIGN_STATUS,
            ID_VENDOR_LOCAL_TIME_SYSTEM,
            ID_VENDOR_DATA_VALID,
            ID_VENDOR_BLEU_USER_ID,
            ID_VENDOR_DSP_VERSION,
            ID_VENDOR_IPO_STATE,
            ID_VENDOR_SET_ESSENTIAL_TASKSTATE,
            ID_DEV_STATUS_REPORT,
            ID_VENDOR_BATTERY_BACKUP_GET
    })
    public @interface PropertyId {}

    public static final int ID_VENDOR_AUDIO_MODE_REQ = 557848032;
    public static final int ID_VENDOR_BCALL_REQ = 557848033;
    public static final int ID_VENDOR_BCALL_STATE = 557848034;
    public static final int ID_VENDOR_DISPLAY_PCPD_SCREEN_MODE = 557848041;
    public static final int ID_VENDOR_BLE_USER_ID_INFO = 557848035;
    public static final int ID_VENDPR_LIGHT_MUSIC_PLAY_SETBACK_STATE = 557848066;
    public static final int ID_VENDOR_LIGHT_MUSIC_MODE_SELECT_STATE = 557848040;
    public static final int ID_VENDOR_DRIVER_ID_INFO = 557848036;
    public static final int ID_VENDOR_LIGHT_MUSIC_ON = 557848039;
    public static final int ID_VENDOR_ECALL_STATE = 557848037;
    public static final int ID_AP_USER_STATE = 557848829;
    public static final int ID_SOC_POWER_OFF_SIGN = 557903968;
    public static final int ID_SOC_SLEEP_SIGN = 557903969;
    public static final int ID_SCREEN_BACKLIGHT_TOUCH_SWITCH = 557903970;
    public static final int ID_CAR_TUID_INFO = 561049612;
    public static final int ID_CAR_INFO_VIN = 286261504;
    public static final int ID_VENDOR_HW_VERSION_ACK = 554758193;
    public static final int ID_VENDOR_SW_PART_NUMBER = 554758232;
    public static final int ID_VENDOR_MCU_VERSION = 554702319;
    public static final int ID_VENDOR_ECU_MCU_VERSION = 554758230;
    public static final int ID_VENDOR_PART_NUMBER = 554758231;
    public static final int ID_VENDOR_TBOX_FW_VERSION = 554758228;
    public static final int ID_VENDOR_TBOX_VERSION = 554758226;
    public static final int ID_VENDOR_OFF_LINE_REQ = 557903946;
    public static final int ID_VENDOR_OFF_LINE_STATUS = 561049603;
    public static final int ID_VENDOR_OFF_LINE_SET = 561049668;
    public static final int ID_VENDOR_AMPLIFIER_SWITCH_STATUS = 557903879;
    public static final int ID_VENDOR_MCU_VERSION_REQ = 557848046;
    public static final int ID_VENDOR_TUID_REQ = 557903887;
    public static final int ID_VENDOR_SET_TUID_INFO = 561049622;
    public static final int ID_VENDOR_MCU_TIME = 557969413;
    public static final int ID_VENDOR_MCU_TIME_REQ = 557903878;
    public static final int ID_VENDOR_IMEI_REQ = 557903924;
    public static final int ID_VENDOR_IMEI_ACK = 554758195;
    public static final int ID_VENDOR_ICCID_REQ = 557903886;
    public static final int ID_VENDOR_ICCID_ACK = 554758157;
    public static final int ID_VENDOR_SECRET_REQ = 557903936;
    public static final int ID_VENDOR_TBOX_VERSION_REQ = 557903953;
    public static final int ID_VENDOR_TBOX_FW_VERSION_REQ = 557903955;
    public static final int ID_VENDOR_HW_VERSION_REQ = 557903922;
    public static final int ID_VENDOR_MCU_RESTART_REQ = 557903880;
    public static final int ID_VENDOR_FACTORY_RESET = 557903975;
    public static final int ID_VENDOR_POWER_ON_NOTICE = 557903881;
    public static final int ID_VENDOR_PCP_SOUND_ADJUST_TYPE = 557906434;
    public static final int ID_VENDOR_PCP_SOUND_DISPLAY_TYPE = 557906435;
    public static final int ID_VENDOR_PCP_VOLUME_MUTE_STATUS = 557971972;
    public static final int ID_VENDOR_PCP_VOLUME_STATUS = 557971973;
    public static final int ID_VENDOR_PCP_VOLUME_ADJUST = 557971974;
    public static final int ID_VENDOR_PCP_VOLUME_MUTE_SET = 557906439;
    public static final int ID_VENDOR_PCP_VOL_ADJUST_SENSTIVE_STATUS = 557906440;
    public static final int ID_VENDOR_HANDSHAKE_AUTHENTICATION = 557906441;
    public static final int ID_VENDOR_VIN_INFO = 561052171;
    public static final int ID_VENDOR_VIN_REQ = 557906442;
    public static final int ID_VENDOR_TBOX_TRANSPORT_MODE = 557906444;
    public static final int ID_VENDOR_APU_STATUS = 826281991;
    public static final int ID_VENDOR_DRIVING_BEHAVIOR_F = 557920256;
    public static final int ID_VENDOR_LOCAL_TIME_E = 557920257;
    public static final int ID_VENDOR_LOCAL_TIME_D = 557920258;
    public static final int ID_VENDOR_CERTIFICATE_SET = 557854723;
    public static final int ID_VENDOR_SAVE_SIGN_DATA = 561000452;
    public static final int ID_VENDOR_SAVE_FILL_PRIVATE_KEY = 561000453;
    public static final int ID_VENDOR_SAVE_ENCRYPTED_SECRET_KEY = 561000454;
    public static final int ID_VENDOR_SAVE_CAR_CONTROL_CODE = 561000455;
    public static final int ID_VENDOR_GET_PRIVATE_PATH = 554709000;
    public static final int ID_VENDOR_LOCATION_LATITUDE_LONGITUDE = 561049248;
    public static final int ID_VENDOR_IMS_STATUS = 561000457;
    public static final int ID_VENDOR_SAVE_SE_MODE_SELECT = 557854730;
    public static final int ID_VENDOR_SAVE_SE_WORK_STATUS = 557854731;
    public static final int ID_VENDOR_SAVE_SIGN_STATUS = 557854732;
    public static final int ID_VENDOR_LOCAL_TIME_SYSTEM = 557855772;
    public static final int ID_VENDOR_DATA_VALID = 692073501;
    public static final int ID_VENDOR_BLEU_USER_ID = 561001502;
    public static final int ID_VENDOR_DSP_VERSION = 554710116;
    public static final int ID_VENDOR_IPO_STATE = 557858816;
    public static final int ID_VENDOR_SET_ESSENTIAL_TASKSTATE = 557858817;
    public static final int ID_DEV_STATUS_REPORT = 692073667;
    public static final int ID_VENDOR_BATTERY_BACKUP_GET = 557856074;

    private final CarPropertyManager mPropertyManager;
    private final ArraySet<CarVendorExtensionCallback> mCallbacks = new ArraySet<>();
    /**
     * Guards mCallbacks and mListenerToBase; the dispatch and register paths all take it before
     * touching either field.
     */
    private final Object mLock = new Object();
    /**
     * Non-null only while at least one callback is registered. It is created with the first
     * callback and cleared when the last one is removed.
     */
    private CarPropertyEventListenerToBase mListenerToBase = null;
    // Set to keep managable lisf of properties.
    private final ArraySet<Integer> mVendorPropertyIds = new ArraySet<>(
            Arrays.asList(ID_VENDOR_AUDIO_MODE_REQ,
                    ID_VENDOR_BCALL_REQ,
                    ID_VENDOR_BCALL_STATE,
                    ID_VENDOR_DISPLAY_PCPD_SCREEN_MODE,
                    ID_VENDOR_BLE_USER_ID_INFO,
                    ID_VENDOR_LIGHT_MUSIC_MODE_SELECT_STATE,
                    ID_VENDOR_DRIVER_ID_INFO,
                    ID_VENDOR_LIGHT_MUSIC_ON,
                    ID_VENDOR_ECALL_STATE,
                    ID_VENDPR_LIGHT_MUSIC_PLAY_SETBACK_STATE,
                    ID_AP_USER_STATE,
                    ID_SOC_POWER_OFF_SIGN,
                    ID_SOC_SLEEP_SIGN,
                    ID_SCREEN_BACKLIGHT_TOUCH_SWITCH,
                    ID_CAR_TUID_INFO,
                    ID_CAR_INFO_VIN,
                    ID_VENDOR_HW_VERSION_ACK,
                    ID_VENDOR_SW_PART_NUMBER,
                    ID_VENDOR_MCU_VERSION,
                    ID_VENDOR_ECU_MCU_VERSION,
                    ID_VENDOR_PART_NUMBER,
                    ID_VENDOR_TBOX_FW_VERSION,
                    ID_VENDOR_TBOX_VERSION,
                    ID_VENDOR_OFF_LINE_REQ,
                    ID_VENDOR_OFF_LINE_STATUS,
                    ID_VENDOR_OFF_LINE_SET,
                    ID_VENDOR_AMPLIFIER_SWITCH_STATUS,
                    ID_VENDOR_MCU_VERSION_REQ,
                    ID_VENDOR_TUID_REQ,
                    ID_VENDOR_SET_TUID_INFO,
                    ID_VENDOR_MCU_TIME,
                    ID_VENDOR_MCU_TIME_REQ,
                    ID_VENDOR_IMEI_REQ,
                    ID_VENDOR_IMEI_ACK,
                    ID_VENDOR_ICCID_REQ,
                    ID_VENDOR_ICCID_ACK,
                    ID_VENDOR_SECRET_REQ,
                    ID_VENDOR_TBOX_VERSION_REQ,
                    ID_VENDOR_TBOX_FW_VERSION_REQ,
                    ID_VENDOR_HW_VERSION_REQ,
                    ID_VENDOR_MCU_RESTART_REQ,
                    ID_VENDOR_FACTORY_RESET,
                    ID_VENDOR_POWER_ON_NOTICE,
                    ID_VENDOR_PCP_SOUND_ADJUST_TYPE,
                    ID_VENDOR_PCP_SOUND_DISPLAY_TYPE,
                    ID_VENDOR_PCP_VOLUME_MUTE_STATUS,
                    ID_VENDOR_PCP_VOLUME_STATUS,
                    ID_VENDOR_PCP_VOLUME_ADJUST,
                    ID_VENDOR_PCP_VOLUME_MUTE_SET,
                    ID_VENDOR_PCP_VOL_ADJUST_SENSTIVE_STATUS,
                    ID_VENDOR_HANDSHAKE_AUTHENTICATION,
                    ID_VENDOR_VIN_INFO,
                    ID_VENDOR_VIN_REQ,
                    ID_VENDOR_TBOX_TRANSPORT_MODE,
                    ID_VENDOR_APU_STATUS,
                    ID_VENDOR_DRIVING_BEHAVIOR_F,
                    ID_VENDOR_LOCAL_TIME_E,
                    ID_VENDOR_LOCAL_TIME_D,
                    ID_VENDOR_CERTIFICATE_SET,
                    ID_VENDOR_SAVE_SIGN_DATA,
                    ID_VENDOR_SAVE_FILL_PRIVATE_KEY,
                    ID_VENDOR_SAVE_ENCRYPTED_SECRET_KEY,
                    ID_VENDOR_SAVE_CAR_CONTROL_CODE,
                    ID_VENDOR_GET_PRIVATE_PATH,
                    ID_VENDOR_LOCATION_LATITUDE_LONGITUDE,
                    ID_VENDOR_IMS_STATUS,
                    ID_VENDOR_SAVE_SE_MODE_SELECT,
                    ID_VENDOR_SAVE_SE_WORK_STATUS,
                    ID_VENDOR_SAVE_SIGN_STATUS,
                    ID_VENDOR_LOCAL_TIME_SYSTEM,
                    ID_VENDOR_DATA_VALID,
                    ID_VENDOR_BLEU_USER_ID,
                    ID_VENDOR_DSP_VERSION,
                    ID_VENDOR_IPO_STATE,
                    ID_VENDOR_SET_ESSENTIAL_TASKSTATE,
                    ID_DEV_STATUS_REPORT,
                    ID_VENDOR_BATTERY_BACKUP_GET
            ));

    /** @hide */
    public CarVendorExtensionManager(IBinder service, Handler handler) {
        // The TAG passed here is the same one used for this class's own log lines.
        mPropertyManager = new CarPropertyManager(service, handler, false,
                TAG);
    }

    /**
     * Copies the callbacks under the lock and invokes them outside it. A callback can then
     * register or unregister during dispatch without changing the set being iterated, and slow
     * callbacks don't block registration.
     */
    private void handleOnChangeEvent(CarPropertyValue value) {
        Collection<CarVendorExtensionCallback> callbacks;
        synchronized (mLock) {
            callbacks = new ArrayList<>(mCallbacks);
        }
        for (CarVendorExtensionCallback l : callbacks) {
            l.onChangeEvent(value);
        }
    }

    /**
     * Same snapshot-then-dispatch pattern as handleOnChangeEvent, for error events.
     */
    private void handleOnErrorEvent(int propertyId, int zone) {
        Collection<CarVendorExtensionCallback> listeners;
        synchronized (mLock) {
            listeners = new ArrayList<>(mCallbacks);
        }
        for (CarVendorExtensionCallback l : listeners) {
            l.onErrorEvent(propertyId, zone);
        }
    }

    /**
     * Register {@link CarVendorExtensionCallback} to get property updates.
     *
     * @param callback
     * @throws CarNotConnectedException
     */
    public void registerCallback(CarVendorExtensionCallback callback)
            throws CarNotConnectedException {
        if (callback == null) {
            throw new IllegalArgumentException("callback must not null");
        }
        // The whole registration runs under mLock, so it cannot interleave with unregisterCallback
        // tearing down mListenerToBase.
        synchronized (mLock) {
            // Only the first callback creates the bridge listener. Later callbacks reuse it, so
            // all callbacks share one underlying registration per property.
            if (mCallbacks.isEmpty()) {
                mListenerToBase = new CarPropertyEventListenerToBase(this);
            }
            // Register the underlying layer for every available vendor property.
            List<CarPropertyConfig> configs = mPropertyManager.getPropertyList(mVendorPropertyIds);
            // Only IDs the service reports configs for are registered. Vendor IDs it does not
            // support are skipped silently. This loop runs again on every registerCallback call,
            // not just the first.
            for (CarPropertyConfig c : configs) {
                // Logged at info level for every property on every registration, not gated by DBG.
                Log.i(TAG, "c.getPropertyId() == " + c.getPropertyId());
                mPropertyManager.registerListener(mListenerToBase, c.getPropertyId(), 0);
            }
            // Added only after the registration loop finishes, so a CarNotConnectedException from
            // the loop leaves the callback out of the set. ArraySet ignores a duplicate, so a
            // callback registered twice is stored once, receives each event once, and one
            // unregister removes it.
            mCallbacks.add(callback);
        }
    }

    /**
     * Unregister {@link CarVendorExtensionCallback} that was registered with
     * {@link #registerCallback(CarVendorExtensionCallback)}
     *
     * @param callback
     * @throws CarNotConnectedException
     */
    public void unregisterCallback(CarVendorExtensionCallback callback)
            throws CarNotConnectedException {
        if (callback == null) {
            throw new IllegalArgumentException("callback must not null");
        }
        synchronized (mLock) {
            // Removing a callback that was never registered changes nothing. Teardown still runs
            // below if the set is then empty.
            mCallbacks.remove(callback);
            if (mCallbacks.isEmpty()) {
                // Teardown uses the unfiltered property list, so unregisterListener is called for
                // every property the manager reports, not only the vendor IDs registered above.
                List<CarPropertyConfig> configs = mPropertyManager.getPropertyList();
                for (CarPropertyConfig c : configs) {
                    mPropertyManager.unregisterListener(mListenerToBase, c.getPropertyId());
                }
                // Cleared so the next registerCallback builds a fresh bridge listener.
                mListenerToBase = null;
            }
        }
    }

    /**
     * Get list of property configurations.
     *
     * @return Vendor's property configuration.
     * @throws CarNotConnectedException
     */
    public List<CarPropertyConfig> getProperties()
            throws CarNotConnectedException {
        // Returns configs only for IDs in mVendorPropertyIds that the service reports. Vendor IDs
        // the service lacks are simply absent from the list.
        return mPropertyManager.getPropertyList(mVendorPropertyIds);
    }

    /**
     * A wrapper for {@link CarPropertyManager#isPropertyAvailable(int, int)}
     *
     * @param propertyId
     * @param area
     * @return true if the property is available
     * @throws CarNotConnectedException
     */
    public boolean isPropertyAvailable(
            @PropertyId int propertyId, int area) throws CarNotConnectedException {
        // No check against mVendorPropertyIds here, so any property ID is passed through.
        return mPropertyManager.isPropertyAvailable(propertyId, area);
    }

    /**
     * Gets the value of a global vendor specific property.
     *
     * @param propertyClass type of the value
     * @param propId        the property ID to query
     * @return the value of the property
     * @throws CarNotConnectedException
     */
    public <E> E getGlobalProperty(Class<E> propertyClass, @PropertyId int propId)
            throws CarNotConnectedException {
        // Repeats the check that getProperty performs, so the exception comes from this entry
        // point.
        if (!mVendorPropertyIds.contains(propId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        // Area 0 is used as the global area for global properties.
        return getProperty(propertyClass, propId, 0);
    }

    /**
     * Gets the value of a vendor specific property.
     *
     * @param propertyClass type of the value
     * @param propId        the property ID to query
     * @param area          the zone of the property to query
     * @return the value of the property
     * @throws CarNotConnectedException
     */
    public <E> E getProperty(Class<E> propertyClass, @PropertyId int propId, int area)
            throws CarNotConnectedException {
        if (!mVendorPropertyIds.contains(propId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        // The class token selects the value type. The stored value must match it, or the cast
        // happens at the caller's assignment.
        CarPropertyValue<E> prop =
                mPropertyManager.getProperty(propertyClass, propId, area);
        return prop.getValue();
    }


    /**
     * Sets the value of a global vendor specific property.
     *
     * @param propertyClass type of the value
     * @param propId        the property ID to set
     * @param value         Value to set
     * @throws CarNotConnectedException
     */
    public <E> void setGlobalProperty(Class<E> propertyClass, @PropertyId int propId, E value) throws CarNotConnectedException {
        if (!mVendorPropertyIds.contains(propId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        // Area 0 is used as the global area, matching getGlobalProperty.
        mPropertyManager.setProperty(propertyClass, propId, 0, value);
    }

    /**
     * Sets the value of a vendor specific property.
     *
     * @param propertyClass type of the value
     * @param propId        the property ID to set
     * @param area          the zone of the property to set
     * @param value         Value to set
     * @throws CarNotConnectedException
     */
    public <E> void setProperty(Class<E> propertyClass, @PropertyId int propId, int area, E value) throws CarNotConnectedException {
        if (!mVendorPropertyIds.contains(propId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mPropertyManager.setProperty(propertyClass, propId, area, value);
    }

    /**
     * A wrapper for {@link #getProperty(Class, propertyId, area)} that wraps the returned value
     * to {@link Boolean} because of no support for generic with primitive type.
     *
     * @param propertyId the property ID to query.
     * @param area       the zone of the property to query.
     * @return the boolean value of the property.
     * @throws CarNotConnectedException
     */
    public boolean getBooleanProperty(@PropertyId int propertyId, int area) throws CarNotConnectedException {
        // Unboxing to boolean throws NullPointerException if the property value is null.
        return getProperty(Boolean.class, propertyId, area);
    }

    /**
     * A wrapper for {@link #getProperty(Class, propertyId, area)} that wraps the returned value
     * to {@link Float} because of no support for generic with primitive type.
     *
     * @param propertyId
     * @param area
     * @return the float value of the property.
     * @throws CarNotConnectedException
     */
    public float getFloatProperty(@PropertyId int propertyId, int area) throws CarNotConnectedException {
        // Unboxing to float throws NullPointerException if the property value is null.
        return getProperty(Float.class, propertyId, area);
    }

    /**
     * A wrapper for {@link #getProperty(Class, propertyId, area)} that wraps the returned value
     * to {@link Integer} because of no support for generic with primitive type.
     *
     * @param propertyId
     * @param area
     * @return the integer value of the property.
     * @throws CarNotConnectedException
     */
    public int getIntProperty(@PropertyId int propertyId, int area) throws CarNotConnectedException {
        // Unboxing to int throws NullPointerException if the property value is null.
        return getProperty(Integer.class, propertyId, area);
    }

    /**
     * A wrapper for {@link #getProperty(Class, propertyId, area)} returning the value
     * to {@link String}.
     *
     * @param propertyId
     * @param area
     * @return the value of the property.
     * @throws CarNotConnectedException
     */
    public String getStringProperty(@PropertyId int propertyId, int area) throws CarNotConnectedException {
        return getProperty(String.class, propertyId, area);
    }

    /**
     * A wrapper for {@link #getProperty(Class, propertyId, area)} returning the value
     * to {@link byte[]}.
     *
     * @param propertyId
     * @param area
     * @return the value of the property.
     * @throws CarNotConnectedException
     */
    public byte[] getBytesProperty(@PropertyId int propertyId, int area) throws CarNotConnectedException {
        return getProperty(byte[].class, propertyId, area);
    }

    /**
     * Gets an INT32_VEC property as an int array.
     *
     * @param propertyId
     * @param area
     * @return integer array
     * @throws CarNotConnectedException
     */
    public int[] getIntVecProperty(@PropertyId int propertyId, int area) throws CarNotConnectedException {
        // Goes straight to the manager without the mVendorPropertyIds check that the setters
        // apply.
        Object[] objectVec = mPropertyManager.getVecProperty(propertyId, area);
        int[] int32vec = new int[objectVec.length];
        for (int i = 0; i < objectVec.length; i++) {
            // The cast unboxes through Integer, so any element that is not an Integer throws
            // ClassCastException, and a null element throws NullPointerException.
            int32vec[i] = (int) objectVec[i];
        }
        return int32vec;
    }

    /**
     * Takes boxed Integer[] rather than int[]. Use setIntArrayProperty for a primitive array.
     */
    public void setIntVecProperty(@PropertyId int propertyId, int area, Integer[] val) throws CarNotConnectedException {
        if (!mVendorPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mPropertyManager.setIntVecProperty(propertyId, area, val);
    }

    public void setBytesProperty(@PropertyId int propertyId, int area, byte[] val) throws CarNotConnectedException {
        if (!mVendorPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        // setProperty repeats the membership check, so an invalid ID is rejected here before
        // reaching it.
        setProperty(byte[].class, propertyId, area, val);
    }

    public void setBooleanProperty(@PropertyId int propertyId, int area, boolean val) throws CarNotConnectedException {
        if (!mVendorPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        // Uses the manager's dedicated boolean setter rather than the generic setProperty path.
        mPropertyManager.setBooleanProperty(propertyId, area, val);
    }

    /**
     * Sets a float property, because of no support for generic with primitive type.
     *
     * @param propertyId the property ID to set.
     * @param area       the zone of the property to set.
     * @param val        value to set.
     * @throws CarNotConnectedException
     */
    public void setFloatProperty(@PropertyId int propertyId, int area, float val) throws CarNotConnectedException {
        if (!mVendorPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mPropertyManager.setFloatProperty(propertyId, area, val);
    }

    /**
     * Sets an integer property, because of no support for generic with primitive type.
     *
     * @param propertyId the property ID to set.
     * @param area       the zone of the property to set.
     * @param val        value to set.
     * @throws CarNotConnectedException
     */
    public void setIntProperty(@PropertyId int propertyId, int area, int val) throws CarNotConnectedException {
        if (!mVendorPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mPropertyManager.setIntProperty(propertyId, area, val);
    }

    /**
     * Sets an int array property.
     *
     * @param propertyId the property ID to set.
     * @param area       the zone of the property to set.
     * @param val        values set to INT32_VEC property
     * @throws CarNotConnectedException
     */
    public void setIntArrayProperty(@PropertyId int propertyId, int area, int[] val)
            throws CarNotConnectedException {
        if (!mVendorPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mPropertyManager.setIntArrayProperty(propertyId, area, val);
    }

    /**
     * Uses the property id to get an Int32Array property.
     * @param propertyId
     * @param area
     * @return int array
     * @throws CarNotConnectedException
     */
    public int[] getIntArrayProperty(@PropertyId int propertyId, int area)
            throws CarNotConnectedException {
        // Like getIntVecProperty, this skips the mVendorPropertyIds check.
        return mPropertyManager.getIntArrayProperty(propertyId, area);
    }

    /** @hide */
    @Override
    public void onCarDisconnected() {
        // Only forwards to the property manager. Registered callbacks stay in mCallbacks and are
        // not notified here.
        mPropertyManager.onCarDisconnected();
    }

    /**
     * Holds the manager through a WeakReference, so the registration held by the property manager
     * does not by itself keep this manager reachable.
     */
    private static class CarPropertyEventListenerToBase implements
            CarPropertyManager.CarPropertyEventListener {
        private final WeakReference<CarVendorExtensionManager> mManager;

        CarPropertyEventListenerToBase(CarVendorExtensionManager manager) {
            mManager = new WeakReference<>(manager);
        }

        @Override
        public void onChangeEvent(CarPropertyValue value) {
            CarVendorExtensionManager manager = mManager.get();
            // Once the manager has been collected, events are dropped silently instead of being
            // delivered to stale callbacks.
            if (manager != null) {
                manager.handleOnChangeEvent(value);
            }
        }

        @Override
        public void onErrorEvent(int propertyId, int zone) {
            CarVendorExtensionManager manager = mManager.get();
            // Error events are dropped the same way after the manager is collected.
            if (manager != null) {
                manager.handleOnErrorEvent(propertyId, zone);
            }
        }
    }
}
