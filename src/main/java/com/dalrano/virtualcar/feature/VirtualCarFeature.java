/*
 * Declares a flat set of string keys, one per vehicle capability or settings entry named in the
 * fields. Every value starts with car_feature_ and is otherwise lower-case snake case, apart from
 * one capital E in the expressway driving key. The class holds no state and has no methods, so
 * there is no call order to respect; callers only read the constants. Each field is a static final
 * String set from a literal, so the compiler copies its value into every class that reads it, and
 * changing a value means recompiling those readers as well.
 */
package com.dalrano.virtualcar.feature;

/**
 * 虚拟车辆的核心功能类
 * 因为虚拟车辆，要做平台化，所以需要将不同车型的特性做一个点的定义以及描述
 */
public class VirtualCarFeature {
    /**
     * Keys are matched as whole strings, so callers should compare them with equals rather than
     * ==. These literals are interned, but a key string built or read at runtime is a separate
     * object unless interned.
     */
    public static final String FEATURE_MAP_WIDGET = "car_feature_map_widget";
    /**
     * The orders public final static, static public final and public static final mean the same in
     * Java. The mixed orders across this class change nothing about how a field behaves or is
     * inlined.
     */
    public final static String FEATURE_AMBIENT_LAMP_BRIGHTNESS="car_feature_ambient_lamp_brightness";
    //车型信息配置
    public final static String FEATURE_CAR_INTERNAL_PM25 = "car_feature_internal_pm25";
    public final static String FEATURE_CAR_EXTERNAL_PM25 = "car_feature_external_pm25";
    /**
     * These four fields keep CAR_ in their names but their values drop it. For example,
     * FEATURE_CAR_TEMP_SYNC holds car_feature_temp_sync, not car_feature_car_temp_sync.
     */
    public final static String FEATURE_CAR_STEERING_CONFIG = "car_feature_steering_config";
    public final static String FEATURE_CAR_TEMP_SYNC = "car_feature_temp_sync";
    /**
     * The CP and MD keys mirror each other and differ only in that token, like the CO and MD seat
     * keys further down.
     */
    public final static String FEATURE_CAR_CP_TEMP_CTR = "car_feature_cp_temp_ctr";
    public final static String FEATURE_CAR_MD_TEMP_CTR = "car_feature_md_temp_ctr";

    /**
     * Values here are not always the field name lower-cased. FEATURE_CAR_AVAS_SUP holds
     * car_feature_avas_support, so code matching strings outside this class must use the literal
     * value rather than rebuild it from the field name.
     */
    public final static String FEATURE_CAR_EX_TBOX = "car_feature_ex_tbox";
    public final static String FEATURE_CAR_WINDOW_AUTO = "car_feature_window_auto";
    public final static String FEATURE_CAR_AUDIO_STREAM = "car_feature_audio_stream";
    public final static String FEATURE_CAR_EX_DSP_OUTPUT = "car_feature_ex_dsp_output";
    public final static String FEATURE_CAR_LIGHT_CONTROLLER_TYPE = "car_feature_light_controller_type";
    public final static String FEATURE_CAR_AVAS_SUP = "car_feature_avas_support";
    public final static String FEATURE_CAR_AUTO_SWITCH = "car_feature_auto_switch";

