/*
 * Decodes a packed vehicle configuration byte array into named feature values and keeps the latest
 * decoded result in one shared map. init fills a table that maps each feature name to a 1-based
 * byte number and a bit range. The getFeatureSupportMap(String) and setFeatureSupportMap(String)
 * variants fetch bytes from OfflineConfig, and the byte[] variant takes them directly. All three
 * read each table entry through ByteUtil.parseByte and replace the contents of mFeatureSupportMap
 * with the results. init must run before any decoding call, since until then the table is null and
 * the loops throw a NullPointerException.
 */
package com.wt.offline;

import com.wt.offline.utils.ByteUtil;
import com.wt.offline.utils.OfflineConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide holder reached through getInstance, so every caller reads and replaces the same
 * feature map.
 */
public class FeatureManager {
    /**
     * Created lazily by getInstance on first use.
     */
    private static FeatureManager sINSTANCE;
    /**
     * Latest decoded feature values, keyed by the same names as featurePropertyMap. The object is
     * created once and only ever cleared and refilled, never replaced, so references handed out
     * earlier keep seeing the newest values.
     */
    private Map<String,Integer> mFeatureSupportMap = new HashMap<>();
    /**
     * Layout table built by init: feature name to FeatureProperty(byte number from 1, start bit,
     * end bit).
     */
    private Map<String, FeatureProperty> featurePropertyMap;

    /**
     * Returns the single instance, creating it on the first call with an empty support map and no
     * layout table; it does not call init.
     */
    public static FeatureManager getInstance(){
        if(sINSTANCE == null)
            sINSTANCE = new FeatureManager();

        return  sINSTANCE;
    }

