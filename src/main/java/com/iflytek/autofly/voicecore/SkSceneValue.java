/*
 * Integer sk scene codes. Select, answer-call and custom reuse the numbers of the matching offline
 * wake-up scenes, while confirm uses -1.
 */
package com.iflytek.autofly.voicecore;

public class SkSceneValue {
    //sk场景，具体的采样的参数只需要加在扩展参数中
    /** 退出提示场景 */
    public static final int SK_SCENE_CONFIRM = -1;
    /** 选择列表场景 */
    public static final int SK_SCENE_SELECT = 4;
    /** POI页面控制场景 */
    public static final int SK_SCENE_POI_SELECT = 5;
    /** 接电话场景 */
    public static final int SK_SCENE_ANSWER_CALL = 8;
    /** 导航课程拓展 */
    public static final int SK_SCENE_CUSTOM = 16;
}
