/*
 * Defines the string keys and int codes shared across the funbox service: service names, request
 * and event identifiers, mode numbers, video file paths and theme package names. Most string keys
 * end in _CASE or _EVENT and begin with a prefix such as FUNBOX_, PRUMPET_ or SHOUTING_OUTSIDE_,
 * which groups them by feature. The class has no state and no methods. Each member is a static
 * final field set from a literal, so it is a compile-time constant. The compiler copies its value
 * into every class that reads it, so changing a value means rebuilding those classes as well.
 */
package com.wt.funbox.service.constants;

/**
 * Only static members are declared, so callers reach every value through the class name and never
 * need an instance.
 */
public class ServiceConstant {

    /**
     * Matches the com.wt.funbox prefix of the Java package this class lives in.
     */
    public static final String PACKAGE_NAME = "com.wt.funbox";

    /**
     * The value is album_data_service and cannot be read from the constant's name, so any code
     * that matches the raw string must use this exact value.
     */
    public static final String FUN_BOX_SERVICE = "album_data_service";

    /**
     * In the USB group, each value is its constant's name in lowercase.
     */
    public static final String FUNBOX_GET_USB_STATUS_CASE = "funbox_get_usb_status_case";

    public static final String FUNBOX_COPY_USB_MEDIA_LIST_CASE = "funbox_copy_usb_media_list_case";

    public static final String FUNBOX_GET_COPY_USB_MEDIA_LIST_CASE = "funbox_get_copy_usb_media_list_case";

    public static final String FUNBOX_STOP_COPY_USB_MEDIA_LIST_CASE = "funbox_stop_copy_usb_media_list_case";

    public static final String FUNBOX_GET_USB_MEDIA_LIST_CASE = "funbox_get_usb_media_list_case";

    public static final String FUNBOX_USB_UNPLUGGING_EVENT = "funbox_usb_unplugging_event";

    public static final String FUNBOX_SCAN_USB_MEDIA_LIST_START_SCAN_EVENT = "funbox_scan_usb_media_list_start_scan_event";

    public static final String FUNBOX_SCAN_USB_MEDIA_LIST_FINISH_EVENT = "funbox_scan_usb_media_list_finish_event";

    /**
     * Has neither a _CASE nor an _EVENT suffix, and each of the four copy-audio keys that follow
     * starts with this value plus an underscore.
     */
    public static final String FUNBOX_COPY_USB_AUDIO = "funbox_copy_usb_audio";  // 复制 U盘歌曲

    public static final String FUNBOX_COPY_USB_AUDIO_START_EVENT = "funbox_copy_usb_audio_start_event";

    public static final String FUNBOX_COPY_USB_AUDIO_FINISH_EVENT = "funbox_copy_usb_audio_finish_event";

    public static final String FUNBOX_COPY_USB_AUDIO_FAIL_EVENT = "funbox_copy_usb_audio_fail_event";

    /**
     * Unlike the start, finish and fail keys next to it, this progress key carries no _EVENT
     * suffix.
     */
    public static final String FUNBOX_COPY_USB_AUDIO_PROGRESS = "funbox_copy_usb_audio_progress";

    public static final String FUNBOX_GET_CARDS_COUNT_BY_TYPE_CASE = "funbox_get_cards_count_by_type_case";

    /**
     * The PRUMPET_GET_CARD_NAME_EXIST_STATUS_CASE key further down holds a different string, so
     * these two similar names are separate keys.
     */
    public static final String FUNBOX_GET_CARD_NAME_EXIST_STATUS_CASE = "funbox_get_card_name_exist_status_case";

    public static final String FUNBOX_GET_CARDS_ALL_COUNT_CASE = "funbox_get_cards_all_count_case";

    // 获取闪灯播放音量位置的 case
    public static final String FUNBOX_GET_LIGHT_SHOW_PLAY_VOLUME_LOCATION = "funbox_get_light_show_play_volume_location";

    // 保存闪灯播放音量位置的 case
    public static final String FUNBOX_SAVE_LIGHT_SHOW_PLAY_VOLUME_LOCATION = "funbox_save_light_show_play_volume_location";

    // 蓝牙播放事件
    public static final String FUNBOX_BLUE_TEETH_PLAY_EVENT = "funbox_blue_teeth_play_event ";

