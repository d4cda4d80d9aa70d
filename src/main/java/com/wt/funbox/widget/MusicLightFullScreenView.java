/*
 * Lazily created, synchronized singleton holding a package-visible CountDownTimer, which
 * setCountDownTimerCancel cancels only when it is set. Nothing in this class assigns it.
 * openMusicLightShow only logs.
 */
package com.wt.funbox.widget;

import android.os.CountDownTimer;

import com.wt.funbox.util.MLogUtil;

public class MusicLightFullScreenView {
    private final String TAG = getClass().getSimpleName();

    private static MusicLightFullScreenView fullScreenView;
    CountDownTimer countDownTimer;

    public static synchronized MusicLightFullScreenView getInstance() {
        if (fullScreenView == null) {
            fullScreenView = new MusicLightFullScreenView();
        }
        return fullScreenView;
    }

    public void setCountDownTimerCancel() {
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    public void openMusicLightShow() {
        MLogUtil.i(TAG, "openMusicLightShow");
    }
}
