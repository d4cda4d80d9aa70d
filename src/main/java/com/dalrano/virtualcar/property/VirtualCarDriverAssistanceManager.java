/*
 * Declares the integer property ids of the driver assistance category and exposes them through two
 * static methods: getCategoryId returns the fixed 1024, and getAllFuncID returns a copy of
 * mFuncIDs. Every constant declared here is listed in mFuncIDs, in an order unrelated to
 * declaration or value. One value is declared under two names, and two names are listed twice, so
 * the returned array carries repeated ids. There is no instance state, so nothing here depends on
 * call order.
 */
package com.dalrano.virtualcar.property;

/**
 * {@hide}
 */
public class VirtualCarDriverAssistanceManager extends VirtualCarBaseManager {

    /**
     * Each public static final int with a constant initializer is a compile-time constant, so Java
     * copies its value into every class that reads it, and a changed value reaches those callers
     * only after they are recompiled. Two equal constants cannot both be case labels in one
     * switch, so values have to stay distinct wherever callers tell ids apart by value.
     */
    public static final int ID_VENDOR_IMS_STATUS = 829435913;
    public static final int ID_IP_LAS_TSR_HOST_SPD_LIMIT = 826279255;
    public static final int ID_IP_ADS_ROAD_LNG_RANGE = 826279238;
    public static final int ID_IP_AAC_DISTANCE_LEVEL = 826279237;
    public static final int ID_IP_LCDAL_RCW_ALERT = 826279257;
    public static final int ID_IP_LCDAR_RCTA_ALERT = 826279258;
    public static final int ID_IP_ACC_FRADAR_FAILURE_STATUS = 826279259;
    public static final int ID_IP_ADS_FC_SYSTEM_STATUS = 826279261;
    public static final int ID_LOGO_LIGHT = 826279262;
    public static final int ID_SMART_DRIVING_STYLE = 826279287;
    public static final int ID_LAEB_ACTIVE = 826279288;
    public static final int ID_LDWINHAIT_WARNING = 826279289;
    public static final int ID_LKAINHAIT_WARNING = 826279290;
    public static final int ID_ADS_UDLC_TEXT_INFO_FOR_DRIVER = 826279243;
    /**
     * Holds 826279248, the same value as ID_IP_ACC_ELK_MODE, so any id equal to one equals the
     * other, and a lookup from value to name cannot tell which was meant. This name is also listed
     * twice in mFuncIDs, which together with ID_IP_ACC_ELK_MODE puts 826279248 into the returned
     * array three times.
     */
    public static final int ID_DRIVE_ASSIST_COMMON_SET = 826279248;
    public static final int ID_DRIVE_ASSIST_STATUS_REQ = 826294276;
    public static final int ID_IP_DRV_CURRENT_DRIVING_MODE = 826294275;
    public static final int ID_DRIVE_ASSIST_STATUS_FEEDBACK = 826294274;
    public static final int ID_ZEROGSWT_SWITCH = 826294277;
    public static final int ID_LDW_MODE_SELECTION = 826278938;
    public static final int ID_IP_ACC_TEXT_INFO_FOR_DRIVER = 826279239;
    public static final int ID_IP_ACC_IAC_CPROHIBITION_TIME = 826279242;
    public static final int ID_IP_ACC_AEB_STATUS = 826279244;
    public static final int ID_IP_ACC_AEB_TEXT_INFO = 826279245;
    public static final int ID_IP_ACC_LKA_STATUS = 826279246;
    public static final int ID_IP_ACC_ELK_INTERVENTION_MODE = 826279247;
    /**
     * Equal in value to ID_DRIVE_ASSIST_COMMON_SET; see that constant for how the shared value
     * repeats in the result of getAllFuncID.
     */
    public static final int ID_IP_ACC_ELK_MODE = 826279248;
    public static final int ID_IP_ACC_ELK_ALERT = 826279249;
    public static final int ID_IP_ADS_SPD_LIMITED_STATUS = 826279256;
    public static final int ID_ADAS_KEY_VEH_NUMBER_INFO = 826278881;
    public static final int ID_ADAS_LANE_STATUS = 829424555;
    public static final int ID_ADS_PATHSHOW_STATUS = 826278995;
    public static final int ID_ADS_TOTARGETLATDISTANCE = 826278996;
    public static final int ID_ADS_ACC_HandsoffFunc = 826278974;
    public static final int ID_ADS_FRCT_FCTALALERT = 826279001;
    public static final int ID_ACC_FCWLATENTWARNING = 826278998;
    public static final int ID_ACC_LANEDISTANCEFUS_INT = 826278999;
    public static final int ID_ADAS_ACC_WARNING_STATE = 826344680;
    public static final int ID_IP_TARGET_DETECTION_PROPERTY = 826344683;
    public static final int ID_HU_IACCENABLE = 826280742;
    public static final int ID_IMS_DRIVER = 826278878;
    public static final int ID_ACC_CSLA_ENABLE = 826278962;
    public static final int ID_ACC_CSLSETREQ = 826278993;
    public static final int ID_ACC_SETSPEED = 826278994;
    /**
     * Declared without the ID_ prefix that the other constants carry, yet listed in mFuncIDs like
     * them, so a search for ID_ names alone misses it.
     */
    public static final int IP_ACC_FRADAR_CALIBRATION_STATUS = 826279260;
    public static final int ID_APA_LAEB_NOTICE = 826279005;
    public static final int ID_ACC_VOICEINFO = 826279004;
    public static final int ID_ACC_AEBCTRLTYPE = 826279003;
    public static final int ID_ACC_AEBACTIVE = 826279002;
    public static final int ID_ACC_AWBACTIVE = 826279000;
    public static final int ID_ACC_HANDSONREQ = 826278997;
    public static final int ID_ADS_STATUS = 826278977;
    public static final int ID_ADS_TakeOverInIPFailure = 826278975;
    public static final int ID_ADS_IACCHWATextInfoForDriver = 826278976;
    public static final int ID_ADS_UDLC_STATUS = 826278978;
    public static final int ID_ADS_RCTB_SW = 826278967;
    public static final int ID_ADS_FCTA_SW = 826278966;
    public static final int ID_LCDAR_SEA_ALERT = 826278970;
    public static final int ID_LCDAL_SEA_ALERT = 826278969;
    public static final int ID_ADA_HWA_SW = 826278968;
    public static final int ID_VCUVEHERRINFO = 826280748;
    public static final int ID_ACC_SBUN_COUNT_DOWN = 826279240;
    public static final int ID_ACC_DOSE_COUNT_DOWN = 826279241;
    public static final int ID_VCUSHIFTPERRINFO = 826280749;
    public static final int ID_COMFORT_PARKING_SWITCH = 826294273;
    public static final int ID_VCUHVERRINFO = 826280750;
    public static final int ID_HUD_BRIGHTNESS = 826278880;
    public static final int ID_IP_ACC_LANE_EQUATION = 826344704;
    public static final int ID_IP_ADS_PATH_SHOW = 826344686;
    public static final int ID_IP_DRV_TM_MOT_TQ_REAL = 828375579;
    public static final int ID_ACC_LANEDISTANCEFUS = 828375574;
    public static final int ID_ACC_LANEEQUATION = 828375575;
    public static final int ID_IP_ADS_RAMP_RELATION = 826344705;
    public static final int ID_IP_ADS_TUNNEL_RELATION = 826344706;
    public static final int ID_IP_ADS_TSR_HOST_NEXT_SPD = 826344707;
    public static final int ID_ACC_RTARGETDETECTION = 826278875;
    public static final int ID_ACC_DETECTION = 826278873;
    public static final int ID_ACC_HOSTPED = 826278871;
    public static final int ID_ACC_TARGETDETECTION = 826278874;
    public static final int ID_ACC_AEB = 826278872;
    public static final int ID_ACC_TARGET = 828375571;
    public static final int ID_ADAS_ACC_PARALLEL_LINE_ASSIST_MODE_STATUS = 826344708;
    public static final int ID_HDC_SW = 826278961;
    public static final int ID_CRUISE_CSS_SW = 826278963;
    public static final int ID_DRIVE_EPS_TORQ_SYN_SW = 826278965;
    public static final int ID_ADS_ROAD_VOICE_SW = 826278992;
    public static final int ID_ADS_SAFE_VOICE_SW = 826278991;
    public static final int ID_CRUISE_SET_DISTANCE = 826294272;
    public static final int ID_NDA_AUDIO_WAR_SW = 826278990;
    public static final int ID_CRUISE_INTELLIGENT_SW = 826278964;
    public static final int ID_ACC_AEBTARGETLRANGE = 828375570;
    public static final int ID_ACC_AUTOBRAKE_SW = 826278925;
    public static final int ID_ACC_HOSTLANELEFTSTATUS = 826278876;
    public static final int ID_ACC_HOSTPEDLATRANGE = 828375569;
    public static final int ID_ACC_IACCHWAENABLE = 826280743;
    public static final int ID_ACC_IACCHWATEXTINFOFORDRIVER = 826278869;
    public static final int ID_ACC_ISA_SW = 826278919;
    public static final int ID_ACC_RTARGETLNGRANGE = 828375573;
    public static final int ID_ACC_TARGETLNGRANGE = 828375572;
    public static final int ID_ACC_WORK_MODE = 826278920;
    public static final int ID_ADAS_ACC_ELK_SW = 826278928;
    public static final int ID_ADAS_IRLC_SW = 826278954;
    public static final int ID_ADAS_LCDAL_WARNING_STATUS = 826344684;
    public static final int ID_ADAS_LCDAR_WARNING_STATUS = 826344685;
    public static final int ID_ADAS_TJA_ICA_SW = 826278952;
    public static final int ID_ADAS_TJP_SW = 826278955;
    public static final int ID_ADAS_TLAE_SW = 826278956;
    public static final int ID_ADAS_UDLC_SW = 826278953;
    public static final int ID_ADS_AUTODRIVESTATE = 826278877;
    public static final int ID_ADS_EOMWarning = 826278973;
    public static final int ID_ADS_FCTB_SW = 826278971;
    public static final int ID_ADS_SeatPostureRectifyReq = 826278972;
    public static final int ID_BLIND_AREA_DETECTION_SW = 826278936;
    public static final int ID_CRUISE_ACC_OBJENABLE_SET = 826278917;
    public static final int ID_CRUISE_ACC_SET = 826278913;
    public static final int ID_CRUISE_DISTANCE_LEVEL = 826278915;
    public static final int ID_CRUISE_IACC_SET = 826278916;
    public static final int ID_CRUISE_SPEED_SET = 826278914;
    public static final int ID_DOOR_OPEN_LOCK_PROTECT_SW = 826278937;
    public static final int ID_DOOR_OPEN_WARNING_SW = 826278934;
    public static final int ID_DOOR_OPEN_WARNING_VOICE_SW = 826278935;
    public static final int ID_DRIVE_AUTO_FOLD_SW = 826278981;
    public static final int ID_DRIVE_AUTO_STOP_START_SW = 826278982;
    public static final int ID_DRIVE_ENGINE_STOP_START_SW = 826278950;
    public static final int ID_DRIVE_ESC_SW = 826278951;
    public static final int ID_DRIVE_ESP_SW = 826278980;
    public static final int ID_DRIVE_LAUNCH_CTRL_SET = 826280756;
    /**
     * Listed twice in mFuncIDs, so 826278960 appears twice in every array getAllFuncID returns.
     */
    public static final int ID_DRIVE_MODE = 826278960;
    public static final int ID_DRIVE_POWER_MODE = 826278979;
    public static final int ID_DRIVING_MODE_MEMORY_SW = 826278959;
    public static final int ID_EMERGENCY_BRAKE_STOBE = 826278926;
    public static final int ID_EPS_MODE = 826278958;
    public static final int ID_FCW_WARN_SEN = 826278924;
    public static final int ID_FCW_WARN_SW = 826278923;
    public static final int ID_FRONT_CAR_START_REMIND_SW = 826278986;
    public static final int ID_IACCHWA_MODE = 826278922;
    public static final int ID_IACC_WORK_MODE = 826278921;
    public static final int ID_LANE_DEPARTURE_WARNING_SW = 826278984;
    public static final int ID_LANE_KEEP_SW = 826278989;
    public static final int ID_LAS_FATIGUE_MONITOR_SW = 826278949;
    public static final int ID_LAS_OVERSPEEDVISUALWARNING = 826278870;
    public static final int ID_LAS_SENSITIVITY_LEVEL = 826278941;
    public static final int ID_LAS_SHAKE_LEVEL = 826278940;
    public static final int ID_LAS_WARNING_MODE = 826278939;
    public static final int ID_LATERAL_FCW_WARN_SW = 826278985;
    public static final int ID_OVERSPEED_WARNING_OFFSET = 826278948;
    public static final int ID_OVERSPEED_WARNING_SOUNDS_SW = 826278947;
    public static final int ID_OVERSPEED_WARNING_SW = 826278946;
    public static final int ID_PARALLE_LANE_ASSIST_SEN = 826278930;
    public static final int ID_PARALLE_LANE_ASSIST_SW = 826278929;
    public static final int ID_PARKING_ULS_FKP_WARNING_SOUND_SW = 826278942;
    public static final int ID_POWER_OUTPUT_MODE = 826278957;
    public static final int ID_RADAR_FRONT_ACTIVE_SW = 826278943;
    public static final int ID_REAR_COLLISION_WARNING_SOUNDS_SW = 826278933;
    public static final int ID_REAR_COLLISION_WARNING_SW = 826278932;
    public static final int ID_REAR_LATERAL_BRAKE_SW = 826278988;
    public static final int ID_REAR_WARNING_SW = 826278983;
    public static final int ID_REVERSING_WARNING_SW = 826278931;
    public static final int ID_SAFETY_DISTANCE_ALARM_SW = 826278927;
    public static final int ID_SAS_DRIVE_LAEB_SW = 826278944;
    public static final int ID_SMART_CHANGE_LANE_SW = 826278987;
    public static final int ID_TSR_SPEED_LIMIT_SIGN_SW = 826278945;
    /**
     * A constant declared after this one is not returned by getAllFuncID until it is also added to
     * mFuncIDs.
     */
    public static final int ID_VCUBRKPEDLSTS = 826280724;

