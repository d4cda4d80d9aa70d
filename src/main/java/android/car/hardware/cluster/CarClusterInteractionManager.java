/*
 * Wraps a CarPropertyManager to give read, write and change-notification access to a fixed set of
 * vehicle property IDs for the instrument cluster. The IDs are int constants, some in two nested
 * holder classes and some at top level. An ID set built from them gates most getters and setters,
 * which otherwise pass straight through to the property manager. Client callbacks live in a set
 * guarded by the instance lock. The first registration creates one shared listener that is
 * subscribed to every listed property, and events reaching it are fanned out to a snapshot of the
 * callbacks. Unregistering the last callback unsubscribes that listener and drops it.
 */
package android.car.hardware.cluster;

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
 * The instance lock guards only the callback set and the shared listener. The property getters and
 * setters take no lock and hold no state of their own beyond the allow-list.
 */
@SystemApi
public final class CarClusterInteractionManager implements CarManagerBase {
    private static final boolean DBG = false;
    /**
     * Passed as the last argument when the property manager is built in the constructor.
     */
    private static final String TAG = "CarClusterInteractionManager";

    /**
     * Holds property ID constants only. Some names here begin with IP rather than AP, so the
     * holder does not sort IDs by prefix. Each constant here is also listed in
     * mClusterInteractionPropertyIds, which is what lets the checked accessors accept it.
     */
    public static final class OperatingSystem {
        public static final int ID_AP_MEDIA_ALBUM_INFO = 554696800;
        public static final int ID_AP_MEDIA_PLAYING_CURRENT_TIME = 560988257;
        public static final int ID_AP_MEDIA_PLAYING_SOURCE_INFO = 560988259;
        public static final int ID_AP_MEDIA_PLAYING_SOURCE_MESSAGE = 560988260;
        public static final int ID_AP_MEDIA_PLAYING_STATE = 557842533;
        public static final int ID_AP_MEDIA_PLAYING_TOTAL_TIME = 560988262;
        public static final int ID_AP_MEDIA_SINGER_NAME = 560988263;

        public static final int ID_AP_NAVI_BYROAD_SIGNAL = 557842576;
        public static final int ID_AP_NAVI_COUNTRY_CODE_VALUE = 554696849;
        public static final int ID_AP_NAVI_CURRENT_ROAD_TYPE = 557842578;
        public static final int ID_AP_NAVI_CURVE_DISTANCE = 557842579;
        public static final int ID_AP_NAVI_ENTER_CURVE_INFO = 554696852;
        public static final int ID_AP_NAVI_ENTER_RAMP_INFO = 557842581;
        public static final int ID_AP_NAVI_ENTER_TUNNEL_INFO = 554696854;
        public static final int ID_AP_NAVI_GUIGANCE_ON = 557842583;
        public static final int ID_AP_NAVI_NUMBER = 557842585;
        public static final int ID_AP_NAVI_NUMBER_V2 = 557842586;
        public static final int ID_AP_NAVI_RAMP_INFO = 557842626;
        public static final int ID_AP_NAVI_RAMP_SLOPE_FAR_VALUE = 557842587;
        public static final int ID_AP_NAVI_RAMP_SLOPE_INFO = 557842588;
        public static final int ID_AP_NAVI_RAMP2_DISTANCE = 557842589;
        public static final int ID_AP_NAVI_ROAD_CURVATURE = 557842590;
        public static final int ID_AP_NAVI_ROAD_CURVATURE_FAR_VALUE = 557842591;
        public static final int ID_AP_NAVI_SPEED_LIMIT_DISTANCE = 557842592;
        public static final int ID_AP_NAVI_SPEED_LIMIT_TYPE = 557842593;
        public static final int ID_AP_NAVI_SPEED_LIMIT_UNITS = 557842594;
        public static final int ID_AP_NAVI_SPEED_LIMIT_VALUE = 557842595;
        public static final int ID_AP_NAVI_STATE = 557842597;
        public static final int ID_AP_NAVI_TUNNEL_DISTANCE = 557842598;
        public static final int ID_AP_NAVI_TUNNEL_LENGTH = 557842599;

        public static final int ID_AP_PHONE_CONTACT_INFO = 560988208;
        public static final int ID_AP_PHONE_NUMBER = 560988209;
        public static final int ID_AP_PHONE_STATE = 560988210;

        public static final int ID_AP_PLAYING_SOURCE = 557842536;

        public static final int ID_AP_TEL_HOLDING_TIME = 561001528;