    // 音乐灯光秀模式事件
    public static final String FUNBOX_MUSIC_LIGHT_SHOW_EVENT = "funbox_music_light_show_event";
    // 音乐灯光秀模式跳转媒体中心事件
    public static final String FUNBOX_MUSIC_LIGHT_SHOW_TO_MEDIA_CENTER_EVENT = "funbox_music_light_show_to_media_center_event";
    // 音乐灯光秀时间事件
    public static final String FUNBOX_MUSIC_LIGHT_SHOW_TIME_EVENT = "funbox_music_light_show_time_event";
    // 关闭音乐灯光秀模式
    public static final String FUNBOX_CLOSE_MUSIC_LIGHT_SHOW = "funbox_close_music_light_show";
    // 退出音乐灯光秀模式事件
    public static final String FUNBOX_MUSIC_LIGHT_SHOW_QUIT_EVENT = "funbox_music_light_show_quit_event";
    // 音乐灯光秀模式 case
    public static final String FUNBOX_MUSIC_LIGHT_SHOW_CASE_EVENT = "funbox_music_light_show_case_event";

    /**
     * OPEN_LIGHT_SHOW further down has the value open_light_show, without the funbox_ prefix, so
     * the two open keys never compare equal; the same holds for the two close keys.
     */
    public static final String FUNBOX_OPEN_LIGHT_SHOW = "funbox_open_light_show"; // 开启氛围灯闪灯

    public static final String FUNBOX_CLOSE_LIGHT_SHOW = "funbox_close_light_show"; // 关闭氛围灯闪灯

    public static final String FUNBOX_LIGHT_SHOW_CLOSE_NOTICE_EVENT = "funbox_light_show_close_notice_event"; // 关闭氛围灯闪灯通知事件

    // 卡片部分
    public static final String PRUMPET_HIDE_KEYBOARD_EVENT = "prumpet_hide_keyboard_event"; // 隐藏输入法事件

    /**
     * One of four *_SERVICE names in this class, together with FUN_BOX_SERVICE,
     * SHOUTING_OUTSIDE_SERVICE and MUSIC_LIGHT_SHOW_SERVICE.
     */
    public static final String PRUMPET_SERVICE = "prumpet_service";

    public static final String PRUMPET_SAVE_CARD_CASE = "prumpet_save_card_case";  // 保存卡片数据

    public static final String PRUMPET_UPDATE_CARD_CASE = "prumpet_update_card_case"; // 更新数据库卡片数据

    public static final String PRUMPET_DELETE_CARD_CASE = "prumpet_delete_card_case"; // 删除卡片数据

    public static final String PRUMPET_SAVE_AUTO_PLAY_ID_CASE = "prumpet_save_auto_play_id_case"; // 保存自动播放ID
    
    // 保存车机自动播放的 status case
    public static final String PRUMPET_SAVE_AUTO_PLAY_STATUS_CASE = "prumpet_save_auto_play_status_case"; 

    /**
     * The read counterpart of PRUMPET_SAVE_AUTO_PLAY_STATUS_CASE; the two values differ only in
     * the words get and save.
     */
    public static final String PRUMPET_GET_AUTO_PLAY_STATUS_CASE = "prumpet_get_auto_play_status_case"; // 获取车机自动播放状态
    
    public static final String PRUMPET_AUTO_PLAY_EVENT = "prumpet_auto_play_event"; // 车机自动播放事件

    public static final String PRUMPET_PLAY_AUDIO_INSIDE_CASE = "prumpet_play_audio_inside_case";  //车机模式点击开始播放按钮播放

    public static final String PRUMPET_PLAY_AUDIO_OUTSIDE_CASE = "prumpet_play_audio_outside_case";  // 手机模式试听按钮播放

    public static final String PRUMPET_PLAY_STOP_CASE = "prumpet_play_stop_case"; // 停止播放

    public static final String PRUMPET_GET_PLAY_STATUS_CASE = "prumpet_get_play_status_case"; // 获取播放状态

    public static final String PRUMPET_FINISH_TRY_PLAYINSIDE_EVENT = "prumpet_finish_try_playinside_event"; // 手机模式试听结束事件

    public static final String PRUMPET_FINISH_PLAYOUTSIDE_EVENT = "prumpet_finish_playoutside_event"; // 破音效手机模式播放完成

    public static final String PRUMPET_ERROR_PLAY_EVENT = "prumpet_error_play_event"; // 播放出错

    public static final String PRUMPET_GET_CARD_NAME_EXIST_STATUS_CASE = "prumpet_get_card_name_exist_status_case"; // 获取卡片名称是否重复的状态

    public static final String PRUMPET_UPDATE_CARD_LIST_CASE = "prumpet_update_card_list_case"; // 更新卡片列表

    public static final String PRUMPET_GET_ALL_CARDS_CASE = "prumpet_get_all_cards_case"; // 获取卡片列表

