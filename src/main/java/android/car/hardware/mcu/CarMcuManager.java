/*
 * Exposes a fixed set of vehicle properties through a private CarPropertyManager built from the
 * service binder. The generic setters first check the id against mMcuPropertyIds and throw
 * IllegalArgumentException otherwise, then write to area 0 unless an area is given; the getters
 * pass ids through without that check. Property events reach registered McuEventCallbacks through
 * one shared listener, which holds the manager weakly and snapshots the callback set before
 * calling out. registerCallback and unregisterCallback are synchronized on the manager, the same
 * lock the event handlers take while copying.
 */
package android.car.hardware.mcu;

import android.annotation.IntDef;
import android.annotation.NonNull;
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
 * @hide
 */
@SystemApi
public final class CarMcuManager implements CarManagerBase {

    /**
     * Also passed as the tag of the CarPropertyManager built in the constructor.
     */
    private static final String TAG = "CarMcuManager";
    private static final boolean DBG = false;

    /**
     * Property ids this manager accepts. A new constant must also be added to mMcuPropertyIds for
     * the checked setters to take it, and to PropertyId for static checks on annotated ints.
     */
    public static final int ID_MCU_DSP_SOUND_EFFECTS_CTR                = 692076546;
    public static final int ID_MCU_DSP_VOLUME_CTR                       = 692076547;
    public static final int ID_MCU_DSP_VOLUME_MUTE_CTR                  = 561004548;
    public static final int ID_MCU_OUTLAY_DSP_SOURCE                    = 692076549;
    public static final int ID_MCU_DSP_LOUDSPEAKER_SET                  = 692076550;
    public static final int ID_MCU_DSP_MIC_MODE                         = 557858823;
    public static final int ID_MCU_DSP_MIC_GAIN_CTR                     = 557858824;
    public static final int ID_MCU_DSP_REF_GAIN_CTR                     = 557858825;
    public static final int ID_MCU_DSP_UPDATE_DATA                      = 561004554;
    public static final int ID_MCU_DSP_OUT_SPK_SET                      = 692076555;
    public static final int ID_MCU_DSP_OUT_EFFECT_SET                   = 692076556;
    public static final int ID_MCU_DSP_OUT_SOUND_FIELD_SET              = 692076557;
    public static final int ID_MCU_DSP_OUT_VOL_SET                      = 692076558;

    /**
     * ID_VENDOR_MCU_SEND_DATA_INFO is the id that sendData writes raw bytes to.
     */
    public static final int ID_VENDOR_MCU_RECV_DATA_INF0                = 560993772;
    public static final int ID_VENDOR_MCU_SEND_DATA_INFO                = 560993773;

    /**
     * getMcuVersion reads ID_VENDOR_MCU_VERSION and getUpdateState reads ID_VENDOR_UPDATE_STATE.
     * upgradeMcu and cancelUpgradeMcu write a path string to ID_VENDOR_UPDATE_MCU_REQ and
     * ID_VENDOR_UPDATE_MCU_CANCEL_SET.
     */
    public static final int ID_VENDOR_MCU_VERSION_REQ                   = 557848046;
    public static final int ID_VENDOR_MCU_VERSION                       = 554702319;
    public static final int ID_VENDOR_UPDATE_MCU_CANCEL_SET             = 557848060;
    public static final int ID_VENDOR_UPDATE_MCU_REQ                    = 554702333;
    public static final int ID_VENDOR_UPDATE_MCU_STATE                  = 557913598;
    public static final int ID_VENDOR_UPDATE_STATE                      = 557906433;
    public static final int ID_VENDOR_MCU_RESET_4G_REQ                  = 557903976;
    public static final int ID_VENDOR_NOTICE_MCU_UPDATE_STATUS          = 557903977;
    public static final int ID_MCU_APP_FLAG_REQ                         = 557903978;
    public static final int ID_MCU_APP_FLAG_ACK                         = 557903979;
    public static final int ID_VENDOR_UPDATE_MCU_RESTART_ECU_REQ        = 557848067;
    public static final int ID_OTA_UPDATE_STATE                         = 557855865;
    public static final int ID_VENDOR_UPDATE_MCU_4G_USB_BOOT_REQ        = 557903982;


