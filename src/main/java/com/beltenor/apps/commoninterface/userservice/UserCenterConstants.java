/*
 * Groups the constants the user center shares with other modules. These cover cache key names for
 * the default user, a service command code, numeric ids for page modes, media apps, account events
 * and key numbers, and the string keys of per-user settings. ModesType keeps an array of every
 * mode id, and SelfSuitKey builds a list of its setting keys when the class loads. Callers can
 * iterate these collections instead of naming each constant.
 */
package com.beltenor.apps.commoninterface.userservice;

import java.util.ArrayList;
import java.util.List;

public class UserCenterConstants {
    //个人信息缓存相关
    public static final String DEFAULT_USER="defaultUser";
    public static final String DEFAULT_ACCOUNT="defaultAccount";
    public static final String DEFAULT_TOKEN="defaultToken";
    public static final String DEFAULT_KEY="defaultKey";
    public static final String DEFAULT_NAME="defaultName";
    public static final String DEFAULT_IMGURLE="defaultImgUrl";
    public static final String DEFAULT_MESSAGE="defaultMessage";


    //服务command
    public static final int PERSONALSERVICE_COMMAND_NOTICE_SELFSUIT_SYCN_FINISHED=0x3E9;

    /*========================模式种类======================*/
    public static final class ModesType{
        public static final int MODE_HOME_PAGE =1;//首页
        public static final int MODE_SYSTEM_SETTINGS =2;//系统设置
        public static final int MODE_VEHICLE_SETTINGS =3;//车辆设置
        public static final int MODE_MUSIC =4;//音乐
        public static final int MODE_RADIO =5;//电台
        public static final int MODE_MAP =6;//地图
        public static final int MODE_INTELLIGENT_RECOMMENDATION =7;//智能推荐
        public static final int MODE_SEAT_SELT_SUIT =8;//座舱设置
        public static final int MODE_AIR_CONDITIONER =9;//空调

        /**
         * Holds all nine mode ids, 1 through 9, in ascending order. A new mode must also be added
         * here to be included wherever this array is iterated.
         */
        public static final Integer[]   MODE_LIST = {MODE_HOME_PAGE,MODE_SYSTEM_SETTINGS,MODE_VEHICLE_SETTINGS,MODE_MUSIC,MODE_RADIO,MODE_MAP,MODE_INTELLIGENT_RECOMMENDATION,MODE_SEAT_SELT_SUIT,MODE_AIR_CONDITIONER};
    }

    /*========================音频种类======================*/
    public static final class AppType{
        public static final int XMLY =1;//喜马拉雅
        public static final int KW_MUSIC =2;//酷我音乐
        public static final int GD_MAP =3;//高德地图
        public static final int TENCENT_RADIO =4;//腾讯电台
        public static final int TENCENT_MAP=5;//腾讯地图
        public static final int QQ_MUSIC =6;//QQ音乐

    }

    /*========================账号种类======================*/
    public static final class AccountType{
        /**
         * Event codes run from 0 to 4 with no repeats and are compared as plain ints.
         */
        public static final int LOGIN_CANCEL = 0;  //注销车联网（用户退出、过期等）
        public static final int LOGIN= 1;  //登陆车联网
        public static final int LOGOUT = 2;  //退出车联网
        public static final int SWITCH_LOGIN =3;  //切换车联网
        public static final int UPDATE =4;  //更新车联网账号（绑定车辆、更新账号信息等）
    }

    /*========================账号有效期======================*/
    public static final class AccountLoginValidTime{
        public static final int LONG_TIME_VALID = 365;
        public static final int DEFAULT_TIME_VALID = 14;
        public static final int THIS_TIME_VALID = 999;
    }
    /*========================AppSharedPreferencesKeys======================*/
    public static final class SelfSuitKey {
        /**
         * Most keys here are numeric strings. HU_DimmerLevelSet and the four volume keys have the
         * same values as the matching AppKeys constants.
         */
        public static final String MIRROR_FOLDING = "557844928";//后视镜折叠
        public static final String MIRROR_SETSTATUS = "557844929";//后视镜调节
        public static final String SEAT_SOFT = "557844977";//主驾座椅软度
        public static final String VOLUME_SETTING = "557845640";//音量设置
        public static final String FOLLOWMEHOMELIGHT_SET = "557845033";//回家模式亮度调节
        public static final String AMBIENTLIGHT_COLOR = "557845027";//氛围灯颜色
        public static final String AMBIENTLIGHT_BRIGHTNESS = "557845026";//氛围灯亮度
        public static final String HMA_ENABLE = "557845036";//HMA高速变道
        public static final String ADAS_IACC_LAS_SET = "557848031";//自动变道设置
        public static final String HU_DimmerLevelSet="289409539"; //自动背光亮

        public static final String Volume_media="mediavolume";
        public static final String Volume_navigation="navivolume";
        public static final String Volume_phone="phonevolume";
        public static final String Volume_tts="ttsvolume";
        /**
         * Unlike its neighbours, this key names an account value rather than a vehicle setting,
         * yet it is still added to MODE_LIST below.
         */
        public static final String ACCOUNT_VALID_DATE="account_valid_date";
        /**
         * 模式配置键列表
         */
        public static List<String> MODE_LIST = new ArrayList<>();
        static {
            // Fills the list once, when the class loads, with 15 keys: first the four volumes and
            // the account valid date, then the vehicle and display settings, with VOLUME_SETTING
            // and HU_DimmerLevelSet last. A new setting key must also be added here to appear in
            // the list.
            MODE_LIST.add(Volume_media);
            MODE_LIST.add(Volume_navigation);
            MODE_LIST.add(Volume_phone);
            MODE_LIST.add(Volume_tts);
            MODE_LIST.add(ACCOUNT_VALID_DATE);
            MODE_LIST.add(SEAT_SOFT);
            MODE_LIST.add(MIRROR_FOLDING);
            MODE_LIST.add(MIRROR_SETSTATUS);
            MODE_LIST.add(AMBIENTLIGHT_BRIGHTNESS);
            MODE_LIST.add(AMBIENTLIGHT_COLOR);
            MODE_LIST.add(HMA_ENABLE);
            MODE_LIST.add(FOLLOWMEHOMELIGHT_SET);
            MODE_LIST.add(ADAS_IACC_LAS_SET);
            MODE_LIST.add(VOLUME_SETTING);
            MODE_LIST.add(HU_DimmerLevelSet);
        }

    }

    /*========================竞品账号登录======================*/
    public static final String CARSETTING="carsetting";//竞品车况信息
    public static final String SEATSETTING="seatsetting";//竞品座椅设置信息
    public static final String SYSTEMSETTING="systemsetting";//竞品系统设置信息

    /**
     * 钥匙编号
     */
    public static final class KeyNumberType{
        /**
         * Key numbers start at 1, not 0.
         */
        public static final int KEY_NUMBER_1 =1;// 1号钥匙
        public static final int KEY_NUMBER_2 =2;// 2号钥匙
    }
}
