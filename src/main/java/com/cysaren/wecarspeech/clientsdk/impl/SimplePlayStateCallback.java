/*
 * Adapter over IPlayStateCallback in which every playback event has an empty body except
 * onPlayCompleted, which stays abstract, so a subclass must handle completion and may override
 * begin, pause, resume, progress, interruption, end, error and status changes as needed.
 */
package com.cysaren.wecarspeech.clientsdk.impl;

import android.os.RemoteException;

import com.cysaren.wecarspeech.clientsdk.interfaces.IPlayStateCallback;

/**
 * 播放状态回调接口
 *
 */

public abstract class SimplePlayStateCallback extends IPlayStateCallback {

    @Override
    public void onPlayBegin() {
    }

    @Override
    public void onPlayPause() {
    }

    @Override
    public void onPlayResume() {
    }

    @Override
    public void onProgress(int playIndex, int length) {
    }

    @Override
    public abstract void onPlayCompleted();

    @Override
    public void onPlayInterrupted(int reason) {

    }

    @Override
    public void onPlayEnd() {

    }

    @Override
    public void onPlayError() {

    }

    /**
     * The signature keeps the parent's RemoteException clause, but the default body does nothing
     * and never throws.
     */
    @Override
    public void onStatusChange(int status, int flag) throws RemoteException {

    }
}