        public static final int ID_IP_FINISH_DISTANCE_PERCENT = 557855862;
        public static final int ID_IP_LVDS_DONE_EVENT = 557855847;
        public static final int ID_IP_LVDS_SWITCH = 557855845;
        public static final int ID_IP_NAVI_BACKGROUND = 557855849;
        public static final int ID_IP_NAVI_COMPASS = 561001523;
        public static final int ID_IP_NAVI_DISTANCE = 557842584;
        public static final int ID_IP_NAVI_LANE = 561001526;
        public static final int ID_IP_NAVI_TAG_NUM = 557855796;
        public static final int ID_IP_NAVI_VOICE_CTRL_EVENT = 557855846;
        public static final int ID_IP_NEXT_CROSSING_DISTANCE = 557855797;
        public static final int ID_IP_NEXT_ROAD_NAME = 561001527;
        public static final int ID_IP_SET_INFO = 695219276;
        public static final int ID_IP_SLIDING_EVENT = 561001576;
        public static final int ID_AP_DRIVE_MODE_SET_STATUS = 557842624;
        public static final int ID_AP_DISPLAY_LEAVE_CAR_ANIMATION_STATE = 555745473;

        public static final int ID_AP_TOTAL_MIL_REMAINING = 561001542;
        public static final int ID_AP_TIME_REMAINING = 561001543;
    }

    /**
     * Second holder of property ID constants. As with the other holder, each value is also in the
     * allow-list set, so declaring a new constant is not enough to make it usable: it must be
     * added to that set as well.
     */
    public static final class InstrumentPanel {
        public static final int ID_IP_ADAPTIVE_DIMMING_LEVEL = 557845644;
        public static final int ID_IP_ALARM_SOUND = 557855761;
        public static final int ID_IP_COMMON_FEEDBACK = 692073684;
        public static final int ID_IP_DIMMING_LEVEL = 557855818;
        public static final int ID_IP_DISPLAY_MODE = 557845646;
        public static final int ID_IP_DISPLAY_MODE_SET = 557845633;
        public static final int ID_IP_DISPLAY_REQ = 557845632;
        public static final int ID_IP_DISPLAY_THEME_STATE = 557845634;
        public static final int ID_IP_DISTRACTION_WARNING = 557845643;
        public static final int ID_IP_DRIVER_MODE_THEME = 692073598;
        public static final int ID_IP_DRIVER_TIRED_STATUS = 557845642;
        public static final int ID_IP_LCM_DIMMER_LEVEL = 557845645;
        public static final int ID_IP_MESSAGE_ALERT_SOUND = 557855759;
        public static final int ID_IP_NAVI_STATE = 557845635;
        public static final int ID_IP_PRESSURE_ENGTORQ = 692073609;
        public static final int ID_IP_RACEMODE_RECORD = 557855880;
        public static final int ID_IP_REQ_SCREENSHOTS_REQ = 557845636;
        public static final int ID_IP_REQ_SCREENSHOTS_RESULT = 555748485;
        public static final int ID_IP_SET_ALL = 692073649;
        public static final int ID_IP_VERSION_INFO = 560991367;
        public static final int ID_IP_VOLUME_LEVEL = 557845640;
        public static final int ID_IP_VOLUME_TYPE = 557845641;
        public static final int ID_IP_WELCOME_SOUND = 557855760;
    }

    /**
     * Top-level IDs outside the two holders. They are plain ints, so any int compiles where an ID
     * is expected, and only allow-list membership is checked at run time.
     */
    public static final int ID_IP_DRV_REMIND_REQ = 557856056;
    public static final int ID_IP_DRV_TM_MOT_TQ_REAL = 692073768;
    public static final int ID_IP_DRV_CURRENT_DRIVING_MODE = 557855976;
    public static final int ID_IP_DRV_INDICATOR_LAMP = 692073767;
    public static final int ID_IP_DRV_SHOW_INFO = 692073769;
    public static final int ID_IP_REBOOT_REQ = 557855960;
    public static final int ID_IP_START_UPGRADE_REQ = 557855959;
    public static final int ID_IP_RESTART_UPGRADE_REQ = 557855968;
    public static final int ID_IP_SWITCH_SLOT_REQ = 557855961;
    public static final int ID_IP_UPGRADE_RESULT_REP = 692073697;
    public static final int ID_IP_UPGRADE_PROGRESS_REP = 692073698;
    public static final int ID_IP_FIT_INFO_PARTS_FIT = 557855999;
    public static final int ID_IP_DRV_PROTECCTION_REMIND = 692073762;
    public static final int ID_IP_FUEL_TANK_LET_OUT_STS = 557856031;
    public static final int ID_IP_CLUSTER_OIL_PRE_HARD_LIN_STATUS = 557856047;
    public static final int ID_IP_RESOLVER_CALIBR_STATUS = 692073760;
    public static final int ID_IP_TYRE_PRESSURE = 557921530;
    public static final int ID_IP_TIME_OUT_SIGNAL = 561001758;