    /**
     * The ids from here on are used only by passing the constant as propertyId to the generic
     * getters and setters.
     */
    public static final int ID_MCU_CONFIG_CAN_MSG_ID                    = 557913604;
    public static final int ID_MCU_MSG_FROM_CAN                         = 560993797;
    public static final int ID_MCU_SET_CAN_MSG                          = 560993798;
    public static final int ID_MCU_NOTICE_MCU_DSP_STATUS                = 557903981;
    public static final int ID_MCU_HOLD_ON_NETWORK                      = 557848071;
    public static final int ID_MCU_VIDEO_STATUS                         = 557855754;
    public static final int ID_MCU_USB_MODE_SELECT                      = 557921325;
    public static final int ID_MCU_MSG_SOC_TO_MCU                       = 695219272;
    public static final int ID_MCU_MSG_MCU_TO_SOC                       = 695219273;
    public static final int ID_MCU_HW_KEY_INPUT                         = 289475088;
    public static final int ID_MCU_GPIO_POWE_STATUS                     = 557855822;
    public static final int ID_MCU_SOC_MCU_SETTINGS                     = 692073551;
    public static final int ID_MCU_RADIO_SET                            = 695219283;
    public static final int ID_MCU_SOC_REBOOT_REASON_REQ                = 557855885;
    public static final int ID_MCU_SOC_DIAGNOSIS_REQ                    = 561001614;
    public static final int ID_MCU_VOLUME_CURVE                         = 561001627;
    public static final int ID_HU_ENVIRONMENTAL_TEMP                    = 692073633;
    public static final int ID_MCU_ROLLER_BENCH                         = 692073640;
    public static final int ID_DIAGNOSTIC_REQ                           = 692073651;
    public static final int ID_SEND_DATA_TO_MCU                         = 695219411;
    public static final int ID_MCU_DATA_REQ                             = 692073682;
    public static final int ID_MCU_ECALL_VOLUME_MUTE_CTR                = 557855971;
    public static final int ID_CALL_OUT_SOUND_SOURCE_CFG                = 557921585;
    public static final int ID_MCU_ENC_TEST                             = 692073796;
    public static final int ID_AUDIO_DSP_STATUS                         = 561001800;
    public static final int ID_NEUSOFT_DIAGNOSIS_DATA                   = 561001803;
    public static final int ID_DIAGNOSIS_DATA                           = 692073808;
    public static final int ID_MCU_SINGLE_CHANNEL_MUTE_SET              = 557856085;
    public static final int ID_MCU_MIX_MEIDIA_SET                       = 692073817;
    public static final int ID_NEUSOFT_DIAGNOSIS_AD_DATA                = 561001815;
    public static final int ID_IP_SET_MCU_DSP_OUT_VOL_RELATE            = 692073818;


