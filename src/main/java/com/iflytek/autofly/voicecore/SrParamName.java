/*
 * String keys for speech recognition parameters. They cover network type and WAP proxy, location
 * (longitude, latitude, city), the scene and theme, the accent, and three timeouts: online
 * response, speech and tail point. Values for the scene key come from SrSceneValue.
 */
package com.iflytek.autofly.voicecore;

/**
 * The scene key uses the same literal "scene" as ISS_SK_PARAM_SCENE in SkParamName. The longitude
 * key keeps its constant name ISS_SR_PARAM_LONGTITUDE, while its string value is "longitude".
 */
public class SrParamName {
    /** 如果设置了这个参数,识别的结果则是传入的结果 */
    public static final String ISS_SR_PARAM_ATTACH_PARAMS = "attachparams";
    /** 设置IAT参数 */
    public static final String ISS_SR_PARAM_IAT_EXTEND_PARAMS = "iatextendparams";
    /** 设置网络类型 */
    public static final String ISS_SR_PARAM_NET_SUBTYPE = "net_subtype";
    /** 设置wap */
    public static final String ISS_SR_PARAM_WAP_PROXY = "wap_proxy";
    /** 设置当前地理信息 */
    public static final String ISS_SR_PARAM_LONGTITUDE = "longitude";
    /** 设置当前地理信息 */
    public static final String ISS_SR_PARAM_LATITUDE = "latitude";
    /** 设置当前城市 */
    public static final String ISS_SR_PARAM_CITY = "city";
    /** 设置当前的场景 / 每次语音识别前调用 */
    public static final String ISS_SR_PARAM_SCENE = "scene";
    /** 设置当前的主题 / 每次语音识别前调用 */
    public static final String ISS_SR_PARAM_THEME = "theme";
    /** 设置当前的口音 */
    public static final String ISS_SR_PARAM_ACOUS_LANG = "ent";
    /** 设置在线识别的超时时间 */
    public static final String ISS_SR_PARAM_RESPONSE_TIMEOUT = "responsetimeout";
    /** 设置语音识别的超时时间 */
    public static final String ISS_SR_PARAM_SPEECH_TIMEOUT = "speechtimeout";
    /** 设置尾点超时时间 */
    public static final String ISS_SR_PARAM_SPEECH_TAIL = "speechtail";


}