    public static final int ID_IP_QDASH_ACC_FAIL = 557856045;
    public static final int ID_VENDOR_VOICE_RELATED = 692073806;
    public static final int ID_VENDOR_DTC_RELATED = 692073807;
    public static final int ID_VENDOR_PRODUCT_INFO_REQ = 695219532;
    public static final int ID_VENDOR_PRODUCT_INFO_SET = 695219533;
    public static final int ID_IP_RESET_CHARGE_END_CLEAR_FLAG = 557855992;
    public static final int ID_IP_SRS_FRONT_PSG_OCCUPANCY = 557855997;
    public static final int ID_IP_AAC_LANE_DETECTION = 692073755;
    public static final int ID_THU_SET_CLUSTER_SOUND = 692073794;
    public static final int ID_IP_BCM_RLS_LIGHT_SWITCH_REASON = 557856054;
    public static final int ID_IP_CLUSTER_DATA_STORAGE = 561001791;
    public static final int ID_IP_STORAGE_DATA_GET = 561001792;
    public static final int ID_IP_CLASTER_DIFF_OTA = 692073798;
    public static final int ID_IP_CLUSTER_SET = 692073799;
    public static final int ID_IP_CLUSTER_REPORT = 692073801;
    public static final int ID_IP_CLUSTER_SOUND_CH_DEP = 692073790;
    public static final int ID_IP_CLUSTER_SOUND_EFFECT_CFG = 688927972;
    public static final int ID_IP_CLUSTER_SOUND_EFFECT_SWITCH = 692073701;
    public static final int ID_IP_TARGET_DETECTION_PROPERTY = 692139293;

    public static final int ID_IP_CLUSTER_HW_VERSION = 688928050;
    public static final int ID_IP_CLUSTER_SW_VERSION = 688928051;
    public static final int ID_IP_CLUSTER_HARD_PART_NUM = 688928052;
    public static final int ID_IP_CLUSTER_SOFT_PART_NUM = 688928053;

    public static final int ID_IP_BCM_LIGHT_SENSOR = 557856058;
    public static final int ID_IP_CLUSTER_SELF_CHARGING_DISTANCE = 557855982;
    public static final int ID_IP_CLUSTER_SELF_CHARGING_DISTANCE_TRAVEL_TIME = 557855983;
    public static final int ID_IP_CLUSTER_TOTAL_DISTANCE = 557855978;
    public static final int ID_IP_CLUSTER_SUBTOTAL_DISTANCE = 692073708;
    public static final int ID_IP_CLUSTER_SUBTOTAL_DISTANCE_TRAVEL_TIME = 692073709;
    public static final int ID_IP_CLUSTER_SIGLE_DRIVING_DISTANCE = 692073712;
    public static final int ID_IP_CLUSTER_SIGLE_DRIVING_DISTANCE_TIME = 692073713;
    public static final int ID_IP_CLUSTER_LONG_TERM_DISTANCE = 692073823;
    public static final int ID_IP_CLUSTER_LONG_TERM_DISTANCE_TIME = 692073824;

    /**
     * @hide
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PropertyId {}

    /**
     * The callback interface to implement in order to receive notification of
     * changes of {@link CarClusterInteractionManager}.
     */
    public interface CarClusterInteractionEventCallback {
        /**
         * This function should be called when any property value changes.
         * @param value value of the changed property
         */
        void onChangeEvent(final CarPropertyValue value);

        /**
         * This function should be called on error on specific area and property.
         * @param propertyId
         * @param area
         */
        void onErrorEvent(final int propertyId, final int area);
    }