    public static final String PRUMPET_SHOW_ALL_CARDS_EVENT = "prumpet_show_all_cards_event"; // 显示卡片列表页

    /**
     * The service name for the SHOUTING_OUTSIDE_ keys that follow, several of which are also used
     * by card playback.
     */
    public static final String SHOUTING_OUTSIDE_SERVICE = "shouting_outside_service";

    public static final String SHOUTING_OUTSIDE_HIDE_RECORD_EVENT = "shouting_outside_hide_record_event"; // 关闭录音 dialog

    public static final String SHOUTING_OUTSIDE_ERROR_PLAY_EVENT = "shouting_outside_error_play_event"; // 车机模式下破音效播放出错

    public static final String SHOUTING_OUTSIDE_ERROR_RECORD_PLAY_EVENT = "shouting_outside_error_record_play_event"; // 录音播放出错

    public static final String SHOUTING_OUTSIDE_FINISH_EVENT = "shouting_outside_finish_event"; // 播放完成

    public static final String SHOUTING_OUTSIDE_FINISH_RECORD_EVENT = "shouting_outside_finish_record_event"; // 录音播放完成

    public static final String SHOUTING_OUTSIDE_FINISH_RECORD_PLAYOUTSIDE_EVENT = "shouting_outside_finish_record_playoutside_event"; // 录音播放完成第三方调用播放给加一个事件

    public static final String SHOUTING_OUTSIDE_FINISH_RECORD_TRY_PLAYINSIDE_EVENT = "shouting_outside_finish_record_try_playinside_event"; // 录音播放完成手机试听事件

    public static final String SHOUTING_OUTSIDE_CANCEL_RECORD_EVENT = "shouting_outside_cancel_record_event"; // 取消录音方法

    public static final String SHOUTING_OUTSIDE_START_RECORD_EVENT = "shouting_outside_start_record_event"; // 开始倒计时录音方法

    public static final String SHOUTING_OUTSIDE_START_RECORD_TRY_PLAYINSIDE_EVENT = "shouting_outside_start_record_try_playinside_event"; // 开始试听播放破音效

    /**
     * Holds exactly the same string as SHOUTING_OUTSIDE_START_RECORD_TRY_PLAYINSIDE_EVENT despite
     * its PRUMPET_ name, so both constants denote one key, and a switch on strings cannot list
     * them as two separate case labels.
     */
    public static final String PRUMPET_START_RECORD_TRY_PLAYINSIDE_EVENT = "shouting_outside_start_record_try_playinside_event"; // 开始试听播放破音效

    public static final String SHOUTING_OUTSIDE_RECORDING_FINISH = "shouting_outside_recording_finish"; // 录音读秒 -> 录音完成通知消息

    public static final String SHOUTING_OUTSIDE_START_RECORD_TRY_PLAYOUTSIDE_EVENT = "shouting_outside_start_record_try_playoutside_event"; // 开始试听模式播放破音效

    public static final String SHOUTING_OUTSIDE_GET_BCAK_CAR_STATUS_CASE = "shouting_outside_get_back_car_status_case"; // 获取倒车状态

    public static final String SHOUTING_OUTSIDE_SAVE_BCAK_CAR_STATUS_CASE = "shouting_outside_save_back_car_status_case"; // 保存倒车状态

    public static final String SHOUTING_OUTSIDE_GET_TONE_CASE = "shouting_outside_get_tone_case";  // 获取音调值

    public static final String SHOUTING_OUTSIDE_SAVE_TONE_CASE = "shouting_outside_save_tone_case";  // 保存音调值

    /**
     * The value is the update-scene string, identical to SHOUTING_OUTSIDE_UPDATE_SCENE_CASE, so
     * the get and update names refer to one key and code can only tell them apart by context.
     */
    public static final String SHOUTING_OUTSIDE_GET_SCENE_CASE = "shouting_outside_update_scene_case";  // 获取破音效场景音

    public static final String SHOUTING_OUTSIDE_SAVE_SCENE_CASE = "shouting_outside_save_scene_case";  // 保存破音效场景音

    public static final String SHOUTING_OUTSIDE_APPLY_RECORD_CASE = "shouting_outside_apply_record_case";  // 录音应用录音

    public static final String SHOUTING_OUTSIDE_TTS_GET_PLAYING_CASE = "shouting_outside_tts_get_playing_case";  // 车机和手机模式播放状态

    public static final String SHOUTING_OUTSIDE_GET_OIL_TYPE_CASE = "shouting_outside_get_oil_type_case"; // 获取加速类型

