/*
 * Plays voice clips through one reusable MediaPlayer, either inside the cabin with media usage or
 * outside the vehicle with alarm usage, optionally as a car event. Each play call records the
 * current id, writes a play-state flag into Settings.Global, requests audio focus, then resets and
 * prepares the shared player. Completion, error and empty-path cases call animationEnd and then
 * playFinish. Exceptions also reach playFinish. playFinish clears the id, tab type and player,
 * resets the flags, may move the virtual car back after 200 ms, and releases focus. init must run
 * before any play or stop call because those paths read mContext, and losing audio focus tears the
 * whole playback state down.
 */
package com.wt.funbox.service.manager.mediaplay;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.beltenor.serversdk.bluetooth.music.BluetoothMusicProxy;
import com.dalrano.skin.WTSkinManager;
import com.wt.funbox.R;
import com.wt.funbox.config.ConfigUtil;
import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.service.manager.audiofocus.AudioFocusManager;
import com.wt.funbox.service.manager.audiorecorder.AudioRecordManager;
import com.wt.funbox.service.manager.tts.TTSPlayManager;
import com.wt.funbox.service.manager.virtualcar.BackCarPlayManager;
import com.wt.funbox.service.manager.virtualcar.FunBoxVirtualcarManager;
import com.wt.funbox.service.manager.vpacard.VpaCardAnimManager;
import com.wt.funbox.util.BlueTeethUtil;
import com.wt.funbox.util.CustomToast;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.NormalDialogManager;
import com.wt.funbox.util.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 播放音频
 */
public class MediaPlayerManager implements IMediaPlayManager {

    private static final String TAG = MediaPlayerManager.class.getSimpleName();

    public static final int NONE = 0;

    /**
     * Lazily created by getInstance; getInstance is synchronized so concurrent first calls share
     * one instance.
     */
    private static MediaPlayerManager mediaPlayerManager;

    private static final int ACCESS_SWITCH_DELAY = 500;      //动画切换时间延迟
    private static final int ACCESS_SWITCH_DELAY_NONE = 0;   //动画切换时间不延迟
    /**
     * Runs the deferred start or stop checks and the delayed car move; a plain new Handler() binds
     * to the Looper of the thread that loads this class.
     */
    private static final Handler handler = new Handler();

    /**
     * Global flag set to 1 while a non-car-event clip plays; isCurAudioPlaying and isAudioPlaying
     * read it back.
     */
    private static final String PLAY_STATE = "play_state";
    /**
     * Global flag set to 1 while a car-event clip plays; paired with TTSPlayManager
     * applyRecordStatus and releaseRecordStatus.
     */
    private static final String PLAY_STATE_CAR_EVENT = "play_state_car_event";

    /**
     * Null until init runs; every play, stop and focus path dereferences it.
     */
    private Context mContext;
    /**
     * Null while idle; created on demand by the play methods and released and nulled by stopVoice
     * or playFinish.
     */
    private MediaPlayer voicePlayer;
    /**
     * Id of the clip being played; reset to an empty string by playFinish.
     */
    private String curPlayId;

    private int tabType; //动画类型   1(小汽笛)    2(app卡片)
    private static final int OUT_SIDE_STATUS = 25;
    private static final int CAR_EVENT_PLAY = 1;
    private static final int APP_CARD_PLAY = 1;

    /**
     * While true, playFinish leaves the virtual car where it is instead of moving it back to the
     * front.
     */
    private boolean isConvert; //是否切换背景音标志位 true 开始切换背景音 false 停止切换背景音

    public static synchronized MediaPlayerManager getInstance() {
        if (mediaPlayerManager == null) {
            mediaPlayerManager = new MediaPlayerManager();
        }
        return mediaPlayerManager;
    }

    private MediaPlayerManager() {
    }