    /**
     * Rebuilds the layout table from scratch, so calling it again discards nothing but the old
     * table. The highest byte number used is 64, so every decoded array must hold at least 64
     * bytes. Bytes such as 11, 12, 17, 18 and 20 are never read.
     */
    public void init(){
        //特征名 -> 字节序号(从1开始), 起始位, 结束位
        featurePropertyMap = new HashMap<>();
        //系统功能特征值
        featurePropertyMap.put("car_feature_system_language", new FeatureProperty(1, 0, 0));
        // Sale area is read from the first byte (array index 0), bits 1 through 4.
        featurePropertyMap.put("car_feature_sale_area", new FeatureProperty(1, 1, 4));
        featurePropertyMap.put("car_feature_vehicle_type", new FeatureProperty(1, 5, 7));
        //自定义功能特征值
        featurePropertyMap.put("car_feature_auto_hold", new FeatureProperty(2, 0, 0));
        featurePropertyMap.put("car_feature_steering_wheel_custom_keys", new FeatureProperty(2, 1, 3));
        featurePropertyMap.put("car_feature_ejection_start", new FeatureProperty(2, 4, 4));
        featurePropertyMap.put("car_feature_driving_mode_follows_switch", new FeatureProperty(2, 5, 5));
        featurePropertyMap.put("car_feature_3d_car_control", new FeatureProperty(2, 6, 7));
        //车身
        featurePropertyMap.put("car_feature_low_fuel_remind", new FeatureProperty(3, 0, 0));
        featurePropertyMap.put("car_feature_fuel_setting", new FeatureProperty(3, 1, 1));
        featurePropertyMap.put("car_feature_low_battery_remind", new FeatureProperty(3, 2, 2));
        featurePropertyMap.put("car_feature_electric_rear_mirror_adjust", new FeatureProperty(3, 3, 3));
        featurePropertyMap.put("car_feature_gimbal_camera", new FeatureProperty(3, 4, 4));
        featurePropertyMap.put("car_feature_karaoke_without_mic", new FeatureProperty(3, 6, 6));

        featurePropertyMap.put("car_feature_rotatable_screen", new FeatureProperty(3, 7, 7));
        //驾驶模式
        featurePropertyMap.put("car_feature_drive_mode", new FeatureProperty(4, 0, 1));
        featurePropertyMap.put("car_feature_drive_mode_mountain", new FeatureProperty(4, 2, 2));
        featurePropertyMap.put("car_feature_drive_mode_style", new FeatureProperty(4, 3, 5));
        featurePropertyMap.put("car_feature_power_steering_mode", new FeatureProperty(4, 6, 6));
        featurePropertyMap.put("car_feature_drive_mode_power_steering_integration", new FeatureProperty(4, 7, 7));
        //制动与电机
        featurePropertyMap.put("car_feature_regenerative_braking", new FeatureProperty(5, 0, 1));
        featurePropertyMap.put("car_feature_exterior_speakers", new FeatureProperty(5, 2, 2));
        featurePropertyMap.put("car_feature_remote_key", new FeatureProperty(5, 3, 3));

        //总线
        featurePropertyMap.put("car_feature_vehicle_can", new FeatureProperty(6, 0, 1));
        featurePropertyMap.put("car_feature_private_can", new FeatureProperty(6, 2, 3));
        featurePropertyMap.put("car_feature_ethernet", new FeatureProperty(6, 4, 4));
        featurePropertyMap.put("car_feature_internal_4g", new FeatureProperty(6, 5, 5));

        featurePropertyMap.put("car_feature_auto_wiper", new FeatureProperty(6, 6, 6));
        featurePropertyMap.put("car_feature_auto_brightness_adjust", new FeatureProperty(6, 7, 7));
        //方向盘
        featurePropertyMap.put("car_feature_steering_config", new FeatureProperty(7, 0, 3));
        featurePropertyMap.put("car_feature_screen_size", new FeatureProperty(7, 4, 7));
        //基础服务功能
        featurePropertyMap.put("car_feature_avas_support", new FeatureProperty(8, 0, 0));
        featurePropertyMap.put("car_feature_ecall", new FeatureProperty(8, 1, 2));
        featurePropertyMap.put("car_feature_transmission_type", new FeatureProperty(8, 3, 4));
        featurePropertyMap.put("car_feature_intelligent_interactive_carrier", new FeatureProperty(8, 5, 5));
        featurePropertyMap.put("car_feature_BACK_DOOR_type", new FeatureProperty(8, 6, 6));
        featurePropertyMap.put("car_feature_wireless_charging", new FeatureProperty(8, 7, 7));
        //增值服务
        featurePropertyMap.put("car_feature_electric_tail_wings", new FeatureProperty(9, 0, 0));
        featurePropertyMap.put("car_feature_in_call_introduction", new FeatureProperty(9, 1, 1));
        featurePropertyMap.put("car_feature_battery_type", new FeatureProperty(9, 2, 3));
        featurePropertyMap.put("car_feature_hud_display", new FeatureProperty(9, 4, 4));
        featurePropertyMap.put("car_feature_hud_adaptive_adjustment", new FeatureProperty(9, 5, 5));
        featurePropertyMap.put("car_feature_interior_camera", new FeatureProperty(9, 6, 6));
        featurePropertyMap.put("car_feature_driver_left_front_camera", new FeatureProperty(9, 7, 7));
        //显示功能
        featurePropertyMap.put("car_feature_hud_type", new FeatureProperty(10, 0, 1));
        featurePropertyMap.put("car_feature_hud_assist_driving", new FeatureProperty(10, 2, 2));
        featurePropertyMap.put("car_feature_dlp_lamp_function", new FeatureProperty(10, 3, 3));
        //空调
        featurePropertyMap.put("car_feature_aircondition_app", new FeatureProperty(13, 0, 1));
        featurePropertyMap.put("car_feature_aircondition_osd", new FeatureProperty(13, 2, 2));
        featurePropertyMap.put("car_feature_temperature_type", new FeatureProperty(13, 3, 4));
        featurePropertyMap.put("car_feature_cabin_fresh_air_system", new FeatureProperty(13, 5, 5));
        featurePropertyMap.put("car_feature_automatic_demist_switch", new FeatureProperty(13, 6, 6));
        //座椅
        featurePropertyMap.put("car_feature_md_seat_ventilation", new FeatureProperty(14, 0, 1));
        featurePropertyMap.put("car_feature_co_seat_ventilation", new FeatureProperty(14, 2, 3));
        featurePropertyMap.put("car_feature_md_seat_heating", new FeatureProperty(14, 4, 5));
        featurePropertyMap.put("car_feature_co_seat_heating", new FeatureProperty(14, 6, 7));
        featurePropertyMap.put("car_feature_md_seat_mas", new FeatureProperty(15, 0, 1));
        featurePropertyMap.put("car_feature_co_seat_mas", new FeatureProperty(15, 2, 3));
        featurePropertyMap.put("car_feature_seat_memory", new FeatureProperty(15, 4,7));
        //空气净化
        featurePropertyMap.put("car_feature_air_purification_function", new FeatureProperty(16, 0, 1));
        featurePropertyMap.put("car_feature_internal_pm25", new FeatureProperty(16, 2, 2));
        featurePropertyMap.put("car_feature_external_pm25", new FeatureProperty(16, 3, 3));
        featurePropertyMap.put("car_feature_fragrance_control", new FeatureProperty(16, 4, 4));
        //远程服务
        featurePropertyMap.put("car_feature_remote_upgrade", new FeatureProperty(19, 0, 0));
        featurePropertyMap.put("car_feature_car_link",new FeatureProperty(19, 1, 1));
        featurePropertyMap.put("car_feature_remote_video_monitoring", new FeatureProperty(19, 2, 2));
        featurePropertyMap.put("car_feature_short_range_sharing_function", new FeatureProperty(19, 3, 3));
        //ADAS
        featurePropertyMap.put("car_feature_drive_assist", new FeatureProperty(21, 0, 11));
        featurePropertyMap.put("car_feature_lane_departure_alarm", new FeatureProperty(24, 0, 0));
        featurePropertyMap.put("car_feature_radar_dynamic_display", new FeatureProperty(24, 1, 7));
        featurePropertyMap.put("car_feature_image", new FeatureProperty(25, 0, 1));
        featurePropertyMap.put("car_feature_apa_type", new FeatureProperty(25, 2, 7));
        featurePropertyMap.put("car_feature_dvr_type", new FeatureProperty(26, 0, 3));
        featurePropertyMap.put("car_feature_panoramic_image_type", new FeatureProperty(26, 4, 6));
        featurePropertyMap.put("car_feature_dvr_pay", new FeatureProperty(26, 6, 6));
        featurePropertyMap.put("car_feature_reverse_cross_alert", new FeatureProperty(26, 7, 7));
        featurePropertyMap.put("car_feature_tiktok_shot_type", new FeatureProperty(27, 0, 1));
        featurePropertyMap.put("car_feature_park_number_recognize", new FeatureProperty(27, 2, 2));
        featurePropertyMap.put("car_feature_panoramic_camera_support", new FeatureProperty(27, 3, 4));
        featurePropertyMap.put("car_feature_image_type", new FeatureProperty(27, 5, 6));
        featurePropertyMap.put("car_feature_desensitize_algorithm", new FeatureProperty(28, 0, 1));
        //扬声器与音效
        featurePropertyMap.put("car_feature_speaker_number", new FeatureProperty(30, 0, 7));
        featurePropertyMap.put("car_feature_audio_effect", new FeatureProperty(31, 0, 0));
        featurePropertyMap.put("car_feature_surging_sound", new FeatureProperty(31, 1, 1));
        featurePropertyMap.put("car_feature_head_restraint_speaker_settings", new FeatureProperty(31, 2, 2));
        featurePropertyMap.put("car_feature_audio_area", new FeatureProperty(31, 3, 4));
        featurePropertyMap.put("car_feature_avm_upgrade", new FeatureProperty(31, 5, 5));
        featurePropertyMap.put("car_feature_ims_upgrade", new FeatureProperty(31, 6, 6));
        featurePropertyMap.put("car_feature_dms_upgrade", new FeatureProperty(31, 7, 7));
        featurePropertyMap.put("car_feature_dual_type", new FeatureProperty(34, 0, 2));
        //氛围灯
        featurePropertyMap.put("car_feature_ambient_lamp_function", new FeatureProperty(36, 0, 3));
        featurePropertyMap.put("car_feature_headlight_adaptive_adjustment", new FeatureProperty(36, 4, 4));
        featurePropertyMap.put("car_feature_automatic_high_beams", new FeatureProperty(36, 5, 5));
        //天窗控制
        featurePropertyMap.put("car_feature_sunroof_control", new FeatureProperty(36, 6, 7));
        //照明
        featurePropertyMap.put("car_feature_headlamp_height", new FeatureProperty(37, 0, 0));
        //遮阳帘控制
        featurePropertyMap.put("car_feature_sun_blind_control", new FeatureProperty(37, 1, 1));
        //顶灯自动开闭
        featurePropertyMap.put("car_feature_dome_light_auto_open", new FeatureProperty(37, 2, 2));
        //语音集成
        featurePropertyMap.put("car_feature_ambient_lamp_voice_integration", new FeatureProperty(37, 3, 3));
        //驾驶集成
        featurePropertyMap.put("car_feature_ambient_lamp_drive_integration", new FeatureProperty(37, 4, 4));
        //转向集成
        featurePropertyMap.put("car_feature_ambient_lamp_steering_integration", new FeatureProperty(37, 5, 5));
        // Radio and music share byte 39: bits 0 to 3 and bits 4 to 7.
        featurePropertyMap.put("car_feature_radio", new FeatureProperty(39, 0, 3));
        featurePropertyMap.put("car_feature_music", new FeatureProperty(39, 4, 7));
        //用户中心
        featurePropertyMap.put("car_feature_user_center", new FeatureProperty(40, 0, 1));
        featurePropertyMap.put("car_feature_map_widget", new FeatureProperty(40, 2, 2));
        //导航选择
        featurePropertyMap.put("car_feature_navigation_type", new FeatureProperty(40, 3, 4));
        featurePropertyMap.put("car_feature_voice_type", new FeatureProperty(40, 5, 6));
        featurePropertyMap.put("car_feature_call_out_sound", new FeatureProperty(40, 7, 7));
        featurePropertyMap.put("car_feature_driving_mode_switch", new FeatureProperty(41, 0, 2));
        featurePropertyMap.put("car_feature_back_row_seat_belt_not_fastened_remind", new FeatureProperty(41, 3, 3));
        featurePropertyMap.put("car_feature_locking_automatic_window_lifting", new FeatureProperty(41, 4, 4));

        featurePropertyMap.put("car_feature_trunk_sensing_open", new FeatureProperty(41, 5, 5));
        featurePropertyMap.put("car_feature_oil_pressure_alarm_connect_type", new FeatureProperty(43, 0, 0));
        //备胎支持
        featurePropertyMap.put("car_feature_spare_wheel", new FeatureProperty(43, 1, 1));
        // Byte 63 (array index 62) holds this two-bit field. The full byte 64 (array index 63),
        // bits 0 to 7, holds the model.
        featurePropertyMap.put("car_feature_major_version_flag_bit", new FeatureProperty(63, 0, 1));
        featurePropertyMap.put("car_feature_model", new FeatureProperty(64, 0, 7));
    }