    public static final String SHOUTING_OUTSIDE_SAVE_OIL_TYPE_CASE = "shouting_outside_save_oil_type_case"; // 保存加速类型

    public static final String SHOUTING_OUTSIDE_GET_OIL_MONEY_CASE = "shouting_outside_get_oil_money_case"; // 获取加速音量

    public static final String SHOUTING_OUTSIDE_SAVE_OIL_MONEY_CASE = "shouting_outside_save_oil_money_case"; // 保存加速音量

    /**
     * Only a get key exists for the play path; the save keys for oil type and oil money have no
     * counterpart here.
     */
    public static final String SHOUTING_OUTSIDE_GET_OIL_PLAY_PATH_CASE = "shouting_outside_get_oil_play_path_case"; // 破音效播放路径

    public static final String SHOUTING_OUTSIDE_GET_ALL_SHOUTING_SENCE_CASE = "shouting_outside_all_shouting_sence_case"; // 获取所有破音效场景音

    public static final String SHOUTING_OUTSIDE_SHOW_ALL_SHOUTING_SENCE_EVENT = "shouting_outside_show_all_shouting_sence_event"; // 显示破音效对话框

    public static final String SHOUTING_OUTSIDE_DELETE_SCENE_CASE = "shouting_outside_delete_scene_case";  // 删除破音效场景音

    /**
     * SHOUTING_OUTSIDE_TTS_GET_PLAYING_CASE, this key and SHOUTING_OUTSIDE_PLAY_STATUS_CASE hold
     * three different strings, so each is its own key even though all three are described as
     * play-state lookups.
     */
    public static final String SHOUTING_OUTSIDE_GET_PLAYING_CASE = "shouting_outside_get_playing_case";  // 破音效获取播放状态

    public static final String SHOUTING_OUTSIDE_STOP_PLAY_CASE = "shouting_outside_stop_play_case";  // 破音效停止播放

    public static final String SHOUTING_OUTSIDE_GET_RECORDING_STATUS_CASE = "shouting_outside_get_recording_status_case";  // 获取破音效录音状态

    /**
     * The value differs from SHOUTING_OUTSIDE_START_RECORD_EVENT above by the _case ending, so the
     * start-record case and the start-record event never match each other.
     */
    public static final String SHOUTING_OUTSIDE_START_RECORD_CASE = "shouting_outside_start_record_case";  //开始录音

    public static final String SHOUTING_OUTSIDE_RELEASE_CASE = "shouting_outside_release_case";  // 退出破音效

    public static final String SHOUTING_OUTSIDE_DELETE_CUR_RECORD_CASE = "shouting_outside_delete_cur_record_case";  // 删除当前录音

    public static final String SHOUTING_OUTSIDE_PLAY_TTS_INSIDE_CASE = "shouting_outside_play_tts_inside_case";  // 播放 TTS 音

    public static final String SHOUTING_OUTSIDE_PLAY_TTS_OUTSIDE_CASE = "shouting_outside_play_tts_outside_case";  // 拖放播放TTS音

    public static final String SHOUTING_OUTSIDE_PLAY_AUDIO_INSIDE_CASE = "shouting_outside_play_audio_inside_case";  // 播放 录音

    public static final String SHOUTING_OUTSIDE_PLAY_AUDIO_OUTSIDE_CASE = "shouting_outside_play_audio_outside_case";  // 拖放播放录音

    public static final String SHOUTING_OUTSIDE_PLAY_STATUS_CASE = "shouting_outside_play_status_case";  // 获取播放状态

    public static final String SHOUTING_OUTSIDE_CARD_START_PLAY = "shouting_outside_card_start_play";  // 破音效开始播放 case 

    public static final String SHOUTING_OUTSIDE_THIRD_PLAY_INSIDE_BY_CARD_ID = "shouting_outside_third_play_inside_by_card_id"; // 第三方播放车机模式

    public static final String SHOUTING_OUTSIDE_THIRD_PLAY_OUTSIDE_BY_CARD_ID = "shouting_outside_third_play_outside_by_card_id"; // 第三方播放手机模式

    public static final String SHOUTING_OUTSIDE_THIRD_PLAY_OUTSIDE_BY_CARD_TYPE_TWO = "shouting_outside_third_play_outside_by_card_type_two"; // 第三方播放手机模式

    public static final String SHOUTING_OUTSIDE_RECORD_TIME_LESS_ONE = "shouting_outside_record_time_less_one"; //录音时间小于1秒

    public static final String SHOUTING_OUTSIDE_STOP_RECORD_CASE = "shouting_outside_stop_record_case"; //停止录音

