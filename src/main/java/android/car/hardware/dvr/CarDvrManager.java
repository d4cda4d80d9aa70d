/*
 * Reads, writes and observes vehicle properties through one CarPropertyManager, limited to a fixed
 * set of DVR and AVM property ids and using area 0 unless a method takes an area. The int and
 * float getters and every setter reject ids outside that set, while the byte, vector and int-array
 * getters pass any id straight through. Events follow one path: registerCallback points one shared
 * CarPropertyEventListenerToBase at each property config, that listener forwards into
 * handleOnChangeEvent or handleOnErrorEvent, and these fan out to every registered
 * CarDvrEventCallback. The callback set is guarded by this object's monitor, and the shared
 * listener is created with the first callback and unregistered when the last one leaves.
 */
package android.car.hardware.dvr;

import android.annotation.IntDef;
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
 * API for reading, writing and listening to DVR and AVM vehicle properties.
 */
@SystemApi
public final class CarDvrManager implements CarManagerBase {
    /**
     * Guarded by this object's monitor; being a set, adding the same callback twice keeps a single
     * entry, and one removal drops it.
     */
    private final ArraySet<CarDvrEventCallback> mCallbacks = new ArraySet<>();
    /**
     * Created in registerCallback when no callbacks are present and set back to null in
     * unregisterCallback once the set becomes empty; it is the same instance that is registered
     * and later unregistered for each property.
     */
    private CarPropertyEventListenerToBase mListenerToBase = null;
    private final CarPropertyManager mCarPropertyMgr;

