package com.wt.funbox.service.manager.musiclightshow;

import com.wt.funbox.util.MLogUtil;

/**
 * The light show's signal to the car's lamps: which show's music is being signalled, until
 * stopSendSignal.
 */
public class MusicLightSendCanManager {
    private static final String TAG = "MusicLightSendCanManager";
    private static MusicLightSendCanManager sInstance;
    private int mSignalType;

    public static synchronized MusicLightSendCanManager getInstance() {
        if (sInstance == null) {
            sInstance = new MusicLightSendCanManager();
        }
        return sInstance;
    }

    private MusicLightSendCanManager() {
    }

    public void sendMusicSignal(int musicLightShowType) {
        MLogUtil.i(TAG, "sendMusicSignal type=" + musicLightShowType);
        mSignalType = musicLightShowType;
    }

    public void stopSendSignal() {
        MLogUtil.i(TAG, "stopSendSignal type=" + mSignalType);
        mSignalType = 0;
    }
}
