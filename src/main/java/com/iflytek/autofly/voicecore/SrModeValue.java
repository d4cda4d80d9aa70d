package com.iflytek.autofly.voicecore;

/**
 * 运行模式
 */
public class SrModeValue {
    /** 在线模式 */
    public static final int ISS_SR_MODE_CLOUD_REC = 0x00;
    /** 本地识别模式 */
    public static final int ISS_SR_MODE_LOCAL_REC = 0x01;
    /** 混合模式 */
    public static final int ISS_SR_MODE_MIX_REC = 0x02;
    /** 本地命令词模式 */
    public static final int ISS_SR_MODE_LOCAL_CMDLIST = 0x03;
    /** 本地语义理解模式 */
    public static final int ISS_SR_MODE_LOCAL_NLP = 0x04;
    /** 本地语音唤醒模式 */
    public static final int ISS_SR_MODE_LOCAL_VW = 0x05;

}