    /**
     * Screen size and image type read like keys for a value rather than an on/off flag. This class
     * stores only the key string, though, and fixes nothing about what value goes with it.
     */
    public final static String FEATURE_CAR_SCREEN_SIZE = "car_feature_screen_size";
    public final static String FEATURE_CAR_PURIFY_ANIM = "car_feature_purify_anim";
    public final static String FEATURE_CAR_IMAGE_TYPE = "car_feature_image_type";
    public final static String FEATURE_CAR_ONE_KEY_PURIFY = "car_feature_one_key_purify";
    /**
     * The field is named MAX_ACC but its value ends in max_ac with a single c, so any hand-built
     * key string must follow the value.
     */
    public final static String FEATURE_CAR_MAX_ACC = "car_feature_max_ac";
    /**
     * Together with the next three lines these form two heating and ventilation pairs, split by
     * the CO and MD tokens; each of the four is its own key.
     */
    public final static String FEATURE_CAR_CO_SEAT_HEATING = "car_feature_co_seat_heating";
    public final static String FEATURE_CAR_CO_SEAT_VENTILATION = "car_feature_co_seat_ventilation";
    public final static String FEATURE_CAR_MD_SEAT_HEATING = "car_feature_md_seat_heating";
    public final static String FEATURE_CAR_MD_SEAT_VENTILATION = "car_feature_md_seat_ventilation";
    public final static String FEATURE_CAR_ENTERTAINMENT_KEY = "car_feature_entertainment_key";
    /**
     * The DVR type and DVR connect type keys are separate entries, and neither value is a prefix
     * of the other.
     */
    public final static String FEATURE_CAR_DVR_TYPE = "car_feature_dvr_type";
    public final static String FEATURE_CAR_DVR_CONNECT_TYPE = "car_feature_dvr_connect_type";
    public final static String FEATURE_CAR_HEALTH_INDEX = "car_feature_health_index";
    public final static String FEATURE_CAR_ION_GENERATOR = "car_feature_ion_generator";
    /**
     * This field lacks CAR_ in its name while its neighbours have it, yet its value follows the
     * same car_feature_ pattern. The field name prefix therefore says nothing about the stored
     * string.
     */
    public final static String FEATURE_WORKING_STATE_OF_ION_GENERATOR = "car_feature_working_state_of_ion_generator";
    public final static String FEATURE_CAR_HVAC_FLOAT_SCREEN = "car_feature_hvac_float_screen";
    public final static String FEATURE_CAR_HVAC_OFTEN_SHOW = "car_feature_hvac_often_show";
    public final static String FEATURE_CAR_CONTROLLER_SWITCH = "car_feature_controller_switch";
    /**
     * ECALL_SUP holds the shorter car_feature_ecall, while AVAS_SUP above holds
     * car_feature_avas_support. The SUP suffix maps differently in the two values.
     */
    public final static String FEATURE_CAR_ECALL_SUP = "car_feature_ecall";
    public final static String FEATURE_CAR_AQS_SWITCH = "car_feature_aqs_switch";
    public final static String FEATURE_CAR_APA_TYPE = "car_feature_apa_type";
    public final static String FEATURE_CAR_FRONT_HVAC_OFF = "car_feature_front_hvac_off";
    public final static String FEATURE_CAR_LONG_CONNECT_CONFIG = "car_feature_long_connect_config";
    /**
     * car_feature_image is a leading prefix of car_feature_image_type. A startsWith or contains
     * check on this key would also accept the image type key; only an exact comparison separates
     * them.
     */
    public final static String FEATURE_CAR_IMAGE = "car_feature_image";
    public final static String FEATURE_CAR_SE_HARDWARE = "car_feature_se_hardware";
    public final static String FEATURE_CAR_WIPER_FRONT_RAIN_INDUCTION = "car_feature_wiper_front_rain_induction";

    /**
     * From here most field names drop CAR_, while the values keep the same car_feature_ pattern.
     * Both naming styles share one value namespace.
     */
    public final static String FEATURE_SIGHT_BRIGHT_SCREEN = "car_feature_sight_bright_screen";
    public final static String FEATURE_FRONT_RADAR_SWITCH = "car_feature_front_radar_switch";
    public final static String FEATURE_INTERIOR_CAMERA = "car_feature_interior_camera";
    public final static String FEATURE_IN_CALL_INTRODUCTION = "car_feature_in_call_introduction";
    public final static String FEATURE_SYNC_CONTACT_SWITCH = "car_feature_sync_contact_switch";

    /**
     * AUTO_DRIVE_ASSIST holds car_feature_drive_assist, with no auto in the value.
     */
    static public final String FEATURE_AUTO_DRIVE_ASSIST = "car_feature_drive_assist";
    static public final String FEATURE_AUDIO_EFFECT = "car_feature_audio_effect";
    static public final String FEATURE_STEERING_WHEEL_CUSTOM_KEYS = "car_feature_steering_wheel_custom_keys";
    static public final String FEATURE_MODEL = "car_feature_model";

    /**
     * The call detection keys form a left front and right front pair. The smoking detection keys
     * further down use the same split.
     */
    static public final String FEATURE_CALL_DETECTION_LEFT_FRONT = "car_feature_call_detection_left_front";
    static public final String FEATURE_CALL_DETECTION_RIGHT_FRONT = "car_feature_call_detection_right_front";

