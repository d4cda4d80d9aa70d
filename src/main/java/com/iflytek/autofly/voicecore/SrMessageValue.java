package com.iflytek.autofly.voicecore;

/**
 * 在回调中，返回消息的类型定义
 */
public class SrMessageValue {
    /** 设置Init的返回状态(没有使用，默认都是true)
     *  msg.arg1:0-失败
     *  msg:1-成功
     */
    public static final int ISS_SR_MSG_InitStatus = 20000;

    /** 设置UpLoadDictToLocal的返回状态
     *  msg.arg1:0-失败
     *  msg:1-成功
     */
    public static final int ISS_SR_MSG_UpLoadDictToLocalStatus = 20001;

    /** 设置UpLoadDictToCloud的返回状态
     *  msg.arg1:0-失败
     *  msg:1-成功
     */
    public static final int ISS_SR_MSG_UpLoadDictToCloudStatus = 20002;

    /** 识别过程中第一部分音频包的声音强度
     *  msg.arg0:声音的能量强度，整数
     */
    public static final int ISS_SR_MSG_VolumeLevel = 20003;

    /**
     * 建立音频连接之后，第一部分音频包没有回来等待服务器回复数据时，超时警告。
     * 服务器有可能不回复数据。如果收到了该消息，调用者可以停止录音，并清理资源。
     * 如果已经超时，则服务器会返回本地识别结果(如果是混合模式)。
     */
    public static final int ISS_SR_MSG_ResponseTimeout = 20004;

    /** VAD声音记录开始的提示 */
    public static final int ISS_SR_MSG_SpeechStart = 20005;

    /** 获取音频超时设置时间的警告 */
    public static final int ISS_SR_MSG_SpeechTimeOut = 20006;

    /** 获取音频结束的通知 */
    public static final int ISS_SR_MSG_SpeechEnd = 20007;

    /** 获取识别错误
     * msg.arg0:引擎的错误号
     */
    public static final int ISS_SR_MSG_Error = 20008;

    /** 返回识别结果(一个或者多个结果)
     * msg.arg0:置信度
     * msg.arg1:offset
     * data:
     *   {
     *       ISS_SR_PARAM_ITEM,
     *       ISS_SR_PARAM_SRC,
     *       ISS_SR_PARAM_SCORE,
     *       ISS_SR_PARAM_SPOKEN,
     *       ISS_SR_PARAM_SYN,
     *       ISS_SR_PARAM_WAP,
     *       ISS_SR_PARAM_SNDS,
     *   }
     */
    public static final int ISS_SR_MSG_Result = 20009;

    /**
     * [对于自动流程有效]
     * 通知app解码高失败。发送的audio数据不能解码
     */
    public static final int ISS_SR_MSG_ErrorDecodingAudio = 20011;

    /** [对于自动流程有效]
     * 指示引擎正在进行回显， dict已经加载。用户可以说话
     * pstMsg->pucData[0]  第一部分音频
     */
    public static final int ISS_SR_MSG_PreResult = 20012;

    /** [对于手动流程有效]
     * 在控制命令AudioStart后，知道Cloud ISR已经准备好。
     */
    public static final int ISS_SR_MSG_CloudInitStatus = 20013;

    /**
     * [对于手动流程有效]
     * 说话之前，负责上传给引擎默认第一部分数据包。
     * data.pucData[0]：  第一部分
     */
    public static final int ISS_SR_MSG_PreLocalResult = 20018;

    /** [对于手动流程有效]
     * 返回云端识别的第一个判断结果
     * data.pfnBuff: 返回的xml格式串
     * data.ucFlag: 1:极速，2：完整，3：完成
     */
    public static final int ISS_SR_MSG_PreCloundResult = 20021;

    /** [对于手动流程有效]
     * 返回云端最终的识别结果
     * data.pfnBuff: 返回的xml格式串
     */
    public static final int ISS_SR_MSG_CloudResult = 20025;

    /** [对于手动流程有效]
     * 返回本地最终的识别结果
     * data.pfnBuff: 返回的xml格式串
     */
    public static final int ISS_SR_MSG_LocalResult = 20026;

    /** [对于自动流程有效]
     * 返回本地最终的识别结果
     * data.arg1::
     *   1: 所有数据全部上传完毕
     *   0: 线程还未全部退出，有数据还未上传完毕
     */
    public static final int SR_MSG_SRResult = 20055;

    /**
     * This is declared after SR_MSG_SRResult although its value, 20027, is lower. The codes are
     * not kept in numeric order, so check the whole list for clashes before adding a new one.
     */
    public static final int ISS_SR_MSG_QuerySyncStatusResult = 20027;

    /** 语音补录返回结果
     * data.pfnBuff: 返回的json格式串
     * data.ucFlag: 1:请进行语音补录
     */
    public static final int ISS_SR_MSG_TPPResult = 20030;

    /**
     * This is a separate code from ISS_SR_MSG_UpLoadDictToCloudStatus (20002). Handlers must not
     * treat the dict and data upload statuses as the same message.
     */
    public static final int ISS_SR_MSG_UpLoadDataToCloudStatus = 20050;

    /**
     * This pairs with ISS_SR_MSG_UpLoadDataToCloudStatus at 20050. It is distinct from
     * ISS_SR_MSG_UpLoadDictToLocalStatus (20001).
     */
    public static final int ISS_SR_MSG_UpLoadDataToLocalStatus = 20051;

    /**
     * At 20057 this is the highest code in the class. 20052 to 20054 and 20056 are not used here.
     */
    public static final int ISS_SR_MSG_TransResult = 20057;
}
