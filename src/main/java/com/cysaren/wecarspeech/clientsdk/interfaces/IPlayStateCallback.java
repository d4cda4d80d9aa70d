/*
 * Binder stub base for playback state: subclasses implement every lifecycle, progress,
 * interruption and error callback. The STOP_REASON constants name four stop causes, numbered 0 to
 * 3, and the interruption callback takes an int reason.
 */
package com.cysaren.wecarspeech.clientsdk.interfaces;

public abstract class IPlayStateCallback extends com.cysaren.wecarspeech.vframework.IPlayStateCallback.Stub {

    /** 异常原因类型: 默认 */
    int STOP_REASON_DEFAULT = 0;
    /** 异常原因类型: 被语义唤醒 */
    int STOP_REASON_WAKEUP = 1;
    /** 异常原因类型: SDK调用stopPlay接口 */
    int STOP_REASON_SDK = 2;
    /** 异常原因类型: 被紧急或抢占的语义 */
    int STOP_REASON_URGENT = 3;

    @Override
    public abstract void onPlayBegin();

    @Override
    public abstract void onPlayPause();

    @Override
    public abstract void onPlayResume();

    @Override
    public abstract void onPlayEnd();

    @Override
    public abstract void onProgress(int progress, int duration);

    @Override
    public abstract void onPlayInterrupted(int reason);

    @Override
    public abstract void onPlayCompleted();

    @Override
    public abstract void onPlayError();
}