    /**
     * Returns the table object itself, so changes a caller makes to it affect later decoding.
     */
    public Map<String, FeatureProperty> getFeaturePropertyMap() {
        return featurePropertyMap;
    }

    /**
     * Returns the live shared map, not a copy, and it is empty until some decode or set call has
     * filled it.
     */
    public Map<String,Integer> getFeatureSupportMap(){
        return mFeatureSupportMap;
    }

    /**
     * Looks up bytes for the given key in OfflineConfig, then decodes every table entry from them.
     * The result is the shared map object, so a later decode call also changes the map that this
     * call returned.
     */
    public Map<String, Integer> getFeatureSupportMap(String str)
    {
        // A null result here, or an array shorter than 64 bytes, makes the loop below throw.
        byte[] config = OfflineConfig.getInstance().getData(str);

        // Values are collected in a separate map first, so an exception partway through leaves the
        // previous contents of mFeatureSupportMap untouched.
        Map<String,Integer> supportFeature = new HashMap<>();

        for (Map.Entry<String, FeatureProperty> entry : featurePropertyMap.entrySet()) {
            // FeatureProperty.index counts from 1, hence the minus one. For example,
            // car_feature_model (64, 0, 7) reads config[63] with bits 0 to 7.
            int val = ByteUtil.parseByte(config[entry.getValue().index - 1], entry.getValue().start, entry.getValue().end);
            supportFeature.put(entry.getKey(), val);
        }

        // Clearing before putAll drops any key not in the table, for instance keys left by
        // setFeatureSupportMap(Map).
        mFeatureSupportMap.clear();
        mFeatureSupportMap.putAll(supportFeature);

        return mFeatureSupportMap;
    }