    /**
     * Whitelist checked by the guarded getters and setters and handed to getPropertyList to pick
     * the configs to listen on; ids listed twice, such as ID_DVR_TAPE, collapse into one entry in
     * the set.
     */
    private final ArraySet<Integer> mDvrPropertyIds = new ArraySet<>(Arrays.asList(
            ID_DVR_TAPE,ID_DVR_SDCARDERROR_STATUS,
            ID_DVR_RECOVERY,
            ID_DVR_FORMAT,
            ID_DVR_SD_CAPACITY,
            ID_DVR_SYSTEM_VERSION,
            ID_DVR_RESOLUTION,
            ID_DVR_VIDEO_TOTAL_TIME,
            ID_DVR_VIDEO_CUR_TIME,
            ID_DVR_VIDEO_PLAY_USER_TIME,
            ID_DVR_PRINT_SCREEN,
            ID_DVR_DISPLAY_VISION,
            ID_DVR_REPLAY_COMMAND,
            ID_DVR_REPLAY_SPEED,
            ID_DVR_MEDIA_SELECT,
            ID_DVR_STORGE_PERCENT,
            ID_DVR_CURRENT_VIDEO_COUNTS,
            ID_DVR_REPLAY_MODE,
            ID_DVR_MODE,
            ID_DVR_EDIT_MODE_COMMAND,
            ID_DVR_EDIT_SELECTED,
            ID_DVR_EMERGENCY_COMMAND,
            ID_DVR_DELETE_COMMAND,
            ID_DVR_SLIDE_PAGING,
            ID_DVR_SNAP_SHOOT,
            ID_DVR_REC_SWITCH,
            ID_DVR_STORAGE_STATUS,
            ID_DVR_RECORDING_CYCLE_SETTING,
            ID_DVR_LOCAL_TIME_SET,
            ID_DVR_CUR_LOCATION,
            ID_DVR_DATE_SET_1,
            ID_DVR_DATE_SET_2,
            ID_DVR_SYSTEM_ERROR,
            ID_DVR_TIME_SET,
            ID_DVR_DISTORT_CORRECT_SWITCH,
            ID_DVR_NORMAL_TO_EMERGENCY_SWITCH,
            ID_DVR_REALTIME_DISPLAY,
            ID_DVR_REBROADCAST,
            ID_DVR_360_REPLAY_MODE,
            ID_AVM_FORMAT_FAT32_REQ,
            ID_DVR_SDCARDFULL_STATUS,
            ID_DVR_EMERGENCY_RECORD,
            ID_DVR_SYSTEM_UPDATE,
            ID_DVR_LANGUAGE_SET,
            ID_DVR_TAPE,
            ID_DVR_SDCARDERROR_STATUS,
            ID_DVR_STORAGE_STATUS,
            ID_DVR_STORGE_PERCENT,
            ID_DVR_CUR_LOCATION,
            ID_AVM_DISPLAY_SWITCH,
            ID_AVM_RADAR_TRIGGER_SWITCH,
            ID_EVS_AVM_RADARSWITCH,
            ID_EVS_AVM_LINE,
            ID_AVM_RADS_SWITCH,
            ID_AVM_COORDINATE_TRANSFER,
            ID_AVM_DISPLAY_FORM,
            ID_AVM_VISION_ANGLE_REQUES,
            ID_AVM_3D_ENABLE,
            ID_AVM_3D_HOR_ANGLE,
            ID_AVM_MOD_ENABLE,
            ID_AVM_CALIBRATION,
            ID_AVM_CALIBRATION_CONFIRM,
            ID_AVM_OVERSPEED_WARNING,
            ID_AVM_TRANSPARENT_CAR_SWITCH,
            ID_AVM_REMOTE_DETECT_UPLOAD_STATUS,
            ID_AVM_BODY_COLOR_STATUS,
            ID_AVM_WHEEL_HUB_STYLE,
            ID_AVM_SCREEN_OPERATE_STATUS,
            ID_AVM_LICENSE_NUMBER_SET,
            ID_AVM_SCREEN_INFO,
            ID_DVR_THEME_CHANGE,
            ID_DVR_LANGUAGE_SYNC,
            ID_AVM_DVR_MODE_FEEDBACK,
            ID_AVM_DVR_EDIT_FEEDBACK,

            ID_DVR_TBOX_REMOTE_DETECT_REQ,
            ID_AVM_RECORD_STATUS,
            ID_AVM_TOPLOOK_DOWN_SWITCH,
            ID_DVR_TBOX_REMOTE_DIS_REQ,
            ID_AVM_CAMERA_STATUS,

            ID_BLIND_AREA_STATUS,
            ID_APA_REMOTE_DISP_STS,
            ID_TBOX_AVM_DISPLAY_FORM,
            ID_DVR_PEPS_REMOTE_START_REQ,
            ID_ESP_LAT_LONG_ACCEL,

            ID_AP_TOTAL_MIL_REMAINING,
            ID_AP_TIME_REMAINING,
            ID_AVM_DETECTION_REQUEST,
            ID_AVM_INNER_SET,
            ID_AVM_SPEED_PANORAMIC_SELECT,
            ID_AVM_TRIGGER_METHOD,
            ID_AVM_CAMERA_POWER_ON,
            ID_RAMP_AVM_SWITCH,
            ID_AVM_MSG_FEEDBACK,
            ID_AVM_COMMON_SET,
            ID_DVR_DRIVINGPLAY_SWTICH));

    /**
     * Passed with DBG into the CarPropertyManager constructor.
     */
    private static final String TAG = "CarDvrManager";
    private static final boolean DBG = false;

    /**
     * All property traffic goes through the CarPropertyManager built here from the binder and
     * handler.
     */
    public CarDvrManager(IBinder service, Context context, Handler handler) {
        mCarPropertyMgr = new CarPropertyManager(service, handler,
                                                 DBG,
                                                 TAG);
    }

    /**
     * Copies the callback set under the lock and calls each callback outside it, so a callback may
     * register or unregister during dispatch without disturbing the loop and without holding the
     * monitor while it runs.
     */
    private void handleOnChangeEvent(final CarPropertyValue value) {
        Collection<CarDvrEventCallback> callbacks;
        synchronized(this) {
            callbacks = new ArraySet<>(mCallbacks);
        }
        for (CarDvrEventCallback l : callbacks) {
            l.onChangeEvent(value);
        }
    }

    /**
     * Same snapshot-then-call pattern as change events; the early return on an empty snapshot
     * gives the same result as an empty loop.
     */
    private void handleOnErrorEvent(int propertyId, int zone) {
        Collection<CarDvrEventCallback> listeners;
        synchronized(this) {
            listeners = new ArraySet<>(mCallbacks);
        }
        if (listeners.isEmpty()) {
            return;
        }
        for (CarDvrEventCallback listener : listeners) {
            listener.onErrorEvent(propertyId, zone);
        }
    }

