/*
 * Records data about one call to the semantic cloud interface for a given task id and speech
 * client. Instances come only from create. Chained setters then record the load start and end
 * times, a result code and message, and extra key-value pairs, each returning the same object so
 * calls can be strung together.
 */
package com.cysaren.wecarspeech.clientsdk.report;

import android.text.TextUtils;

import com.cysaren.wecarspeech.clientsdk.interfaces.ISpeechClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录调用语义云端接口的生命周期
 */
public class TaskReporter {
    private static final String ACTION = "speech_use_20483";
    private long mTaskId = 0;
    private long mLoadStartTime = 0;
    private long mLoadEndTime = 0;
    private long mLoadTotalTime = 0;
    private String mResultCode = "";
    private String mResultMsg = "";
    private Map<String, String> mMap = new HashMap<>();
    private ISpeechClient mSpeechClient;

    /**
     * Private so that every instance is built through create.
     */
    private TaskReporter(long taskId, ISpeechClient client) {
        mTaskId = taskId;
        mSpeechClient = client;
    }

    public static TaskReporter create(long taskId, ISpeechClient client) {
        return new TaskReporter(taskId, client);
    }

    public TaskReporter loadStartTime(long loadStartTime) {
        mLoadStartTime = loadStartTime;
        return this;
    }

    public TaskReporter loadEndTime(long loadEndTime) {
        mLoadEndTime = loadEndTime;
        return this;
    }

    public TaskReporter resultCode(String resultCode) {
        mResultCode = resultCode;
        return this;
    }

    public TaskReporter resultMsg(String resultMsg) {
        mResultMsg = resultMsg;
        return this;
    }

    /**
     * Null or empty keys are skipped silently. A null value is still stored, and a repeated key
     * overwrites its earlier value, e.g. keyValue("k","a").keyValue("k","b") leaves "b".
     */
    public TaskReporter keyValue(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            mMap.put(key, value);
        }
        return this;
    }

    /**
     * String values meant for resultCode; the comment on each line names the outcome it stands
     * for.
     */
    public static class ResultCode {
        public static String SUCCESS = "success";//正常执行
        public static String NETWORK_ERROR = "network_error";//网络异常
        public static String RESOURCE_NOT_FOUND = "resource_not_found ";//语音资源加载失败
        public static String SEMANTIC_ERROR = "semantic_error";//语义解析失败
        public static String TIMEOUT_ERROR = "timeout_error";//语义结果返回延时
        public static String NOT_SUPPORT = "not_support";//解析指令不支持
        public static String EXECUTE_ERROR = "execute_error";//解析正常，控制执行错误
        public static String INTERRUPT = "interrupt";//任务被打断
    }
}
