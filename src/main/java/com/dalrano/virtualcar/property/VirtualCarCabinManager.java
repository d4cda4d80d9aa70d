/*
 * Holds a flat catalogue of int function identifiers as public compile-time constants, and a
 * private array of the same kind of values for bulk access. Callers can refer to one identifier by
 * its constant name, or call getAllFuncID to get the whole array. getAllFuncID returns a fresh
 * copy on every call, so the shared array is never handed out. getCategoryId returns a fixed
 * category number alongside these identifiers. Every member is static, no instance state is
 * declared, and no call depends on another being made first.
 */
package com.dalrano.virtualcar.property;

/**
 * This is used for car body manager.
 */
public class VirtualCarCabinManager extends VirtualCarBaseManager {
    /**
     * Each constant is a public static final int set from a literal, which makes it a compile-time
     * constant. javac copies the value into every class that reads it, so a changed value here
     * only reaches callers after they are recompiled too.
     */
    public static final int BCM_FRONTFOGLAMPSTATUS = 826280707;
    /**
     * Constants are laid out by name, not by value, so neighbouring lines can hold close or
     * distant values. Here 826280706 sits directly below 826280707. Checking for a free or
     * duplicate value therefore means scanning the whole list, not just the lines nearby.
     */
    public static final int BCM_PositionLampStatus = 826280706;
    /**
     * The value is separate from HU_FACEIDENABLESTATUS (826280710) and
     * ID_BODY_VEHICLE_SETTING_FACE_ID_ENABLE_STATUS (826279183). Constants with similar names are
     * not aliases, so code must use the exact constant it means.
     */
    public static final int FACE_ID = 826280709;
    public static final int HU_FACEIDDETECTSTS = 826280711;
    public static final int HU_FACEIDENABLESTATUS = 826280710;
    public static final int HU_FACEIDSTARTENGINESWITCH = 826280712;
    public static final int HU_FOLLOWMEHOMELIGHTSET = 826280708;
    public static final int ID_ACC_TAKEOVERREQ = 826278868;
    public static final int ID_ADAS_SLCM_DRIVER_WINDOW_STATUS = 826344678;
    public static final int ID_ADAS_SLCM_FR_WINDOW_STATUS = 826344679;
    public static final int ID_ADAS_VSAP_MODE = 826278900;
    public static final int ID_ADAS_VSAP_SET = 826278898;
    public static final int ID_ADAS_WINDOW_INITI_APACTICE_STS = 826344682;
    public static final int ID_ADAS_WIN_MOTOR_STATUS = 826344681;
    public static final int ID_ADS_ADSVOICEREQUEST = 826280723;
    public static final int ID_ADS_AUTOMATED_VALET_PARKING_ENABLE = 826279272;
    public static final int ID_AFU_ERR = 826278867;
    public static final int ID_AFU_LIN = 826343713;
    public static final int ID_AFU_MARGIN_CHANNEL = 826279188;
    public static final int ID_APA_HU_APA_TRIGGER_SWITCH = 826279265;
    public static final int ID_APA_HU_EDUCATING_MODE_ON_OFF = 826279266;
    /**
     * This value (826344293) differs from ID_APPOINTMENT_CHARGE_INT on the next line (826279264).
     * Both values appear in mFuncIDs, so swapping one constant for the other changes which
     * identifier is used.
     */
    public static final int ID_APPOINTMENT_CHARGE = 826344293;
    public static final int ID_APPOINTMENT_CHARGE_INT = 826279264;
    public static final int ID_ATMOSPHERE_LIGHT_COLOR_STS = 960496602;
    public static final int ID_ATMO_LAMP_MODE = 826278855;
    public static final int ID_ATMO_LIGHT_ASSOCIATE_DOME_LIGHT_SW = 826278815;
    public static final int ID_ATMO_LIGHT_ASSOCIATE_DOOR_OPEN_REMINDER_SW = 826278820;
    public static final int ID_ATMO_LIGHT_ASSOCIATE_DOOR_OPEN_SW = 826278818;
    public static final int ID_ATMO_LIGHT_ASSOCIATE_DRIVING_MODE_SW = 826278814;
    public static final int ID_ATMO_LIGHT_ASSOCIATE_DRIVING_SW = 826278813;
    public static final int ID_ATMO_LIGHT_ASSOCIATE_IGNITION_SW = 826278816;
    public static final int ID_ATMO_LIGHT_ASSOCIATE_OVER_SPEED_SW = 826278819;
    public static final int ID_ATMO_LIGHT_ASSOCIATE_WELCOME_SW = 826278817;
    public static final int ID_ATMO_LIGHT_AUTO_ADJUST_SW = 826278812;
    public static final int ID_ATMO_LIGHT_BRIGHT = 826278810;
    public static final int ID_ATMO_LIGHT_COLOR = 826278811;
    public static final int ID_ATMO_LIGHT_ON = 826278809;
    public static final int ID_AVERAGE_SPEED = 826279189;
    public static final int ID_BACKLIGHT_CLUSTER_SCREEN = 826278887;
    /**
     * This value belongs to the contiguous run 893453265 to 893453278, shared with the seat,
     * mirror, light-switch and wiper adjustment constants further down. In mFuncIDs the run is
     * listed together, but 893453265 is placed after 893453276.
     */
    public static final int ID_BACKREST_POSITION_ADJUST = 893453270;
    public static final int ID_BACK_MIRROR_SW = 826278740;
    public static final int ID_BCMPWRSTSFB = 826279170;
    public static final int ID_BCMTURNLISWTSTS = 826279180;
    public static final int ID_BCM_DAY_NIGHT_ON = 826278787;
    public static final int ID_BCM_DOOR_LOCK_BY = 826278712;
    public static final int ID_BCM_DOOR_UNLOCK_BY = 826278713;
    public static final int ID_BCM_LOCK_TRIGGER = 826279273;
    public static final int ID_BCM_RLS_LIGHT_SWITCH_REASON = 826278892;
    public static final int ID_BCM_WIPER_STATUS = 826279201;
    public static final int ID_BDCDRVRSTS = 826279236;
    public static final int ID_BL_MUSIC_PLAY_SIGNAL = 826279198;
    public static final int ID_BMS_BATTERY_NO_FULL_CHARGE_REQ = 826279297;
    public static final int ID_BMS_CHRG_ERR_INFO = 826279293;
    public static final int ID_BODYWORK_ALARM_STATE = 826278689;
    public static final int ID_BODY_ACTIVE_LIGHT = 960496591;
    public static final int ID_BODY_ALARM_VOLUME_SET = 826278862;
    public static final int ID_BODY_AMP_ALARM_STYLE_SET = 826278861;
    public static final int ID_BODY_AUTO_HEAD_LI = 826278866;
    public static final int ID_BODY_BUCKLE_SWITCH_STATUS = 826279172;
    public static final int ID_BODY_CAR_WASH_MODE = 826279228;
    public static final int ID_BODY_COMMON_SET = 826279200;
    /**
     * Values are not confined to one numeric block. This one (692061132) and
     * ID_VENDOR_LOCAL_TIME_SYSTEM (557843403) lie far below most others, so a min/max range check
     * over these constants cannot be assumed to hold.
     */
    public static final int ID_BODY_HUD_SET = 692061132;
    public static final int ID_BODY_LIGHT_ATMO_BREATH_COLOR = 826278824;
    public static final int ID_BODY_LIGHT_ATMO_BRIGHTNESS_CTR = 826278823;
    public static final int ID_BODY_LIGHT_ATMO_SET = 829424580;
    public static final int ID_BODY_LIGHT_COLOR_CTL = 826278822;
    public static final int ID_BODY_LIGHT_CTR = 960496603;
    public static final int ID_BODY_LIGHT_CTR_GATHER = 960562141;
    public static final int ID_BODY_LIGHT_FTHROUTH_LAMP = 826278865;
    public static final int ID_BODY_LIGHT_HMAENABLE_ON = 826279269;
    public static final int ID_BODY_LIGHT_NODE_CTL = 829424549;
    public static final int ID_BODY_LIGHT_SET_ALL = 826279216;
    public static final int ID_BODY_LIGHT_STATUS = 826279173;
    public static final int ID_BODY_MAS_CR = 826279227;
    public static final int ID_BODY_MAS_MODE = 826280752;
    public static final int ID_BODY_MAS_STRE_LEVEL = 826280753;
    public static final int ID_BODY_MAS_ST_SWITCH = 826280751;
    public static final int ID_BODY_POWER_SAVE = 826278905;
    public static final int ID_BODY_REST_MODE_SET = 826279231;
    public static final int ID_BODY_SEAT_DSM_SET = 826280705;
    /**
     * This value and ID_BODY_SEAT_SELF_ADAPTIVE_NEW on the next line are distinct (829437012
     * versus 826356822), and both are present in mFuncIDs. Replacing one with the other changes
     * the identifier sent.
     */
    public static final int ID_BODY_SEAT_SELF_ADAPTIVE = 829437012;
    public static final int ID_BODY_SEAT_SELF_ADAPTIVE_NEW = 826356822;
    public static final int ID_BODY_SEAT_SET = 826279217;
    public static final int ID_BODY_SUNROOF_STATUS = 829424557;
    public static final int ID_BODY_UV_LAMP_REQ = 826278863;
    public static final int ID_BODY_UV_STERILIZE_STRENGTH = 826278864;
    public static final int ID_BODY_VEHICLE_SETTING_FACE_ID_ENABLE_STATUS = 826279183;
    public static final int ID_BODY_VEHICLE_SETTING_SENTRY_MODE = 826278889;
    public static final int ID_BODY_VEHICLE_SETTING_SENTRY_MODE_ALARM = 826278890;
    public static final int ID_BODY_VOICE_CONTROL = 826291287;
    public static final int ID_BODY_WINDOW_AERATION = 826278665;
    public static final int ID_BODY_WINDOW_MOTOR_STATE = 826344719;
    public static final int ID_BODY_WINDOW_SUNROOF_STATE = 826279185;
    public static final int ID_BODY_WINDOW_SUNSHADE_STATE = 826279184;
    public static final int ID_CAMP_LIGHT_STS = 826279431;