    /**
     * Created once in the constructor and used for every read, write, subscription and disconnect.
     * This class adds ID filtering and callback fan-out on top of it.
     */
    private final CarPropertyManager mCarPropertyMgr;
    /**
     * Registered client callbacks. Because this is a set, adding the same callback twice keeps one
     * entry, so that callback gets each event once and a single unregister removes it. It is
     * touched only under the instance lock, and event delivery works on a copy.
     */
    private final ArraySet<CarClusterInteractionEventCallback> mCallbacks = new ArraySet<>();
    /**
     * The single listener handed to the property manager for all subscribed properties. It is null
     * until the first callback is registered and is reset to null when the last one is removed. It
     * is replaced only while the callback set is empty, so every registration in between reuses
     * the same object.
     */
    private CarPropertyEventListenerToBase mListenerToBase = null;
    /**
     * Allow-list of property IDs. Most getters and setters throw IllegalArgumentException for an
     * ID not in it, and getPropertyList asks the property manager for configs of these IDs, which
     * in turn decides what registerCallback subscribes to. The set is filled once here and not
     * changed afterwards.
     */
    private final ArraySet<Integer> mClusterInteractionPropertyIds = new ArraySet<>(
            Arrays.asList(
                    InstrumentPanel.ID_IP_DISPLAY_MODE_SET,
                    InstrumentPanel.ID_IP_DISPLAY_REQ,
                    InstrumentPanel.ID_IP_RACEMODE_RECORD,
                    InstrumentPanel.ID_IP_PRESSURE_ENGTORQ,
                    InstrumentPanel.ID_IP_DISPLAY_THEME_STATE,
                    InstrumentPanel.ID_IP_NAVI_STATE,
                    InstrumentPanel.ID_IP_REQ_SCREENSHOTS_REQ,
                    InstrumentPanel.ID_IP_REQ_SCREENSHOTS_RESULT,
                    InstrumentPanel.ID_IP_VERSION_INFO,
                    InstrumentPanel.ID_IP_VOLUME_LEVEL,
                    InstrumentPanel.ID_IP_VOLUME_TYPE,
                    InstrumentPanel.ID_IP_DRIVER_TIRED_STATUS,
                    InstrumentPanel.ID_IP_DISTRACTION_WARNING,
                    InstrumentPanel.ID_IP_ADAPTIVE_DIMMING_LEVEL,
                    InstrumentPanel.ID_IP_LCM_DIMMER_LEVEL,
                    InstrumentPanel.ID_IP_DISPLAY_MODE,
                    InstrumentPanel.ID_IP_MESSAGE_ALERT_SOUND,
                    InstrumentPanel.ID_IP_WELCOME_SOUND,
                    InstrumentPanel.ID_IP_ALARM_SOUND,
                    InstrumentPanel.ID_IP_DIMMING_LEVEL,
                    InstrumentPanel.ID_IP_DRIVER_MODE_THEME,
                    InstrumentPanel.ID_IP_SET_ALL,
                    InstrumentPanel.ID_IP_COMMON_FEEDBACK,
                    OperatingSystem.ID_IP_NAVI_COMPASS,
                    OperatingSystem.ID_IP_NAVI_TAG_NUM,
                    OperatingSystem.ID_IP_NEXT_CROSSING_DISTANCE,
                    OperatingSystem.ID_IP_NAVI_LANE,
                    OperatingSystem.ID_IP_NEXT_ROAD_NAME,
                    OperatingSystem.ID_AP_PHONE_CONTACT_INFO,
                    OperatingSystem.ID_AP_PHONE_NUMBER,
                    OperatingSystem.ID_AP_TEL_HOLDING_TIME,
                    OperatingSystem.ID_AP_PHONE_STATE,
                    OperatingSystem.ID_AP_MEDIA_ALBUM_INFO,
                    OperatingSystem.ID_AP_MEDIA_PLAYING_CURRENT_TIME,
                    OperatingSystem.ID_AP_MEDIA_PLAYING_SOURCE_INFO,
                    OperatingSystem.ID_AP_MEDIA_PLAYING_SOURCE_MESSAGE,
                    OperatingSystem.ID_AP_MEDIA_PLAYING_STATE,
                    OperatingSystem.ID_AP_MEDIA_PLAYING_TOTAL_TIME,
                    OperatingSystem.ID_AP_PLAYING_SOURCE,
                    OperatingSystem.ID_AP_MEDIA_SINGER_NAME,
                    OperatingSystem.ID_AP_NAVI_BYROAD_SIGNAL,
                    OperatingSystem.ID_AP_NAVI_COUNTRY_CODE_VALUE,
                    OperatingSystem.ID_AP_NAVI_CURRENT_ROAD_TYPE,
                    OperatingSystem.ID_AP_NAVI_CURVE_DISTANCE,
                    OperatingSystem.ID_AP_NAVI_ENTER_CURVE_INFO,
                    OperatingSystem.ID_AP_NAVI_ENTER_RAMP_INFO,
                    OperatingSystem.ID_AP_NAVI_ENTER_TUNNEL_INFO,
                    OperatingSystem.ID_AP_NAVI_GUIGANCE_ON,
                    OperatingSystem.ID_AP_NAVI_NUMBER,
                    OperatingSystem.ID_AP_NAVI_NUMBER_V2,
                    OperatingSystem.ID_AP_NAVI_RAMP_SLOPE_FAR_VALUE,
                    OperatingSystem.ID_AP_NAVI_RAMP_SLOPE_INFO,
                    OperatingSystem.ID_AP_NAVI_RAMP2_DISTANCE,
                    OperatingSystem.ID_AP_NAVI_ROAD_CURVATURE,
                    OperatingSystem.ID_AP_NAVI_ROAD_CURVATURE_FAR_VALUE,
                    OperatingSystem.ID_AP_NAVI_SPEED_LIMIT_DISTANCE,
                    OperatingSystem.ID_AP_NAVI_SPEED_LIMIT_TYPE,
                    OperatingSystem.ID_AP_NAVI_SPEED_LIMIT_UNITS,
                    OperatingSystem.ID_AP_NAVI_SPEED_LIMIT_VALUE,
                    OperatingSystem.ID_AP_NAVI_STATE,
                    OperatingSystem.ID_AP_NAVI_TUNNEL_DISTANCE,
                    OperatingSystem.ID_AP_NAVI_TUNNEL_LENGTH,
                    OperatingSystem.ID_AP_DRIVE_MODE_SET_STATUS,
                    OperatingSystem.ID_AP_DISPLAY_LEAVE_CAR_ANIMATION_STATE,
                    OperatingSystem.ID_AP_NAVI_RAMP_INFO,
                    OperatingSystem.ID_IP_NAVI_DISTANCE,
                    OperatingSystem.ID_AP_TIME_REMAINING,
                    OperatingSystem.ID_AP_TOTAL_MIL_REMAINING,
                    OperatingSystem.ID_IP_SET_INFO,
                    OperatingSystem.ID_IP_LVDS_SWITCH,
                    OperatingSystem.ID_IP_NAVI_VOICE_CTRL_EVENT,
                    OperatingSystem.ID_IP_LVDS_DONE_EVENT,
                    OperatingSystem.ID_IP_SLIDING_EVENT,
                    OperatingSystem.ID_IP_NAVI_BACKGROUND,
                    OperatingSystem.ID_IP_FINISH_DISTANCE_PERCENT,
                    ID_IP_CLUSTER_SOUND_EFFECT_CFG,
                    ID_IP_CLUSTER_SOUND_EFFECT_SWITCH,
                    ID_IP_DRV_CURRENT_DRIVING_MODE,
                    ID_IP_START_UPGRADE_REQ,
                    ID_IP_REBOOT_REQ,
                    ID_IP_SWITCH_SLOT_REQ,
                    ID_IP_RESTART_UPGRADE_REQ,
                    ID_IP_UPGRADE_RESULT_REP,
                    ID_IP_UPGRADE_PROGRESS_REP,
                    ID_IP_DRV_PROTECCTION_REMIND,
                    ID_IP_CLUSTER_OIL_PRE_HARD_LIN_STATUS,
                    ID_IP_FIT_INFO_PARTS_FIT,
                    ID_IP_RESOLVER_CALIBR_STATUS,
                    ID_IP_TYRE_PRESSURE,
                    ID_IP_CLUSTER_HW_VERSION,
                    ID_IP_CLUSTER_SW_VERSION,
                    ID_IP_CLUSTER_HARD_PART_NUM,
                    ID_IP_CLUSTER_SOFT_PART_NUM,
                    ID_IP_BCM_RLS_LIGHT_SWITCH_REASON,
                    ID_IP_DRV_REMIND_REQ,
                    ID_IP_DRV_INDICATOR_LAMP,
                    ID_IP_TIME_OUT_SIGNAL,
                    ID_IP_BCM_LIGHT_SENSOR,
                    ID_IP_DRV_TM_MOT_TQ_REAL,
                    ID_IP_TARGET_DETECTION_PROPERTY,
                    ID_IP_CLUSTER_SOUND_CH_DEP,
                    ID_IP_FUEL_TANK_LET_OUT_STS,
                    ID_IP_CLUSTER_DATA_STORAGE,
                    ID_IP_STORAGE_DATA_GET,
                    ID_THU_SET_CLUSTER_SOUND,
                    ID_IP_AAC_LANE_DETECTION,
                    ID_IP_CLASTER_DIFF_OTA,
                    ID_IP_CLUSTER_SET,
                    ID_IP_CLUSTER_REPORT,
                    ID_IP_CLUSTER_SELF_CHARGING_DISTANCE,
                    ID_IP_DRV_SHOW_INFO,
                    ID_VENDOR_PRODUCT_INFO_REQ,
                    ID_VENDOR_PRODUCT_INFO_SET,
                    ID_VENDOR_VOICE_RELATED,
                    ID_VENDOR_DTC_RELATED,
                    ID_IP_QDASH_ACC_FAIL,
                    ID_IP_SRS_FRONT_PSG_OCCUPANCY,
                    ID_IP_RESET_CHARGE_END_CLEAR_FLAG,
                    ID_IP_CLUSTER_SUBTOTAL_DISTANCE,
                    ID_IP_CLUSTER_SUBTOTAL_DISTANCE_TRAVEL_TIME,
                    ID_IP_CLUSTER_SELF_CHARGING_DISTANCE_TRAVEL_TIME,
                    ID_IP_CLUSTER_SIGLE_DRIVING_DISTANCE,
                    ID_IP_CLUSTER_SIGLE_DRIVING_DISTANCE_TIME,
                    ID_IP_CLUSTER_LONG_TERM_DISTANCE,
                    ID_IP_CLUSTER_LONG_TERM_DISTANCE_TIME,
                    ID_IP_CLUSTER_TOTAL_DISTANCE
            ));