    /**
     * Shares its value with SHOUTING_OUTSIDE_GET_SCENE_CASE, but differs from
     * SHOUTING_OUTSIDE_UPDATE_SCENE_LIST_CASE below because of the extra _list.
     */
    public static final String SHOUTING_OUTSIDE_UPDATE_SCENE_CASE = "shouting_outside_update_scene_case"; //刷新列表

    public static final String SHOUTING_OUTSIDE_UPDATE_SCENE_LIST_CASE = "shouting_outside_update_scene_list_case";  // 更新场景列表 case

    // 开始播放真实播放
    public static final String START_SHOUTING_OUTSIDE_REAL_TIME = "start_shouting_outside_real_time";
    // 停止播放真实播放
    public static final String STOP_SHOUTING_OUTSIDE_REAL_TIME = "stop_shouting_outside_real_time";

    public static final String TEXT_INPUT_SHOUTING_FINISH_EVENT = "text_input_shouting_finish_event"; // 文字转破音警告事件


    /**
     * The light show keys from here on have no funbox_ prefix, so none of them equals the FUNBOX_
     * light show keys declared earlier.
     */
    public static final String LIGHT_SHOW_CASE = "light_show_case";

    /**
     * The value light_show is a leading substring of light_show_case and light_show_time, so only
     * an exact comparison keeps these three keys apart.
     */
    public static final String LIGHT_SHOW = "light_show";

    // 音乐闪灯模式事件
    public static final String OPEN_LIGHT_SHOW = "open_light_show";

    public static final String CLOSE_LIGHT_SHOW = "close_light_show";

    public static final String LIGHT_SHOW_TIME = "light_show_time";

    // 系统默认音乐
    public static final String SELECT_SYSTEM_MUSIC = "select_system_music";

    // 播放试音音乐
    public static final String PLAY_MUSIC_ONLINE_LISTENER = "play_music_online_listener";

    // 播放线上音乐
    public static final String PLAY_LIGHT_SHOW_ONLINE = "play_music_online";

    // 播放内部音乐
    public static final String PLAY_VOLUME_INSIDE = "play_volume_inside";

    /**
     * 0x1FFF is 8191, the int with exactly its 13 low bits set.
     */
    public static final int SPEED_INVALID = 0x1FFF;

    /**
     * The mode codes run MODE_OTHER 0, MODE_ONE 1, MODE_TWO 2 and MODE_CUSTOM 3, and each nonzero
     * mode has a *_VIDEO_PATH constant of the matching name.
     */
    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    // 定制模式
    public static final int MODE_CUSTOM = 3;

    /**
     * Zero is also the value of FULL_SCREEN_MODE, so an int alone does not show which of these
     * code groups it comes from.
     */
    public static final int MODE_OTHER = 0;

    /**
     * All three video paths are absolute and sit in the same musiclightshow folder; they are plain
     * strings, so nothing here checks that the files exist.
     */
    public static final String MODE_ONE_VIDEO_PATH = "/resources/appdata/funboxres/musiclightshow/cool_video.mp4";

    public static final String MODE_TWO_VIDEO_PATH = "/resources/appdata/funboxres/musiclightshow/master_video.mp4";

    public static final String MODE_CUSTOM_VIDEO_PATH = "/resources/appdata/funboxres/musiclightshow/custom_video.mp4";

    public static final String MUSIC_LIGHT_IS_SHOW_TYPE = "music_light_is_show_type";

    /**
     * The value is music_light_service, which lacks the word show that appears in the constant's
     * name.
     */
    public static final String MUSIC_LIGHT_SHOW_SERVICE = "music_light_service";

    /**
     * The DZ_ prefix declares only a day theme package, while the DP_ prefix below declares both a
     * day and a night package.
     */
    public static final String DZ_DAY_THEME_PACKAGE = "WT_ThemeResourcesElectrlightDay";

    // 白天
    public static final String DP_DAY_THEME_PACKAGE = "WT_ThemeResourcesFallenplanetDay";

    // 晚上
    public static final String DP_NIGHT_THEME_PACKAGE = "WT_ThemeResourcesFallenplanetNight";

    public static final int FULL_SCREEN_MODE = 0;

    /**
     * ONLINE_MUSIC 3, LOCAL_MUSIC_ONE 0x1 (which is 1) and LOCAL_MUSIC_TWO 0x2 (which is 2) are
     * three distinct codes, and 3 also equals MODE_CUSTOM.
     */
    public static final int ONLINE_MUSIC = 3;

    public static final int LOCAL_MUSIC_ONE = 0x1;

    public static final int LOCAL_MUSIC_TWO = 0x2;
}
