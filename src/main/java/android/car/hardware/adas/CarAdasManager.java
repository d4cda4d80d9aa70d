/*
 * Exposes a fixed set of vehicle property ids for driver-assistance and parking functions through
 * typed get and set calls and a callback fan-out, all delegated to one CarPropertyManager built in
 * the constructor. Most getters and setters first check the id against mAdasPropertyIds and throw
 * IllegalArgumentException on a miss, then forward the call unchanged. registerCallback lazily
 * creates a single CarPropertyEventListenerToBase and subscribes it to every property config the
 * manager reports for the id set. That listener reaches back through a weak reference into
 * handleOnChangeEvent or handleOnErrorEvent, which copy the callback set under the manager's lock
 * and notify each callback. Once the last callback is unregistered, the subscriptions are removed
 * and the listener is dropped, so the next registration starts from a fresh listener.
 */
package android.car.hardware.adas;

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
 * API for ADAS (Advanced Driver Assistance Systems) and semi-automated driving
 *
 * @hide
 */
@SystemApi
public final class CarAdasManager implements CarManagerBase {

    /**
     * Passed straight into the CarPropertyManager constructor as its debug flag; this class itself
     * never reads it.
     */
    private static final boolean DBG = false;

    /**
     * Property ids used by callers with the typed accessors below; the numbers are forwarded to
     * CarPropertyManager unchanged, and an id only passes the accessor guards if it also appears
     * in mAdasPropertyIds.
     */
    public static final int ID_ADAS_ACC_AUTOBRAKE_ON = 557847328;//自动刹车
    public static final int ID_ADAS_ACC_CRUISE_MODE = 557847329;
    public static final int ID_ADAS_ACC_ELK_SWITCH = 557855758;
    public static final int ID_ADAS_ACC_FCW_OVERSPEED_ON = 557847337;// 超速报警开关
    public static final int ID_ADAS_ACC_FCW_OVERSPEED_SOUND_ON = 557847338;// 超速提示音
    public static final int ID_ADAS_ACC_FCW_REAR_COLLISION_ON = 557847339;//后向碰撞预警
    public static final int ID_ADAS_ACC_FCW_WARN_SENSITIVITY = 557855757;
    public static final int ID_ADAS_ACC_FCW_WARN_STATE = 557847330;//FCW前向碰撞警告配置
    public static final int ID_ADAS_ACC_FCW_WARN_SWITCH = 557855756;
    public static final int ID_ADAS_ACC_IACCHWA_MODE = 557855748;
    public static final int ID_ADAS_ACC_ISA_ON = 557847331;//ISA 速度限制辅助
    public static final int ID_ADAS_ACC_LDW_LAS_MODE = 557847340;//LDW/LAS 车道偏离警告/车道辅助
    public static final int ID_ADAS_ACC_OBJENABLE_ON = 557847332;
    public static final int ID_ADAS_ACC_PARALLEL_LINE_ASSIST_MODE = 557847333;
    public static final int ID_ADAS_ACC_PARALLEL_LINE_ASSIST_MODE_STATUS = 692073812;
    public static final int ID_ADAS_ACC_PCW_FRONT_LOWSPEED_PEDESTRIAN_ON = 557847341;//低速行人过移警告
    public static final int ID_ADAS_ACC_REVERSING_ON = 557847343;
    public static final int ID_ADAS_ACC_SPEED_VALUE = 557847334;//限速值
    public static final int ID_ADAS_ACC_ULS_FKP_ON = 557847342;
    public static final int ID_ADAS_ACC_WORK_MODE = 557847335;//ACC模式
    public static final int ID_ADAS_APA_THEME_CHANGE = 557856105;
    public static final int ID_ADAS_BLIND_AREA_DETECTION_ON = 557848029;//盲区检测开关
    public static final int ID_ADAS_EMERGENCY_RECORD_REQ = 557855792;
    public static final int ID_ADAS_FCTA_SWITCH = 557855768;
    public static final int ID_ADAS_FCTB_SWITCH = 557855770;
    public static final int ID_ADAS_HANDS_EYES_ON_REQ = 557921285; //驾驶员监控模式
    public static final int ID_ADAS_HDC_CONTROL_ON = 557847280;//HDC control on
    public static final int ID_ADAS_HDC_STATE = 555750129;//HDC状态
    public static final int ID_ADAS_IACC_LAS_ON = 557848031; //智能ACC
    public static final int ID_ADAS_IACC_WORK_MODE = 557855744; //ICC智能巡航模式设定
    public static final int ID_ADAS_INTERACTIVE_SWITCH = 557855747; //交互便捷设置
    public static final int ID_ADAS_INTERACTIVE_VOICE_MODE = 557855745;
    public static final int ID_ADAS_IRLC_SWITCH = 557855765;
    public static final int ID_ADAS_KEY_DETECTED_STATE = 557848030; //遥控钥匙在车内状态
    public static final int ID_ADAS_KEY_VEH_NUMBER_INFO = 557848028;//遥控钥匙关联个数
    public static final int ID_ADAS_KEY_VEH_RELEVANCE_STATE = 557848027;// 有遥控钥匙关联
    public static final int ID_ADAS_LANE_CHANGE_STYLE = 557855841;
    public static final int ID_ADAS_LANE_STATUS = 561001557;//ADAS视角数据
    public static final int ID_ADAS_LAS_LDW_SHAKELEV_STATE = 557847424;//视觉LDW方向盘震动等级
    public static final int ID_ADAS_LAS_WARNINGMODE_STATE = 557847425;//视觉LDW语音等级
    public static final int ID_ADAS_LCATTC_SETTING = 557855775;
    public static final int ID_ADAS_LCDAL_RCW_SOUND_ENABLE = 557855777;
    public static final int ID_ADAS_LDW_SENSITIVE = 557855802;
    public static final int ID_ADAS_MAP_DATA = 557855755;
    public static final int ID_ADAS_RCTB_SWITCH = 557855769;
    public static final int ID_ADAS_TJP_SWITCH = 557855766;
    public static final int ID_ADAS_TLAE_SWITCH = 557855767;
    public static final int ID_ADAS_UDLC_SWITCH = 557855764;//并道辅助增强
    public static final int ID_ADS_RACEMODE_SET = 557855877;
    public static final int ID_ADS_STATUS_INFO = 692073541;
    public static final int ID_APA_HU_APA_ACTIVE = 557855903;
    public static final int ID_APA_PARK_NOTICE_4 = 557855904;
    public static final int ID_AP_NAVI_SPEEDLIMIT_SIGN_ON = 557842596; //基于导航的限速标识
    public static final int ID_ASP_AVAIABLE_STATUS = 557855888;
    public static final int ID_DRIVE_ACC_FCW_OVERSPEED_INFO = 557847336; //超速预警开启阈值
    public static final int ID_DRIVE_ASSIST_COMMON_SET = 692073666; //驾驶辅助系统通用设置
    public static final int ID_DRIVE_ASSIST_STATUS_FEEDBACK = 692073702; //驾驶辅助系统状态反馈
    public static final int ID_DRIVE_ASSIST_STATUS_REQ = 692073788; //驾驶辅助系统状态请求
    public static final int ID_DRIVE_LAEB_ON = 557848025;
    public static final int ID_DRIVE_LAS_FATIGUE_MONITOR_ON = 557848024;//疲劳驾驶
    public static final int ID_DRIVE_LAUNCH_CTRL_SET = 557855833;
    public static final int ID_DRIVE_TARGET_CURISE_SPEED = 557856082; //巡航车速
    public static final int ID_HU_SRCTRL_SET = 557855907; //车机SRC控制设置
    public static final int ID_OVER_SPEED_WARNING_OFF_RATIO = 557856102;  //车辆超速/限速偏差