    /**
     * Same decoding as the String variant, using a caller-supplied array. It needs at least 64
     * bytes, or an ArrayIndexOutOfBoundsException is thrown before the shared map changes.
     */
    public Map<String, Integer> getFeatureSupportMap(byte[] data)
    {

        Map<String,Integer> supportFeature = new HashMap<>();

        for (Map.Entry<String, FeatureProperty> entry : featurePropertyMap.entrySet()) {
            // Each entry reads one byte, so several features can come from the same byte. Byte 2,
            // for example, yields auto_hold (bit 0) and steering_wheel_custom_keys (bits 1 to 3).
            int val = ByteUtil.parseByte(data[entry.getValue().index - 1], entry.getValue().start, entry.getValue().end);
            supportFeature.put(entry.getKey(), val);
        }

        // The swap happens only after every entry has decoded without an exception.
        mFeatureSupportMap.clear();
        mFeatureSupportMap.putAll(supportFeature);

        return mFeatureSupportMap;
    }

    /**
     * Same fetch and decode as getFeatureSupportMap(String), but it returns nothing, so callers
     * read the result through getFeatureSupportMap().
     */
    public void setFeatureSupportMap(String str){
        byte[] config = OfflineConfig.getInstance().getData(str);

        Map<String,Integer> supportFeature = new HashMap<>();

        for (Map.Entry<String, FeatureProperty> entry : featurePropertyMap.entrySet()) {
            // Same 1-based byte lookup as the other decode loops.
            int val = ByteUtil.parseByte(config[entry.getValue().index - 1], entry.getValue().start, entry.getValue().end);
            supportFeature.put(entry.getKey(), val);
        }

        // As in the other variants, the shared map is replaced only after the whole loop succeeds.
        mFeatureSupportMap.clear();
        mFeatureSupportMap.putAll(supportFeature);
    }

    /**
     * Replaces the shared contents with the given entries, with no check against the layout table,
     * so any keys and values are accepted. The entries are copied, so later changes to the
     * argument do not reach mFeatureSupportMap.
     */
    public void setFeatureSupportMap(Map<String,Integer> map){
        // The clear runs before putAll, so a null argument makes HashMap.putAll throw a
        // NullPointerException with the map already emptied.
        mFeatureSupportMap.clear();
        mFeatureSupportMap.putAll(map);
    }
}
