/*
 * Holds one transient media audio focus request at a time and forwards focus changes to a single
 * registered listener. init must store the AudioManager before requestFocus; requestFocus builds
 * and submits a new request, and releaseAudioFocus abandons that same request and clears it. When
 * the system setting share.bt.source.always equals 1, Bluetooth music is muted after a successful
 * request and unmuted on release. The isRelease flag gates release: requestFocus arms it, and
 * setReleaseAudioFocus(false) turns releaseAudioFocus into a no-op that keeps the request.
 */
package com.wt.funbox.service.manager.audiofocus;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.provider.Settings;

import com.beltenor.serversdk.bluetooth.music.BluetoothMusicProxy;
import com.wt.funbox.util.MLogUtil;

/**
 * 音频焦点管理器：请求/释放音频焦点，提供回调
 */
public class AudioFocusManager implements
        AudioManager.OnAudioFocusChangeListener {

    /**
     * 蓝牙音频始终支持开关
     */
    public static final String IS_SWITCH_PHONE_CAN_PLAY_MUSIC = "share.bt.source.always";

    private final static String TAG = "AudioFocusManager";
    private static AudioFocusManager mAudioFocusManager;
    private AudioManager mAudioManager;
    private Context mContext;
    private OnAudioFocusChangeListener mAudioFocusChangeListener;
    private AudioFocusRequest mFocusRequest;

    /**
     * Synchronized on the class, so concurrent first calls create a single instance.
     */
    public synchronized static AudioFocusManager getInstance() {
        if (mAudioFocusManager == null) {
            mAudioFocusManager = new AudioFocusManager();
        }
        return mAudioFocusManager;
    }

    private AudioFocusManager() {
    }

    public void init(Context context) {
        mContext = context;
        this.mAudioManager = (AudioManager)context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 请求音频焦点
     */

    private boolean isRelease;
    /**
     * Returns true for both granted and delayed results, since delayed gain is accepted and only
     * AUDIOFOCUS_REQUEST_FAILED counts as failure. Each call overwrites mFocusRequest, so a later
     * release abandons only the newest request.
     */
    public boolean requestFocus() {
        AudioAttributes mAudioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(mAudioAttributes)
                .setWillPauseWhenDucked(true)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(this)
                .build();
        isRelease = true;
        int result = mAudioManager.requestAudioFocus(mFocusRequest);
        if (result != AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            // The default of -1 means an unset setting leaves Bluetooth music untouched.
            if (android.provider.Settings.System.getInt(mContext.getContentResolver(),IS_SWITCH_PHONE_CAN_PLAY_MUSIC,-1) == 1) {
                BluetoothMusicProxy.getInstnce().setBtMusicMute(true);
            }
        }
        MLogUtil.i("zmw","requestFocus result="+result);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            // Failure still goes through release, which abandons the rejected request, clears it,
            // and runs the unmute call when the setting is 1.
            releaseAudioFocus();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        MLogUtil.i("zmw","onAudioFocusChange focusChange="+focusChange);
        if (mAudioFocusChangeListener != null) {
            mAudioFocusChangeListener.onAudioFocusChange(focusChange);
        }
    }

    /**
     * 释放音频焦点
     */
    public void releaseAudioFocus() {
        if (mFocusRequest != null) {
            // Checked after the null test, so a disarmed release keeps mFocusRequest for a later
            // release.
            if(!isRelease)return;
            int abandom = mAudioManager.abandonAudioFocusRequest(mFocusRequest);
            if (android.provider.Settings.System.getInt(mContext.getContentResolver(),IS_SWITCH_PHONE_CAN_PLAY_MUSIC,-1) == 1) {
                BluetoothMusicProxy.getInstnce().setBtMusicMute(false);
            }
            mFocusRequest = null;
            MLogUtil.i("zmw","releaseAudioFocus abandom="+abandom);
        }
    }

    public void setReleaseAudioFocus(Boolean release) {
        isRelease = release;
    }

    /**
     * 注册音频焦点变化监听器
     *
     * @param onAudioFocusChangeListener 监听器
     */
    public void registerOnAudioFocusChangeListener(OnAudioFocusChangeListener onAudioFocusChangeListener) {
        // Only one listener is held; registering replaces the previous one.
        this.mAudioFocusChangeListener = onAudioFocusChangeListener;
    }

    /**
     * 反注册音频焦点变化监听器
     */
    public void unregisterOnAudioFocusChangeListener() {
        this.mAudioFocusChangeListener = null;
    }

    /**
     * 音频焦点变化回调
     */
    public interface OnAudioFocusChangeListener {
        void onAudioFocusChange(int status);
    }
}
