/*
 * String values for the recognition scene parameter. They cover scenes such as destination,
 * contacts and full text, plus local grammars for select, confirm and answer-call, each of which
 * also has a separate variant ending in _mvw.
 */
package com.iflytek.autofly.voicecore;

/**
 * 用于配置ISS_SR_PARAM_SCENE
 */
public class SrSceneValue {
    /** 目的地/导航 */
    public static final String ISS_SR_SCENE_POI = "poi";
    /** 通讯录/通话 */
    public static final String ISS_SR_SCENE_CONTACTS = "contacts";
    /** 全文识别 */
    public static final String ISS_SR_SCENE_ALL = "all";
    /** 本地唤醒 */
    public static final String ISS_SR_SCENE_BUILD_GRM_MVW = "build_grm_mvw";
    /** 确认、选择对话框词条 */
    public static final String ISS_SR_SCENE_CMDLIST_WITHALL = "cmdlist_withall";
    /** 搜索列表选择场景 */
    public static final String ISS_SR_SCENE_SELECTLIST_POI = "selectlist_poi";
    /** [本地识别]是否选择对话框的识别语法 */
    public static final String ISS_SR_SCENE_SELECT = "select";
    /**
     * Plain confirm scene; its counterpart with the _mvw ending is confirm_mvw below.
     */
    public static final String ISS_SR_SCENE_CONFIRM = "confirm";
    /** [本地识别]是否选择对话框的识别语法(多次唤醒，待实现) */
    public static final String ISS_SR_SCENE_SELECT_MVW = "select_mvw";
    /** [本地识别]来电选择词条 */
    public static final String ISS_SR_SCENE_ANSWER_CALL_MVW = "answer_call_mvw";
    /** [本地识别]确认选择词条 */
    public static final String ISS_SR_SCENE_CONFIRM_MVW = "confirm_mvw";
    /**
     * Plain answer-call scene, the counterpart of answer_call_mvw declared above it.
     */
    public static final String ISS_SR_SCENE_ANSWER_CALL = "answer_call";
}