    /**
     * Register {@link CarDvrEventCallback} to get property updates.
     *
     * @param callback
     * @throws CarNotConnectedException if the connection is lost.
     */
    public synchronized void registerCallback(CarDvrEventCallback callback)
            throws CarNotConnectedException {
        // The null check runs before any state changes, so a rejected call leaves the listener and
        // the set as they were.
        if (callback == null) {
            throw new IllegalArgumentException("callback must not null");
        }
        // Only the first callback creates the shared listener; later callbacks reuse it.
        if (mCallbacks.isEmpty()) {
           mListenerToBase = new CarPropertyEventListenerToBase(this);
        }
        // The configs are fetched again on every call, and the shared listener is registered for
        // each one with rate 0, so a second callback repeats the registrations for the same
        // listener.
        List<CarPropertyConfig> configs = getPropertyList();
        for (CarPropertyConfig c : configs) {
            mCarPropertyMgr.registerListener(mListenerToBase, c.getPropertyId(), 0);
        }
        // Added only after all registrations succeed; if getPropertyList or registerListener
        // throws, the callback is not added.
        mCallbacks.add(callback);
    }

    /**
     * Unregister {@link CarDvrEventCallback} to stop getting property update.
     *
     * @param callback
     * @throws CarNotConnectedException if the connection to the car service has been lost.
     */
    public synchronized void unregisterCallback(CarDvrEventCallback callback)
            throws CarNotConnectedException {
        if (callback == null) {
            throw new IllegalArgumentException("callback must not null");
        }
        // Removing a callback that was never added leaves the set unchanged, but if the set is
        // then empty the teardown below still runs.
        mCallbacks.remove(callback);
        if(mCallbacks.isEmpty()) {
            // The shared listener stays registered while other callbacks remain
            List<CarPropertyConfig> configs = getPropertyList();
            for (CarPropertyConfig c : configs) {
                mCarPropertyMgr.unregisterListener(mListenerToBase, c.getPropertyId());
            }
            // Cleared so the next registerCallback on an empty set builds a fresh listener.
            mListenerToBase = null;
        }
    }

    /**
     * Both registerCallback and unregisterCallback call this, so the two walk the configs that
     * CarPropertyManager returns for the same whitelist.
     */
    public List<CarPropertyConfig> getPropertyList() throws CarNotConnectedException {
        return mCarPropertyMgr.getPropertyList(mDvrPropertyIds);
    }