    /**
     * Passed to CarPropertyManager as its tag; nothing in this class logs with it directly.
     */
    private static final String TAG = "CarAdasManager";
    /**
     * Client callbacks guarded by this manager's monitor; the synchronized register and unregister
     * methods mutate it, and the two dispatch methods only read it inside synchronized(this) to
     * take a copy. Being a set, adding the same callback twice keeps one entry, so it is notified
     * once per event.
     */
    private final ArraySet<CarAdasEventCallback> mCallbacks = new ArraySet<>();
    /**
     * The one listener shared by all callbacks; non-null only while at least one callback is
     * registered, created when the first callback arrives and cleared after the last one leaves.
     */
    private CarPropertyEventListenerToBase mListenerToBase = null;
    /**
     * Whitelist of property ids, combining the APA5 constants with this class's own ids;
     * getPropertyList asks CarPropertyManager for configs of exactly these ids, and the guarded
     * accessors box the int argument to Integer to test membership here. An id missing from this
     * set cannot be set through any setter.
     */
    private final ArraySet<Integer> mAdasPropertyIds = new ArraySet<>(Arrays.asList(APA5.ID_ADAS_APA_ACTIVE_ON, APA5.ID_ADAS_APA_ASP_REMIND_ON, APA5.ID_ADAS_APA_BSD_LCA_ON, APA5.ID_ADAS_APA_DYNAMIC_SLOT_NOTICE, APA5.ID_ADAS_APA_FUNCTION_ON_OFF_STATE, APA5.ID_ADAS_APA_MODE, APA5.ID_ADAS_APA_OBSTACLE_SALF_DISTANCE, APA5.ID_ADAS_APA_PARK_NOTICE_INFO, APA5.ID_ADAS_APA_PARKING_CONFIRM_STATE, APA5.ID_ADAS_APA_PARKING_PERCENTAGE_INFO, APA5.ID_ADAS_APA_PARKING_RESUME_STATE, APA5.ID_ADAS_APA_REBUILD_TARGET_DIST_INFO, APA5.ID_ADAS_APA_REMOTE_DISTANCE, APA5.ID_ADAS_APA_SLOT_DISTANCE, APA5.ID_ADAS_APA_SLOT_NOTICE_INFO, APA5.ID_ADAS_APA_SLOT_TYPE_DISTANCE, APA5.ID_ADAS_APA_SLOT_USER_STATE, APA5.ID_ADAS_ACC_WARNING_STATE, APA5.ID_ADAS_LCDAL_WARNING_STATUS, APA5.ID_ADAS_LCDAR_WARNING_STATUS, APA5.ID_ADAS_TARGET_RANGE, APA5.ID_ADAS_APA_LCDA_SYSTEM_STATUS, APA5.ID_ADAS_ACC_RELEVANT_TARGET_DECTION_STATUS, APA5.ID_ADAS_ACC_PAB_TARGET_SELECTION_STATUS, APA5.ID_ADAS_WINDOW_INITI_APACTICE_STS, APA5.ID_ADAS_WINDOW_STATUS, APA5.ID_ADAS_WIN_MOTOR_STATUS, APA5.ID_ADAS_ADAS_SLCM_DRIVER_WINDOW_STATUS, APA5.ID_ADAS_SLCM_FR_WINDOW_STATUS, APA5.ID_APA_SLOT_NUM_AND_SELECT, APA5.ID_APA_ACTIVE_FOR_VOICE, APA5.ID_APA_PARKING_MODE_SELECT, APA5.ID_APA_BUTTON_PRESS, APA5.ID_APA_INDICATION, APA5.ID_APA_ACTIVATION_STATUS, APA5.ID_APA_LAEB_NOTICE, APA5.ID_APA_PARKING_MODE_AVAILABLE_STS, APA5.ID_APA_SYSTEM_FAILURE_FLAG, APA5.ID_APA_SECTOR_DIST_2FD, APA5.ID_APA_SECTOR_DIST_2A6, APA5.ID_APA_SECTOR_DIST_2A7, APA5.ID_RRS_WARNING_FREQUENCY_TYPE, APA5.ID_RRS_MODE_AND_BUTTON_PRESS, APA5.ID_DRIVE_RADAR_SIDE_ZONE_STATE, APA5.ID_APA_APA_ON_OFF, APA5.ID_ADAS_SECTOR_DISTANCE_2E1, APA5.ID_APA_LSC_ACTION, APA5.ID_APA_CROSS_MODE_SELECT, APA5.ID_APA_PARK_VOICE_IN_SET, APA5.ID_APA_RADS_NOTICE, APA5.ID_APA_HZP_FUNCTION_CTR, APA5.ID_APA_PEPS_REMOTE_STATUS, APA5.ID_APA_FUNCTION_FB, APA5.ID_APA_COMMON_SET, APA5.ID_APA_PARK_SPACE_NUMBER, ID_ADAS_HDC_CONTROL_ON, ID_ADAS_HDC_STATE, ID_ADAS_ACC_AUTOBRAKE_ON, ID_ADAS_ACC_CRUISE_MODE, ID_ADAS_ACC_FCW_WARN_STATE, ID_ADAS_ACC_ISA_ON, ID_ADAS_ACC_OBJENABLE_ON, ID_ADAS_ACC_PARALLEL_LINE_ASSIST_MODE, ID_ADAS_ACC_SPEED_VALUE, ID_ADAS_ACC_WORK_MODE, ID_DRIVE_ACC_FCW_OVERSPEED_INFO, ID_ADAS_ACC_FCW_OVERSPEED_ON, ID_ADAS_ACC_FCW_OVERSPEED_SOUND_ON, ID_ADAS_ACC_FCW_REAR_COLLISION_ON, ID_ADAS_ACC_LDW_LAS_MODE, ID_ADAS_ACC_PCW_FRONT_LOWSPEED_PEDESTRIAN_ON, ID_ADAS_ACC_ULS_FKP_ON, ID_ADAS_ACC_REVERSING_ON, ID_ADAS_LAS_LDW_SHAKELEV_STATE, ID_ADAS_LAS_WARNINGMODE_STATE, ID_DRIVE_LAS_FATIGUE_MONITOR_ON, ID_DRIVE_LAEB_ON, ID_ADAS_KEY_VEH_RELEVANCE_STATE, ID_ADAS_KEY_VEH_NUMBER_INFO, ID_ADAS_BLIND_AREA_DETECTION_ON, ID_ADAS_KEY_DETECTED_STATE, ID_ADAS_IACC_LAS_ON, ID_AP_NAVI_SPEEDLIMIT_SIGN_ON, ID_ADAS_IACC_WORK_MODE, ID_ADAS_INTERACTIVE_VOICE_MODE, ID_ADAS_INTERACTIVE_SWITCH, ID_ADAS_ACC_IACCHWA_MODE, ID_ADAS_HANDS_EYES_ON_REQ, ID_ADAS_MAP_DATA, ID_ADAS_ACC_FCW_WARN_SWITCH, ID_ADAS_ACC_FCW_WARN_SENSITIVITY, ID_ADAS_ACC_ELK_SWITCH, ID_ADAS_UDLC_SWITCH, ID_ADAS_IRLC_SWITCH, ID_ADAS_TJP_SWITCH, ID_ADAS_TLAE_SWITCH, ID_ADAS_FCTA_SWITCH, ID_ADAS_RCTB_SWITCH, ID_ADAS_FCTB_SWITCH, ID_ADAS_LCATTC_SETTING, ID_ADAS_LCDAL_RCW_SOUND_ENABLE, ID_ADAS_EMERGENCY_RECORD_REQ, ID_ADAS_LDW_SENSITIVE, ID_ADS_STATUS_INFO, ID_ADAS_LANE_STATUS, ID_DRIVE_LAUNCH_CTRL_SET, ID_ADAS_LANE_CHANGE_STYLE, ID_ADS_RACEMODE_SET, ID_ASP_AVAIABLE_STATUS, ID_APA_HU_APA_ACTIVE, ID_APA_PARK_NOTICE_4, ID_HU_SRCTRL_SET, ID_DRIVE_ASSIST_COMMON_SET, ID_DRIVE_ASSIST_STATUS_FEEDBACK, ID_DRIVE_ASSIST_STATUS_REQ, ID_DRIVE_TARGET_CURISE_SPEED, ID_ADAS_ACC_PARALLEL_LINE_ASSIST_MODE_STATUS, ID_OVER_SPEED_WARNING_OFF_RATIO, ID_ADAS_APA_THEME_CHANGE));
    /**
     * Single delegate for every read, write, subscription and disconnect in this class.
     */
    private final CarPropertyManager mCarPropertyMgr;

