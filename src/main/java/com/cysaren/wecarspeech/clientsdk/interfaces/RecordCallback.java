/*
 * Abstract binder stub for a recording session: subclasses receive the start, events, raw audio
 * chunks, volume changes and a final stop with result, message and error code. The RESULT_
 * constants run from 0 to 7, with RESULT_STOP_RECORD added last as 7. The EVENT_ constants use 100
 * and 101, so pause and resume codes never collide with result codes.
 */
package com.cysaren.wecarspeech.clientsdk.interfaces;

import com.cysaren.wecarspeech.vframework.IRecordCallback;

public abstract class RecordCallback extends IRecordCallback.Stub {
    /**
     *  - 0：表示识别完成
     */
    public static final int RESULT_ON_WAKEUP_COMPLETE_CMD = 0;

    /**
     *  - 取消或者拒绝
     */
    public static final int RESULT_CANCELED = 1;

    /**
     *  - 无有效输入
     */
    public static final int RESULT_NO_INPUT = 2;

    /**
     *  - 被系统交互打断
     */
    public static final int RESULT_INTERRUPT_SYSTEM = 3;

    /**
     *  - 被VR打断
     */
    public static final int RESULT_INTERRUPT_VR = 4;

    /**
     *  - 拾音器错误
     */
    public static final int RESULT_ERROR = 5;

    /**
     *  - 语义解析超时
     */
    public static final int RESULT_SPEECH_TIMEOUT = 6;

    /**
     *  - 录音暂停
     */
    public static final int EVENT_SPEECH_PAUSE = 100;

    /**
     *  - 录音暂停后重新调起录音
     */
    public static final int EVENT_SPEECH_RESUME = 101;

    /**
     *  - 原先的录音被停止
     */
    public static final int RESULT_STOP_RECORD = 7;

    public RecordCallback() {
    }

    @Override
    public abstract void onStart();

    @Override
    public abstract void onEvent(int event);

    @Override
    public abstract void onRecordData(byte[] data, int length);

    @Override
    public abstract void onVolumeChanged(float volume);

    /**
     * result carries one of the RESULT_ codes, and errorCode is reported alongside it as a
     * separate number.
     */
    @Override
    public abstract void onStop(int result, String message, int errorCode);
}