    /**
     * Application registers {@link CarClusterInteractionEventCallback} object here to receive updates.
     * @param callback
     * @throws CarNotConnectedException
     */
    public synchronized void registerCallback(
            final CarClusterInteractionEventCallback callback)
            throws CarNotConnectedException {
        // Rejected before any state changes, so a null argument leaves the listener and
        // subscriptions as they were.
        if (callback == null) {
            throw new IllegalArgumentException("callback must not null");
        }

        // The shared listener is created only when no callbacks exist. A second callback reuses
        // the listener that is already subscribed, so the property manager sees one listener
        // however many clients register.
        if (mCallbacks.isEmpty()) {
            mListenerToBase = new CarPropertyEventListenerToBase(this);
        }

        // Subscription runs on every registration, not just the first, once for each config the
        // property manager returns for the allowed IDs. IDs that get no config are never
        // subscribed. If the car is not connected, the exception propagates from here after a
        // fresh listener may already have been created, but before the callback is added.
        List<CarPropertyConfig> configs = this.getPropertyList();
        for (CarPropertyConfig c : configs) {
            // On-change rate: events arrive when a value changes rather than at a fixed sampling
            // rate.
            mCarPropertyMgr.registerListener(mListenerToBase, c.getPropertyId(),
                    CarPropertyManager.SENSOR_RATE_ONCHANGE);
        }

        // Added last, so a callback is recorded only after every subscription call returned. An
        // exception above leaves it out of the set.
        mCallbacks.add(callback);
    }