    static public final String FEATURE_PERSONAL_HOT_SPOTS = "car_feature_personal_hot_spots";

    static public final String FEATURE_SEAT_MEMORY = "car_feature_seat_memory";
    static public final String FEATURE_SEAT_ADAPTATION = "car_feature_seat_adaptation";
    static public final String FEATURE_LOW_SPEED_BRAKE_ASSIST = "car_feature_low_speed_brake_assist";
    static public final String FEATURE_LOW_SPEED_PEDESTRIAN_WARNING_SWITCH = "car_feature_low_speed_pedestrian_warning_switch";

    static public final String FEATURE_THEME_AUTOMATIC_SWITCH = "car_feature_theme_automatic_switch";
    static public final String FEATURE_WALLPAPER_SETTINGS = "car_feature_wallpaper_settings";
    /**
     * car_feature_system_language and car_feature_language are two distinct keys. Neither is a
     * prefix of the other, so a leading-match test keeps them apart, but callers must still pick
     * the intended one.
     */
    static public final String FEATURE_SYSTEM_LANGUAGE = "car_feature_system_language";
    static public final String FEATURE_LANGUAGE = "car_feature_language";
    static public final String FEATURE_CENTRAL_CONTROL_BRIGHTNESS = "car_feature_central_control_brightness";
    static public final String FEATURE_AUTOMATIC_SCREEN_BRIGHTNESS_ADJUSTMENT = "car_feature_automatic_screen_brightness_adjustment";
    /**
     * This combined key is separate from car_feature_device_id declared further down. Nothing in
     * this class ties the two together.
     */
    static public final String FEATURE_SYSTEM_INFORMATION_AND_DEVICE_ID = "car_feature_system_information_and_device_id";
    static public final String FEATURE_BLUETOOTH_NAME_SETTINGS = "car_feature_bluetooth_name_settings";
    static public final String FEATURE_SERVICE_MALL = "car_feature_service_mall";
    static public final String FEATURE_APP_STORE = "car_feature_app_store";

    static public final String FEATURE_ABOUT_THIS_MACHINE = "car_feature_about_this_machine";
    /**
     * The system factory reset key has a vehicle counterpart further down; the two values differ
     * only in their last word.
     */
    static public final String FEATURE_RESTORE_FACTORY_SETTINGS_SYSTEM = "car_feature_restore_factory_settings_system";



    /**
     * Three of these values are shortened: MOBILE_CONNECT holds car_feature_mobile_conn, HAS_GPS
     * holds car_feature_gps and SECURITY_MAINTENANCE holds car_feature_sec_maintenance. None of
     * them can be derived from its field name.
     */
    static public final String FEATURE_ETHERNET = "car_feature_ethernet";
    static public final String FEATURE_MOBILE_NETWORK = "car_feature_mobile_network";
    static public final String FEATURE_MOBILE_CONNECT = "car_feature_mobile_conn";
    static public final String FEATURE_WIRELESS_LAN = "car_feature_wireless_lan";
    static public final String FEATURE_HAS_GPS = "car_feature_gps";
    static public final String FEATURE_SECURITY_MAINTENANCE = "car_feature_sec_maintenance";

    static public final String FEATURE_RADIO = "car_feature_radio";
    /**
     * car_feature_music is a leading prefix of car_feature_music_lighting_show_lighting_effect,
     * declared much later, so a startsWith test on this key also matches that lighting key.
     */
    static public final String FEATURE_MUSIC = "car_feature_music";
    static public final String FEATURE_TELEPHONE_VOLUME = "car_feature_telephone_volume";
    static public final String FEATURE_NAVIGATION_VOLUME = "car_feature_navigation_volume";
    static public final String FEATURE_VOICE_RECOGNITION = "car_feature_voice_recognition";
    static public final String FEATURE_TONE_VOLUME = "car_feature_tone_volume";
    static public final String FEATURE_VOLUME_SPEED_COMPENSATION = "car_feature_volume_speed_compensation";
    static public final String FEATURE_KEY_TONE = "car_feature_key_tone";
    static public final String FEATURE_PRESET_SOUND_FIELD_SETTINGS = "car_feature_preset_sound_field_settings";
    static public final String FEATURE_SOUND_FIELD_SETTING_AND_RESET = "car_feature_sound_field_setting_and_reset";
    static public final String FEATURE_SOUND_EFFECT_SETTING_EQ_SETTING = "car_feature_sound_effect_setting_eq_setting";
    static public final String FEATURE_PRESET_SOUND_SETTINGS = "car_feature_preset_sound_settings";
    /**
     * This value begins with car_feature_over_speed_warning, the value of a key declared further
     * down. That warning key is therefore a prefix of both this tone key and the deviation value
     * key.
     */
    static public final String FEATURE_OVER_SPEED_WARNING_TONE = "car_feature_over_speed_warning_tone";
    static public final String FEATURE_3D_SOUND = "car_feature_3d_sound";