    /**
     * A source-retained annotation used only for static checks; it lists the same ids as
     * mMcuPropertyIds. Nothing reads it at run time, so adding an id here alone does not let the
     * setters accept it.
     */
    @IntDef({ID_MCU_DSP_SOUND_EFFECTS_CTR,
             ID_MCU_DSP_VOLUME_CTR,
             ID_MCU_DSP_VOLUME_MUTE_CTR,
             ID_MCU_OUTLAY_DSP_SOURCE,
             ID_MCU_DSP_LOUDSPEAKER_SET,
             ID_MCU_DSP_MIC_MODE,
             ID_MCU_DSP_MIC_GAIN_CTR,
             ID_MCU_DSP_REF_GAIN_CTR,
             ID_MCU_DSP_UPDATE_DATA,
             ID_MCU_DSP_OUT_SPK_SET,
             ID_MCU_DSP_OUT_EFFECT_SET,
             ID_MCU_DSP_OUT_SOUND_FIELD_SET,
             ID_MCU_DSP_OUT_VOL_SET,
             ID_VENDOR_MCU_RECV_DATA_INF0,
             ID_VENDOR_MCU_SEND_DATA_INFO,
             ID_VENDOR_MCU_VERSION_REQ,
             ID_VENDOR_MCU_VERSION,
             ID_VENDOR_UPDATE_MCU_CANCEL_SET,
             ID_VENDOR_UPDATE_MCU_REQ,
             ID_VENDOR_UPDATE_MCU_STATE,
             ID_VENDOR_UPDATE_STATE,
             ID_VENDOR_MCU_RESET_4G_REQ,
             ID_VENDOR_NOTICE_MCU_UPDATE_STATUS,
             ID_MCU_APP_FLAG_REQ,
             ID_MCU_APP_FLAG_ACK,
             ID_VENDOR_UPDATE_MCU_RESTART_ECU_REQ,
             ID_OTA_UPDATE_STATE,
             ID_VENDOR_UPDATE_MCU_4G_USB_BOOT_REQ,
             ID_MCU_CONFIG_CAN_MSG_ID,
             ID_MCU_MSG_FROM_CAN,
             ID_MCU_SET_CAN_MSG,
             ID_MCU_NOTICE_MCU_DSP_STATUS,
             ID_MCU_HOLD_ON_NETWORK,
             ID_MCU_VIDEO_STATUS,
             ID_MCU_USB_MODE_SELECT,
             ID_MCU_MSG_SOC_TO_MCU,
             ID_MCU_MSG_MCU_TO_SOC,
             ID_MCU_HW_KEY_INPUT,
             ID_MCU_GPIO_POWE_STATUS,
             ID_MCU_SOC_MCU_SETTINGS,
             ID_MCU_RADIO_SET,
             ID_MCU_SOC_REBOOT_REASON_REQ,
             ID_MCU_SOC_DIAGNOSIS_REQ,
             ID_MCU_VOLUME_CURVE,
             ID_HU_ENVIRONMENTAL_TEMP,
             ID_MCU_ROLLER_BENCH,
             ID_DIAGNOSTIC_REQ,
             ID_SEND_DATA_TO_MCU,
             ID_MCU_DATA_REQ,
             ID_MCU_ECALL_VOLUME_MUTE_CTR,
             ID_CALL_OUT_SOUND_SOURCE_CFG,
             ID_MCU_ENC_TEST,
             ID_AUDIO_DSP_STATUS,
             ID_NEUSOFT_DIAGNOSIS_DATA,
             ID_DIAGNOSIS_DATA,
             ID_MCU_SINGLE_CHANNEL_MUTE_SET,
             ID_MCU_MIX_MEIDIA_SET,
             ID_NEUSOFT_DIAGNOSIS_AD_DATA,
             ID_IP_SET_MCU_DSP_OUT_VOL_RELATE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PropertyId {}

    /**
     * Control listener for change events and error signals for each property
     */
    public interface McuEventCallback {
        /**
         * Called when a property is updated
         */
        public void onChangeEvent(CarPropertyValue value);
        /**
         * Called when an error is detected when handling set or subscribe property
         */
        public void onErrorEvent(int propertyId, int zone);
    }

    /**
     * Handles every property read, write and subscription; it is created once in the constructor
     * from the service binder and handler.
     */
    private final CarPropertyManager mCarPropertyMgr;
    /**
     * Callbacks registered by clients. The set is guarded by the manager's monitor and copied
     * before each dispatch.
     */
    private final ArraySet<McuEventCallback> mCallbacks = new ArraySet<>();
    /**
     * A single listener shared by all callbacks. It is created when the first callback is added
     * and cleared after the last one is removed.
     */
    private CarPropertyEventListenerToBase mListenerToBase = null;

    /**
     * Bridges CarPropertyManager events to the manager. Because it holds the manager only through
     * a WeakReference, keeping this listener does not by itself keep the manager reachable.
     */
    private static class CarPropertyEventListenerToBase implements CarPropertyManager.CarPropertyEventListener{
        private final WeakReference<CarMcuManager> mManager;

        public CarPropertyEventListenerToBase(CarMcuManager manager) {
            mManager = new WeakReference<CarMcuManager>(manager);
        }

        @Override
        public void onChangeEvent(CarPropertyValue value) {
            // This is null once the manager has been collected, and the event is then dropped.
            CarMcuManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnChangeEvent(value);
            }
        }

        @Override
        public void onErrorEvent(int propertyId, int zone) {
            CarMcuManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnErrorEvent(propertyId, zone);
            }
        }

    }

    /**
     * Copies mCallbacks under the lock and calls each callback outside it. A callback can
     * therefore register or unregister without disturbing this loop, and the manager's lock is not
     * held while callback code runs.
     */
    private void handleOnChangeEvent(final CarPropertyValue value) {
        Collection<McuEventCallback> callbacks;
        synchronized (this) {
            callbacks = new ArraySet<>(mCallbacks);
        }
        for (McuEventCallback l : callbacks) {
            l.onChangeEvent(value);
        }
    }

    /**
     * Uses the same snapshot pattern as handleOnChangeEvent, here for error signals; the isEmpty
     * test only skips an empty loop.
     */
    private void handleOnErrorEvent(final int propertyId, final int zone) {
        Collection<McuEventCallback> listeners;
        synchronized (this) {
            listeners = new ArraySet<>(mCallbacks);
        }
        if (!listeners.isEmpty()) {
            for (McuEventCallback l : listeners) {
                l.onErrorEvent(propertyId, zone);
            }
        }
    }