    /**
     * @param callback
     * @throws CarNotConnectedException
     */
    public synchronized void unregisterCallback(
            final CarClusterInteractionEventCallback callback)
            throws CarNotConnectedException {
        // Same null guard as registration, checked before the set is touched.
        if (callback == null) {
            throw new IllegalArgumentException("callback must not null");
        }
        // Removing a callback that was never registered leaves the set unchanged. The
        // unsubscription loop below runs only if the set is then empty.
        mCallbacks.remove(callback);

        // The config list is fetched on every call, so CarNotConnectedException can surface here
        // after the callback has already been removed from the set.
        List<CarPropertyConfig> configs = this.getPropertyList();

        // The shared listener is unregistered from every configured property here, once no
        // callbacks are left in the set.
        if (mCallbacks.isEmpty()) {
            for (CarPropertyConfig c : configs) {
                // Uses the same listener object that registration subscribed. This is why
                // mListenerToBase must still be set at this point and is cleared only afterwards.
                mCarPropertyMgr.unregisterListener(mListenerToBase, c.getPropertyId());
            }
        }

        if (mCallbacks.isEmpty()) {
            // Cleared after unsubscription so that the next registerCallback, finding the set
            // empty, creates a fresh listener.
            mListenerToBase = null;
        }
    }

    /**
     * Returns List of all cluster interaction properties.
     * @return List of supported properties
     * @throws CarNotConnectedException
     */
    public List<CarPropertyConfig> getPropertyList()
            throws CarNotConnectedException {
        // Passes the allow-list set through. The returned configs cover the allowed IDs that the
        // property manager has configs for, which may be fewer than the set holds.
        return mCarPropertyMgr.getPropertyList(mClusterInteractionPropertyIds);
    }

