/*
 * Declares the string keys that name vehicle configuration features, and the class has no methods
 * and no state. Every value begins with "car_feature_", and most continue with the constant name
 * in lower case, without the FEATURE_ and CAR_ prefixes. Each field is a static final String set
 * from a literal, which makes it a compile-time constant. Java inlines such constants into the
 * classes that use them, so a changed value reaches other classes only after they are recompiled.
 * The string values, not the constant names, form the keys, and a few of them differ from their
 * names.
 */
package com.wt.offline;

/**
 * 类说明：车辆feature常量
 */
public class CarFeature {
    //车辆型号
    public static final String FEATURE_MODEL = "car_feature_model";
    //车型型号
    public static final String FEATURE_VEHICLE_TYPE = "car_feature_vehicle_type";
    //车辆CAN配置
    public static final String FEATURE_VEHICLE_CAN = "car_feature_vehicle_can";
    //私有CAN配置
    public static final String FEATURE_PRIVATE_CAN = "car_feature_private_can";
    //变速箱类型
    public static final String FEATURE_TRANSMISSION_TYPE = "car_feature_transmission_type";
    //助力转向模式
    public static final String FEATURE_POWER_STEERING_MODE = "car_feature_power_steering_mode";
    /**
     * The value "car_feature_image" is also the start of FEATURE_CAR_IMAGE_TYPE's value, but the
     * two are still separate keys.
     */
    public static final String FEATURE_CAR_IMAGE = "car_feature_image";
    //系统语言
    public static final String FEATURE_SYSTEM_LANGUAGE = "car_feature_system_language";
    //导航类型
    public static final String FEATURE_NAVIGATION_TYPE="car_feature_navigation_type";
    //车机互联
    public static final String FEATURE_CAR_LINK="car_feature_car_link";
    /**
     * A separate key from FEATURE_CAR_IMAGE. Its value is that key's value with "_type" added.
     */
    public static final String FEATURE_CAR_IMAGE_TYPE="car_feature_image_type";
    //音乐功能
    public static final String FEATURE_MUSIC="car_feature_music";
    //座椅记忆功能
    public static final String FEATURE_SEAT_MEMORY="car_feature_seat_memory";
    //副驾座椅通风
    public static final String FEATURE_CAR_CO_SEAT_VENTILATION="car_feature_co_seat_ventilation";
    //副驾座椅按摩
    public static final String FEATURE_CAR_CO_SEAT_MAS="car_feature_co_seat_mas";
    //副驾座椅加热
    public static final String FEATURE_CAR_CO_SEAT_HEATING="car_feature_co_seat_heating";
    /**
     * These three keys mirror the "co" seat keys above, with "md" in place of "co" in both the
     * constant names and the values.
     */
    public static final String FEATURE_CAR_MD_SEAT_VENTILATION="car_feature_md_seat_ventilation";
    /**
     * Its value differs from the "co" version only in the "md" segment.
     */
    public static final String FEATURE_CAR_MD_SEAT_MAS="car_feature_md_seat_mas";
    /**
     * Completes the "md" trio, with a value parallel to FEATURE_CAR_CO_SEAT_HEATING.
     */
    public static final String FEATURE_CAR_MD_SEAT_HEATING="car_feature_md_seat_heating";
    //头枕扬声器设置
    public static final String FEATURE_HEAD_RESTRAINT_SPEAKER_SETTINGS="car_feature_head_restraint_speaker_settings";
    //销售地区
    public static final String FEATURE_SALE_AREA="car_feature_sale_area";
    //自动雨刮
    public static final String FEATURE_AUTO_WIPER="car_feature_auto_wiper";
    //DLP大灯功能
    public static final String FEATURE_DLP_LAMP_FUNCTION="car_feature_dlp_lamp_function";
    //无话筒K歌功能
    public static final String FEATURE_KARAOKE_WITHOUT_MIC="car_feature_karaoke_without_mic";
    //自动远光灯
    public static final String FEATURE_AUTOMATIC_HIGH_BEAMS="car_feature_automatic_high_beams";
    //燃油设置
    public static final String FEATURE_FUEL_SETTING="car_feature_fuel_setting";
    //抬头显示功能
    public static final String FEATURE_HUD_DISPLAY="car_feature_hud_display";
    //全景影像升级
    public static final String FEATURE_AVM_UPGRADE="car_feature_avm_upgrade";
    //HUD类型
    public static final String FEATURE_HUD_TYPE="car_feature_hud_type";
    //备胎
    public static final String FEATURE_SPARE_WHEEL="car_feature_spare_wheel";
    //远程视频监控
    public static final String FEATURE_REMOTE_VIDEO_MONITORING="car_feature_remote_video_monitoring";
    //车位号识别
    public static final String FEATURE_PARK_NUMBER_RECOGNIZE="car_feature_park_number_recognize";
    //遥控钥匙功能
    public static final String FEATURE_REMOTE_KEY="car_feature_remote_key";
    //HUD辅助驾驶显示
    public static final String FEATURE_HUD_ASSIST_DRIVING="car_feature_hud_assist_driving";
    //HUD自适应调节
    public static final String FEATURE_HUD_ADAPTIVE_ADJUSTMENT="car_feature_hud_adaptive_adjustment";
    //辅助驾驶
    public static final String FEATURE_AUTO_DRIVE_ASSIST="car_feature_drive_assist";
    //驾驶模式切换
    public static final String FEATURE_DRIVING_MODE_SWITCH="car_feature_driving_mode_switch";
    //驾驶模式跟随切换
    public static final String FEATURE_DRIVING_MODE_FOLLOWS_SWITCH="car_feature_driving_mode_follows_switch";
    //低油压报警连接类型
    public static final String FEATURE_OIL_PRESSURE_ALARM_CONNECT_TYPE="car_feature_oil_pressure_alarm_connect_type";
    //电动尾翼
    public static final String FEATURE_ELECTRIC_TAIL_WINGS="car_feature_electric_tail_wings";
    //车道偏离预警
    public static final String FEATURE_LANE_DEPARTURE_ALARM="car_feature_lane_departure_alarm";
    //自动驻车
    public static final String FEATURE_CAR_AUTO_HOLD="car_feature_auto_hold";
    //行车记录仪类型
    public static final String FEATURE_CAR_DVR_TYPE="car_feature_dvr_type";
    /**
     * Shares the "car_feature_dvr_" prefix with FEATURE_CAR_DVR_TYPE but is a separate key.
     */
    public static final String FEATURE_CAR_DVR_PAY="car_feature_dvr_pay";
    //驾驶模式样式
    public static final String FEATURE_DRIVE_MODE_STYLE="car_feature_drive_mode_style";
    //蓄电池类型
    public static final String FEATURE_BATTERY_TYPE="car_feature_battery_type";
    //脱敏算法
    public static final String FEATURE_CAR_DESENSITIZE_ALGORITHM="car_feature_desensitize_algorithm";
    //3D车控
    public static final String FEATURE_3D_CAR_CONTROL="car_feature_3d_car_control";
    //电动后视镜调节
    public static final String FEATURE_ELECTRIC_REAR_MIRROR_ADJUST="car_feature_electric_rear_mirror_adjust";
    //氛围灯功能
    public static final String FEATURE_AMBIENT_LAMP_FUNCTION="car_feature_ambient_lamp_function";
    //锁车自动升窗
    public static final String FEATURE_LOCKING_AUTOMATIC_WINDOW_LIFTING="car_feature_locking_automatic_window_lifting";
    //驾驶模式与助力转向联动
    public static final String FEATURE_DRIVE_MODE_POWER_STEERING_INTEGRATION="car_feature_drive_mode_power_steering_integration";
    //DMS升级
    public static final String FEATURE_DMS_UPGRADE="car_feature_dms_upgrade";
    //方向盘自定义按键
    public static final String FEATURE_STEERING_WHEEL_CUSTOM_KEYS="car_feature_steering_wheel_custom_keys";
    //驾驶模式
    public static final String FEATURE_DRIVE_MODE="car_feature_drive_mode";
    //山地驾驶模式
    public static final String FEATURE_DRIVE_MODE_MOUNTAIN="car_feature_drive_mode_mountain";
    //低电量提醒
    public static final String FEATURE_LOW_BATTERY_REMIND="car_feature_low_battery_remind";
    //低油量提醒
    public static final String FEATURE_LOW_FUEL_REMIND="car_feature_low_fuel_remind";
    /**
     * The value is the lower-case form of the name after FEATURE_, with "car_feature_" in front.
     */
    public static final String FEATURE_IN_CALL_INTRODUCTION="car_feature_in_call_introduction";
    //远程升级
    public static final String FEATURE_REMOTE_UPGRADE="car_feature_remote_upgrade";
    //IMS升级
    public static final String FEATURE_IMS_UPGRADE="car_feature_ims_upgrade";
    /**
     * The value follows the same rule, lower-case name after FEATURE_, with "car_feature_" in
     * front.
     */
    public static final String FEATURE_CALL_OUT_SOUND="car_feature_call_out_sound";
    //浪涌声音
    public static final String FEATURE_SURGING_SOUND="car_feature_surging_sound";
    //雷达动态显示
    public static final String FEATURE_RADAR_DYNAMIC_DISPLAY="car_feature_radar_dynamic_display";
    //后排安全带未系提醒
    public static final String FEATURE_BACK_ROW_SEAT_BELT_NOT_FASTENED_REMIND="car_feature_back_row_seat_belt_not_fastened_remind";
    //车载语音助手类型
    public static final String FEATURE_VOICE_TYPE="car_feature_voice_type";
    //自动除雾开关
    public static final String FEATURE_AUTOMATIC_DEMIST_SWITCH="car_feature_automatic_demist_switch";
    //香氛控制
    public static final String FEATURE_FRAGRANCE_CONTROL="car_feature_fragrance_control";
    //自动亮度调节
    public static final String FEATURE_AUTO_BRIGHTNESS_ADJUST="car_feature_auto_brightness_adjust";
    //车外扬声器
    public static final String FEATURE_EXTERIOR_SPEAKERS="car_feature_exterior_speakers";
    //用户中心
    public static final String FEATURE_USER_CENTER="car_feature_user_center";
    //ECall支持
    public static final String FEATURE_CAR_ECALL_SUP="car_feature_ecall";
    //AVAS支持
    public static final String FEATURE_CAR_AVAS_SUP="car_feature_avas_support";
    //大灯自适应调节
    public static final String FEATURE_HEADLIGHT_ADAPTIVE_ADJUSTMENT="car_feature_headlight_adaptive_adjustment";
    //能量回收
    public static final String FEATURE_REGENERATIVE_BRAKING="car_feature_regenerative_braking";
    //无线充电
    public static final String FEATURE_WIRELESS_CHARGING="car_feature_wireless_charging";
    //地图小部件
    public static final String FEATURE_MAP_WIDGET="car_feature_map_widget";
    //可旋转屏幕功能支持开关
    public static final String FEATURE_ROTATABLE_SCREEN="car_feature_rotatable_screen";
    //大灯高度调节
    public static final String FEATURE_HEADLAMP_HEIGHT="car_feature_headlamp_height";
    //短距离分享功能
    public static final String FEATURE_SHORT_RANGE_SHARING_FUNCTION="car_feature_short_range_sharing_function";
    //空气净化功能
    public static final String FEATURE_AIR_PURIFICATION_FUNCTION="car_feature_air_purification_function";
    //车外PM2.5
    public static final String FEATURE_CAR_EXTERNAL_PM25="car_feature_external_pm25";
    //车内PM2.5
    public static final String FEATURE_CAR_INTERNAL_PM25="car_feature_internal_pm25";
    //后背门类型
    public static final String FEATURE_BACK_DOOR_TYPE="car_feature_BACK_DOOR_type";
    //大版本标志位
    public static final String FEATURE_MAJOR_VERSION_FLAG_BIT="car_feature_major_version_flag_bit";
    //弹射起步
    public static final String FEATURE_EJECTION_START="car_feature_ejection_start";
    //智能交互载体
    public static final String FEATURE_INTELLIGENT_INTERACTIVE_CARRIER="car_feature_intelligent_interactive_carrier";
    //后备箱感应开启
    public static final String FEATURE_TRUNK_SENSING_OPEN="car_feature_trunk_sensing_open";
    //内置4G
    public static final String FEATURE_INTERNAL_4G="car_feature_internal_4g";
    //方向盘配置
    public static final String FEATURE_CAR_STEERING_CONFIG="car_feature_steering_config";
    //温度类型
    public static final String FEATURE_TEPMERATURE_TYPE="car_feature_temperature_type";
    //车内环境灯-车身灯光变化与系统声音节奏协调配合
    public static final String FEATURE_AMBIENT_LAMP_VOICE_INTEGRATION="car_feature_ambient_lamp_voice_integration";
    //车内环境灯-灯光效果与转向指示灯协调联动
    public static final String FEATURE_AMBIENT_LAMP_STEERING_INTEGRATION="car_feature_ambient_lamp_steering_integration";
    //车内环境灯-灯光与驾驶模式协调联动
    public static final String FEATURE_AMBIENT_LAMP_DRIVE_INTEGRATION="car_feature_ambient_lamp_drive_integration";
    //音区
    public static final String FEATURE_CAR_AUDIO_AREA="car_feature_audio_area";
    /**
     * The uncommented constants that run to the end of the class follow the naming rule above,
     * with one exception: FEATURE_DUALSERVICE_TYPE.
     */
    public static final String FEATURE_AIRCONDITION_APP="car_feature_aircondition_app";
    public static final String FEATURE_AIRCONDITION_OSD="car_feature_aircondition_osd";
    public static final String FEATURE_AUDIO_EFFECT="car_feature_audio_effect";
    public static final String FEATURE_CABIN_FRESH_AIR_SYSTEM="car_feature_cabin_fresh_air_system";
    /**
     * The CAR_ part of the name is dropped from the value, which gives "car_feature_apa_type".
     */
    public static final String FEATURE_CAR_APA_TYPE="car_feature_apa_type";
    public static final String FEATURE_CAR_SCREEN_SIZE="car_feature_screen_size";
    public static final String FEATURE_CAR_SPEAKER_NUMBER="car_feature_speaker_number";
    public static final String FEATURE_DOME_LIGHT_AUTO_OPEN="car_feature_dome_light_auto_open";
    public static final String FEATURE_DRIVER_LEFT_FRONT_CAMERA="car_feature_driver_left_front_camera";
    /**
     * The value is "car_feature_dual_type", not a lower-case copy of the name, so any string
     * lookup for this feature must use that value.
     */
    public static final String FEATURE_DUALSERVICE_TYPE="car_feature_dual_type";
    public static final String FEATURE_ETHERNET="car_feature_ethernet";
    public static final String FEATURE_GIMBAL_CAMERA="car_feature_gimbal_camera";
    public static final String FEATURE_INTERIOR_CAMERA="car_feature_interior_camera";
    public static final String FEATURE_PANORAMIC_CAMERA_SUPPORT="car_feature_panoramic_camera_support";
    public static final String FEATURE_PANORAMIC_IMAGE_TYPE="car_feature_panoramic_image_type";
    public static final String FEATURE_RADIO="car_feature_radio";
    public static final String FEATURE_REVERSE_CROSS_ALERT="car_feature_reverse_cross_alert";
    public static final String FEATURE_SUNROOF_CONTROL="car_feature_sunroof_control";
    public static final String FEATURE_SUN_BLIND_CONTROL="car_feature_sun_blind_control";
    /**
     * The last key in the class. Its value is the lower-case name after FEATURE_, with
     * "car_feature_" in front.
     */
    public static final String FEATURE_TIKTOK_SHOT_TYPE="car_feature_tiktok_shot_type";

}
