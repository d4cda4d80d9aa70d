/*
 * Holds the light show's audio focus request as a singleton. init must run first, since
 * requestAudioFocus uses the AudioManager it stores. Each request builds a new AudioFocusRequest
 * for music playback and keeps it, so releaseAudioFocus can abandon that same request. The manager
 * is its own focus listener: losing focus while the show's dialog is showing closes the show
 * through the service call, a quit event and closing the dialog.
 */
package com.wt.funbox.service.manager.musiclightshow;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.NormalDialogManager;

import java.util.HashMap;

/**
 * Audio focus of the light show's local music: taken when the music starts, given back when it
 * stops or before the media center plays online music. Losing it to another sound closes the
 * show, as losing the shouting's focus does in MediaPlayerManager.
 */
public class MusicLightShowAudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private static final String TAG = "MusicLightShowAudioFocusManager";
    private static MusicLightShowAudioFocusManager manager;
    private AudioManager mAudioManager;
    private AudioFocusRequest mFocusRequest;

    private MusicLightShowAudioFocusManager() {
    }

    public static synchronized MusicLightShowAudioFocusManager getInstance() {
        if (manager == null) {
            manager = new MusicLightShowAudioFocusManager();
        }
        return manager;
    }

    public void init(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean requestAudioFocus() {
        mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build())
                .setOnAudioFocusChangeListener(this)
                .build();
        int result = mAudioManager.requestAudioFocus(mFocusRequest);
        MLogUtil.i(TAG, "requestAudioFocus result=" + result);
        // Any result except failed counts as success, so the caller only needs to stop on a
        // refusal.
        return result != AudioManager.AUDIOFOCUS_REQUEST_FAILED;
    }

    public void releaseAudioFocus() {
        // With no stored request there is nothing to abandon, so a second release, or one before
        // any request, does nothing.
        if (mFocusRequest != null) {
            int result = mAudioManager.abandonAudioFocusRequest(mFocusRequest);
            MLogUtil.i(TAG, "releaseAudioFocus result=" + result);
            mFocusRequest = null;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        MLogUtil.i(TAG, "onAudioFocusChange focusChange=" + focusChange);
        // -1: lost for good, -2: lost for a while
        if ((focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
                && NormalDialogManager.getInstance().isShowing()) {
            FunBoxServiceManager.getInstance().callService("music_light_service", "funbox_close_light_show", new HashMap<>(), null);
            FunBoxServiceManager.getInstance().postEvent("funbox_music_light_show_quit_event", null);
            NormalDialogManager.getInstance().closeShowingDialog();
        }
    }
}