    /**
     * Get float property
     */
    public float getFloatProperty(int propertyId)
            throws CarNotConnectedException {
        // Ids outside the whitelist throw IllegalArgumentException before any call reaches
        // CarPropertyManager; the read uses area 0.
        if(!mDvrPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        return mCarPropertyMgr.getFloatProperty(propertyId, 0);
    }

    /**
     * Get int property
     */
    public int getIntProperty(int propertyId) throws CarNotConnectedException {
        // Same whitelist gate as the float getter; it reads area 0.
        if(!mDvrPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        return mCarPropertyMgr.getIntProperty(propertyId, 0);
    }

    /**
     * Whitelist-checked, then writes the value to area 0.
     */
    public void setFloatProperty(int propertyId, float val) throws CarNotConnectedException {
        if(!mDvrPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setFloatProperty(propertyId, 0, val);
    }
    /**
     * Set int property
     */
    public void setIntProperty(int propertyId, int val) throws CarNotConnectedException {
        // Whitelist-checked; the write always targets area 0, and the overload below is the one
        // that takes an area.
        if(!mDvrPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setIntProperty(propertyId, 0, val);
    }

    /**
     * Same whitelist gate as the two-argument setter, but it passes the caller's area through
     * unchanged.
     */
    public void setIntProperty(int propertyId, int area, int val) throws CarNotConnectedException {
        if(!mDvrPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setIntProperty(propertyId, area, val);
    }

    /**
     * Unlike the int and float getters, no whitelist check is made here; any id is read at area 0.
     */
    public byte[] getBytesProperty(int propertyId) throws CarNotConnectedException {
        return mCarPropertyMgr.getBytesProperty(propertyId, 0);
    }
    /**
     * Same as the one-argument form but with the caller's area, and also without a whitelist
     * check.
     */
    public byte[] getBytesProperty(int propertyId, int area) throws CarNotConnectedException {
        return mCarPropertyMgr.getBytesProperty(propertyId, area);
    }

    /**
     * Whitelist-checked; the boxed Integer array is passed unchanged for area 0.
     */
    public void setIntVecProperty(int propertyId, Integer[] val) throws CarNotConnectedException {
        if(!mDvrPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setIntVecProperty(propertyId, 0, val);
    }

    /**
     * Reads the generic vector at area 0 without a whitelist check and unboxes it element by
     * element: the cast from Object to int needs each element to be an Integer, so a returned {3,
     * 7} becomes int[]{3, 7}, while any other type throws ClassCastException and a null element
     * throws NullPointerException.
     */
    public int[] getIntVecProperty(int propertyId) throws CarNotConnectedException {
        Object[] objectVec = mCarPropertyMgr.getVecProperty(propertyId, 0);
        int [] int32vec = new int[objectVec.length];
        for(int i =0; i < objectVec.length;i++){
            int32vec[i] = (int)objectVec[i];
        }
        return int32vec;
    }

    /**
     * Same unboxing as getIntVecProperty but through Float: each element must be a boxed Float, so
     * a boxed Integer in the vector throws ClassCastException instead of being widened.
     */
    public float[] getfloatVecProperty(int propertyId) throws CarNotConnectedException {
        Object[] objectVec = mCarPropertyMgr.getVecProperty(propertyId, 0);
        float [] floatVec = new float[objectVec.length];
        for(int i =0; i < objectVec.length;i++){
            floatVec[i] = (float)objectVec[i];
        }
        return floatVec;
    }

    /**
     * Whitelist-checked; goes through the generic setProperty with byte[].class as the value type,
     * at area 0.
     */
    public void setBytesProperty(int propertyId, byte[] val) throws CarNotConnectedException {
        if(!mDvrPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setProperty(byte[].class, propertyId, 0, val);
    }

    /**
     * Whitelist-checked; unlike most setters it writes to the caller's area.
     */
    public void setIntArrayProperty(int propertyId, int area, int[] val) throws CarNotConnectedException {
        if(!mDvrPropertyIds.contains(propertyId)) {
            throw new IllegalArgumentException("invalid propertyId");
        }
        mCarPropertyMgr.setIntArrayProperty(propertyId, area, val);
    }

    /**
     * Reads any id at the given area, with no whitelist check.
     */
    public int[] getIntArrayProperty(int propertyId, int area) throws CarNotConnectedException {
        return mCarPropertyMgr.getIntArrayProperty(propertyId, area);
    }

    /**
     * Only forwards the disconnect; the callback set and the shared listener field are left as
     * they are.
     */
    @Override
    public void onCarDisconnected() {
        mCarPropertyMgr.onCarDisconnected();
    }

    /**
     * Static and holding the manager through a WeakReference, so its registration with
     * CarPropertyManager does not by itself keep a CarDvrManager reachable.
     */
    private static class CarPropertyEventListenerToBase
            implements CarPropertyManager.CarPropertyEventListener {

        private final WeakReference<CarDvrManager> mManager;

        public CarPropertyEventListenerToBase(CarDvrManager manager) {
            mManager = new WeakReference<>(manager);
        }

        @Override
        public void onChangeEvent(CarPropertyValue value) {
            // Once the manager has been garbage collected, get returns null and the event is
            // dropped silently.
            CarDvrManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnChangeEvent(value);
            }
        }

        @Override
        public void onErrorEvent(int propertyId, int zone) {
            // Error events follow the same weak lookup; a collected manager means the error
            // reaches no callback.
            CarDvrManager manager = mManager.get();
            if (manager != null) {
                manager.handleOnErrorEvent(propertyId, zone);
            }
        }
    }

    /**
     * Listens for Dvr propertyId change event
     */
    public interface CarDvrEventCallback {
        /**
         * Called when CarPropertyValue is changed.
         * @param value CarPropertyValue should not be used after callback.
         */
        void onChangeEvent(CarPropertyValue value);
        /**
         * Called when an error is detected when processing CarPropertyValue.
         * @param propertyId
         * @param zone
         */
        void onErrorEvent(int propertyId, int zone);
    }

    /**
     * The id for  tape
     */
    public static final int ID_DVR_TAPE = 557903510;

    /**
     * The id for SD card error status
     */
    public static final int ID_DVR_SDCARDERROR_STATUS = 557903518;

    /**
     * Along with the other constants below, this is a raw property id; the checked getters and
     * setters accept it only because it also appears in mDvrPropertyIds.
     */
    public static final int ID_DVR_SDCARDFULL_STATUS = 557903519;

    public static final int ID_DVR_RECOVERY = 557903513;

    public static final int ID_DVR_FORMAT = 557903512;

    public static final int ID_DVR_SD_CAPACITY = 557903509;

    public static final int ID_DVR_SYSTEM_VERSION = 557903507;

    public static final int ID_DVR_SYSTEM_UPDATE = 557903508;

    public static final int ID_DVR_LANGUAGE_SET = 557903511;

    public static final int ID_DVR_EMERGENCY_RECORD = 557903514;

    public static final int ID_DVR_RESOLUTION = 557903506;

    public static final int ID_DVR_VIDEO_TOTAL_TIME = 557903505;

    public static final int ID_DVR_VIDEO_CUR_TIME = 557903504;

    public static final int ID_DVR_VIDEO_PLAY_USER_TIME = 557903503;

    public static final int ID_DVR_PRINT_SCREEN = 557903501;

    public static final int ID_DVR_DISPLAY_VISION = 557903502;

    public static final int ID_DVR_REPLAY_COMMAND = 557903500;

    public static final int ID_DVR_REPLAY_SPEED = 557903499;

    public static final int ID_DVR_MEDIA_SELECT = 557903498;

    public static final int ID_DVR_STORGE_PERCENT = 557903497;

    public static final int ID_DVR_CURRENT_VIDEO_COUNTS = 557903495;

    public static final int ID_DVR_REPLAY_MODE = 557903493;

    public static final int ID_DVR_MODE = 557903494;

    public static final int ID_DVR_EDIT_MODE_COMMAND = 557903492;

    public static final int ID_DVR_EDIT_SELECTED = 561049224;

    public static final int ID_DVR_EMERGENCY_COMMAND = 557903491;

    public static final int ID_DVR_DELETE_COMMAND = 557903490;

    public static final int ID_DVR_SLIDE_PAGING = 557903489;

    public static final int ID_DVR_SNAP_SHOOT = 557903488;

    public static final int ID_DVR_REC_SWITCH = 557903487;

    public static final int ID_DVR_STORAGE_STATUS = 557903517;

    public static final int ID_DVR_RECORDING_CYCLE_SETTING = 557903515;

    public static final int ID_DVR_LOCAL_TIME_SET = 561001515;

    public static final int ID_DVR_CUR_LOCATION = 557969056;

    public static final int ID_DVR_DATE_SET_1 = 557969057;

    public static final int ID_DVR_DATE_SET_2 = 557969058;

    public static final int ID_DVR_SYSTEM_ERROR = 557903516;

    public static final int ID_DVR_TIME_SET = 557969059;

    public static final int ID_DVR_DISTORT_CORRECT_SWITCH = 557903524;

    public static final int ID_DVR_NORMAL_TO_EMERGENCY_SWITCH = 557903525;

    public static final int ID_DVR_REALTIME_DISPLAY = 557903526;

    public static final int ID_DVR_REBROADCAST = 557903527;

    public static final int ID_DVR_360_REPLAY_MODE = 557903528;

    public static final int ID_AVM_FORMAT_FAT32_REQ = 557903529;

    /**
     * AVM property ids; as with the DVR ids, adding a constant here has no effect on the checked
     * methods until the id is also put into mDvrPropertyIds.
     */
    public static final int ID_AVM_DISPLAY_SWITCH= 557903540;
    public static final int ID_AVM_RADAR_TRIGGER_SWITCH= 557903541;
    public static final int ID_EVS_AVM_RADARSWITCH = 557903542;
    public static final int ID_EVS_AVM_LINE = 557903543;
    public static final int ID_AVM_RADS_SWITCH= 557855839;
    public static final int ID_AVM_COORDINATE_TRANSFER = 557969080;
    public static final int ID_AVM_DISPLAY_FORM = 557903545;
    public static final int ID_AVM_VISION_ANGLE_REQUES = 557903546;
    public static final int ID_AVM_3D_ENABLE = 557903547;
    public static final int ID_AVM_3D_HOR_ANGLE = 557903548;
    public static final int ID_AVM_MOD_ENABLE = 557903549;
    public static final int ID_AVM_CALIBRATION = 557903550;
    public static final int ID_AVM_CALIBRATION_CONFIRM = 557903551;
    public static final int ID_AVM_OVERSPEED_WARNING = 557903552;
    public static final int ID_AVM_TRANSPARENT_CAR_SWITCH = 692121281;
    public static final int ID_AVM_REMOTE_DETECT_UPLOAD_STATUS = 557903557;
    public static final int ID_AVM_BODY_COLOR_STATUS = 557903558;
    public static final int ID_AVM_WHEEL_HUB_STYLE = 557903559;
    public static final int ID_AVM_SCREEN_OPERATE_STATUS = 557903560;
    public static final int ID_AVM_LICENSE_NUMBER_SET = 557969097;
    public static final int ID_AVM_SCREEN_INFO = 557969103;
    public static final int ID_DVR_LANGUAGE_SYNC = 557903573;
    public static final int ID_DVR_THEME_CHANGE = 557903574;
    public static final int ID_AVM_DVR_MODE_FEEDBACK = 557903600;
    public static final int ID_AVM_DVR_EDIT_FEEDBACK = 557903601;
    public static final int ID_DVR_TBOX_REMOTE_DETECT_REQ = 557903602;
    public static final int ID_AVM_RECORD_STATUS = 557903566;
    public static final int ID_AVM_TOPLOOK_DOWN_SWITCH = 557903603;
    public static final int ID_DVR_TBOX_REMOTE_DIS_REQ = 557855783;
    public static final int ID_AVM_CAMERA_STATUS = 561001512;
    public static final int ID_BLIND_AREA_STATUS = 557855801;
    public static final int ID_APA_REMOTE_DISP_STS = 557855806;
    public static final int ID_TBOX_AVM_DISPLAY_FORM = 557855805;
    public static final int ID_DVR_PEPS_REMOTE_START_REQ = 557855808;
    public static final int ID_ESP_LAT_LONG_ACCEL = 561001538;
    public static final int ID_AP_TOTAL_MIL_REMAINING = 561001542;
    public static final int ID_AP_TIME_REMAINING = 561001543;

    /**
     * Like every id, accepted by the guarded methods only through its entry in mDvrPropertyIds.
     */
    public static final int ID_AVM_DETECTION_REQUEST = 557903576;

    public static final int ID_AVM_INNER_SET = 692073547;
    public static final int ID_AVM_SPEED_PANORAMIC_SELECT = 557855838;
    public static final int ID_AVM_TRIGGER_METHOD = 557855840;
    public static final int ID_AVM_CAMERA_POWER_ON = 557855879;
    public static final int ID_RAMP_AVM_SWITCH = 557855910;
    public static final int ID_AVM_MSG_FEEDBACK = 557855925;
    public static final int ID_AVM_COMMON_SET = 692073686;
    /**
     * Last id in both mDvrPropertyIds and the PropertyId list; new ids go into the set for runtime
     * acceptance and into the annotation for lint.
     */
    public static final int ID_DVR_DRIVINGPLAY_SWTICH = 557856104;

    /**
     * Source-retained, so it only feeds lint checks and has no runtime effect; whether an id is
     * accepted at runtime is decided by mDvrPropertyIds alone, which is the set a new id must
     * join.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            ID_DVR_TAPE,ID_DVR_SDCARDERROR_STATUS,
            ID_DVR_RECOVERY,
            ID_DVR_FORMAT,
            ID_DVR_SD_CAPACITY,
            ID_DVR_SYSTEM_VERSION,
            ID_DVR_RESOLUTION,
            ID_DVR_VIDEO_TOTAL_TIME,
            ID_DVR_VIDEO_CUR_TIME,
            ID_DVR_VIDEO_PLAY_USER_TIME,
            ID_DVR_PRINT_SCREEN,
            ID_DVR_DISPLAY_VISION,
            ID_DVR_REPLAY_COMMAND,
            ID_DVR_REPLAY_SPEED,
            ID_DVR_MEDIA_SELECT,
            ID_DVR_STORGE_PERCENT,
            ID_DVR_CURRENT_VIDEO_COUNTS,
            ID_DVR_REPLAY_MODE,
            ID_DVR_MODE,
            ID_DVR_EDIT_MODE_COMMAND,
            ID_DVR_EDIT_SELECTED,
            ID_DVR_EMERGENCY_COMMAND,
            ID_DVR_DELETE_COMMAND,
            ID_DVR_SLIDE_PAGING,
            ID_DVR_SNAP_SHOOT,
            ID_DVR_REC_SWITCH,
            ID_DVR_STORAGE_STATUS,
            ID_DVR_RECORDING_CYCLE_SETTING,
            ID_DVR_LOCAL_TIME_SET,
            ID_DVR_CUR_LOCATION,
            ID_DVR_DATE_SET_1,
            ID_DVR_DATE_SET_2,
            ID_DVR_SYSTEM_ERROR,
            ID_DVR_TIME_SET,
            ID_DVR_DISTORT_CORRECT_SWITCH,
            ID_DVR_NORMAL_TO_EMERGENCY_SWITCH,
            ID_DVR_REALTIME_DISPLAY,
            ID_DVR_REBROADCAST,
            ID_DVR_360_REPLAY_MODE,
            ID_AVM_FORMAT_FAT32_REQ,
            ID_AVM_DISPLAY_SWITCH,
            ID_AVM_RADAR_TRIGGER_SWITCH,
            ID_AVM_RADS_SWITCH,
            ID_AVM_COORDINATE_TRANSFER,
            ID_AVM_DISPLAY_FORM,
            ID_AVM_VISION_ANGLE_REQUES,
            ID_AVM_3D_ENABLE,
            ID_AVM_3D_HOR_ANGLE,
            ID_AVM_MOD_ENABLE,
            ID_AVM_CALIBRATION,
            ID_AVM_CALIBRATION_CONFIRM,
            ID_AVM_OVERSPEED_WARNING,
            ID_AVM_TRANSPARENT_CAR_SWITCH,
            ID_AVM_REMOTE_DETECT_UPLOAD_STATUS,
            ID_AVM_WHEEL_HUB_STYLE,
            ID_AVM_SCREEN_OPERATE_STATUS,
            ID_AVM_LICENSE_NUMBER_SET,
            ID_AVM_SCREEN_INFO,
            ID_DVR_THEME_CHANGE,
            ID_DVR_LANGUAGE_SYNC,
            ID_AVM_DVR_MODE_FEEDBACK,
            ID_AVM_DVR_EDIT_FEEDBACK,
            ID_DVR_TBOX_REMOTE_DETECT_REQ,
            ID_AVM_RECORD_STATUS,
            ID_AVM_TOPLOOK_DOWN_SWITCH,
            ID_DVR_TBOX_REMOTE_DIS_REQ,
            ID_AVM_CAMERA_STATUS,
            ID_BLIND_AREA_STATUS,
            ID_APA_REMOTE_DISP_STS,
            ID_TBOX_AVM_DISPLAY_FORM,
            ID_DVR_PEPS_REMOTE_START_REQ,
            ID_ESP_LAT_LONG_ACCEL,
            ID_AP_TOTAL_MIL_REMAINING,
            ID_AP_TIME_REMAINING,
            ID_DVR_EMERGENCY_RECORD,
            ID_DVR_SYSTEM_UPDATE,
            ID_DVR_LANGUAGE_SET,
            ID_DVR_TAPE,
            ID_DVR_SDCARDERROR_STATUS,
            ID_DVR_STORAGE_STATUS,
            ID_DVR_STORGE_PERCENT,
            ID_DVR_CUR_LOCATION,
            ID_AVM_DETECTION_REQUEST,
            ID_AVM_INNER_SET,
            ID_AVM_SPEED_PANORAMIC_SELECT,
            ID_AVM_TRIGGER_METHOD,
            ID_AVM_CAMERA_POWER_ON,
            ID_RAMP_AVM_SWITCH,
            ID_AVM_MSG_FEEDBACK,
            ID_AVM_COMMON_SET,
            ID_DVR_DRIVINGPLAY_SWTICH
    })
    public @interface PropertyId {}
}
