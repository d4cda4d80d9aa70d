/*
 * Holds shared constants: integer codes that tell settings modules apart, and string keys for
 * volume, brightness, system and air-conditioning settings. The class keeps no state, and callers
 * match stored or exchanged data against these values, so changing a value changes what that data
 * matches.
 */
package com.beltenor.apps.commoninterface.userservice;

public class AppKeys {

    //模块识别码
    public static final int AdasManager_Int_Type = 1;
    public static final int ClusterManager_Int_Type = 2;
    public static final int ExtensionManager_Int_Type = 3;
    public static final int HavcManager_Float_Type = 4;
    public static final int HvAcManager_Int_Type = 5;
    public static final int CarCabinManager_Int_Type = 6;
    public static final int CarAudioManager_Volume = 7;
    public static final int SystemSetting_Bright = 8;

    //音量配置
    public static final String Volume_media = "mediavolume";
    public static final String Volume_navigation = "navivolume";
    public static final String Volume_phone = "phonevolume";
    public static final String Volume_tts = "ttsvolume";

    //亮度配置
    public static final String Bright = "Bright";

    //系统设置
    public static final class SystemSetting {
        /**
         * Same value as UserCenterConstants.SelfSuitKey.HU_DimmerLevelSet.
         */
        public static final String HU_DimmerLevelSet="289409539"; //自动背光亮
    }

    /**
     * Numeric-text keys sit beside descriptive text keys, and all of them are held as Strings.
     */
    public static final class AirSetting{
        public static final String AC_SETTING_UNLOCK_VENT="557848849";
        public static final String AC_SETTING_UNLOCK_CHANGE_AIR="557848832";
        public static final String AC_SETTING_AUTO_DRY="557848833";
        public static final String AC_SETTING_AUTO_DEMIST="557855762";
        public static final String AC_SETTING_TIMING_VENTILATION_MODE="557848844";
        public static final String AC_SETTING_AIR_ANIM_TIP="air_clean_anim_tip";
        public static final String AC_SETTING_VENTILATION_MORNING_VALUE="557848847";
        public static final String AC_SETTING_AIR_VOICE_TIP="air_clean_voice_tip";
        public static final String AUTO_AIR_CLEAN_SWITCH_STATE="auto_air_clean_switch_state";
        public static final String AC_SETTING_VENTILATION_AFTERNOON_VALUE="557848845";
        public static final String AC_SETTING_VENTILATION_NIGHT_VALUE="557848846";

    }

    // 车联网设置
    public static final class CarSetting {

    }
}
