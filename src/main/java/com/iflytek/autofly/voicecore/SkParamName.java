package com.iflytek.autofly.voicecore;

/**
 * Keys for reading sk result fields. ISS_SK_PARAM_SCENE has the same text, "scene", as
 * SrParamName.ISS_SR_PARAM_SCENE.
 */
public class SkParamName {
    //获取sk的返回结果的参考取值
    /** 返回值 */
    public static final String ISS_SK_PARAM_RESULT = "result";
    /** 返回值 错误码 */
    public static final String ISS_SK_PARAM_ERROR = "error";
    /** 返回值 终止 */
    public static final String ISS_SK_PARAM_ABORT = "abort";
    /** 返回值 语音内容 */
    public static final String ISS_SK_PARAM_ITEM = "item";
    /** 返回值 置信度 */
    public static final String ISS_SK_PARAM_SCORE = "score";
    /** 返回值 */
    public static final String ISS_SK_PARAM_SCENE = "scene";
    /** 返回值 关键词 */
    public static final String ISS_SK_PARAM_KEYWORDS = "keywords";
}