    /**
     * The HDC and ESC keys spell their meaning out in the value as well as in the field name,
     * unlike the shortened values above.
     */
    static public final String FEATURE_HDC_HILL_DESCENT_ASSIST = "car_feature_hdc_hill_descent_assist";
    static public final String FEATURE_ESC_ELECTRONIC_STABILITY_SYSTEM = "car_feature_esc_electronic_stability_system";
    static public final String FEATURE_CABIN_FRESH_AIR_SYSTEM = "car_feature_cabin_fresh_air_system";
    static public final String FEATURE_EJECTION_START = "car_feature_ejection_start";
    static public final String FEATURE_MULTI_MEDIA_SPEAKER_DRIVE_CHANNEL_NUMBER = "car_feature_multi_media_speaker_drive_channel_number";
    static public final String FEATURE_DRIVING_ASSISTANCE_RECORDING = "car_feature_driving_assistance_recording"; //driving assist record setting
    static public final String FEATURE_SHORT_RANGE_SHARING_FUNCTION = "car_feature_short_range_sharing_function";

    static public final String FEATURE_TRUNK_SENSING_OPEN = "car_feature_trunk_sensing_open";
    /**
     * car_feature_aircondition is a leading prefix of car_feature_aircondition_osd on the next
     * line, so only an exact comparison tells them apart.
     */
    static public final String FEATURE_AIRCONDITION = "car_feature_aircondition";
    static public final String FEATURE_AIRCONDITION_OSD = "car_feature_aircondition_osd";
    static public final String FEATURE_TIMING_WELCOME_LIGHT = "car_feature_timing_welcome_light";
    /**
     * This one declaration creates four comma-separated constants that all share the static public
     * final String modifiers. A constant appended to the list gets the same modifiers and still
     * needs its own literal.
     */
    static public final String FEATURE_BACKGROUND_LIGHT = "car_feature_background_light",
            FEATURE_STATUS_QUERY = "car_feature_status_query",
            FEATURE_THEME_SETTINGS="car_feature_theme_settings",
            FEATURE_ATMOSPHERE_LAMP_DRIVING_LINKAGE = "car_feature_atmosphere_lamp_driving_linkage";
    static public final String FEATURE_HEADLAMP_HEIGHT = "car_feature_headlamp_height";
    static public final String FEATURE_HEADLAMP_DELAY = "car_feature_headlamp_delay";
    /**
     * The field is called COLOR_CUSTOM, but its value is
     * car_feature_ambient_light_color_theme_custom. That value starts with the theme key's value
     * on the next line, so only an exact match keeps custom and theme apart.
     */
    static public final String FEATURE_AMBIENT_LIGHT_COLOR_CUSTOM = "car_feature_ambient_light_color_theme_custom";
    static public final String FEATURE_AMBIENT_LIGHT_COLOR_THEME = "car_feature_ambient_light_color_theme";
    static public final String FEATURE_AIR_CONDITIONING_SELF_DRYING = "car_feature_air_conditioning_self_drying";
    /**
     * This key holds car_feature_purification_anim, a different string from
     * car_feature_purify_anim held by FEATURE_CAR_PURIFY_ANIM. The two keys are not
     * interchangeable.
     */
    static public final String FEATURE_AIRPURIFICATION_ANIM = "car_feature_purification_anim";
    static public final String FEATURE_AIR_CONDITIONING_COMFORT_MODE = "car_feature_air_conditioning_comfort_mode";
    static public final String FEATURE_FRONT_LATERAL_WARNING = "car_feature_front_lateral_warning";
    static public final String FEATURE_SIDE_SOUND_ALARM = "car_feature_side_sound_alarm";
    static public final String FEATURE_RADAR_DYNAMIC_DISPLAY = "car_feature_radar_dynamic_display";
    static public final String FEATURE_BLIND_SPOT_DETECTION = "car_feature_blind_spot_detection";
    static public final String FEATURE_RAIN_AUTOMATIC_CLOSE_SKYLIGHT = "car_feature_rain_automatic_close_skylight";
    static public final String FEATURE_SUNROOF_CONTROL = "car_feature_sunroof_control";
    static public final String FEATURE_SUN_BLIND_CONTROL = "car_feature_sun_blind_control";
    static public final String FEATURE_ONE_BUTTON_STEERING = "car_feature_one_button_steering";
    static public final String FEATURE_STEERING_LINKAGE = "car_feature_steering_linkage";
    static public final String FEATURE_LOCKING_AUTOMATIC_WINDOW_LIFTING = "car_feature_locking_automatic_window_lifting";
    static public final String FEATURE_AIR_PURIFICATION_ANIMATION_REMIND = "car_feature_air_purification_animation_remind";
    static public final String FEATURE_AIR_PURIFICATION_VOICE_REMIND = "car_feature_air_purification_voice_remind";
    /**
     * car_feature_device_id is separate from the system information and device ID key above and
     * from the device information display key below.
     */
    static public final String FEATURE_DEVICE_ID = "car_feature_device_id";
    static public final String FEATURE_AUTHENTICATION = "car_feature_authentication";
    static public final String FEATURE_BT_SWITCH = "car_feature_bt_switch";
    /**
     * car_feature_door_open_warning is a leading prefix of the voice prompt key on the next line.
     */
    static public final String FEATURE_DOOR_OPEN_WARNING = "car_feature_door_open_warning";
    static public final String FEATURE_DOOR_OPEN_WARNING_DOOR_VOICE_PROMPT = "car_feature_door_open_warning_door_voice_prompt";
    static public final String FEATURE_SCENE_MUSIC_RECOMMENDATION = "car_feature_scene_music_recommendation";
    static public final String FEATURE_AMBIENT_LIGHT_MUSIC_RHYTHM = "car_feature_ambient_light_music_rhythm";
    /**
     * REVERSING_WARNING holds car_feature_reverse_warning, not reversing. It is a separate key
     * from the reverse lateral warning key further down.
     */
    static public final String FEATURE_REVERSING_WARNING = "car_feature_reverse_warning";
    static public final String FEATURE_DRIVER_SET_TEMPERATURE = "car_feature_driver_set_temperature";
    static public final String FEATURE_PASSENGER_SET_TEMPERATURE = "car_feature_passenger_set_temperature";

