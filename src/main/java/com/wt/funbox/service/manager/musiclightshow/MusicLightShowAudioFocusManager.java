package com.wt.funbox.service.manager.musiclightshow;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.wt.funbox.util.MLogUtil;

/**
 * Audio focus of the music light show: releaseAudioFocus gives back a focus request held for the
 * show, if any.
 */
public class MusicLightShowAudioFocusManager {
    private static final String TAG = "MusicLightShowAudioFocusManager";
    private static MusicLightShowAudioFocusManager sInstance;
    private AudioManager mAudioManager;
    private AudioFocusRequest mFocusRequest;

    public static synchronized MusicLightShowAudioFocusManager getInstance() {
        if (sInstance == null) {
            sInstance = new MusicLightShowAudioFocusManager();
        }
        return sInstance;
    }

    private MusicLightShowAudioFocusManager() {
    }

    public void init(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void releaseAudioFocus() {
        if (mFocusRequest != null) {
            int result = mAudioManager.abandonAudioFocusRequest(mFocusRequest);
            MLogUtil.i(TAG, "releaseAudioFocus result=" + result);
            mFocusRequest = null;
        }
    }
}