    /**
     * CDC Bid Start value
     */
    private static final int ID_CAR_CABIN_START = 2000;

    public static final int ID_CDCAMBIENTLIGHTNODE = 826343712;
    public static final int ID_CDCAUTOHEADLISET = 826280737;
    public static final int ID_CDCCENTRALCTRDRIVERWINDOW = 826280730;
    public static final int ID_CDCCENTRALCTRLEFTREARWINDOW = 826280729;
    public static final int ID_CDCCENTRALCTRPASSENGERWINDOW = 826280728;
    public static final int ID_CDCCENTRALCTRRIGHTREARWINDOW = 826280727;
    public static final int ID_CDCDRVRSEATBACKPER = 826280736;
    public static final int ID_CDCDRVRSEATHGHPER = 826280735;
    public static final int ID_CDCDRVRSEATHORPER = 826280734;
    public static final int ID_CDCLEFTRIGHTMIRRORSETSTS = 826279439;
    public static final int ID_CDCPLASMAOPENSET = 826280741;
    public static final int ID_CDCSCARDOORCTRLREQ = 826279438;
    /**
     * This name differs from ID_CDCAMBIENTLIGHTNODE only by underscores, but the values differ:
     * 826280740 here and 826343712 there. Both values appear in mFuncIDs, so the two cannot be
     * merged by name alone.
     */
    public static final int ID_CDC_AMBIENTLIGHT_NODE = 826280740;
    public static final int ID_CDC_BREATH_CYCLE = 826279436;
    public static final int ID_CDC_BREATH_MODE = 826280738;
    public static final int ID_CDC_BREATH_SYNC = 826280739;
    public static final int ID_CDC_SPKCHANNELSET = 826279182;
    public static final int ID_CHARGE_BREATH_LIGHT_SW = 826278760;
    public static final int ID_CHARGE_I_LIMIT = 826278755;
    public static final int ID_CHARGE_SOC_PERCENT = 826278756;
    public static final int ID_CHARGE_STATUS = 826278759;
    public static final int ID_CHILD_LOCK = 826279303;
    public static final int ID_CHM_OUTPUT_STATUS = 826279225;
    public static final int ID_CSLMODE = 826279280;
    public static final int ID_CSL_WARN_OFFSET_TP = 826279281;
    public static final int ID_CUSHION_POSITION_ADJUST = 893453269;
    public static final int ID_DCAC_OUTPUT_I = 826279299;
    public static final int ID_DCAC_OUTPUT_U = 826279300;
    public static final int ID_DESKTOP_TYPE = 826279351;
    public static final int ID_DISPLAY_BRIGHTNESS_TSP = 826278879;
    public static final int ID_DLP_SET = 826279253;
    public static final int ID_DLP_TURN_LIGHT_FB = 826279283;
    public static final int ID_DOME_LIGHT_ON = 826278797;
    public static final int ID_DOORLIGHT_ON = 826278798;
    public static final int ID_DOOR_AUTO_IGNOFF_UNLOCK = 826278707;
    public static final int ID_DOOR_AUTO_SPEED_LOCK = 826278706;
    public static final int ID_DOOR_HANDLE_RQ = 826279427;
    public static final int ID_DOOR_LIGHT = 826279250;
    public static final int ID_DOOR_LOCK = 826278891;
    public static final int ID_DOOR_LOCK_STATUS = 893387580;
    public static final int ID_DOOR_POS = 910164753;
    public static final int ID_DOOR_REMOTE_UNLOCK = 826278705;
    public static final int ID_DOOR_TRUNK_POS = 826278675;
    public static final int ID_DOOR_TRUNK_POS_SELECT = 826278676;
    public static final int ID_DOOR_TWICE_LOCK = 826278708;
    public static final int ID_DRIVE_AUTO_HOLD = 826344723;
    /**
     * The GET and SET constants here carry unrelated values (826344449 and 826278912), so neither
     * can be derived from the other by an offset. Both are listed in mFuncIDs.
     */
    public static final int ID_DRIVE_BRAKE_MODE_GET = 826344449;
    public static final int ID_DRIVE_BRAKE_MODE_SET = 826278912;
    public static final int ID_DRIVE_COMMON_CTRL = 826279199;
    public static final int ID_DRIVE_EPS_TORQ_MODE = 826278899;
    public static final int ID_DRIVE_POWER_OUT_PUT = 826278895;
    public static final int ID_DRIVE_PWR_TRAIN_STATUS = 826279195;
    public static final int ID_DSMSEATALTIPERCENTPOS = 826280732;
    public static final int ID_DSMSEATBACKPERCENTPOS = 826280733;
    public static final int ID_DSMSEATSTANDPERCENTPOS = 826280731;
    public static final int ID_ECNS_AVG_AFT_RECHRG = 826279306;
    public static final int ID_ELECTRIC_AVERAGE_COST = 826278758;
    public static final int ID_ELOCK_RELS_FLT = 826279286;
    public static final int ID_ELOCK_UNCLSD_CHRGN = 826279285;
    public static final int ID_EMERGENCYMODEREMINDER = 826279202;
    public static final int ID_ENG_DIS_REL_REQ = 826279193;
    public static final int ID_ENTER_FORCE_EV_REMINDER = 826279424;
    public static final int ID_ESPAUTOHOLDAVL = 826280746;
    public static final int ID_EXT_CHARGE_PWR = 826279224;
    public static final int ID_FAST_EV_CHARGE_PORT_OPEN = 826278690;
    public static final int ID_FOG_LIGHTS_ON = 826278792;
    public static final int ID_FRAGRANCE_POTENCY = 826278771;
    public static final int ID_FRAGRANCE_SWITCH = 826278769;
    public static final int ID_FRAGRANCE_TYPE = 826278770;
    public static final int ID_HEADLIGHTS_HOMELIGHT_DELAY = 826278790;
    public static final int ID_HEADLIGHTS_ON = 826278785;
    public static final int ID_HEADLIGHT_ADJUST_AUTO_SW = 826278806;
    public static final int ID_HEADLIGHT_HEIGHT = 826278805;
    public static final int ID_HIGH_BEAM_LIGHTS_AUTO_SW = 826278788;
    public static final int ID_HIGH_BEAM_LIGHTS_ON = 826278786;
    public static final int ID_HOOD_DOOR_POS = 826278674;
    public static final int ID_HU_AUTO_HEAD_LI_SET = 826278882;
    public static final int ID_HU_BAT_PLS_HEATG_SET = 826279292;
    public static final int ID_HU_CONSOLE_CONTROL = 826279450;
    public static final int ID_HU_CONTROLEMERGENCYLIGHT = 826278910;
    public static final int ID_HU_CONTROLHORN = 826278909;
    public static final int ID_HU_DOOR_LOCK_RQ = 826278888;
    public static final int ID_HU_FRONT_POSITION_LAMPRQ = 826279176;
    public static final int ID_HU_LEFTDRLRQ = 826279178;
    public static final int ID_HU_LEFT_LOW_LAMPRQ = 826279174;
    public static final int ID_HU_PCPDISPLAYMODESET = 826280714;
    public static final int ID_HU_REAR_POSITION_LAMPRQ = 826279177;
    public static final int ID_HU_REQUEST_AFUCHANNEL = 826278885;
    public static final int ID_HU_REQUEST_AFUCONTENTLEVE = 826278884;
    public static final int ID_HU_REQUEST_AFUST = 826278883;
    public static final int ID_HU_RIGHTDRLRQ = 826279179;
    public static final int ID_HU_RIGHT_LOW_LAMPRQ = 826279175;
    public static final int ID_HU_SMARTSURFACE_SPESCENE = 826279437;
    public static final int ID_HVAC_SCENE_MODE_ACT = 826279206;
    public static final int ID_IBCU_BRAKEDISCHIGHTEMPWARNING = 826280747;
    public static final int ID_IBCU_BRAKEFLUID_WARNING = 826280745;
    public static final int ID_INTERATIVE_SW = 826278849;
    public static final int ID_INTERATIVE_VOICE_MODE = 826278850;
    public static final int ID_IP_DISTRACTION_WARNING = 826279205;
    public static final int ID_IP_DRIVER_TIRED_STATUS = 826279207;
    public static final int ID_IP_TYRE_PRESSURE = 826344965;
    public static final int ID_IS_DESKTOP = 826279350;
    public static final int ID_LASER_HIGH_BEAM_ASSIST_SW = 826278789;
    public static final int ID_LAS_FRONT_CAMERA_FAILURE_STATUS = 826279430;
    public static final int ID_LAS_TLA_STATUS = 826279426;
    public static final int ID_LDW_STATUS = 829437019;
    public static final int ID_LEAVE_AUTO_LOCK_TIME = 826278711;
    public static final int ID_LEGREST_POSITION_VERTICAL_ADJUST = 893453273;
    public static final int ID_LIGHT_AUTO_TURN_SIGNAL_SW = 826278795;
    public static final int ID_LIGHT_BCM_MUSIC_BACK = 826279197;
    public static final int ID_LIGHT_DIMMER_LEVEL = 826278807;
    public static final int ID_LIGHT_HANDLE_SW = 826278808;
    public static final int ID_LIGHT_LOGO_SW = 826278793;
    public static final int ID_LIGHT_MUSIC_EXECUTE = 826278827;
    public static final int ID_LIGHT_MUSIC_MODE = 826278826;
    public static final int ID_LIGHT_MUSIC_ON = 826278825;
    public static final int ID_LIGHT_MUSIC_OUT_LIGHT_FLASH_CTR = 829424556;
    public static final int ID_LIGHT_MUSIC_STATES = 826279196;
    public static final int ID_LIGHT_SIDE_WINDOW_SW = 826278794;
    public static final int ID_LIGHT_SW = 893453276;
    public static final int ID_LIGHT_WIDTHLAMP_ON = 826278796;
    public static final int ID_LOGO_LIGHT_COLOR_SET = 826279267;
    public static final int ID_LOGO_LIGHT_MODE_SET = 826279268;
    public static final int ID_LONG_TERM_CLR_FLG = 826279305;
    public static final int ID_LUMBAR_PROLAPSE_POSITION_HORIZON_ADJUST = 893453271;
    public static final int ID_LUMBAR_PROLAPSE_POSITION_VERTICAL_ADJUST = 893453272;
    public static final int ID_MASSAGE_MODE_ADJUST = 893453275;
    public static final int ID_MASSAGE_STRENGTH_ADJUST = 893453274;
    public static final int ID_MIRROR_ADJUST = 826279432;
    public static final int ID_MIRROR_AUTOFOLD_SW = 826278737;
    public static final int ID_MIRROR_BACKING_ASSIST_SW = 826278738;
    public static final int ID_MIRROR_DEFROSTER_LEVEL = 893387603;
    public static final int ID_NDA_ENABLE = 826279275;
    public static final int ID_NFC_NFC_SWITCH = 826278693;
    public static final int ID_NOVICE_ENABLE = 826279254;
    public static final int ID_PARKING_ASISTANT_SYSTE_ENABLE = 826279271;
    public static final int ID_PARKING_LAMP = 826278854;
    public static final int ID_PCPD_SCREEN_DISPLAY_MODE = 826278851;
    public static final int ID_PCU_BAT_HEAT_EXE_FEEDBACK = 826279296;
    public static final int ID_PCU_CHRG_EXTEND_EDTE = 826279294;
    public static final int ID_PCU_ENERGY_ECNS_AVG = 826279226;
    public static final int ID_PCU_ENTERPARKINGMODEREMINDER = 826279203;
    public static final int ID_PCU_FORCE_EV_SYS_INF_DIS = 826279425;
    public static final int ID_PCU_OFFROADCRPSTS = 826279435;
    public static final int ID_PCU_PLS_HEATG_ALLOW_FLG = 826279291;
    public static final int ID_PCU_SOC_DSP = 826279295;
    public static final int ID_PHEV_AC_CHRG_CNCTR_STS = 826279278;
    public static final int ID_PHEV_CHRG_CBL_CONNTD = 826279191;
    public static final int ID_PHEV_CHRG_DIS_MODE = 826278906;
    public static final int ID_PHEV_CHRG_DIS_SET = 826278908;
    public static final int ID_PHEV_CHRG_DIS_TIME = 826279215;
    public static final int ID_PHEV_CHRG_IMAX_LIMIT = 826278907;
    public static final int ID_PHEV_COAST_LEVEL_REQ = 826278894;
    public static final int ID_PHEV_COMMON_SET = 826279192;
    public static final int ID_PHEV_DC_CHRG_CNCTR_STS = 826279270;
    public static final int ID_PHEV_DRV_MODE = 826278896;
    public static final int ID_PHEV_DRV_MODE_SET = 826278901;
    public static final int ID_PHEV_FUNCTION_SET = 826278904;
    public static final int ID_PHEV_IX_SET = 829424625;
    public static final int ID_PHEV_SAVE_TARGET_SOC = 826278893;
    public static final int ID_PHEV_STATUS_FEEDBACK = 828375577;
    public static final int ID_PHEV_SYS_EGY_FLOW = 826278903;
    public static final int ID_PHEV_SYS_INF_DIS = 826278902;
    public static final int ID_POWER_MODE_BD = 826278886;
    public static final int ID_POWER_OFF = 826279428;
    public static final int ID_PULSE_HEAT_REMAIN_TIME = 826279301;
    public static final int ID_PULSE_HEAT_STATUS_FB = 826279302;
    public static final int ID_RAIN_SENSOR_RAINFALL = 826278742;
    public static final int ID_REAR_MIRROR_FOLD = 893453266;
    public static final int ID_REAR_SEATBELT_WARNING_SW = 826278730;
    public static final int ID_REDLIGHT_REMIND = 826279282;
    public static final int ID_REFUEL_REQ = 826279298;
    public static final int ID_REMOTE_CLOSE_TRUNKSET = 826278678;
    public static final int ID_REMOTE_CTRL_SUNROOF_SW = 826278664;
    public static final int ID_REMOTE_CTRL_WINDOW_SW = 826278663;
    public static final int ID_REMOTE_LOCK_FEEDBACK = 826278714;
    public static final int ID_REMOTE_UNLOCK_FEEDBACK = 826278715;
    public static final int ID_SCENE_MODE_ACT = 826278773;
    public static final int ID_SCENE_MODE_CTL_ON = 826278772;
    public static final int ID_SCRE_ROTA_ANG = 826279284;
    public static final int ID_SEAT_BELT_BUCKLED_STATUS = 893387593;
    public static final int ID_SEAT_COMTIY_SW = 826278725;
    public static final int ID_SEAT_EASY_ENTRY_SW = 826278727;
    public static final int ID_SEAT_MASSAGE_MODE = 893387720;
    public static final int ID_SEAT_MASSAGE_STRENGTH = 893387722;
    public static final int ID_SEAT_MASSAGE_SW = 893387721;
    public static final int ID_SEAT_MEMORY_SELECT = 893387586;
    public static final int ID_SEAT_MEMORY_SELECT_FEEDBACK = 893387588;
    public static final int ID_SEAT_MEMORY_SW = 826278726;
    public static final int ID_SEAT_MOVE_IN_DIRECTION = 893453265;
    public static final int ID_SEAT_MOVING_DIRECTION = 893387595;
    public static final int ID_SEAT_PASSENGER_STATE = 826278728;
    public static final int ID_SEAT_POSITION_HORIZON_ADJUST = 893453267;
    public static final int ID_SEAT_POSITION_SELECT = 893387585;
    public static final int ID_SEAT_POSITION_SELECT_FEEDBACK = 893387587;
    public static final int ID_SEAT_POSITION_VERTICAL_ADJUST = 893453268;
    public static final int ID_SIRENS_SOUND_ALARM_MODE = 826278692;
    public static final int ID_SLOW_EV_CHARGE_PORT_OPEN = 826278691;
    public static final int ID_SMART_LEAVING_LOCK_SW = 826278717;
    public static final int ID_SMART_TRUNKULOCK_SW = 826278677;
    public static final int ID_SMART_WELCOMELIGHT_SW = 826278801;
    public static final int ID_SMART_WELCOME_UNLOCK_SW = 826278709;
    public static final int ID_SPOILER_WELCOME_SWITCH = 826279451;
    public static final int ID_SRSPASSOCCPNSTS = 826279181;
    public static final int ID_SUBTOTAL_CLR_FLG = 826279304;
    public static final int ID_SUBTOTAL_CLR_SW = 826279214;
    public static final int ID_SUNROOFRAIN_DETECTClOSE_SW = 826278662;
    public static final int ID_SUNROOF_MOVE_STATUS = 826278667;
    public static final int ID_SUNROOF_POS = 826278658;
    public static final int ID_SUNROOF_POS_DIRECTION = 826278660;
    public static final int ID_SUNROOF_TILT_STATUS = 826278668;
    public static final int ID_SUNSHADE_MOVE_STATUS = 826278669;
    public static final int ID_SUNSHADE_POS = 826278659;
    public static final int ID_TRM_CONNECT_STS = 826279277;
    public static final int ID_TURN_LEFT_SIGNAL_ON = 826278803;
    public static final int ID_TURN_LIGHTS_AUTO_REPEAT = 826278791;
    public static final int ID_TURN_RIGHT_SIGNAL_ON = 826278804;
    public static final int ID_UNLOCK_FEEDBACK_MODE = 826278710;
    public static final int ID_VCUEVDRVRESIMILG = 826279169;
    public static final int ID_VCURDYSTS = 826278554;
    public static final int ID_VCUVEHAVREGYCNSEGINAFTPWRSPLY = 828375567;
    public static final int ID_VCUVEHAVRGEGYCNSEDRIVINGCYC = 828375568;
    public static final int ID_VEHICLE_SPEED_VALID = 826279171;
    public static final int ID_VEH_REAR_WIPER_SW = 826278745;
    public static final int ID_VENDOR_LOCAL_TIME_SYSTEM = 557843403;
    public static final int ID_VENDOR_PCP_VOLUME_STATUS = 826344412;
    public static final int ID_VERTICAL_RPA_SWITCH = 826279274;
    public static final int ID_VISION_SWITCH = 826279276;
    public static final int ID_VOICE_INTERACTION_SWITCH = 826279352;
    public static final int ID_VOICE_RECOGNITION_SWITCH = 826279353;
    public static final int ID_WADING_MODE = 826279433;
    public static final int ID_WADING_MODE_RECOMMEND = 826279434;
    public static final int ID_WARNING_LAMP = 826278853;
    public static final int ID_WELCOMELIGHT_MODE = 826278802;
    public static final int ID_WELCOME_LIGHTS_ASSOCIATE_UNLOCK_SW = 826278799;
    public static final int ID_WINDOW_LOCK = 826278661;
    public static final int ID_WINDOW_LOCK_AUTO_UP_ON = 826278666;
    public static final int ID_WINDOW_POS = 859833089;
    public static final int ID_WIPER_ADJUST_MODE = 826278741;
    public static final int ID_WIPER_GLASS_WATER_LEVEL = 826278744;
    public static final int ID_WIPER_GLASS_WATER_SPRAY = 826278743;
    public static final int ID_WIPER_REPAIR_MODE_SW = 893453277;
    public static final int ID_WIPER_SPEED_SET = 893453278;
    public static final int ID_WIRELESS_CHARGE_STATUS = 826278754;
    public static final int ID_WIRELESS_CHARGE_SW = 826278753;
    public static final int ID_WLCM_WIRELESSDEVICEDET = 826278911;
    /**
     * Like the BCM_, FACE_ID and HU_ constants at the top, this one lacks the ID_ prefix. Its
     * value 826278881 still appears in mFuncIDs alongside the ID_ values.
     */
    public static final int SENSOR_WARNING_VEH_INDICATE_INFO_NEW = 826278881;
    /**
     * Holds the simple class name as a string literal, so renaming the class leaves this text
     * unchanged unless it is edited by hand. It has no bearing on any identifier value.
     */
    private static final String TAG = "VirtualCarCabinManager";
    /**
     * Repeats identifier values as bare literals rather than referring to the named constants. A
     * value changed in a constant above is therefore not reflected here, and both places must be
     * edited to keep them matching. Entries are not sorted (826279224 is followed by 826279439),
     * so any lookup on a copy needs a linear scan, or a sort before a binary search. For example,
     * 826280707 from BCM_FRONTFOGLAMPSTATUS and 893453278 from ID_WIPER_SPEED_SET both appear in
     * it.
     */
    private static final int[] mFuncIDs = { 826279353, 826279352, 826279351, 826279350, 826279306, 826279305, 826279304,
            826279303, 826279302, 826279301, 826279300, 826279299, 826279298, 826279297, 826279296, 826279295,
            826279294, 826279293, 826279292, 826279291, 826279286, 826279285, 826279284, 826279283, 826279282,
            826279281, 826279280, 826279278, 826279277, 826279276, 826279275, 826279274, 826279273, 826279272,
            826279271, 826279270, 826279269, 826279268, 826279267, 826279266, 826279265, 826279264, 826279254,
            826279253, 826279250, 826279189, 826279236, 826279231, 826279228, 826279227, 826279226, 826279225,
            826279224, 826279439, 826279438, 826279437, 826279436, 826279450, 826279217, 829437019, 826279216,
            826279434, 826279433, 826279432, 826279431, 826279430, 826279215, 826279214, 826344965, 826279428,
            826279427, 826279426, 826279424, 826279425, 826279207, 826279206, 826279205, 826344682, 826344681,
            826344679, 826344678, 826279203, 826279202, 826279201, 826279183, 826279200, 826279199, 826279198,
            826279197, 826279196, 826279195, 826279193, 826279192, 826279191, 828375577, 826343713, 826279188,
            826344723, 826279185, 826279184, 826344719, 826278868, 826278867, 826278866, 826278865, 826278863,
            826278864, 826343712, 826278554, 826278678, 828375568, 828375567, 826280753, 826280752, 826280751,
            826280747, 826280746, 826280745, 826280741, 826280740, 826280739, 826280738, 826280737, 826280736,
            826280735, 826280734, 826280733, 826280732, 826280731, 826280730, 826280729, 826280728, 826280727,
            826280723, 826280714, 826280708, 826280712, 826280711, 826280710, 826280709, 826280707, 826280706,
            826280705, 826291287, 826279171, 826278659, 826278658, 910164753, 826278674, 893387580, 826278676,
            893387586, 893387585, 893387587, 893387588, 859833089, 826278661, 829424549, 826278689, 826278741,
            826278742, 826278743, 826278744, 826278705, 826278706, 826278707, 826278708, 826278727, 826278737,
            826278738, 826278740, 826278690, 826278691, 826278666, 826278663, 826278664, 826278710, 826278692,
            826278725, 826278709, 826278675, 826278726, 826278745, 826278662, 826278730, 826278711, 826278712,
            826278714, 826278715, 826278713, 826278677, 826278660, 826278665, 826278693, 826278769, 826278770,
            826278771, 893387603, 826278753, 826278754, 826278755, 826278756, 826344293, 826278758, 826278759,
            826278760, 826278772, 826278773, 826278785, 826278786, 826278799, 826278787, 826278788, 826278728,
            826278789, 826278850, 826278849, 826278827, 826278826, 826278825, 826278824, 826278823, 826278822,
            826278820, 826278819, 826278818, 826278817, 826278816, 826278815, 826278814, 826278813, 826278812,
            826278811, 826278810, 826278809, 826278808, 826278807, 826278806, 826278805, 826278804, 826278803,
            826278802, 826278801, 826278798, 826278797, 826278796, 826278795, 826278794, 826278793, 826278792,
            826278791, 893387593, 826278790, 826278667, 826278668, 826278717, 826278851, 829424556, 826278669,
            829424580, 829424557, 826278853, 826278854, 826278855, 893387595, 893387720, 893387722, 893387721,
            557843403, 692061132, 826278861, 826278862, 960496602, 960496603, 960562141, 960496591, 829437012,
            826344412, 893453266, 893453267, 893453268, 893453269, 893453270, 893453271, 893453272, 893453273,
            893453274, 893453275, 893453276, 893453265, 893453277, 893453278, 826278879, 826278881, 826278882,
            826278883, 826278884, 826278885, 826278886, 826278887, 826278888, 826278889, 826278890, 826278891,
            826278892, 826278893, 826278894, 826278895, 826278896, 829424625, 826278898, 826278899, 826278900,
            826278901, 826278902, 826278903, 826278904, 826278905, 826278906, 826278907, 826278908, 826278909,
            826278910, 826278911, 826278912, 826344449, 826279169, 826279170, 826356822, 826279172, 826279173,
            826279174, 826279175, 826279176, 826279177, 826279178, 826279179, 826279180, 826279181, 826279182,
            826279435, 826279451 };

    /**
     * 返回车身域各个Func 的ID<br>
     */
    public static int[] getAllFuncID() {
        // Calling clone() on an int[] allocates a new array of the same length holding the same
        // values. A caller that sorts or overwrites the result therefore leaves mFuncIDs intact
        // for later callers. The cost is one allocation and one copy per call, proportional to the
        // array length.
        return mFuncIDs.clone();
    }

    /**
     * Being static, this method is chosen by the class named at compile time, not by a runtime
     * object. If VirtualCarBaseManager declares a static method with the same signature, this one
     * hides it rather than overriding it, and a call made through the base type reaches the base
     * version.
     */
    public static int getCategoryId() {
        // A fixed category number that is not computed from mFuncIDs or from any constant above,
        // so editing those leaves it unchanged.
        return 768;
    }

}
