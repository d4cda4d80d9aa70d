package com.cysaren.wecarspeech.clientsdk.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Integer event codes for speech initialization, sound capture, semantic playback and other
 * events. Within each heading the numbers are not contiguous: 21 sits among the record codes, 27
 * to 30 among the playback codes, and 20 under other events. Match on the exact constant, not on a
 * numeric range.
 */
public interface EventCode {

    /**
     * Source-retention marker for parameters; it is gone after compilation and checks nothing at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    @interface TTS_TYPE {}

    // --------------------------------------语音初始化事件--------------------------------------
    public static final int EVENT_CODE_LAUNCH_INIT_SUCCESS = 1;     //语音初始化成功
    public static final int EVENT_CODE_LAUNCH_INIT_FAIL = 2;        //语音初始化失败
    public static final int EVENT_CODE_LAUNCH_DATA_ABNORMAL = 3;    //语音识别数据异常导致初始化失败
    public static final int EVENT_CODE_LAUNCH_STORAGE_NOSPEECH = 4; //存储空间不足导致初始化失败
    public static final int EVENT_CODE_LAUNCH_PREPARE_DATA = 5;     //语音初始化进行中，正在准备数据
    public static final int EVENT_CODE_LAUNCH_INIT_ENGINE = 6;         //语音初始化进行中，正在初始化引擎

    // --------------------------------------收音事件--------------------------------------
    public static final int EVENT_CODE_RECORD_START = 7;                  //收音开始
    public static final int EVENT_CODE_RECORD_NOINPUT = 8;                //用户没有说话等无响应超时事件，防止单次交互持续拾音
    public static final int EVENT_CODE_RECORD_RECEIVE_VOICE_DATA = 9;     //voice数据流，接收到数据开始识别动画
    /**
     * Uses 21, outside the 7 to 9 run of the other record codes.
     */
    public static final int EVENT_CODE_RECORD_RECEIVE_VOICE_END = 21;     //voice数据流结束

    // --------------------------------------语义播报事件--------------------------------------
    public static final int EVENT_CODE_LOADING_START = 10; //显示轮询loading动画。
    public static final int EVENT_CODE_TTS_PLAY_RESULT = 11; //展示语音结果。
    public static final int EVENT_CODE_TTS_ASK_NEXT_INPUT = 12;   //表示用户无输入
    public static final int EVENT_CODE_TTS_NOINPUT = 13;  //文本内容播报完成后，不等待用户输入
    public static final int EVENT_CODE_TTS_NORESULT = 14;
    public static final int EVENT_CODE_TTS_NET_UNAVAIABLE = 15; //网络异常
    public static final int EVENT_CODE_TTS_NET_WEAK = 16; //网络极差
    public static final int EVENT_CODE_TTS_NOTSUPPORT = 17; //语音内容不能理解，请切换语言播报
    public static final int EVENT_CODE_TTS_DONE = 18; //当前语音内容播完
    public static final int EVENT_CODE_EXIT = 19; // 退出语音
    /**
     * The playback-start codes 27 to 30 follow after EVENT_CODE_EXIT (19), away from the 10 to 18
     * run.
     */
    public static final int EVENT_CODE_TTS_START = 27;
    public static final int EVENT_CODE_TTS_START_NAVI = 28;
    public static final int EVENT_CODE_TTS_START_MUSIC = 29;
    public static final int EVENT_CODE_TTS_START_NEWS = 30;

    // --------------------------------------其他事件--------------------------------------
    public static final int EVENT_CODE_ERROR_AUDIOFOCUS_FAILED = 20; // 请求音频焦点失败
}