    static public final String FEATURE_SYSTEM_CONFIGURATION = "car_feature_system_configuration";
    static public final String FEATURE_USER_CENTER = "car_feature_user_center";
    static public final String FEATURE_USER_FEEDBACK = "car_feature_user_feedback";
    static public final String FEATURE_PRIVACY_AGREEMENT = "car_feature_privacy_agreement";

    static public final String FEATURE_GUIDE_LINE = "car_feature_guide_line";
    static public final String FEATURE_PANORAMIC_IMAGE_TYPE = "car_feature_panoramic_image_type";
    public final static String FEATURE_TIME_DISPLAY = "car_feature_time_display";
    static public final String FEATURE_TIME_FORMAT = "car_feature_time_format";
    static public final String FEATURE_PANORAMIC_CALIBRATION = "car_feature_panoramic_calibration";
    static public final String FEATURE_RESTORE_FACTORY_SETTINGS_VEHICLE = "car_feature_restore_factory_settings_vehicle";
    static public final String FEATURE_IDLE_START_STOP = "car_feature_idle_start_stop";
    static public final String FEATURE_ONLINE_CALIBRATION = "car_feature_online_calibration";
    static public final String FEATURE_WIRELESS_CHARGING = "car_feature_wireless_charging";
    static public final String FEATURE_VEHICLE_CAN = "car_feature_vehicle_can";
    static public final String FEATURE_PRIVATE_CAN = "car_feature_private_can";