    /**
     * Callers receive the ids in this order, which follows neither declaration nor numeric value,
     * so callers that need sorted or unique ids have to sort or deduplicate their copy. Entries
     * are not checked for repeats: the repeats noted at ID_DRIVE_ASSIST_COMMON_SET and
     * ID_DRIVE_MODE pass through unchanged.
     */
    private static final int[] mFuncIDs = {ID_VENDOR_IMS_STATUS,
            ID_LKAINHAIT_WARNING,
            ID_LDWINHAIT_WARNING,
            ID_LAEB_ACTIVE,
            ID_SMART_DRIVING_STYLE,
            ID_LOGO_LIGHT,
            ID_IP_ADS_FC_SYSTEM_STATUS,
            IP_ACC_FRADAR_CALIBRATION_STATUS,
            ID_IP_ACC_FRADAR_FAILURE_STATUS,
            ID_IP_LCDAR_RCTA_ALERT,
            ID_IP_LCDAL_RCW_ALERT,
            ID_ADAS_ACC_PARALLEL_LINE_ASSIST_MODE_STATUS,
            ID_IP_ADS_SPD_LIMITED_STATUS,
            ID_IP_LAS_TSR_HOST_SPD_LIMIT,
            ID_IP_ACC_ELK_ALERT,
            ID_IP_ACC_ELK_MODE,
            ID_IP_ACC_ELK_INTERVENTION_MODE,
            ID_IP_ACC_LKA_STATUS,
            ID_IP_ACC_AEB_TEXT_INFO,
            ID_IP_ACC_AEB_STATUS,
            ID_ADS_UDLC_TEXT_INFO_FOR_DRIVER,
            ID_IP_ACC_IAC_CPROHIBITION_TIME,
            ID_ACC_DOSE_COUNT_DOWN,
            ID_ACC_SBUN_COUNT_DOWN,
            ID_IP_ACC_TEXT_INFO_FOR_DRIVER,
            ID_IP_ADS_TSR_HOST_NEXT_SPD,
            ID_IP_ADS_TUNNEL_RELATION,
            ID_IP_ADS_RAMP_RELATION,
            ID_IP_ADS_ROAD_LNG_RANGE,
            ID_IP_ACC_LANE_EQUATION,
            ID_IP_ADS_PATH_SHOW,
            ID_IP_AAC_DISTANCE_LEVEL,
            ID_APA_LAEB_NOTICE,
            ID_ACC_VOICEINFO,
            ID_ACC_AEBCTRLTYPE,
            ID_ACC_AEBACTIVE,
            ID_ADS_FRCT_FCTALALERT,
            ID_ACC_AWBACTIVE,
            ID_ACC_LANEDISTANCEFUS_INT,
            ID_ACC_FCWLATENTWARNING,
            ID_ACC_HANDSONREQ,
            ID_ADS_TOTARGETLATDISTANCE,
            ID_ADS_PATHSHOW_STATUS,
            ID_ADAS_LANE_STATUS,
            ID_ADAS_LCDAR_WARNING_STATUS,
            ID_ADAS_LCDAL_WARNING_STATUS,
            ID_IP_TARGET_DETECTION_PROPERTY,
            ID_ZEROGSWT_SWITCH,
            ID_DRIVE_ASSIST_STATUS_REQ,
            ID_IP_DRV_TM_MOT_TQ_REAL,
            ID_ADAS_ACC_WARNING_STATE,
            ID_ADAS_KEY_VEH_NUMBER_INFO,
            ID_IP_DRV_CURRENT_DRIVING_MODE,
            ID_DRIVE_ASSIST_STATUS_FEEDBACK,
            ID_HUD_BRIGHTNESS,
            ID_IMS_DRIVER,
            ID_ADS_AUTODRIVESTATE,
            ID_ACC_LANEEQUATION,
            ID_ACC_LANEDISTANCEFUS,
            ID_ACC_HOSTLANELEFTSTATUS,
            ID_ACC_RTARGETLNGRANGE,
            ID_ACC_RTARGETDETECTION,
            ID_ACC_TARGETLNGRANGE,
            ID_ACC_TARGETDETECTION,
            ID_ACC_TARGET,
            ID_ACC_DETECTION,
            ID_ACC_AEBTARGETLRANGE,
            ID_ACC_AEB,
            ID_ACC_HOSTPEDLATRANGE,
            ID_ACC_HOSTPED,
            ID_LAS_OVERSPEEDVISUALWARNING,
            ID_ACC_IACCHWATEXTINFOFORDRIVER,
            ID_ACC_SETSPEED,
            ID_ACC_CSLSETREQ,
            ID_COMFORT_PARKING_SWITCH,
            ID_VCUHVERRINFO,
            ID_VCUSHIFTPERRINFO,
            ID_VCUVEHERRINFO,
            ID_HU_IACCENABLE,
            ID_ACC_IACCHWAENABLE,
            ID_VCUBRKPEDLSTS,
            ID_DRIVE_LAUNCH_CTRL_SET,
            ID_DRIVE_ASSIST_COMMON_SET,
            ID_CRUISE_ACC_SET,
            ID_CRUISE_IACC_SET,
            ID_ACC_AUTOBRAKE_SW,
            ID_PARALLE_LANE_ASSIST_SEN,
            ID_REVERSING_WARNING_SW,
            ID_LAS_SENSITIVITY_LEVEL,
            ID_LAS_FATIGUE_MONITOR_SW,
            ID_OVERSPEED_WARNING_OFFSET,
            ID_SAS_DRIVE_LAEB_SW,
            ID_DRIVE_ESC_SW,
            ID_DRIVE_ENGINE_STOP_START_SW,
            ID_ACC_ISA_SW,
            ID_CRUISE_SPEED_SET,
            ID_CRUISE_DISTANCE_LEVEL,
            ID_CRUISE_ACC_OBJENABLE_SET,
            ID_ACC_WORK_MODE,
            ID_IACC_WORK_MODE,
            ID_IACCHWA_MODE,
            ID_FCW_WARN_SW,
            ID_FCW_WARN_SEN,
            ID_EMERGENCY_BRAKE_STOBE,
            ID_SAFETY_DISTANCE_ALARM_SW,
            ID_ADAS_ACC_ELK_SW,
            ID_PARALLE_LANE_ASSIST_SW,
            ID_REAR_COLLISION_WARNING_SW,
            ID_REAR_COLLISION_WARNING_SOUNDS_SW,
            ID_DOOR_OPEN_WARNING_SW,
            ID_DOOR_OPEN_WARNING_VOICE_SW,
            ID_BLIND_AREA_DETECTION_SW,
            ID_DOOR_OPEN_LOCK_PROTECT_SW,
            ID_LDW_MODE_SELECTION,
            ID_LAS_WARNING_MODE,
            ID_LAS_SHAKE_LEVEL,
            ID_PARKING_ULS_FKP_WARNING_SOUND_SW,
            ID_RADAR_FRONT_ACTIVE_SW,
            ID_TSR_SPEED_LIMIT_SIGN_SW,
            ID_OVERSPEED_WARNING_SW,
            ID_OVERSPEED_WARNING_SOUNDS_SW,
            ID_ADAS_TJA_ICA_SW,
            ID_ADAS_UDLC_SW,
            ID_ADAS_IRLC_SW,
            ID_ADAS_TJP_SW,
            ID_ADAS_TLAE_SW,
            ID_POWER_OUTPUT_MODE,
            ID_EPS_MODE,
            ID_DRIVING_MODE_MEMORY_SW,
            ID_DRIVE_MODE,
            ID_HDC_SW,
            ID_ACC_CSLA_ENABLE,
            ID_CRUISE_CSS_SW,
            ID_CRUISE_INTELLIGENT_SW,
            ID_DRIVE_EPS_TORQ_SYN_SW,
            ID_ADS_FCTA_SW,
            ID_ADS_RCTB_SW,
            ID_ADA_HWA_SW,
            ID_LCDAL_SEA_ALERT,
            ID_LCDAR_SEA_ALERT,
            ID_ADS_FCTB_SW,
            ID_ADS_SeatPostureRectifyReq,
            ID_ADS_EOMWarning,
            ID_ADS_ACC_HandsoffFunc,
            ID_ADS_TakeOverInIPFailure,
            ID_ADS_IACCHWATextInfoForDriver,
            ID_ADS_STATUS,
            ID_ADS_UDLC_STATUS,
            ID_DRIVE_POWER_MODE,
            ID_DRIVE_ESP_SW,
            ID_DRIVE_AUTO_FOLD_SW,
            ID_DRIVE_AUTO_STOP_START_SW,
            ID_DRIVE_MODE,
            ID_REAR_WARNING_SW,
            ID_LANE_DEPARTURE_WARNING_SW,
            ID_LATERAL_FCW_WARN_SW,
            ID_FRONT_CAR_START_REMIND_SW,
            ID_SMART_CHANGE_LANE_SW,
            ID_REAR_LATERAL_BRAKE_SW,
            ID_LANE_KEEP_SW,
            ID_DRIVE_ASSIST_COMMON_SET,
            ID_CRUISE_SET_DISTANCE,
            ID_NDA_AUDIO_WAR_SW,
            ID_ADS_SAFE_VOICE_SW,
            ID_ADS_ROAD_VOICE_SW};

    /**
     * Returns the fixed 1024 with no lookup; the APA and HVAC managers return 2304 and 256, so
     * each category shown has its own number.
     */
    public static int getCategoryId() {
        return 1024;
    }

    /**
     * clone copies the primitive array, so each call yields an independent array, and changes to
     * it never reach mFuncIDs or later callers. Being static, this method hides rather than
     * overrides VirtualCarBaseManager.getAllFuncID, so the class named at the call site fixes
     * which one runs, and a call through the base class yields null.
     */
    public static int[] getAllFuncID() {
        return mFuncIDs.clone();
    }
}