    public void init(Context context) {
        // Application context, so this singleton holds no reference to a shorter-lived component.
        mContext = context.getApplicationContext();
        AudioFocusManager.getInstance().registerOnAudioFocusChangeListener(new AudioFocusManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                MLogUtil.i(TAG, "release focusChange = " + focusChange);
                // -1: 永久失去焦点  -2: 暂时失去焦点
                if (focusChange == -1
                        || focusChange == -2) {
                    MLogUtil.i(TAG, "release focus");
                    // Cleared first, so that if stopVoice below reaches playFinish, the virtual
                    // car may be moved back.
                    isConvert = false;
                    // The light show is only shut down and its quit event posted when a dialog is
                    // actually open.
                    if (NormalDialogManager.getInstance().isShowing()) {
                        Map<String, Object> map = new HashMap<>();
                        FunBoxServiceManager.getInstance().callService("music_light_service",
                                "funbox_close_light_show", map, null);
                        FunBoxServiceManager.getInstance()
                                .postEvent("funbox_music_light_show_quit_event", null);
                        NormalDialogManager.getInstance().closeShowingDialog();
                    }
                    // Posts all three finish events whatever the tab type, because stopVoice only
                    // posts them for tab type 2.
                    carAnimationEnd();
                    stopVoice();
                    BackCarPlayManager.getInstance().interruptPlay();
                    TTSPlayManager.getInstance().stopTTSPlay();
                    VpaCardAnimManager.getInstance().hideVpaCardView();
                    // An outside recording in progress is stopped, and its finish is announced to
                    // listeners.
                    if (AudioRecordManager.getInstance().isRecording()) {
                        AudioRecordManager.getInstance().stopRecord(false);
                        FunBoxServiceManager.getInstance()
                                .postEvent("shouting_outside_recording_finish", null);
                    }
                    // Cleared here too, because stopVoice does nothing when no player exists, so
                    // the car-event flag could otherwise stay at 1.
                    if (Settings.Global.getInt(mContext.getContentResolver(), PLAY_STATE_CAR_EVENT, NONE) == CAR_EVENT_PLAY) {
                        TTSPlayManager.getInstance().releaseRecordStatus();
                        Settings.Global.putInt(mContext.getContentResolver(), PLAY_STATE_CAR_EVENT, NONE);
                    }
                    MLogUtil.i(TAG, "Settings.System.getInt(mContext.getContentResolver(), "
                            + "IS_SWITCH_PHONE_CAN_PLAY_MUSIC, -1) = "
                            + Settings.System.getInt(mContext.getContentResolver(), "share.bt.source.always", -1));
                    //如果未切回手机音乐，App内结束播放时，需要切回手机本地音乐
                    if (Settings.System.getInt(mContext.getContentResolver(), "share.bt.source.always", -1) == 1) {
                        // Bluetooth music is unmuted only when that shared setting reads 1; the
                        // default of -1 for a missing setting leaves it unchanged.
                        BluetoothMusicProxy.getInstnce().setBtMusicMute(false);
                    }
                }
            }
        });
    }

    /**
     * 内部接口直接播放
     */
    @Override
    public void playVoiceInSide(String playId, String voicePath) {
        TTSPlayManager.getInstance().stopTTSPlay();

        MLogUtil.i(TAG, "playVoice: voicePath is " + voicePath + ",playId=" + playId);
        //如果正在播放车机录音则停止播放车机录音
        if (Settings.Global.getInt(mContext.getContentResolver(), PLAY_STATE_CAR_EVENT, NONE) == CAR_EVENT_PLAY) {
            // A car-event clip gives way to this one: its record status is released and its flag
            // is cleared before anything else.
            TTSPlayManager.getInstance().releaseRecordStatus();
            Settings.Global.putInt(mContext.getContentResolver(), PLAY_STATE_CAR_EVENT, NONE);
        }

        //通话中 直接返回
        if (BlueTeethUtil.checkCalling()) {
            // Returns after the car-event flag was already cleared, but before the id, PLAY_STATE
            // or audio focus are touched.
            return;
        }

        setCurPlayId(playId);
        // Marks an inside play as active so isCurAudioPlaying can match it against curPlayId.
        Settings.Global.putInt(mContext.getContentResolver(), PLAY_STATE, CAR_EVENT_PLAY);
        AudioFocusManager.getInstance().requestFocus();

        if (TextUtils.isEmpty(voicePath)) {
            MLogUtil.i(TAG, "playVoice: voicePath is Empty ,return");
            // Focus was already requested, and playFinish gives it back. animationEnd must run
            // before playFinish, since playFinish resets tabType to NONE and animationEnd would
            // then post nothing.
            animationEnd(playId);
            playFinish(false);
            return;
        }

        // Reuses the existing player when one is present; otherwise a new one is created.
        if (voicePlayer == null) {
            voicePlayer = new MediaPlayer();
        }

        try {
            // reset returns a reused player to the idle state, where setDataSource is allowed
            // again.
            voicePlayer.reset();
            // Media usage routes the clip through the cabin's normal playback stream.
            AudioAttributes mAudioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            voicePlayer.setAudioAttributes(mAudioAttributes);
            voicePlayer.setDataSource(voicePath);
            // Synchronous prepare; a bad or unreadable path throws IOException into the catch
            // block below.
            voicePlayer.prepare();

            FunBoxServiceManager.getInstance().postEvent(
                    "shouting_outside_start_record_try_playinside_event",
                    null);
            voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    MLogUtil.i(TAG, "playVoiceInSide onPrepared");
                    // When the virtual car is out, a check runs after 0 ms (animation setting on)
                    // or 500 ms (off) and stops playback if recording has started meanwhile.
                    if (FunBoxVirtualcarManager.getInstance().isOut()) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (AudioRecordManager.getInstance().isRecording()) {
                                    stopVoice();
                                }
                            }
                        }, ConfigUtil.getInstance().getIsSetAnimation() ? ACCESS_SWITCH_DELAY_NONE : ACCESS_SWITCH_DELAY);
                    }
                    // stopVoice may already have released and nulled the field, so it is checked
                    // again here.
                    if (null != voicePlayer) {
                        voicePlayer.start();
                    }
                }
            });

            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    MLogUtil.i(TAG, "playVoiceInSide()---->" + "onCompletion: handle stopFunction()");
                    animationEnd(playId);
                    playFinish(false);
                }
            });

            voicePlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    MLogUtil.i(TAG, "playVoiceInSide()---->onError: what=" + what + ",extra=" + extra);
                    animationEnd(playId);
                    playFinish(false);
                    // Both the outside-shouting and trumpet listeners are told about the failure.
                    FunBoxServiceManager.getInstance().postEvent(
                            "shouting_outside_error_play_event", null);
                    FunBoxServiceManager.getInstance().postEvent(
                            "prumpet_error_play_event", null);
                    return false;
                }
            });
        } catch (IOException e) {
            MLogUtil.e(TAG, "IOException:" + e.getMessage());
            // Unlike the outside path, no animationEnd is posted here; playFinish still releases
            // the player, PLAY_STATE and focus.
            playFinish(false);
            FunBoxServiceManager
                    .getInstance().postEvent("shouting_outside_error_play_event", null);
            FunBoxServiceManager
                    .getInstance().postEvent("prumpet_error_play_event", null);
        }
    }

    /**
     * 外部接口播放
     */
    @Override
    public void playVoiceOutSide(String playId, String voicePath, boolean isCarEvent) {
        TTSPlayManager.getInstance().stopTTSPlay();

        MLogUtil.i(TAG, "playVoiceOutSide: voicePath is " + voicePath + ",playId=" + playId + ",isCarEvent=" + isCarEvent);
        // At high speed the method returns before any id, flag or focus change, after showing the
        // skin-aware or the plain toast.
        if (FunBoxVirtualcarManager.getInstance().isHighSpeed()) {
            MLogUtil.i(TAG, "playVoiceOutSide: isHighSpeed return");
            if (ConfigUtil.getInstance().getIsWTWidget()) {
                ToastUtils.makeText(mContext, WTSkinManager.get()
                        .getDrawable(R.drawable.ic_all_about), mContext.getString(R.string.no_playing_while_driving), Toast.LENGTH_SHORT);
            } else {
                CustomToast.makeText(mContext, mContext.getString(R.string.no_playing_while_driving), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // An active call blocks outside playback, with no toast and no state change.
        if (BlueTeethUtil.checkCalling()) {
            return;
        }

        setCurPlayId(playId);
        if (isCarEvent) {
            // A car event sets its own flag and clears PLAY_STATE, so isCurAudioPlaying reports
            // false for car-event clips.
            Settings.Global.putInt(mContext.getContentResolver(), PLAY_STATE_CAR_EVENT, CAR_EVENT_PLAY);
            Settings.Global.putInt(mContext.getContentResolver(), PLAY_STATE, NONE);
            TTSPlayManager.getInstance().applyRecordStatus();
        } else {
            Settings.Global.putInt(mContext.getContentResolver(), PLAY_STATE, CAR_EVENT_PLAY);
        }

        if (TextUtils.isEmpty(voicePath)) {
            MLogUtil.i(TAG, "playVoiceOutSide: voicePath is Empty ,return");
            // Cleared so playFinish can move the virtual car back; focus was never requested on
            // this path, yet playFinish still releases it.
            isConvert = false;
            animationEnd(playId);
            playFinish(isCarEvent);
            return;
        }

        // 点亮状态动画
        if (isCarEvent) {
            // Only car events show the VPA card; playFinish hides it again on every path.
            VpaCardAnimManager.getInstance().showVpaCardView();
        }
        // A stale car-event flag left by an earlier car-event clip is cleared once, releasing its
        // record status.
        if (!isCarEvent && Settings.Global.getInt(mContext.getContentResolver(), PLAY_STATE_CAR_EVENT, NONE) == CAR_EVENT_PLAY) {
            Settings.Global.putInt(mContext.getContentResolver(), PLAY_STATE_CAR_EVENT, NONE);
            TTSPlayManager.getInstance().releaseRecordStatus();
        }

        if (voicePlayer == null) {
            voicePlayer = new MediaPlayer();
        }

        try {
            // Focus is requested inside the try block, after the empty-path return, unlike the
            // inside path.
            AudioFocusManager.getInstance().requestFocus();
            voicePlayer.reset();
            // Alarm usage, compared with media usage for inside play, sends the outside clip to a
            // different audio stream.
            AudioAttributes mAudioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            voicePlayer.setAudioAttributes(mAudioAttributes);
            voicePlayer.setDataSource(voicePath);
            voicePlayer.prepare();
            voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    MLogUtil.i(TAG, "playVoiceOutSide onPrepared");
                    MLogUtil.i(TAG, "isCarEvent = " + isCarEvent);
                    // The start is deferred by 0 ms (animation setting on) or 800 ms (off), and
                    // the field is re-read when the runnable runs.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != voicePlayer) {
                                // A recording started during the delay wins: the clip is stopped
                                // instead of started.
                                if (AudioRecordManager.getInstance().isRecording()) {
                                    isConvert = false;
                                    stopVoice();
                                } else {
                                    MLogUtil.i(TAG, "playVoiceOutSide start");
                                    voicePlayer.start();
                                }
                            }
                        }
                    }, ConfigUtil.getInstance().getIsSetAnimation() ? ACCESS_SWITCH_DELAY_NONE : 800);
                }
            });

            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    MLogUtil.i(TAG, "playVoiceOutSide()---->"
                            + "onCompletion: handle stopFunction()");
                    isConvert = false;
                    animationEnd(playId);
                    playFinish(isCarEvent);
                    // Also resets the shared card_play setting to 0 once the clip ends.
                    Settings.Global.putInt(mContext.getContentResolver(), "card_play", 0);
                }
            });

            voicePlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    MLogUtil.i(TAG, "playVoiceOutSide()---->onError: what=" + what + ",extra=" + extra);
                    isConvert = false;
                    animationEnd(playId);
                    playFinish(isCarEvent);
                    Settings.Global.putInt(mContext.getContentResolver(), "card_play", 0);
                    FunBoxServiceManager.getInstance().postEvent(
                            "shouting_outside_error_play_event", null);
                    FunBoxServiceManager.getInstance().postEvent(
                            "prumpet_error_play_event", null);
                    return false;
                }
            });
        } catch (IOException e) {
            MLogUtil.e(TAG, "IOException:" + e.getMessage());
            isConvert = false;
            // On a failed setup the full cleanup runs, followed by the skin-aware or the plain
            // error toast.
            animationEnd(playId);
            playFinish(isCarEvent);
            if (ConfigUtil.getInstance().getIsWTWidget()) {
                ToastUtils.makeText(mContext, WTSkinManager.get().
                                getDrawable(R.drawable.ic_all_about),
                        mContext.getText(R.string.shouting_outside_error_play), Toast.LENGTH_SHORT);
            } else {
                CustomToast
                        .makeText(mContext, mContext.getText(R.string.shouting_outside_error_play), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * 停止播放
     */
    @Override
    public void stopVoice() {
        MLogUtil.i(TAG, "stopVoice()");
        // Without a player nothing happens, not even a flag reset.
        if (voicePlayer != null) {
            if (voicePlayer.isPlaying()) {
                voicePlayer.stop();
            }
            // The player is released and nulled before playFinish, so playFinish skips its own
            // release block.
            voicePlayer.release();
            voicePlayer = null;
            // Only tab type 2 gets finish events here, and they are posted before playFinish
            // resets tabType to NONE.
            if (tabType == 2) {
                animationEnd(curPlayId);
            }
            // The branch is chosen from the global flag. For example, when the flag is 1,
            // playFinish clears it and releases record status instead of clearing PLAY_STATE.
            playFinish(Settings.Global.getInt(mContext.getContentResolver(), PLAY_STATE_CAR_EVENT, NONE) == CAR_EVENT_PLAY);
        }
    }

    /**
     * 播放完毕，需要做动画
     */
    public void animationEnd(String playId) {
        // Needs a non-empty id. For example, id "x" with tab type 1 posts one event and with tab
        // type 2 posts two; an empty id or tab type 0 posts nothing.
        if (!TextUtils.isEmpty(playId) && getTabType() == 1) { //小汽笛动画
            MLogUtil.i(TAG, "animationEnd");
            FunBoxServiceManager.getInstance()
                    .postEvent("shouting_outside_finish_event", null);
        } else if (!TextUtils.isEmpty(playId) && getTabType() == 2) { //app卡片动画
            FunBoxServiceManager.getInstance()
                    .postEvent("prumpet_finish_try_playinside_event", null);
            FunBoxServiceManager.getInstance()
                    .postEvent("prumpet_finish_playoutside_event", null);
        }
    }

    /**
     * 是否切换背景音标志位
     */
    public void isConvert(boolean convert) {
        // Set to true, this keeps playFinish from moving the virtual car. The play paths and focus
        // loss set it back to false.
        isConvert = convert;
    }

    /**
     * 播放完成
     */
    private void playFinish(boolean isCarEvent) {
        MLogUtil.i(TAG, "playFinish");
        // An empty string rather than null, so getCurPlayId returns "" after a finish.
        setCurPlayId("");
        setTabType(NONE);
        if (voicePlayer != null) {
            voicePlayer.release();
            voicePlayer = null;
        }

        //车机播放
        if (isCarEvent) {
            // The car-event branch leaves PLAY_STATE untouched, since a car-event play already set
            // it to NONE.
            Settings.Global.putInt(mContext.getContentResolver(), PLAY_STATE_CAR_EVENT, NONE);
            TTSPlayManager.getInstance().releaseRecordStatus();
        } else {
            // For non-car clips, both recording screens are notified and PLAY_STATE is cleared.
            FunBoxServiceManager.getInstance()
                    .postEvent("shouting_outside_finish_record_playoutside_event", null);
            FunBoxServiceManager.getInstance()
                    .postEvent("shouting_outside_finish_record_try_playinside_event", null);
            Settings.Global.putInt(mContext.getContentResolver(), PLAY_STATE, NONE);
        }
        MLogUtil.i(TAG, "FunBoxVirtualcarManager.getInstance().isOut() = "
                + FunBoxVirtualcarManager.getInstance().isOut() + ",!isConvert = " + !isConvert
                + ", !BackCarPlayManager.getInstance().getReverse() = " + !BackCarPlayManager.getInstance().getReverse());
        //播放结束车辆开到前方
        if (FunBoxVirtualcarManager.getInstance().isOut() && !isConvert
                && !BackCarPlayManager.getInstance().getReverse()) {
            // Moves the virtual car back 200 ms later, but only when it is out, not converting and
            // not reversing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FunBoxVirtualcarManager.getInstance().setTrumpetLocation(false);
                }
            }, 200);
        }

        // Focus is released and the card hidden on every finish, including paths that never
        // requested focus or showed the card.
        AudioFocusManager.getInstance().releaseAudioFocus();
        VpaCardAnimManager.getInstance().hideVpaCardView();
    }

    /**
     * 获取指定资源是否正在播放
     */
    public boolean isCurAudioPlaying(String playId) {
        int playStatus = Settings.Global.getInt(mContext.getContentResolver(), PLAY_STATE, NONE);
        MLogUtil.i(TAG, "playStatus=" + playStatus + "，curPlayId=" + curPlayId);
        // For example, with PLAY_STATE 1 and curPlayId "a", the call isCurAudioPlaying("a") is
        // true and isCurAudioPlaying("b") is false.
        return playStatus == CAR_EVENT_PLAY && playId.equals(curPlayId);
    }

    /**
     * 获取是否有声音正在播放
     */
    public boolean isAudioPlaying() {
        int playStatus = Settings.Global.getInt(mContext.getContentResolver(), PLAY_STATE, NONE);
        int playCarEventStatus = Settings.Global.getInt(mContext.getContentResolver(), PLAY_STATE_CAR_EVENT, NONE);
        MLogUtil.i(TAG, "playStatus=" + playStatus);
        // True if either flag is 1, so car-event clips count here even though isCurAudioPlaying
        // ignores them.
        return (playStatus == CAR_EVENT_PLAY) || (playCarEventStatus == CAR_EVENT_PLAY);
    }

    /**
     * 获取当前播放资源id
     */
    public String getCurPlayId() {
        return curPlayId;
    }

    /**
     * 设置当前播放资源id
     */
    private void setCurPlayId(String playId) {
        MLogUtil.i(TAG, "setCurPlayId=" + playId);
        curPlayId = playId;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int type) {
        // Must be set before a play call for animationEnd to post anything; playFinish resets it
        // to NONE.
        tabType = type;
    }

    public void carAnimationEnd() {
        // Posts every finish event, unlike animationEnd, with no id or tab type check.
        FunBoxServiceManager.getInstance()
                .postEvent("shouting_outside_finish_event", null);
        FunBoxServiceManager.getInstance()
                .postEvent("prumpet_finish_try_playinside_event", null);
        FunBoxServiceManager.getInstance()
                .postEvent("prumpet_finish_playoutside_event", null);
    }
}
