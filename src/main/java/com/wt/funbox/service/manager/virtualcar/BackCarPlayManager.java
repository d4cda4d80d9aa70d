/*
 * Plays a looping reverse-warning clip chosen by the cached voice role, and switches the car's
 * speaker location around it. playCarBack requests audio focus, prepares a MediaPlayer, moves the
 * speaker outside after 300 ms and then starts playback. stopPlayCarBack and interruptPlay tear
 * the player down and move the speaker back inside. All three share the single player field and
 * the mPlaying flag that getReverse reports.
 */
package com.wt.funbox.service.manager.virtualcar;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.wt.funbox.config.ConfigUtil;
import com.wt.funbox.service.manager.audiofocus.AudioFocusManager;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.SharedPreferencesUtil;

public class BackCarPlayManager {
    private static final String TAG = "BackCarPlayManager";

    private static BackCarPlayManager backCarPlayManager;
    private MediaPlayer player;
    /**
     * Static handler created when the class is first initialized, so every delayed speaker switch
     * runs on the looper of that thread.
     */
    private static final Handler mHandler = new Handler();
    /**
     * Set once playback has been scheduled, not once audio has actually started; both stop paths
     * clear it.
     */
    private boolean mPlaying = false;

    private BackCarPlayManager() {
    }

    /**
     * Audio usage used when playing on the outside speaker.
     */
    private static final int OUT_SIDE_STATUS = 25;

    public synchronized static BackCarPlayManager getInstance() {
        if (backCarPlayManager == null) {
            backCarPlayManager = new BackCarPlayManager();
        }
        return backCarPlayManager;
    }

    public void playCarBack() {
        MLogUtil.i(TAG, "playCarBack");
        try {
            AudioFocusManager.getInstance().requestFocus();

            Log.d(TAG, "playCarBack: ");
            player = new MediaPlayer();
            // The player uses the outside-speaker usage only when the animation config is on;
            // otherwise it keeps default attributes.
            if (ConfigUtil.getInstance().getIsSetAnimation()) {
                player.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(OUT_SIDE_STATUS)
                        .build());

            }
            player.setDataSource(getVideoPath());
            // prepare() is synchronous, so the clip is fully loaded before the delayed start is
            // queued.
            player.prepare();
            // The speaker is switched outside first and playback starts in the same runnable; the
            // null check covers a stop that released the player during the 300 ms wait.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FunBoxVirtualcarManager.getInstance().setTrumpetLocation(true);
                    if (player != null) {
                        player.start();
                    }
                }
            }, 300);
            player.setLooping(true);
            mPlaying = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPlayCarBack() {
        MLogUtil.i(TAG, "stopPlayCarBack");
        try {
            player.pause();
            player.stop();
            player.release();
            player = null;
            mPlaying = false;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FunBoxVirtualcarManager.getInstance().setTrumpetLocation(false);
                }
            }, 300);
            AudioFocusManager.getInstance().releaseAudioFocus();
        }
    }

    public boolean getReverse() {
        return mPlaying;
    }

    /**
     * Maps the cached TTS role, which defaults to DOUDOU, to that role's backcar.mp3 under the
     * app's funboxres folder; a role not listed in the switch keeps the initial value.
     */
    private String getVideoPath() {
        String ttsRole = SharedPreferencesUtil.getInstance().getString("cache_tts_role", "DOUDOU");
        String backCarPath = "";
        switch (ttsRole) {
            case "DOUDOU":
                backCarPath = "/storage/emulated/0/Android/data/com.wt.funbox/files/funboxres/shoutingoutside/doudou/backcar.mp3";
                break;
            case "LINXIAOQI":
                backCarPath = "/storage/emulated/0/Android/data/com.wt.funbox/files/funboxres/shoutingoutside/linxiaoqi/backcar.mp3";
                break;
            case "LINFEICHEN":
                backCarPath = "/storage/emulated/0/Android/data/com.wt.funbox/files/funboxres/shoutingoutside/linfeichen/backcar.mp3";
                break;
            case "XIAOYUE":
                backCarPath = "/storage/emulated/0/Android/data/com.wt.funbox/files/funboxres/shoutingoutside/xiaoyue/backcar.mp3";
                break;
            case "WENZHU":
                backCarPath = "/storage/emulated/0/Android/data/com.wt.funbox/files/funboxres/shoutingoutside/wenzhu/backcar.mp3";
                break;
        }
        return backCarPath;
    }

    /**
     * Unlike stopPlayCarBack, this does nothing when no player exists, leaves audio focus
     * untouched and restores the inside speaker after 200 ms instead of 300.
     */
    public void interruptPlay() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
            mPlaying = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FunBoxVirtualcarManager.getInstance().setTrumpetLocation(false);
                }
            }, 200);
        }
    }
}