    /**
     * set data properties to vendor mcu
     */
    public void sendData(byte[] buf) throws CarNotConnectedException {
        // Writes buf as the byte-array value of ID_VENDOR_MCU_SEND_DATA_INFO in area 0. There is
        // no mMcuPropertyIds check because the id is fixed and already listed there.
        mCarPropertyMgr.setProperty(byte[].class, ID_VENDOR_MCU_SEND_DATA_INFO, 0, buf);
    }

    /**
     * Upgrade mcu
     */
    public void upgradeMcu(String strFilePath) throws CarNotConnectedException {
        // The path is passed on unchanged as the string value of ID_VENDOR_UPDATE_MCU_REQ, in area
        // 0.
        mCarPropertyMgr.setProperty(String.class, ID_VENDOR_UPDATE_MCU_REQ, 0, strFilePath);
    }

    /**
     * Cancel Upgrade mcu
     */
    public void cancelUpgradeMcu(String strFilePath) throws CarNotConnectedException {
        // Uses the same path-string form as upgradeMcu, written to the cancel id instead.
        mCarPropertyMgr.setProperty(String.class, ID_VENDOR_UPDATE_MCU_CANCEL_SET, 0, strFilePath);
    }

    /**
     * get mcu version
     */
    public String getMcuVersion() throws CarNotConnectedException {
        CarPropertyValue<String> carProp = mCarPropertyMgr.getProperty(String.class,
                ID_VENDOR_MCU_VERSION, 0);
        // Returns null when the property manager yields no value, so callers must handle a missing
        // version.
        return carProp != null ? carProp.getValue() : null;
    }

    /**
     * get update state
     */
    public int getUpdateState() throws CarNotConnectedException {
        CarPropertyValue<Integer> carProp = mCarPropertyMgr.getProperty(Integer.class,
                ID_VENDOR_UPDATE_STATE, 0);
        // Falls back to 0 when either the value object or its payload is null. A real state of 0
        // therefore looks the same as having no reading.
        return carProp != null && carProp.getValue() != null ? carProp.getValue() : 0;
    }

    /**
     * get int properties from vendor mcu
     */
    public int getIntProperty(int propertyId)
            throws CarNotConnectedException {
        // Shorthand for the area overload with area 0. Unlike setIntProperty, it accepts any id,
        // including ids outside mMcuPropertyIds.
        return mCarPropertyMgr.getIntProperty(propertyId, 0);
    }

    /**
     * get int properties from vendor mcu
     */
    public int getIntProperty(int propertyId, int areaId)
            throws CarNotConnectedException {
        return mCarPropertyMgr.getIntProperty(propertyId, areaId);
    }