    static public final String FEATURE_INTEGRATED_ADAPTIVE_CRUISE_CONTROL = "car_feature_integrated_adaptive_cruise_control";
    static public final String FEATURE_TRAFFIC_CONGESTION_AUTOMATIC_DRIVING = "car_feature_traffic_congestion_automatic_driving";
    /**
     * The value ends in on_Expressway with a capital E, the only upper-case letter among these
     * keys. String.equals is case-sensitive, so an all-lower-case spelling of this key will not
     * match it.
     */
    static public final String FEATURE_AUTOMATIC_ASSISTED_DRIVING_ON_EXPRESSWAY = "car_feature_automatic_assisted_driving_on_Expressway";
    static public final String FEATURE_TRAFFIC_LIGHT_RECOGNITION = "car_feature_traffic_light_recognition";
    static public final String FEATURE_MOVING_OBJECT_RECOGNITION = "car_feature_moving_object_recognition";

    static public final String FEATURE_DOMESTIC_FOREIGN_LOOP_STATUS = "car_feature_domestic_foreign_loop_status";
    static public final String FEATURE_VEHICLE_PROMPT_TONE_VOLUME_SIZE = "car_feature_vehicle_prompt_tone_volume_size";
    static public final String FEATURE_VEHICLE_PROMPT_TONE_TYPE = "car_feature_vehicle_prompt_tone_type";
    static public final String FEATURE_INCOMING_VOICE_BROADCAST_SWITCH = "car_feature_incoming_voice_broadcast_switch";
    static public final String FEATURE_REMOTE_UPGRADE = "car_feature_remote_upgrade";
    static public final String FEATURE_INTERNAL_4G = "car_feature_internal_4g";
    static public final String FEATURE_FLOW_STATISTICS = "car_feature_flow_statistics";

    static public final String FEATURE_AIR_OUTLET_MODE_STATUS = "car_feature_air_outlet_mode_status";
    static public final String FEATURE_PARALLEL_AUXILIARY = "car_feature_parallel_auxiliary";
    static public final String FEATURE_EMERGENCY_LANE_KEEPING = "car_feature_emergency_lane_keeping";
    static public final String FEATURE_LANE_DEPARTURE_ALARM = "car_feature_lane_departure_alarm";
    static public final String FEATURE_FATIGUE_MONITORING = "car_feature_fatigue_monitoring";
    static public final String FEATURE_EARLY_WARNING_MODE = "car_feature_early_warning_mode";
    static public final String FEATURE_VOICE_TYPE = "car_feature_voice_type";
    static public final String FEATURE_AFTER_CHASE ="car_feature_after_chase";
    static public final String FEATURE_FRONT_COLLISION_WARNING = "car_feature_front_collision_warning";
    static public final String FEATURE_AUTOMATIC_EMERGENCY_BRAKING = "car_feature_automatic_emergency_braking";
    static public final String FEATURE_REAR_END_COLLISION_WARNING = "car_feature_rear_end_collision_warning";

    //车身控制。=============================================
    static public final String FEATURE_AUTOMATIC_FOLDING_OF_REARVIEW_MIRROR = "car_feature_automatic_folding_of_rearview_mirror";
    /**
     * Both unlock ventilation keys sit under the body control heading above. That heading only
     * groups lines in the source and has no effect at runtime.
     */
    static public final String FEATURE_UNLOCK_LOWER_WINDOW_VENTILATION = "car_feature_unlock_lower_window_ventilation";
    static public final String FEATURE_UNLOCK_ACTIVE_VENTILATION = "car_feature_unlock_active_ventilation";
    static public final String FEATURE_REAR_WIPER_ASSIST = "car_feature_rear_wiper_assist";

    static public final String FEATURE_DEVICE_INFORMATION_DISPLAY = "car_feature_device_information_display";
    static public final String FEATURE_LANE_DEPARTURE_ASSIST_MODE = "car_feature_lane_departure_assist_mode";
    static public final String FEATURE_WISDOM_RECOMMENDS_CHANGING_LANES = "car_feature_wisdom_recommends_changing_lanes";
    static public final String FEATURE_DRIVING_MODE_MEMORY_SETTING = "car_feature_driving_mode_memory_setting";
    static public final String FEATURE_DRIVER_TRIGGERED_LANE_CHANGE = "car_feature_driver_triggered_lane_change";
    static public final String FEATURE_SPEED_LIMIT_SIGN_IDENTIFICATION = "car_feature_speed_limit_sign_identification";


