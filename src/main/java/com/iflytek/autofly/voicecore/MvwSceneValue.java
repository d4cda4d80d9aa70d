/*
 * Integer scene codes for offline wake-up, key names for keyword settings, and the Chinese wake-up
 * phrases for each scene. getWakeUpValue maps a scene code and a zero-based index to its phrase.
 * Every scene code is a distinct power of two from 1 to 256, so the codes could be combined as bit
 * flags, though nothing here combines them.
 */
package com.iflytek.autofly.voicecore;

public class MvwSceneValue {
    private static final String TAG = "MvwSceneValue";
    /** 离线唤醒 - 场景 */
    /** 离线唤醒 - 第一级场景\支持乱序\词条次序为Keywords 第6个 */
    public static final int ISS_MVW_SCENE_GLOBAL = 1;
    /** 离线唤醒 - 第二级场景\第一级场景待机为此场景\词条次序为Keywords 第1个 */
    public static final int ISS_MVW_SCENE_CUSTOM_NAME = 2;
    /** 离线唤醒 - 选择列表场景/JK\词条次序为Keywords 第4个 */
    public static final int ISS_MVW_SCENE_SELECT = 4;
    /** 离线唤醒 - 自定义唤醒\详细词条放在Keywords下 */
    public static final int ISS_MVW_SCENE_CUSTOM = 16;
    /** 离线唤醒 - 导航场景/前,后,左,右\暂不需要使用 */
    public static final int ISS_MVW_SCENE_CUSTOM_NAVI = 64;
    /** 离线唤醒 - 一次唤醒场景/暂不需要使用 */
    public static final int ISS_MVW_SCENE_CUSTOM_ONE_SHOT = 32;
    /** 离线唤醒 - 音乐控制场景 */
    public static final int ISS_MVW_SCENE_CUSTOM_MEDIA = 128;
    /** 离线唤醒 - 音乐控制场景 - 出口 */
    public static final int ISS_MVW_SCENE_CUSTOM_OUT = 256;
    /** 离线唤醒 - 词条敏感度 */
    public static final String Threshold = "ThresholdLevel";
    /** 离线唤醒 - 词条敏感度/高 */
    public static final String DefaultThreshold = "DefaultThreshold40";
    /** 离线唤醒 - general不需要修改该字段但必须填写 */
    public static final String KEYWORD = "KeyWord";
    /** 离线唤醒 - general不需要修改该字段但必须填写 */
    public static final String KEYWORD_ID = "KeyWordId";
    /** 离线唤醒 - 返回值/接电话 挂短 取消*/
    public static final int ISS_MVW_SCENE_ANSWER_CALL = 8;
    /**
     * Answer-call phrases, returned by getWakeUpValue for indexes 0 to 2.
     */
    public static final String ANSID0 = "接听";
    public static final String ANSID1 = "挂断";
    public static final String ANSID2 = "取消";
    /** 离线唤醒 - 返回值/列表 第一个~取消*/
    public static final String SELID0 = "第一个";
    public static final String SELID1 = "第二个";
    public static final String SELID2 = "第三个";
    public static final String SELID3 = "第四个";
    public static final String SELID4 = "第五个";
    public static final String SELID5 = "第六个";
    /**
     * Index 6 maps to "last one", after the six ordinal choices; index 7 maps to cancel.
     */
    public static final String SELID6 = "最后一个";
    public static final String SELID7 = "取消";


    /**
     * Neither the confirm phrases nor the SMS phrases are returned by getWakeUpValue, which maps
     * only the answer-call and select scenes.
     */
    public static final String CONFID0 = "确定";
    public static final String CONFID1 = "取消";

    public static final String SMS_CONFID0 = "确定";
    public static final String SMS_CONFID1 = "取消";
    public static final String SMS_CONFID2 = "重说";
    /** 离线唤醒 - 根据场景和序号返回唤醒词条，未知时返回null */
    public static String getWakeUpValue(int scene, int id){
        // Example: scene 8 with id 1 returns the hang-up phrase, while id 3 in this scene returns
        // null.
        if(scene == MvwSceneValue.ISS_MVW_SCENE_ANSWER_CALL){
            if(id == 0){
                return ANSID0;
            }else if(id == 1){
                return ANSID1;
            }else if(id == 2){
                return ANSID2;
            }
            return null;
        }else if(scene == MvwSceneValue.ISS_MVW_SCENE_SELECT){
            if(id == 0){
                return SELID0;
            }else if(id == 1){
                return SELID1;
            }else if(id == 2){
                return SELID2;
            }else if(id == 3){
                return SELID3;
            }else if(id == 4){
                return SELID4;
            }else if(id == 5){
                return SELID5;
            }else if(id == 6){
                return SELID6;
            }else if(id == 7){
                return SELID7;
            }
            return null;
        }else {
            // Any other scene code, such as global or custom, yields null whatever the id.
            return null;
        }
    }
}