    /**
     * Get String CarPropertyValue
     *
     * @param area
     * @param propertyId
     * @return String
     * @throws CarNotConnectedException
     */
    public String getStringProperty(@PropertyId int propertyId, int area)
            throws CarNotConnectedException {
        // Membership check shared by the checked accessors. An ID outside the allow-list throws
        // IllegalArgumentException before any call reaches the property manager.
        if (!mClusterInteractionPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        // Reads the whole CarPropertyValue, typed as String, and unwraps its value. The cast
        // matches the type requested from the property manager.
        return (String)mCarPropertyMgr.getProperty(String.class, propertyId, area).getValue();
    }

    /**
     * Get Boolean CarPropertyValue
     *
     * @param area
     * @param propertyId
     * @return Boolean
     * @throws CarNotConnectedException
     */
    public boolean getBooleanProperty(@PropertyId int propertyId, int area)
            throws CarNotConnectedException {
        if (!mClusterInteractionPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        return mCarPropertyMgr.getBooleanProperty(propertyId,area);
    }

    /**
     * Get Int CarPropertyValue
     *
     * @param area
     * @param propertyId
     * @return Integer
     * @throws CarNotConnectedException
     */
    public int getIntProperty(@PropertyId int propertyId, int area)
            throws CarNotConnectedException {
        if (!mClusterInteractionPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        return mCarPropertyMgr.getIntProperty(propertyId,area);
    }

    /**
     * Set Boolean CarPropertyValue
     * @param area
     * @param propertyId
     * @param val
     * @throws CarNotConnectedException
     */
    public void setBooleanProperty(@PropertyId int propertyId, int area, boolean val)
            throws CarNotConnectedException {
        if (!mClusterInteractionPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setBooleanProperty(propertyId,area,val);

    }

    /**
     * Set Int CarPropertyValue
     * @param area
     * @param propertyId
     * @param val
     * @throws CarNotConnectedException
     */
    public void setIntProperty(@PropertyId int propertyId, int area, int val)
            throws CarNotConnectedException {
        if (!mClusterInteractionPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setIntProperty(propertyId,area,val);

    }

    /**
     * Set String CarPropertyValue
     * @param area
     * @param propertyId
     * @param val
     * @throws CarNotConnectedException
     */
    public void setStringProperty(@PropertyId int propertyId, int area, final String val)
            throws CarNotConnectedException {
        if (!mClusterInteractionPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        // Strings go through the generic setProperty with String.class, whereas ints and booleans
        // use dedicated setters on the property manager.
        mCarPropertyMgr.setProperty(String.class, propertyId, area, val);
    }

    /**
     * Set Integer Array CarPropertyValue
     * @param propertyId
     * @param area
     * @param val
     * @throws CarNotConnectedException
     */
    public void setIntVecProperty(
            @PropertyId int propertyId, int area, final Integer[] val)
            throws CarNotConnectedException {
        // Unlike the other checked setters, an ID outside the allow-list is not an error here. The
        // method returns without writing and without throwing.
        if (mClusterInteractionPropertyIds.contains(propertyId)) {
            mCarPropertyMgr.setIntVecProperty(propertyId, area, val);
        }
    }

    /**
     * Get Integer Array CarPropertyValue
     *
     * @param area
     * @param propertyId
     * @return int array
     * @throws CarNotConnectedException
     */
    public int[] getIntVecProperty(@PropertyId int propertyId, int area)
            throws CarNotConnectedException {
        // The property manager returns the vector as boxed elements. The result array is sized to
        // match it, so an empty vector gives an empty int array.
        Object[] objectVec = mCarPropertyMgr.getVecProperty(propertyId, area);
        int[] int32vec = new int[objectVec.length];
        for (int i = 0; i < objectVec.length; i++) {
            // Each element is unboxed by cast, so every element must be a non-null Integer. For
            // example, Objects {3, 7} become int[]{3, 7}, while a null element throws
            // NullPointerException and any other boxed type throws ClassCastException.
            int32vec[i] = (Integer) objectVec[i];
        }
        return int32vec;
    }

    /**
     * Set Byte Array CarPropertyValue
     * @param propertyId
     * @param area
     * @param val
     * @throws CarNotConnectedException
     */
    public void setBytesProperty(@PropertyId final int propertyId, int area, byte[] val)
            throws CarNotConnectedException {
        // Byte payloads go through the generic setProperty with byte[].class as the value type,
        // after the same allow-list check as the other setters.
        if (!mClusterInteractionPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setProperty(byte[].class, propertyId, area, val);
    }

    /**
     * Get CarPropertyValue Byte Array
     * @param propertyId
     * @return byte array
     * @throws CarNotConnectedException
     */
    public byte[] getBytesProperty(final int propertyId)
            throws CarNotConnectedException {
        // The single-argument form always reads area 0, so it returns the same as
        // getBytesProperty(propertyId, 0).
        return mCarPropertyMgr.getBytesProperty(propertyId,0);
    }

    /**
     * The two-argument form passes the caller's area straight through.
     */
    public byte[] getBytesProperty(final int propertyId, int area)
            throws CarNotConnectedException {
        return mCarPropertyMgr.getBytesProperty(propertyId,area);
    }

    /**
     * Set Int Array CarPropertyValue
     *
     * @param propertyId
     * @param area
     * @param val
     * @throws CarNotConnectedException
     */
    public void setIntArrayProperty(int propertyId, int area, int []val)
            throws CarNotConnectedException {
        // Takes a primitive int[] and calls setIntArrayProperty. By contrast, setIntVecProperty
        // takes boxed Integer[] and calls a different property manager method.
        if (!mClusterInteractionPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setIntArrayProperty(propertyId, area, val);
    }

    /**
     * Get Int Array CarPropertyValue
     *
     * @param area
     * @param propertyId
     * @throws CarNotConnectedException
     */
    public int[] getIntArrayProperty(int propertyId, int area)
            throws CarNotConnectedException {
        return mCarPropertyMgr.getIntArrayProperty(propertyId,area);
    }

    /**
     * Forwards the disconnect to the owned property manager. The callback set and mListenerToBase
     * are left as they are, so registered callbacks stay in the set.
     */
    @Override
    public void onCarDisconnected() {
        mCarPropertyMgr.onCarDisconnected();
    }

    /**
     * Builds the one property manager this class uses from the binder and handler, named by TAG.
     */
    public CarClusterInteractionManager(IBinder service, Context context, Handler handler) {
        mCarPropertyMgr = new CarPropertyManager(service, handler, false, TAG);
    }

    /**
     * Called from the shared listener. The callback set is copied under the lock and the callbacks
     * run outside it. A callback may therefore register or unregister without disturbing this
     * loop, and a slow callback does not hold the lock against registration calls on other
     * threads.
     */
    private void handleOnChangeEvent(final CarPropertyValue value) {
        Collection<CarClusterInteractionEventCallback> callbacks = null;
        synchronized (this) {
            callbacks = new ArraySet<>(mCallbacks);
        }
        for (CarClusterInteractionEventCallback l : callbacks) {
            // Every callback in the snapshot gets the same value object. A callback removed after
            // the copy was taken still receives this event. Nothing catches here, so a callback
            // that throws stops delivery to the rest.
            l.onChangeEvent(value);
        }
    }

    /**
     * Same snapshot pattern as change events. The zone argument is passed to each callback as its
     * area parameter.
     */
    private void handleOnErrorEvent(final int propertyId, final int zone) {
        Collection<CarClusterInteractionEventCallback> listeners = null;
        synchronized (this) {
            listeners = new ArraySet<>(mCallbacks);
        }
        // With no callbacks registered, the error is discarded.
        if (listeners.isEmpty()) {
            return;
        } else {
            for (CarClusterInteractionEventCallback l : listeners) {
                l.onErrorEvent(propertyId, zone);
            }
        }
    }

    /**
     * Adapter registered with the property manager in place of the client callbacks. It holds the
     * manager only through a weak reference, so the subscription kept by the property manager does
     * not by itself keep this manager reachable.
     */
    private static class CarPropertyEventListenerToBase
            implements CarPropertyManager.CarPropertyEventListener {

        private final WeakReference<CarClusterInteractionManager> mManager;

        public CarPropertyEventListenerToBase(CarClusterInteractionManager manager) {
            mManager = new WeakReference<CarClusterInteractionManager>(manager);
        }

        @Override
        public void onChangeEvent(final CarPropertyValue value) {
            // get() returns null once the manager has been garbage collected. The event is then
            // ignored rather than delivered.
            CarClusterInteractionManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnChangeEvent(value);
            }
        }

        @Override
        public void onErrorEvent(final int propertyId, final int zone) {
            // Same weak lookup as onChangeEvent. The error is dropped if the manager is gone.
            CarClusterInteractionManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnErrorEvent(propertyId, zone);
            }
        }
    }
}