    /**
     * Bridges CarPropertyManager events to this manager. Being static and holding only a weak
     * reference, the listener registered with CarPropertyManager does not keep the CarAdasManager
     * reachable on its own.
     */
    private static class CarPropertyEventListenerToBase implements CarPropertyManager.CarPropertyEventListener {

        /**
         * Cleared once the manager is garbage collected; both event methods then see null and
         * silently drop the event.
         */
        private final WeakReference<CarAdasManager> mManager;

        public CarPropertyEventListenerToBase(CarAdasManager manager) {
            mManager = new WeakReference<>(manager);
        }

        @Override
        public void onChangeEvent(final CarPropertyValue value) {
            // Read the reference once into a local so the null check and the call use the same
            // object even if collection happens in between.
            CarAdasManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnChangeEvent(value);
            }
        }

        @Override
        public void onErrorEvent(final int propertyId, final int zone) {
            // Same pattern as onChangeEvent: errors are forwarded only while the manager is still
            // reachable.
            CarAdasManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnErrorEvent(propertyId, zone);
            }

        }
    }

    /**
     * Callback for Car Adas events
     */
    public interface CarAdasEventCallback {

        /**
         * Called to report Car Adas events.
         *
         */
        void onChangeEvent(CarPropertyValue val);

        /**
         * Called to report Car Adas errors.
         *
         */
        void onErrorEvent(int propertyId, int zone);
    }


    /**
     * Delivers one property change to every registered callback, in the iteration order of the
     * copied set.
     */
    private void handleOnChangeEvent(final CarPropertyValue value) {
        Collection<CarAdasEventCallback> callbacks;
        // The copy is taken under the same lock that registerCallback and unregisterCallback hold,
        // so a register or unregister running concurrently cannot modify the set mid-iteration,
        // and callbacks run without holding the lock, so a callback may itself register or
        // unregister without blocking.
        synchronized (this) {
            callbacks = new ArraySet<>(mCallbacks);
        }
        // A callback removed after the copy was taken may still receive this event; one added
        // after it will only see later events.
        for (CarAdasEventCallback callback : callbacks) {
            callback.onChangeEvent(value);
        }
    }

    /**
     * Mirrors handleOnChangeEvent for errors: snapshot under the lock, then notify outside it with
     * the property id and zone reported by CarPropertyManager.
     */
    private void handleOnErrorEvent(final int propertyId, final int zone) {
        Collection<CarAdasEventCallback> listeners;
        synchronized (this) {
            listeners = new ArraySet<>(mCallbacks);
        }
        // With an empty snapshot the loop below would do nothing anyway; the check just skips
        // creating the iterator.
        if (!listeners.isEmpty()) {
            for (CarAdasEventCallback callback : listeners) {
                callback.onErrorEvent(propertyId, zone);
            }
        }
    }

    /**
     * Constructor for {@link CarAdasManager}
     */
    public CarAdasManager(IBinder service, Context context,
            Handler handler) {
        // The Context parameter is not used; the binder, handler, debug flag and tag all go to the
        // CarPropertyManager that every other method relies on.
        mCarPropertyMgr = new CarPropertyManager(service, handler, DBG, TAG);
    }

    /**
     * Every ADAS property is treated as a zoned property.
     */
    public static boolean isZonedProperty(int propertyId) {
        // Ignores its argument: any id, including ones outside mAdasPropertyIds, yields true.
        return true;
    }

    /**
     * Register {@link CarAdasEventCallback} to get ADAS property update and error
     */
    public synchronized void registerCallback(CarAdasEventCallback callback)
            throws CarNotConnectedException {
        // Null is rejected before any state changes, so a bad argument leaves listener and
        // callback set untouched.
        if (callback == null) {
            throw new IllegalArgumentException("callback must not null");
        }
        // Only the first callback creates the listener; later callbacks reuse it, so all
        // subscriptions point at one listener object, which unregisterCallback later removes by
        // the same reference.
        if (mCallbacks.isEmpty()) {
            mListenerToBase = new CarPropertyEventListenerToBase(this);
        }
        // Fetched on every registration, not only the first, so each new callback re-registers the
        // shared listener for every supported id; what a repeated registerListener call does is up
        // to CarPropertyManager.
        List<CarPropertyConfig> configs = getPropertyList();
        for (CarPropertyConfig config : configs) {
            // The 0f rate is passed for every property; only ids with a config reported by
            // getPropertyList are subscribed, so an id in mAdasPropertyIds that the vehicle does
            // not support produces no events.
            mCarPropertyMgr.registerListener(mListenerToBase, config.getPropertyId(), 0f);
        }
        // Added only after all subscriptions succeed, so if getPropertyList or registerListener
        // throws, the callback is not recorded, though a listener created above stays in
        // mListenerToBase.
        mCallbacks.add(callback);
    }

    /**
     * Unregister CarAdasEventCallback
     */
    public synchronized void unregisterCallback(CarAdasEventCallback callback)
            throws CarNotConnectedException {
        if (callback == null) {
            throw new IllegalArgumentException("callback must not null");
        }
        // Removing a callback that was never registered leaves the set unchanged and falls through
        // to the checks below.
        mCallbacks.remove(callback);
        // While other callbacks remain, subscriptions must stay, since all callbacks share the one
        // listener.
        if (!mCallbacks.isEmpty()) {
            return;
        }
        // Reached only when the set is empty: every id subscribed at registration time is
        // unsubscribed using the same shared listener reference.
        List<CarPropertyConfig> configs = getPropertyList();
        for (CarPropertyConfig config : configs) {
            mCarPropertyMgr.unregisterListener(mListenerToBase, config.getPropertyId());
        }
        if (mCallbacks.isEmpty()) {
            // Clearing the field lets the next registerCallback see an empty set and build a new
            // listener, so the old one can be collected.
            mListenerToBase = null;
        }
    }

    /**
     * Returns the list of supported properties
     */
    public List<CarPropertyConfig> getPropertyList() throws CarNotConnectedException {
        // Returns the configs CarPropertyManager reports for the whitelisted ids; the list can be
        // shorter than mAdasPropertyIds if some ids are not supported.
        return mCarPropertyMgr.getPropertyList(mAdasPropertyIds);
    }

    /**
     * Returns boolean property
     */
    public boolean getBooleanProperty(int propertyId, int area) throws CarNotConnectedException {
        // The same membership guard repeats in the other typed accessors: an id outside
        // mAdasPropertyIds throws IllegalArgumentException before any call to CarPropertyManager,
        // while area and value are never checked here.
        if (!mAdasPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        // The area is forwarded as given; zone handling is left entirely to CarPropertyManager.
        return mCarPropertyMgr.getBooleanProperty(propertyId, area);
    }

    /**
     * Returns float property
     */
    public float getFloatProperty(int propertyId, int area) throws CarNotConnectedException {
        if (!mAdasPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        return mCarPropertyMgr.getFloatProperty(propertyId, area);
    }

    /**
     * Returns integer property
     */
    public int getIntProperty(int propertyId, int area) throws CarNotConnectedException {
        if (!mAdasPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        return mCarPropertyMgr.getIntProperty(propertyId, area);
    }

    /**
     * Set boolean property
     */
    public void setBooleanProperty(int propertyId, int area, boolean val)
            throws CarNotConnectedException {
        // Setters share the guard so writes are limited to whitelisted ids; the value is passed
        // through without range checks.
        if (!mAdasPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setBooleanProperty(propertyId, area, val);
    }

    /**
     * Set float property
     */
    public void setFloatProperty(int propertyId, int area, float val)
            throws CarNotConnectedException {
        if (!mAdasPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setFloatProperty(propertyId, area, val);
    }

    /**
     * Set integer property
     */
    public void setIntProperty(int propertyId, int area, int val) throws CarNotConnectedException {
        if (!mAdasPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setIntProperty(propertyId, area, val);
    }


    /**
     * Forwards directly to CarPropertyManager without consulting mAdasPropertyIds, so this read
     * takes any id the property manager accepts.
     */
    public byte[] getBytesProperty(int propertyId, int area) throws CarNotConnectedException{
        return mCarPropertyMgr.getBytesProperty(propertyId, area);
    }

    /**
     * The boxed Integer array is handed over as is; element contents are not inspected here.
     */
    public void setIntVecProperty(int propertyId, int area, Integer[] val) throws CarNotConnectedException{
        if (!mAdasPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setIntVecProperty(propertyId, area, val);
    }

    //读取int vec属性，并转换为int数组
    public int[] getIntVecProperty(int propertyId, int area) throws CarNotConnectedException{
        // Reads the raw vector without a whitelist check and unboxes it below; for example, an
        // object vector holding 3 and 7 becomes int[]{3, 7} with the same length and order.
        Object[] objectVec = mCarPropertyMgr.getVecProperty(propertyId, area);
        // A null vector from CarPropertyManager would fail here with NullPointerException on
        // length; an empty one yields an empty int array.
        int[] int32vec = new int[objectVec.length];
        for (int i=0; i<objectVec.length; i++) {
            // Each element must be an Integer: any other type throws ClassCastException, and a
            // null element throws NullPointerException on unboxing.
            int32vec[i] = (Integer) objectVec[i];
        }
        return int32vec;
    }

    /**
     * 设置二进制
     */
    public void setBytesProperty(int propertyId, int area, byte[] val) throws CarNotConnectedException {
        if (!mAdasPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        // Uses the generic setProperty with byte[].class as the value type, so the array is passed
        // as a single value rather than element by element.
        mCarPropertyMgr.setProperty(byte[].class,propertyId, area, val);
    }

    /**
     * Whitelisted like the other setters; the primitive array is handed to CarPropertyManager's
     * int-array setter unchanged.
     */
    public void setIntArrayProperty(int propertyId, int area, int[] val) throws CarNotConnectedException {
        if (!mAdasPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setIntArrayProperty(propertyId, area, val);
    }

    /**
     * Like getBytesProperty, this read forwards any id directly with no whitelist check.
     */
    public int[] getIntArrayProperty(int propertyId, int area) throws CarNotConnectedException {
        return mCarPropertyMgr.getIntArrayProperty(propertyId, area);
    }

    @Override
    public void onCarDisconnected() {
        // Only the delegate is told; mCallbacks and mListenerToBase are left as they are.
        mCarPropertyMgr.onCarDisconnected();
    }


    /**
     * IDs for ADAS data
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PropertyId {
    }

    /**
     * Holds more property ids; those listed in mAdasPropertyIds pass the guards of the outer
     * class's accessors just like its own constants, and none of them is referenced by any other
     * code in this class.
     */
    public final static class APA5 {

        /**
         * apa 属性Id
         */
        public static final int ID_ADAS_ACC_PAB_TARGET_SELECTION_STATUS = 557912791;
        public static final int ID_ADAS_ACC_RELEVANT_TARGET_DECTION_STATUS = 557912790;
        public static final int ID_ADAS_ACC_WARNING_STATE = 557912785;
        public static final int ID_ADAS_ADAS_SLCM_DRIVER_WINDOW_STATUS = 557912795;
        public static final int ID_ADAS_APA_ACTIVE_ON = 557847232;
        public static final int ID_ADAS_APA_ASP_REMIND_ON = 557847233;
        public static final int ID_ADAS_APA_BSD_LCA_ON = 557847234;
        public static final int ID_ADAS_APA_DYNAMIC_SLOT_NOTICE = 557847235;
        public static final int ID_ADAS_APA_FUNCTION_ON_OFF_STATE = 557847236;
        public static final int ID_ADAS_APA_LCDA_SYSTEM_STATUS = 557847253;
        public static final int ID_ADAS_APA_MODE = 557847237;
        public static final int ID_ADAS_APA_OBSTACLE_SALF_DISTANCE = 557847238;
        public static final int ID_ADAS_APA_PARKING_CONFIRM_STATE = 557847240;
        public static final int ID_ADAS_APA_PARKING_PERCENTAGE_INFO = 557847241;
        public static final int ID_ADAS_APA_PARKING_RESUME_STATE = 557847242;
        public static final int ID_ADAS_APA_PARK_NOTICE_INFO = 557847239;
        public static final int ID_ADAS_APA_REBUILD_TARGET_DIST_INFO = 557912779;
        public static final int ID_ADAS_APA_REMOTE_DISTANCE = 557847244;
        public static final int ID_ADAS_APA_SLOT_DISTANCE = 557847245;
        public static final int ID_ADAS_APA_SLOT_NOTICE_INFO = 557847246;
        public static final int ID_ADAS_APA_SLOT_TYPE_DISTANCE = 557912783;
        public static final int ID_ADAS_APA_SLOT_USER_STATE = 557847248;
        public static final int ID_ADAS_LCDAL_WARNING_STATUS = 557912786;
        public static final int ID_ADAS_LCDAR_WARNING_STATUS = 557912787;
        public static final int ID_ADAS_SECTOR_DISTANCE_2E1 = 561001478; //探头距离信息
        public static final int ID_ADAS_SLCM_FR_WINDOW_STATUS = 557912796;  //副驾侧窗状态
        public static final int ID_ADAS_TARGET_RANGE = 557912788;
        public static final int ID_ADAS_WINDOW_INITI_APACTICE_STS = 557912792;
        public static final int ID_ADAS_WINDOW_STATUS = 557912793;
        public static final int ID_ADAS_WIN_MOTOR_STATUS = 557912794;
        public static final int ID_APA_ACTIVATION_STATUS = 557847268; //随车手机泊车使能状态
        public static final int ID_APA_ACTIVE_FOR_VOICE = 557847263;
        public static final int ID_APA_APA_ON_OFF = 557855746; //APA使能开关
        public static final int ID_APA_BUTTON_PRESS = 557847266; //车机HMI按钮操作
        public static final int ID_APA_COMMON_SET = 692073789;
        public static final int ID_APA_CROSS_MODE_SELECT = 557855803; //跨层泊车模式选择
        public static final int ID_APA_FUNCTION_FB = 692073670;
        public static final int ID_APA_HZP_FUNCTION_CTR = 692073606; //HZP功能开启关闭
        public static final int ID_APA_INDICATION = 557847267; //车机HMI指示灯
        public static final int ID_APA_LAEB_NOTICE = 557847269; //LAEB提示
        public static final int ID_APA_LSC_ACTION = 557855788;//远程入库
        public static final int ID_APA_PARKING_MODE_AVAILABLE_STS = 557847270; //泊车模式可用状态
        public static final int ID_APA_PARKING_MODE_SELECT = 557847265; //泊车模式选择
        public static final int ID_APA_PARK_SPACE_NUMBER = 557856069;//并列车位车位编号
        public static final int ID_APA_PARK_VOICE_IN_SET = 557855807; //泊车语音报数设置
        public static final int ID_APA_PEPS_REMOTE_STATUS = 557921419; //peps 遥控状态
        public static final int ID_APA_RADS_NOTICE = 557855843;//lsc接近车位语音提示
        public static final int ID_APA_SECTOR_DIST_2A6 = 557912809;//障碍物距离
        public static final int ID_APA_SECTOR_DIST_2A7 = 557912810;//障碍物距离
        public static final int ID_APA_SECTOR_DIST_2FD = 557912808;//障碍物距离
        public static final int ID_APA_SLOT_NUM_AND_SELECT = 557847262; //车位号和车位选择
        public static final int ID_APA_SYSTEM_FAILURE_FLAG = 557847271;//系统故障提醒
        public static final int ID_DRIVE_RADAR_SIDE_ZONE_STATE = 557912018;
        public static final int ID_RRS_MODE_AND_BUTTON_PRESS = 557912812;//倒车横向报警系统工作模式及状态
        public static final int ID_RRS_WARNING_FREQUENCY_TYPE = 557912811;//倒车横向报警系统提醒频率类型
    }

}
