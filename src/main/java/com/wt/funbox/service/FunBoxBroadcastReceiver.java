/*
 * Handles broadcasts that ask for shouting-outside card playback, voice recording, opening or
 * closing the music light show, and gear changes. It sends each request to the MediaPlayerManager
 * and TTSPlayManager singletons, or to a named service through FunBoxServiceManager.callService.
 * Every request must first pass two gates in dealAction: the application's shouting status must be
 * on, and the vehicle must not be in its high-speed state. The work is chosen by the function_name
 * extra of ACTION_FUNBOX_TYPE broadcasts, and other extras carry card ids, card types, record
 * commands and the gear. The playback managers are the shared state here, and most branches stop
 * whatever is playing before they start something new.
 */
package com.wt.funbox.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.dalrano.skin.WTSkinManager;
import com.wt.funbox.FunBoxApplication;
import com.wt.funbox.R;
import com.wt.funbox.commonmvp.inject.InjectPresenter;
import com.wt.funbox.config.ConfigUtil;
import com.wt.funbox.presenter.musiclightshow.MusicLightShowPresenter;
import com.wt.funbox.presenter.shoutingoutside.ShoutingOutSidePresenter;
import com.wt.funbox.service.manager.audiofocus.AudioFocusManager;
import com.wt.funbox.service.manager.mediaplay.MediaPlayerManager;
import com.wt.funbox.service.manager.tts.TTSPlayManager;
import com.wt.funbox.service.manager.virtualcar.BackCarPlayManager;
import com.wt.funbox.service.manager.virtualcar.FunBoxVirtualcarManager;
import com.wt.funbox.util.ClickUtil;
import com.wt.funbox.util.CustomToast;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.NormalDialogManager;
import com.wt.funbox.util.SharedPreferencesUtil;
import com.wt.funbox.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class FunBoxBroadcastReceiver extends BroadcastReceiver {

    private static String TAG = FunBoxBroadcastReceiver.class.getSimpleName();
    @InjectPresenter
    private MusicLightShowPresenter mMusicPresenter;
    @InjectPresenter
    private ShoutingOutSidePresenter mPresenter;

    /**
     * Broadcasts with this action pass both gates in dealAction but then do nothing.
     */
    private static final String KEY_ACTION = "com.cysaren.aiassistant.keyEvent";

    private static final String FUNBOX_TYPE_SHOUTING_OUTSIDE_PLAY_INSIDE = "funbox_shouting_play_action_by_play_id";
    private static final String FUNBOX_TYPE_SHOUTING_OUTSIDE_PLAY_OUTSIDE = "funbox_shouting_play_action_by_type";
    private static final String FUNBOX_SHOUTING_AUDIO_PLAY_STOP = "funbox_shouting_audio_play_stop";
    private static final String FUNBOX_SHOUTING_AUDIO_RECORD = "funbox_shouting_audio_record";
    private static final String FUNBOX_TYPE_MUSIC_LIGHT_SHOW_OPEN = "open_music_light_show";
    private static final String FUNBOX_TYPE_MUSIC_LIGHT_SHOW_CLOSE = "close_music_light_show";
    private static final String FUNBOX_SHOUTING_BACK_CAR_ATTENTION = "funbox_shouting_back_car_attention";


    /**
     * This is the only action that leads to any work; it is compared with the intent action in
     * dealAction.
     */
    private static final String ACTION_FUNBOX_TYPE = "com.wt.funbox.Action.THIRD.TYPE";
    //category
    private static final String KEY_FUNBOX_CATEGORY = "function_name";
    //狂音外放相关
    private static final String KEY_FUNBOX_CARD_TYPE_TWO = "card_type";
    private static final String KEY_FUNBOX_CARD_ID = "card_id";
    private static final String KEY_FUNBOX_CARD_PLAY_INSIDE = "card_play_inside";
    //狂音录制相关
    private static final String KEY_FUNBOX_RECORD_ACTION = "action";
    private static final String KEY_FUNBOX_START_RECORD = "start_record";
    private static final String KEY_FUNBOX_FINISH_RECORD = "finish_record";
    private static final String KEY_FUNBOX_DELETE_RECORD = "delete_record";
    private static final String KEY_FUNBOX_PLAY_RECORD_INSIDE = "play_record_inside";
    private static final String KEY_FUNBOX_PLAY_RECORD_OUTSIDE = "play_record_outside";

    private static final String CURRENT_GEAR = "current_gear";

    /**
     * The window, in milliseconds, handed to ClickUtil so that repeated play-by-card-id requests
     * are dropped.
     */
    public static final int MIN_CLICK_DELAY_TIME_FIVE = 500;

    private static final int MSG1 = 102;
    /**
     * Tab type compared with MediaPlayerManager.getTabType() in stopCardPlay to decide whether a
     * finish event is posted.
     */
    private static final int APP_CARD_PLAY = 1;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG1) {
                if (!FunBoxVirtualcarManager.getInstance().isConnect()) {
                    Message message = Message.obtain();
                    message.what = MSG1;
                    message.obj = msg.obj;
                    mHandler.sendMessageDelayed(message, 100);
                } else {
                    dealAction(FunBoxApplication.getAppContext(), (Intent) msg.obj);
                    mHandler.removeMessages(msg.what);
                }
            }
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        MLogUtil.i(TAG, "onReceive: " + intent);
        dealAction(context, intent);
    }


    private void dealAction(Context context, Intent intent) {
        String action = intent.getAction();
        // With shouting status off, the broadcast is dropped silently; this check comes before the
        // speed check, so no toast appears.
        if (!FunBoxApplication.getShoutingStatus()) {
            return;
        }
        // High speed blocks every category, including closing the light show and gear events, and
        // only a toast is shown.
        boolean isOpen = FunBoxVirtualcarManager.getInstance().isHighSpeed();
        if (isOpen) {
            //当前车速超过7
            if (ConfigUtil.getInstance().getIsWTWidget()) {
                Drawable drawable = WTSkinManager.get().getDrawable(R.drawable.ic_all_about);
                ToastUtils.makeText(context, drawable, context.getString(R.string.no_playing_while_driving),
                        Toast.LENGTH_SHORT);
            } else {
                CustomToast.makeText(context, context.getString(R.string.no_playing_while_driving), Toast.LENGTH_SHORT)
                        .show();
            }
            return;
        }
        boolean isCarEvent = intent.getBooleanExtra("car_event", false);
        // The car_event flag is stored on the TTS manager before any branch runs, so it changes
        // even for categories that never read it.
        TTSPlayManager.getInstance().setCarEvent(isCarEvent);
        // The intent action must not be null, because equals is called on it.
        if (action.equals(ACTION_FUNBOX_TYPE)) {
            // Any reversing playback is interrupted first, for every category, including the gear
            // event that may restart it.
            if (BackCarPlayManager.getInstance().getReverse()) {
                BackCarPlayManager.getInstance().interruptPlay();
            }
            //get categoryname
            String categoryName = intent.getStringExtra(KEY_FUNBOX_CATEGORY);
            MLogUtil.i(TAG, "onReceive action = " + action + " ,categoryName =" + categoryName);
            Map<String, Object> paramMap = new HashMap<>();

            // The function_name extra must be present, because a switch on a null String throws
            // NullPointerException.
            switch (categoryName) {

                case FUNBOX_TYPE_SHOUTING_OUTSIDE_PLAY_OUTSIDE:
                    String cardType = intent.getStringExtra(KEY_FUNBOX_CARD_TYPE_TWO);
                    if (MediaPlayerManager.getInstance().isAudioPlaying() || TTSPlayManager.getInstance().isTtsPlaying()) {
                        MediaPlayerManager.getInstance().isConvert(true);
                        MediaPlayerManager.getInstance().stopVoice();
                        TTSPlayManager.getInstance().stopTTSPlay();
                    }
                    paramMap.clear();
                    // card_type must hold a decimal integer string; for example "3" is passed to
                    // the service as Integer 3 under the key card_type_two.
                    paramMap.put("card_type_two", Integer.parseInt(cardType));
                    FunBoxServiceManager.getInstance().callService("shouting_outside_service", "shouting_outside_third_play_outside_by_card_type_two", paramMap, null);
                    break;
                case FUNBOX_TYPE_SHOUTING_OUTSIDE_PLAY_INSIDE:
                    // A second request inside the 500 ms window returns here before any stop or
                    // play takes place.
                    if (ClickUtil.isFastDoubleClick(MIN_CLICK_DELAY_TIME_FIVE)) {
                        return;
                    }

                    String cardId = intent.getStringExtra(KEY_FUNBOX_CARD_ID);
                    // When the extra is absent, the default is inside playback.
                    boolean playInside = intent.getBooleanExtra(KEY_FUNBOX_CARD_PLAY_INSIDE, true);
                    // A request for the card that is already playing on either manager acts as a
                    // toggle: playback stops and nothing new starts. cardId must not be null.
                    if (cardId.equals(MediaPlayerManager.getInstance().getCurPlayId()) || cardId.equals(TTSPlayManager.getInstance().getCurPlayId())) {
                        //若点击为正在播放的内外录制卡片则停止播放。
                        stopCardPlay(playInside, true);
                        return;
                    }
                    //播放内录或者外录卡片，无论之前播放什么都直接停止。
                    if (MediaPlayerManager.getInstance().isAudioPlaying() || TTSPlayManager.getInstance().isTtsPlaying()) {
                        // Audio-focus release is switched off before the stop, because a new play
                        // request follows straight after it.
                        AudioFocusManager.getInstance().setReleaseAudioFocus(false);
                        stopCardPlay(playInside, false);
                    }
                    paramMap.clear();
                    paramMap.put("card_id", cardId);
                    paramMap.put("car_event", isCarEvent);
                    MLogUtil.i(TAG, "isCarEvent = " + isCarEvent + ", playInside = " + playInside + ",card_id = " + cardId);
                    // The playInside flag only chooses between the inside and the outside
                    // by-card-id service methods; the parameters are the same for both.
                    if (playInside) {
                        FunBoxServiceManager.getInstance().callService("shouting_outside_service", "shouting_outside_third_play_inside_by_card_id", paramMap, null);
                    } else {
                        FunBoxServiceManager.getInstance().callService("shouting_outside_service", "shouting_outside_third_play_outside_by_card_id", paramMap, null);
                    }
                    break;
                case FUNBOX_TYPE_MUSIC_LIGHT_SHOW_OPEN:
                    openMusicLightShow(context);
                    break;
                case FUNBOX_TYPE_MUSIC_LIGHT_SHOW_CLOSE:
                    judgeMusicLightShowOpen();
                    break;

                case FUNBOX_SHOUTING_AUDIO_RECORD:
                    stopAudioPlay();
                    dealWithRecordEvent(intent, context);
                    break;
                case FUNBOX_SHOUTING_AUDIO_PLAY_STOP:
                    stopAudioPlay();
                    break;
                case FUNBOX_SHOUTING_BACK_CAR_ATTENTION:
                    // A missing gear extra defaults to 4; in dealWithGearEvent that value only
                    // stops reversing playback if it is running.
                    int gear = intent.getIntExtra(CURRENT_GEAR, 4);
                    dealWithGearEvent(gear);
                    break;

                default:
                    break;
            }
        } else if (action.equals(KEY_ACTION)) {
            return;
        }
    }

    /**
     * Only one source is stopped, and media wins: if media and TTS both report playing, only
     * stopVoice runs. The finish event is posted only for a media stop.
     */
    private void stopAudioPlay() {
        if (MediaPlayerManager.getInstance().isAudioPlaying() || TTSPlayManager.getInstance().isTtsPlaying()) {
            MediaPlayerManager.getInstance().isConvert(false);
            if (MediaPlayerManager.getInstance().isAudioPlaying()) {
                MediaPlayerManager.getInstance().stopVoice();
                FunBoxServiceManager.getInstance().postEvent("shouting_outside_finish_event", null);
            } else {
                TTSPlayManager.getInstance().stopTTSPlay();
            }
        }
    }

    /**
     * 打开节奏灯
     *
     * @param context
     */
    private void openMusicLightShow(Context context) {
        // Opens this app's MainActivity with type=localMusic.
        Intent intent = new Intent();
        intent.setPackage("com.wt.funbox");
        intent.setComponent(new ComponentName("com.wt.funbox", "com.wt.funbox.view.activity.MainActivity"));
        intent.putExtra("type", "localMusic");
        // NEW_TASK is required because the receiver's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 语音录制
     *
     * @param intent
     */
    private void dealWithRecordEvent(Intent intent, Context context) {
        // Each command is compared with the constant first, so a missing or unknown action matches
        // no branch and no service is called.
        String recordAction = intent.getStringExtra(KEY_FUNBOX_RECORD_ACTION);
        Map<String, Object> paramMap = new HashMap<>();
        boolean isCarEvent = intent.getBooleanExtra("car_event", false);
        MLogUtil.i(TAG, "onReceive recordAction = " + recordAction + " ,isCarEvent =" + isCarEvent + "当前车速是否超过7 = " + FunBoxVirtualcarManager.getInstance().isHighSpeed());
        paramMap.put("car_event", isCarEvent);
        if (KEY_FUNBOX_START_RECORD.equals(recordAction)) {
            // The literal "start_record" is what gets passed as destPath.
            paramMap.put("destPath", KEY_FUNBOX_START_RECORD);
            FunBoxServiceManager.getInstance().callService("shouting_outside_service", "shouting_outside_start_record_case", paramMap, null);
        } else if (KEY_FUNBOX_FINISH_RECORD.equals(recordAction)) {
            FunBoxServiceManager.getInstance().callService("shouting_outside_service", "shouting_outside_stop_record_case", paramMap, null);
        } else if (KEY_FUNBOX_DELETE_RECORD.equals(recordAction)) {
            // The literal "delete_record" is what gets passed as delete_cur_audio_path.
            paramMap.put("delete_cur_audio_path", KEY_FUNBOX_DELETE_RECORD);
            FunBoxServiceManager.getInstance().callService("shouting_outside_service", "shouting_outside_delete_cur_record_case", paramMap, null);
        } else if (KEY_FUNBOX_PLAY_RECORD_OUTSIDE.equals(recordAction)) {
            MLogUtil.i(TAG, "dealWithRecordEvent KEY_FUNBOX_PLAY_RECORD_OUTSIDE");
            paramMap.put("isInside", false);
            // Outside and inside record playback call the same service method; only the isInside
            // value tells them apart.
            FunBoxServiceManager.getInstance().callService("shouting_outside_service", "shouting_outside_or_inside_record_play_event", paramMap, null);

        } else if (KEY_FUNBOX_PLAY_RECORD_INSIDE.equals(recordAction)) {
            MLogUtil.i(TAG, "dealWithRecordEvent KEY_FUNBOX_PLAY_RECORD_INSIDE");
            paramMap.put("isInside", true);
            FunBoxServiceManager.getInstance().callService("shouting_outside_service", "shouting_outside_or_inside_record_play_event", paramMap, null);
        }
    }

    /**
     * @param playInside
     * @param isStop     true:用于正在播放内外录卡片。
     */
    private void stopCardPlay(boolean playInside, boolean isStop) {
        // The convert flag is true only when stopping in order to switch to outside playback.
        // isStop=true gives false; isStop=false with playInside=true gives false; isStop=false
        // with playInside=false gives true.
        boolean convertStatus = false;
        if (isStop) {
            convertStatus = false;
        } else {
            convertStatus = true;
            if (playInside) {
                convertStatus = false;
            }
        }
        // The finish event is posted only when the current tab type is 1 (APP_CARD_PLAY).
        if (MediaPlayerManager.getInstance().getTabType() == APP_CARD_PLAY) {
            FunBoxServiceManager.getInstance().postEvent("shouting_outside_finish_event", null);
        }
        // Both managers get the same flag and are both stopped, whichever one was actually
        // playing.
        MediaPlayerManager.getInstance().isConvert(convertStatus);
        TTSPlayManager.getInstance().isConvert(convertStatus);
        MediaPlayerManager.getInstance().stopVoice();
        TTSPlayManager.getInstance().stopTTSPlay();
    }


    /**
     * 判断节奏灯关闭
     * 判断是否打开节奏灯
     * 如需要关闭，通知关闭节奏灯
     * 再关闭弹窗
     */
    private void judgeMusicLightShowOpen() {
        // Acts only while the dialog is showing. It asks the service to close the light show,
        // posts the quit event, then closes the dialog. Any exception is printed and swallowed, so
        // the receiver does not crash.
        try {
            if (NormalDialogManager.getInstance().isShowing()) {
                Map<String, Object> closeParamMap = new HashMap<>();
                FunBoxServiceManager.getInstance().callService("music_light_service", "funbox_close_light_show", closeParamMap, null);
                FunBoxServiceManager.getInstance().postEvent("funbox_music_light_show_quit_event", null);
                NormalDialogManager.getInstance().closeShowingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Branch order matters. Gear 8 with the cached prompt status on interrupts reversing playback
     * and starts the prumpet auto-play with null params. Gear 8 with the status off falls into the
     * next branch, so it stops reversing playback like any non-2 gear. Gear 2 stops other audio,
     * then starts reversing playback only if the cached back-car status is on and reversing
     * playback is not already running. For example, gear 2 with status true and no reversing
     * playback leads to stopAudioPlay followed by playCarBack.
     */
    private void dealWithGearEvent(int gear) {
        //play prumpt
        if (8 == gear && SharedPreferencesUtil.getInstance().getBoolean("cache_prumpt_play_status", false)) {
            if (BackCarPlayManager.getInstance().getReverse()) {
                BackCarPlayManager.getInstance().interruptPlay();
            }
            FunBoxServiceManager.getInstance().callService("prumpet_service", "prumpet_auto_play_event", null, null);
        } else if (2 != gear && BackCarPlayManager.getInstance().getReverse()) {
            BackCarPlayManager.getInstance().stopPlayCarBack();
        } else if (2 == gear) {
            stopAudioPlay();
            boolean backCarStatus = SharedPreferencesUtil.getInstance().getBoolean("cache_back_car_status", false);
            MLogUtil.i(TAG, "dealWithGearEvent backCarStatus=" + backCarStatus);
            //play backcar
            if (backCarStatus && !BackCarPlayManager.getInstance().getReverse()) {
                BackCarPlayManager.getInstance().playCarBack();
            }
        }


    }
}