    static public final String FEATURE_HEAD_RESTRAINT_SPEAKER_SETTINGS = "car_feature_head_restraint_speaker_settings";
    static public final String FEATURE_TRANSPARENT_BODY = "car_feature_transparent_body";
    static public final String FEATURE_ADS_MAP = "car_feature_ads_map";
    static public final String FEATURE_AR_MAP = "car_feature_ar_map";

    /**
     * The reverse lateral warning key and the reverse lateral automatic emergency braking key
     * share the car_feature_reverse_lateral_ stem, but neither full value is a prefix of the
     * other.
     */
    static public final String FEATURE_REVERSE_LATERAL_WARNING = "car_feature_reverse_lateral_warning";
    static public final String FEATURE_HEADLIGHT_ADAPTIVE_ADJUSTMENT = "car_feature_headlight_adaptive_adjustment";
    static public final String FEATURE_AUTOMATIC_WEATHER_FORECAST = "car_feature_automatic_weather_forecast";
    static public final String FEATURE_ROAD_EXIT_DISTRACTION_REMINDER = "car_feature_road_exit_distraction_reminder";

    static public final String FEATURE_REVERSE_LATERAL_AUTOMATIC_EMERGENCY_BRAKING = "car_feature_reverse_lateral_automatic_emergency_braking";


    static public final String FEATURE_LANE_CHANGE_MODE_SWITCH = "car_feature_lane_change_mode_switch";
    static public final String FEATURE_FACE_RECOGNITION = "car_feature_face_recognition";
    static public final String FEATURE_SMOKING_DETECTION_LEFT_FRONT = "car_feature_smoking_detection_left_front";
    static public final String FEATURE_SMOKING_DETECTION_RIGHT_FRONT = "car_feature_smoking_detection_right_front";

    static public final String FEATURE_INSTRUMENT_SCREEN_CAPTURE = "car_feature_instrument_screen_capture";
    static public final String FEATURE_INTELLIGENT_SPEED_LIMIT = "car_feature_intelligent_speed_limit";
    static public final String FEATURE_INSTRUMENT_SOUND_TYPE = "car_feature_instrument_sound_type";
    static public final String FEATURE_INSTRUMENT_SOUND_VOLUME = "car_feature_instrument_sound_volume";

    static public final String FEATURE_ADD_NEW_DEVICE = "car_feature_add_new_device";
    static public final String FEATURE_CLOSE_SCREEN = "car_feature_close_screen";
    static public final String FEATURE_REMOTE_VIDEO_MONITORING = "car_feature_remote_video_monitoring";
    static public final String FEATURE_AUTOMATIC_HIGH_BEAMS = "car_feature_automatic_high_beams";


    static public final String FEATURE_INTELLIGENT_AIR_PURIFICATION_SYSTEM = "car_feature_intelligent_air_purification_system";
    static public final String FEATURE_AUTOMATIC_START_INTELLIGENT_PURIFICATION = "car_feature_automatic_start_intelligent_purification";
    static public final String FEATURE_POWER_STEERING_MODE = "car_feature_power_steering_mode";
    static public final String FEATURE_BRAKE_PEDAL_MODE_SWITCH = "car_feature_brake_pedal_mode_switch";
    static public final String FEATURE_DESTINATION_PREDICTION = "car_feature_destination_prediction";
    static public final String FEATURE_SCREEN_CLOSING_EFFECT = "car_feature_screen_closing_effect";

    /**
     * car_feature_remote_parking_distance is not a prefix of the safety distance value, because
     * safety sits between parking and distance.
     */
    static public final String FEATURE_BACK_ROW_SEAT_BELT_NOT_FASTENED_REMIND = "car_feature_back_row_seat_belt_not_fastened_remind";
    static public final String FEATURE_REMOTE_PARKING_DISTANCE = "car_feature_remote_parking_distance";
    static public final String FEATURE_REMOTE_PARKING_SAFETY_DISTANCE = "car_feature_remote_parking_safety_distance";

