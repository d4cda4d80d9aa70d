/*
 * Result and status codes exchanged with the speech service, grouped into nested classes by the
 * interface that uses them. Most groups are small ints starting at 0 or -1. Command results are
 * text strings instead. The same number means different things in different groups, so a code has
 * to be read within its group.
 */
package com.cysaren.wecarspeech.clientsdk.impl;

public class VrPluginCodes {
    /**
     * Upload states for hot-word dictionaries. IHotWordsCallback maps these to HotWordResult.
     */
    public static class DictUploadCode {
        public static final int TS_DICT_UPLOAD_NONE = -1;
        public static final int TS_DICT_UPLOAD_UPLOADING = 0;
        public static final int TS_DICT_UPLOAD_SUCCESS = 1;
        public static final int TS_DICT_UPLOAD_FAILED = 2;
        public static final int TS_DICT_UPLOAD_REPETITION = 3;
    }

    // ipa result code for interface callback
    public static class NativeApiResultCode {
        /**
         * Outcome of a native API call: 0 success, 1 failure, 2 timeout.
         */
        public static final int TS_NATIVE_IPA_SUCCESS     = 0;
        public static final int TS_NATIVE_IPA_FAIL        = 1;
        public static final int TS_NATIVE_IPA_TIMEOUT     = 2;
    }

    /**
     * Specific results keep the same 0 success and 1 failure values as the native API group, but
     * without a timeout state.
     */
    public static class SpecificResultCode {
        public static final int TS_SPECIFIC_SUCCESS     = 0;
        public static final int TS_SPECIFIC_FAIL        = 1;
    }

    /**
     * Command outcomes are compared as text, so changing a constant's string value changes the
     * code itself.
     */
    public static class CommandResultCode {
        public static final String TS_COMMAND_RESULT_SUCCESS = "Succeed";
        public static final String TS_COMMAND_RESULT_NOTBINDED = "NotBinded";
        public static final String TS_COMMAND_RESULT_NOTLOGIN = "NotLogin";
        public static final String TS_COMMAND_RESULT_NOTAUTHORIZED = "NotAuthorized"; //无权限
        public static final String TS_COMMAND_RESULT_NOTFOUND = "NotFound"; //未找到
        public static final String TS_COMMAND_RESULT_NOTSUPPORTED = "NotSupported"; //不支持
        public static final String TS_COMMAND_RESULT_FAILED = "Failed"; //失败
        public static final String TS_COMMAND_RESULT_CONFLICT = "Conflict"; //冲突
        public static final String TS_COMMAND_RESULT_USBDISCONNECTED = "USBDisconnected"; //USB 断开
        public static final String TS_COMMAND_RESULT_BLUETOOTHDISCONNECTED = "BluetoothDisconnected";//蓝牙断开连接
        public static final String TS_COMMAND_RESULT_OUTOFRANGE = "OutOfRange"; //范围不支持,无明显方向提示;
        public static final String TS_COMMAND_RESULT_OUTOFRANGEMIN = "OutOfRangeMin"; //范围不支持,提示为最低
        public static final String TS_COMMAND_RESULT_OUTOFRANGEMAX = "OutOfRangeMax"; //范围不支持,提示为最高
        public static final String TS_COMMAND_RESULT_ALREADY = "Already"; //已为目标状态
        public static final String TS_COMMAND_RESULT_SENSITIVE = "Sensitive"; // 语义敏感类
        public static final String TS_COMMAND_RESULT_VOICENOTSUPPORTED = "VoiceNotSupported"; // 不支持语音切换歌词;
        public static final String TS_COMMAND_RESULT_PARTSUCCEED = "PartSucceed"; // 部分成功;

    }

    /**
     * Only a failure value is defined for app id verification.
     */
    public static class verifyAppIdRet {
        public static final int TS_VERIFY_APPID_NONEFAILED = -1;
    }

    /**
     * A top-level constant for no server link. Its value -1 is shared with TS_DICT_UPLOAD_NONE and
     * TS_VERIFY_APPID_NONEFAILED.
     */
    public static final int TS_SERVER_NO_LINK = -1;
}