    /**
     * set int properties to vendor mcu
     */
    public void setIntProperty(int propertyId, int val)
            throws CarNotConnectedException {
        // Ids outside mMcuPropertyIds are rejected before anything is sent. The int is autoboxed
        // to an Integer for the ArraySet lookup, which compares by value.
        if (!mMcuPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        // Always writes to area 0; use the three-argument overload for another area. The property
        // manager takes its arguments in the order id, area, value.
        mCarPropertyMgr.setIntProperty(propertyId, 0, val);
    }

    /**
     * set bytes properties to vendor mcu
     */
    public void setBytesProperty(int propertyId, byte[] val)
            throws CarNotConnectedException {
        if (!mMcuPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        // Writes to area 0, as setIntProperty does.
        mCarPropertyMgr.setProperty(byte[].class, propertyId, 0, val);
    }

    /**
     * set bytes properties to vendor mcu
     */
    public void setBytesProperty(int propertyId, byte[] val, int areaId)
            throws CarNotConnectedException {
        if (!mMcuPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        // Runs the same check as the two-argument form, then writes to the given area.
        mCarPropertyMgr.setProperty(byte[].class, propertyId, areaId, val);
    }

    /**
     * get bytes properties from vendor mcu
     */
    public byte[] getBytesProperty(int propertyId) throws CarNotConnectedException {
        // Reads are not checked against mMcuPropertyIds, just as getIntProperty is not.
        return mCarPropertyMgr.getBytesProperty(propertyId, 0);
    }

    /**
     * get bytes properties from vendor mcu
     */
    public byte[] getBytesProperty(int propertyId, int areaId)
        throws CarNotConnectedException {
        return mCarPropertyMgr.getBytesProperty(propertyId, areaId);
    }

    /**
     * set int vector properties to vendor mcu
     */
    public void setIntVecProperty(int propertyId, Integer[] val)
            throws CarNotConnectedException {
        // Checked like the other setters. It takes a boxed Integer[], while the matching getter
        // returns int[].
        if (!mMcuPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setIntVecProperty(propertyId, 0, val);
    }

    /**
     * get int vector properties from vendor mcu
     */
    public int[] getIntVecProperty(int propertyId) throws CarNotConnectedException {
        // getVecProperty yields boxed elements for area 0, and each is unboxed into a primitive
        // array of the same length. For example, a vector holding 3 and 7 becomes int[]{3, 7}.
        Object[] objectVec = mCarPropertyMgr.getVecProperty(propertyId, 0);
        int[] int32vec = new int[objectVec.length];
        for(int i = 0; i < objectVec.length; i++) {
            // Every element must be an Integer; any other element type makes this cast throw
            // ClassCastException.
            int32vec[i] = (Integer) objectVec[i];
        }
        return int32vec;
    }

    /**
     * set int properties to vendor mcu
     */
    public void setIntProperty(int propertyId, int val, int areaId)
            throws CarNotConnectedException {
        // The value comes before the area here, while the property manager call takes the area
        // before the value.
        if (!mMcuPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setIntProperty(propertyId, areaId, val);
    }

    /**
     * set int array properties to vendor mcu
     */
    public void setIntArrayProperty(int propertyId, int zoneValue, int[] arr)
            throws CarNotConnectedException {
        // zoneValue is used as the area id for the write.
        if (!mMcuPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setIntArrayProperty(propertyId, zoneValue, arr);
    }

    /**
     * get int array properties from property service
     */
    public int[] getIntArrayProperty(int propertyId, int zoneValue)
            throws CarNotConnectedException {
        // There is no id check, and zoneValue is passed as the area id.
        return mCarPropertyMgr.getIntArrayProperty(propertyId, zoneValue);
    }

    /**
     * Add a callback for this manager to get property updates and error info
     */
    public synchronized void registerCallback(McuEventCallback callback)
            throws CarNotConnectedException {
        // A null callback is rejected before any state changes.
        if (callback == null) {
            throw new IllegalArgumentException("callback must not null");
        }
        // The shared listener is created only when no callback is registered yet; later callbacks
        // reuse it.
        if (mCallbacks.isEmpty()) {
            mListenerToBase = new CarPropertyEventListenerToBase(this);
        }
        // getPropertyList asks only for configs of ids in mMcuPropertyIds, so the listener is
        // subscribed only to ids from that set that the service reports. Each subscription passes
        // 0 as the update rate.
        List<CarPropertyConfig> configs = getPropertyList();
        for (CarPropertyConfig c : configs) {
            // This loop runs on every registerCallback, not just the first, so the shared listener
            // is registered again for each property each time.
            mCarPropertyMgr.registerListener(mListenerToBase, c.getPropertyId(), 0);
        }
        // The callback is recorded only after every subscription returns. If getPropertyList or a
        // registration throws, the callback is not added.
        mCallbacks.add(callback);
    }

    /**
     * Stop getting property update and error for the given callback. If the callback is not
     * registered for anything, it will be no-op.
     */
    public synchronized void unregisterCallback(McuEventCallback callback)
            throws CarNotConnectedException {
        // A null callback is rejected before any state changes.
        if (callback == null) {
            throw new IllegalArgumentException("callback must not null");
        }
        // ArraySet.remove leaves the set unchanged for a callback that was never registered.
        mCallbacks.remove(callback);
        if (mCallbacks.isEmpty()) {
            // The shared listener is only detached once no callback is left
            List<CarPropertyConfig> configs = getPropertyList();
            for (CarPropertyConfig c : configs) {
                // Uses the same config query as registerCallback, so the same properties
                // subscribed there are unsubscribed here.
                mCarPropertyMgr.unregisterListener(mListenerToBase, c.getPropertyId());
            }
            // Clearing the listener lets the next registerCallback create a fresh one.
            mListenerToBase = null;
        }
    }

    /** @hide */
    public CarMcuManager(@NonNull IBinder service, @NonNull Context context,
            @NonNull Handler handler) {
        // The binder and handler go straight into the private CarPropertyManager, tagged with TAG.
        // No other state is set here, because mCallbacks and mMcuPropertyIds come from field
        // initializers that run before this body.
        mCarPropertyMgr = new CarPropertyManager(service, handler, false,
                TAG);
    }

    /** @hide */
    public List<CarPropertyConfig> getPropertyList() throws CarNotConnectedException {
        // Returns configs only for ids in mMcuPropertyIds; both callback methods rely on this to
        // choose which properties to subscribe or unsubscribe.
        return mCarPropertyMgr.getPropertyList(mMcuPropertyIds);
    }

    /** @hide */
    @Override
    public void onCarDisconnected() {
        // Only the property manager is notified; mCallbacks and mListenerToBase keep their current
        // contents.
        mCarPropertyMgr.onCarDisconnected();
    }

    /**
     * The run-time allow list for the checked setters and for getPropertyList, holding the same
     * ids as PropertyId. Although it is written after the constructor, this initializer runs
     * before the constructor body, as all field initializers do.
     */
    private final ArraySet<Integer> mMcuPropertyIds = new ArraySet<>(Arrays.asList(
            ID_MCU_DSP_SOUND_EFFECTS_CTR,
            ID_MCU_DSP_VOLUME_CTR,
            ID_MCU_DSP_VOLUME_MUTE_CTR,
            ID_MCU_OUTLAY_DSP_SOURCE,
            ID_MCU_DSP_LOUDSPEAKER_SET,
            ID_MCU_DSP_MIC_MODE,
            ID_MCU_DSP_MIC_GAIN_CTR,
            ID_MCU_DSP_REF_GAIN_CTR,
            ID_MCU_DSP_UPDATE_DATA,
            ID_MCU_DSP_OUT_SPK_SET,
            ID_MCU_DSP_OUT_EFFECT_SET,
            ID_MCU_DSP_OUT_SOUND_FIELD_SET,
            ID_MCU_DSP_OUT_VOL_SET,
            ID_VENDOR_MCU_RECV_DATA_INF0,
            ID_VENDOR_MCU_SEND_DATA_INFO,
            ID_VENDOR_MCU_VERSION_REQ,
            ID_VENDOR_MCU_VERSION,
            ID_VENDOR_UPDATE_MCU_CANCEL_SET,
            ID_VENDOR_UPDATE_MCU_REQ,
            ID_VENDOR_UPDATE_MCU_STATE,
            ID_VENDOR_UPDATE_STATE,
            ID_VENDOR_MCU_RESET_4G_REQ,
            ID_VENDOR_NOTICE_MCU_UPDATE_STATUS,
            ID_MCU_APP_FLAG_REQ,
            ID_MCU_APP_FLAG_ACK,
            ID_VENDOR_UPDATE_MCU_RESTART_ECU_REQ,
            ID_OTA_UPDATE_STATE,
            ID_VENDOR_UPDATE_MCU_4G_USB_BOOT_REQ,
            ID_MCU_CONFIG_CAN_MSG_ID,
            ID_MCU_MSG_FROM_CAN,
            ID_MCU_SET_CAN_MSG,
            ID_MCU_NOTICE_MCU_DSP_STATUS,
            ID_MCU_HOLD_ON_NETWORK,
            ID_MCU_VIDEO_STATUS,
            ID_MCU_USB_MODE_SELECT,
            ID_MCU_MSG_SOC_TO_MCU,
            ID_MCU_MSG_MCU_TO_SOC,
            ID_MCU_HW_KEY_INPUT,
            ID_MCU_GPIO_POWE_STATUS,
            ID_MCU_SOC_MCU_SETTINGS,
            ID_MCU_RADIO_SET,
            ID_MCU_SOC_REBOOT_REASON_REQ,
            ID_MCU_SOC_DIAGNOSIS_REQ,
            ID_MCU_VOLUME_CURVE,
            ID_HU_ENVIRONMENTAL_TEMP,
            ID_MCU_ROLLER_BENCH,
            ID_DIAGNOSTIC_REQ,
            ID_SEND_DATA_TO_MCU,
            ID_MCU_DATA_REQ,
            ID_MCU_ECALL_VOLUME_MUTE_CTR,
            ID_CALL_OUT_SOUND_SOURCE_CFG,
            ID_MCU_ENC_TEST,
            ID_AUDIO_DSP_STATUS,
            ID_NEUSOFT_DIAGNOSIS_DATA,
            ID_DIAGNOSIS_DATA,
            ID_MCU_SINGLE_CHANNEL_MUTE_SET,
            ID_MCU_MIX_MEIDIA_SET,
            ID_NEUSOFT_DIAGNOSIS_AD_DATA,
            ID_IP_SET_MCU_DSP_OUT_VOL_RELATE
    ));
}
