/*
 * Verifies speech events carried in intent extras and routes them. cmdExecute reads the event
 * type, task id, app id and signature, then recomputes an HMAC over the first three. Only when
 * that value matches does it read the extras for that event type and pass them to the matching
 * SpeechClientMgr dispatch method for SR, wakeup or command events. CmdActivity and
 * SystemEventReceiver both call it after their own package-name checks.
 */
package com.cysaren.wecarspeech.clientsdk.receiver;

import android.content.Intent;
import android.text.TextUtils;

import com.cysaren.wecarspeech.clientsdk.impl.SpeechClientMgr;
import com.cysaren.wecarspeech.clientsdk.utils.AuthUtils;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

public class CmdParser {
    private static final String TAG = "CmdParser";
    private static final String SIGN_KEY_BRO = "YOUR_SIGN_KEY";

    public static final String KEY_APPID = "appId";

    /**
     * 唤醒关键词
     */
    public static final String KEY_WORD = "word";
    /**
     * wakeup事件类型
     */
    public static final String EVENT_TYPE_WAKEUP = "wakeup";

    /**
     * SR事件类型
     */
    public static final String EVENT_TYPE_SR = "SR";
    /**
     * command事件类型
     */
    public static final String EVENT_TYPE_COMMAND = "command";
    /**
     * 事件类型
     */
    public static final String EVENT_TYPE = "eventType";
    /**
     * 语音语义信息
     */
    public static final String KEY_SEMANTIC = "semantic";
    /**
     * 唤醒场景
     */
    public static final String KEY_SCENE_ID = "sceneId";
    public static final String KEY_DOMAIN = "domain";
    public static final String KEY_SKILL = "skill";
    public static final String KEY_COMMAND = "command";
    public static final String KEY_PARAMS = "param";
    public static final String KEY_TEXT_LIST = "textList";
    public static final String KEY_OPERATION = "operation";
    /**
     * 签名
     */
    public static final String SIGNATURE = "signature";
    /**
     * 任务id
     */
    public static final String KEY_TASKID = "taskId";

    /**
     * 语音方位角
     */
    public static final String KEY_DOA_DIRECTION = "doaDirection";

    public static void cmdExecute(Intent intent) {
        String eventType = intent.getStringExtra(EVENT_TYPE);
        // A missing task id reads as 0, and that 0 still becomes part of the signed text.
        long taskId = intent.getLongExtra(KEY_TASKID, 0);
        String appId = intent.getStringExtra(KEY_APPID);
        String signature = intent.getStringExtra(SIGNATURE);
        LogUtils.d(TAG, "onReceive eventType = " + eventType);
        LogUtils.d(TAG, "onReceive taskId = " + taskId);
        LogUtils.d(TAG, "onReceive appId = " + appId);
        LogUtils.d(TAG, "onReceive signature = " + signature);
        // Processing stops before any HMAC is computed when the signature is null or empty, since
        // TextUtils.isEmpty covers both cases.
        if (TextUtils.isEmpty(signature)) {
            LogUtils.e(TAG, "signature verify failed,signature is empty");
            return;
        }
        String calSign = null;
        // The signed text is the plain concatenation of app id, event type and decimal task id.
        // For example, appId "a1", eventType "SR" and taskId 7 give "a1SR7". A null app id or
        // event type turns into the text "null", so the sender must build the string the same way.
        calSign = AuthUtils.hmacHexString((appId + eventType + taskId), SIGN_KEY_BRO);
        if (signature.equals(calSign)) {
            // Event types are compared case-sensitively. A verified intent with any other type
            // falls through every branch and is dropped with no log.
            if (EVENT_TYPE_SR.equals(eventType)) {
                String semantic = intent.getStringExtra(KEY_SEMANTIC);
                String domainStr = intent.getStringExtra(KEY_DOMAIN);
                String skillStr = intent.getStringExtra(KEY_SKILL);
                // A missing direction extra defaults to 0.
                int doaDirection = intent.getIntExtra(KEY_DOA_DIRECTION, 0);
                LogUtils.d(TAG, "onReceive semantic = " + semantic);
                LogUtils.d(TAG, "onReceive domainStr = " + domainStr);
                LogUtils.d(TAG, "onReceive skillStr = " + skillStr);
                LogUtils.d(TAG, "onReceive doaDirection = " + doaDirection);
                SpeechClientMgr.getInstance().dispatchSystemSkill(appId, taskId, domainStr, skillStr, semantic, doaDirection, 0);
            } else if (EVENT_TYPE_WAKEUP.equals(eventType)) {
                String word = intent.getStringExtra(KEY_WORD);
                String sceneId = intent.getStringExtra(KEY_SCENE_ID);
                LogUtils.d(TAG, "onReceive word = " + word + " sceneId = " + sceneId);
                int doaDirection = intent.getIntExtra(KEY_DOA_DIRECTION, 0);
                SpeechClientMgr.getInstance().dispatchSystemWakeup(appId, taskId, sceneId, word, doaDirection);
            } else if (EVENT_TYPE_COMMAND.equals(eventType)) {
                String command = intent.getStringExtra(KEY_COMMAND);
                String params = intent.getStringExtra(KEY_PARAMS);
                String textList = intent.getStringExtra(KEY_TEXT_LIST);
                String operation = intent.getStringExtra(KEY_OPERATION);
                LogUtils.d(TAG, "onReceive command = " + command + " params = " + params + " textList = " + textList + " operation = " + operation);
                int doaDirection = intent.getIntExtra(KEY_DOA_DIRECTION, 0);
                // Params, textList and operation go on as the raw strings taken from the extras.
                // Any of them may be null when the sender left it out.
                SpeechClientMgr.getInstance().dispatchSystemCommand(appId, taskId, command, params, textList, operation, 0);
            }
        } else {
            //signature incorrect
            LogUtils.e(TAG, "signature verify failed,invalid signature");
        }
    }
}
