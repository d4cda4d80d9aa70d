/*
 * Turns raw speech-state notifications from the binder into named hooks that subclasses override,
 * and every default hook here only logs. Numeric states arrive through onState, and
 * wrapSpeechState routes them by eventCode alone. Wakeup words, ASR text, semantic results and
 * try-word hints each come through their own binder method. The direction of the last main wakeup
 * is cached so that the later start-of-recording event can report it, and exit code 19 clears that
 * cache.
 */
package com.cysaren.wecarspeech.clientsdk.interfaces;

import android.os.RemoteException;

import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;
import com.cysaren.wecarspeech.vframework.ISpeechStateCallback;

public class SpeechStateCallback extends ISpeechStateCallback.Stub {


    private static final String TAG = "SpeechStateCallback";
    /**
     * Direction in degrees of the most recent main wakeup. It stays 0 until a main wakeup arrives
     * and goes back to 0 on exit code 19, so onStartRecord reports 0 when recording starts with no
     * main wakeup since the last exit.
     */
    private int cacheWakeupDoa = 0;

    @Override
    public void onState(int eventType, int eventCode) throws RemoteException {
        LogUtils.d(TAG, "onState eventType = " + eventType + " ,eventCode = " + eventCode);
        wrapSpeechState(eventType, eventCode);
    }

    /**
     * 初始化成功
     */
    public void onInitSuccess() {
        LogUtils.d(TAG, "onInitSuccess");
    }

    /**
     * 初始化失败
     *
     */
    public void onInitFail() {
        LogUtils.d(TAG, "onInitFail");
    }

    /**
     * 主唤醒
     *
     * @param word       唤醒词
     * @param doaDirection      声源的角度[0-360°]
     * @param extraData       保留字段，用于以后使拓展
     */
    public void onMainWakeup(String word, int doaDirection, String extraData) {
        LogUtils.d(TAG, "onMainWakeup doa = " + doaDirection);
    }

    /**
     * 场景唤醒
     *
     * @param word       唤醒词
     * @param doaDirection      声源的角度[0-360°]
     * @param extraData       保留字段，用于以后使拓展
     */
    public void onSceneWakeup(String word, int doaDirection, String extraData) {
        LogUtils.d(TAG, "onSceneWakeup doa = " + doaDirection);
    }

    /**
     * 唤醒词
     *
     * @param isMain       true -- 主唤醒
     *                     false-- 场景唤醒
     * @param word         唤醒词
     * @param doaDirection doa 声源的角度[0-360°]
     * @param extraData    保留字段，用于以后使拓展
     */
    @Override
    public void onWakeupWord(boolean isMain, String word, int doaDirection, String extraData) throws RemoteException {
        LogUtils.d(TAG, "onWakeupWord isMain = " + isMain + " , word = " + word + " ,doa=" + doaDirection + " , extraData = " + extraData);
        // Only a main wakeup updates the cached direction. A scene wakeup leaves the earlier main
        // value in place for the next onStartRecord.
        if (isMain) {
            cacheWakeupDoa = doaDirection;
            onMainWakeup(word, doaDirection, extraData);
        } else {
            onSceneWakeup(word, doaDirection, extraData);
        }
    }

    /**
     * 开始录音
     *
     * @param doaDirection doa 声源的角度[0-360°]
     */
    public void onStartRecord(int doaDirection) {
        LogUtils.d(TAG, "onStartRecord doa = " + doaDirection);
    }

    /**
     * 用户开始语音输入
     */
    public void onUserSpeakStart() {
        LogUtils.d(TAG, "onUserSpeakStart");
    }

    /**
     * 用户结束语音输入
     */
    public void onUserSpeakEnd() {
        LogUtils.d(TAG, "onUserSpeakEnd");
    }

    /**
     * 语音静音超时
     */
    public void onSilenceTimeOut() {
        LogUtils.d(TAG, "onSilenceTimeOut");
    }

    /**
     * asr 结果
     *
     * @param asr          asr结果
     * @param isFinal      是否最终结果
     * @param doaDirection doa 声源的角度[0-360°]
     * @param extraData    保留字段，用于以后使拓展
     */
    public void onAsr(String asr, boolean isFinal, int doaDirection, String extraData) {
        LogUtils.d(TAG, "onAsr asr = " + asr + " , isFinal = " + isFinal + " ,doa=" + doaDirection + " , extraData = " + extraData);
    }

    @Override
    public void onSpeakResult(String result, boolean bResultType, int doaDirection, String extData) throws RemoteException {
        // Forwards to onAsr, passing bResultType as its isFinal argument.
        onAsr(result, bResultType, doaDirection, extData);
    }

    /**
     * @param semantic          语义 结果
     * @param isVoiceToSemantic 是否是语音的语义
     * @param doaDirection      doa 声源的角度[0-360°]
     * @param extraData         保留字段，用于以后使拓展
     */
    @Override
    public void onSemantic(String semantic, boolean isVoiceToSemantic, boolean isRejected, int doaDirection, String extraData) throws RemoteException {
        LogUtils.d(TAG, "onSemantic semantic = " + semantic + " , isVoiceToSemantic = " + isVoiceToSemantic + " ,doa=" + doaDirection + " , extraData = " + extraData);
    }

    /**
     * hint提示
     *
     * @param hintType 提示类型
     * @param tryWord  提示词
     */
    @Override
    public void onSpriteTryWord(int hintType, String tryWord) {
        LogUtils.d(TAG, "onSpriteTryWord hintType = " + hintType + " , tryWord=" + tryWord);
    }

    /**
     * When called from wrapSpeechState, streamId holds the event code itself (11 to 17 or 27 to
     * 30), not a separately issued stream number.
     */
    public void onTtsStart(int streamId) {
        LogUtils.d(TAG, "onTtsStart eventCode=" + streamId);
    }

    public void onTtsEnd() {
        LogUtils.d(TAG, "onTtsEnd");
    }

    public void onExit() {
        LogUtils.d(TAG, "onExit");
    }

    /**
     * eventType is ignored, and only eventCode selects the hook. Codes not listed below, such as 3
     * to 6, 10, 20 and 22 to 26, fall to default and are dropped without any hook or log beyond
     * onState's.
     */
    private void wrapSpeechState(int eventType, int eventCode) {
        switch (eventCode) {
            case 1:
                onInitSuccess();
                break;
            case 2:
                onInitFail();
                break;
            case 7:
                // Uses the cached direction rather than any value from this event. For example, a
                // main wakeup at 90 degrees followed by code 7 calls onStartRecord(90).
                onStartRecord(cacheWakeupDoa);
                break;
            case 8:
                onSilenceTimeOut();
                break;
            case 9:
                onUserSpeakStart();
                break;
            case 21:
                onUserSpeakEnd();
                break;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 27:
            case 28:
            case 29:
            case 30:
                // These eleven codes share one hook, and the code is passed on as is, so code 27
                // produces onTtsStart(27).
                onTtsStart(eventCode);
                break;
            case 18:
                onTtsEnd();
                break;
            case 19:
                // Clearing here means a recording that starts after exit, with no new main wakeup,
                // reports direction 0.
                cacheWakeupDoa = 0;
                // On exit, subclasses always get onTtsEnd first and then onExit, even if no TTS
                // was playing.
                onTtsEnd();
                onExit();
                break;
            default:
                break;
        }
    }
}