    /**
     * DUALSERVICE_TYPE holds the shorter car_feature_dual_type; the word service appears only in
     * the field name.
     */
    static public final String FEATURE_DUALSERVICE_TYPE = "car_feature_dual_type";

    static public final String FEATURE_TRANSMISSION_TYPE = "car_feature_transmission_type";
    static public final String FEATURE_NAVIGATION_TYPE = "car_feature_navigation_type";

    /**
     * The next key's value is this value with _choice_music appended, even though its field name
     * omits LIGHTING_EFFECT. Only exact comparison keeps these two, and the music key, apart.
     */
    static public final String FEATURE_MUSIC_LIGHTING_SHOW_LIGHTING_EFFECT = "car_feature_music_lighting_show_lighting_effect";
    static public final String FEATURE_MUSIC_LIGHTING_SHOW_CHOICE_MUSIC = "car_feature_music_lighting_show_lighting_effect_choice_music";
    static public final String FEATURE_OUT_TEMP_DISPLAY = "car_feature_out_temp_display";

    static public final String FEATURE_PHOTOGRAPH = "car_feature_photograph";
    static public final String FEATURE_SEAT_COMFORTABLE_ACCESS = "car_feature_seat_comfortable_access";
    static public final String FEATURE_WELCOME_GUESTS_AND_ACTIVELY_UNLOCK = "car_feature_welcome_guests_and_actively_unlock";
    static public final String FEATURE_STT_MEMORY_MODE_SETTING = "car_feature_stt_memory_mode_setting";

    static public final String FEATURE_INTELLIGENT_INTERACTIVE_CARRIER = "car_feature_intelligent_interactive_carrier";
    static public final String FEATURE_INTELLIGENT_RECOMMENDATION = "car_feature_intelligent_recommendation";
    static public final String FEATURE_COMFORTABLE_ATM = "car_feature_comfortable_atm";
    /**
     * car_feature_over_speed_warning is the common prefix of the tone key declared earlier and the
     * deviation value key on the next line, so all three overlap under any leading-match test.
     */
    static public final String FEATURE_OVER_SPEED_WARNING = "car_feature_over_speed_warning";
    static public final String FEATURE_OVER_SPEED_WARNING_DEVIATION_VALUE = "car_feature_over_speed_warning_deviation_value";


    static public final String FEATURE_MIRROR_PARKASSIST = "car_feature_mirror_parkassist";
    static public final String FEATURE_REMOTE_UNLOCKING_MODE = "car_feature_remote_unlocking_mode";
    static public final String FEATURE_PARKING_AUTOMATIC_UNLOCKING = "car_feature_parking_automatic_unlocking";
    static public final String FEATURE_DEPARTURE_AUTOMATIC_LOCKING = "car_feature_departure_automatic_locking";
    static public final String FEATURE_AUTOMATIC_DEMIST_SWITCH = "car_feature_automatic_demist_switch";
    static public final String FEATURE_AUTOMATIC_TRIP_LOCK = "car_feature_automatic_trip_lock";
    /**
     * The motion, standard, snow and economy keys share the car_feature_driving_mode_switch_ stem.
     * Each is a separate key, not one key with four values.
     */
    static public final String FEATURE_DRIVING_MODE_SWITCH_MOTION = "car_feature_driving_mode_switch_motion";

    static public final String FEATURE_DRIVING_MODE_SWITCH_STANDARD = "car_feature_driving_mode_switch_standard";
    static public final String FEATURE_DRIVING_MODE_SWITCH_SNOW = "car_feature_driving_mode_switch_snow";
    static public final String FEATURE_DRIVING_MODE_SWITCH_ECONOMY = "car_feature_driving_mode_switch_economy";
    static public final String FEATURE_SALE_AREA = "car_feature_sale_area";
    static public final String FEATURE_DRIVING_VIDEO_PLAYBACK = "car_feature_driving_video_playback";
    /**
     * The order of these literal-initialised fields has no effect on their values, so new keys can
     * go anywhere in the class body.
     */
    static public final String FEATURE_DRIVER_UPPER_RIGHT_CAMERA = "car_feature_driver_upper_right_camera";
    static public final String FEATURE_DRIVER_LEFT_FRONT_CAMERA = "car_feature_driver_left_front_camera";

}
