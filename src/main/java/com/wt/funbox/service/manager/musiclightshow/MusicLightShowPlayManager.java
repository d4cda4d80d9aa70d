/*
 * Plays the music behind a light show, either a bundled local track through an Android MediaPlayer
 * or the online player reached through MusicOnLineManager, chosen by a type where 3 means online.
 * Callers use the single shared instance and must call init before playing, because init sets the
 * base folder that local track paths are built from. Local playback reports its position once a
 * second through a Handler loop that posts events. Online playback instead registers three remote
 * listeners, which forward progress and FFT data to one registered IMusicLightShowPlayListener and
 * close the show on certain states. stopPlay undoes either path.
 */
package com.wt.funbox.service.manager.musiclightshow;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.wt.funbox.config.ConfigUtil;
import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.service.manager.virtualcar.FunBoxVirtualcarManager;
import com.wt.funbox.service.manager.virtualcar.listener.IMusicLightShowPlayListener;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.NormalDialogManager;
import com.wt.funbox.util.SharedPreferencesUtil;
import com.wt.musicsdk.IMusicOnLineFftListener;
import com.wt.musicsdk.IMusicOnLinePlayStateListener;
import com.wt.musicsdk.IMusicOnLineProgressListener;
import com.wt.musicsdk.MusicOnLineManager;

import java.io.IOException;

/**
 * Description:新车灯秀播放管理类
 */
public class MusicLightShowPlayManager {
    private static final String TAG = "MusicPlayManager";
    /**
     * Created lazily by the synchronized getInstance, so there is one shared instance for all
     * callers.
     */
    private static MusicLightShowPlayManager musicPlayManager;
    private Context mContext;
    private MediaPlayer mMusicLocalPlayer; //文件播放器
    /**
     * Static but set by each call to init, so every later path lookup uses the folder chosen by
     * the last init.
     */
    private static String LOCAL_MUSIC_BASE_PATH = ""; // 灯秀音乐路径
    private static final String DONG_GAN_XUAN_KU = "/funboxres/musiclightshow/cool_music.mp3"; //动感炫酷灯秀
    private static final String QING_XIN_LIN_DONG = "/funboxres/musiclightshow/master_music.mp3"; // 轻松玲动灯秀
    private boolean isPause; // 是否暂停音乐
    /**
     * Set from outside through setOnlineIsPlaying; playOnlineMusic and stopPlay compare it against
     * 3 to decide whether to start, pause or resume the online player.
     */
    private int onlineIsPlaying; // 获取在线音乐的播放状态

    // 音源
    private static final int PLAY_INSIDE = 0;  // 内置
    private static final int PLAY_OUTSIDE = 1;  // 外置
    private static final int OUT_SIDE_STATUS = 25;
    public static final String KEY_OUTSIDE_MUSIC = "media_center_key_outside_music";

    private static final int H_PROGRESS = 1000; // 灯秀时的进度更新
    /**
     * While true, an online state report of 0 is ignored; onPlayStateChange clears it after the
     * first report it handles, and setIsFirst can set it again.
     */
    private boolean isFirst = true;

    /**
     * Separate from the instance handler below; it is used only to delay the online play() call.
     */
    private static final Handler mHandler = new Handler();

    private IMusicLightShowPlayListener iMusicLightShowPlayListener;

    private static final int ONLINE_MUSIC_PLAY_DELAY = 500;

    private MusicLightShowPlayManager() {
    }

    // 获取音乐播放管理类实例
    public static synchronized MusicLightShowPlayManager getInstance() {
        if (null == musicPlayManager) {
            musicPlayManager = new MusicLightShowPlayManager();
        }
        return musicPlayManager;
    }

    /**
     * The base folder is a fixed path when the resource-divide config flag is set, otherwise the
     * app's external files folder. The online service connects asynchronously and its callbacks
     * only log, so online calls made before the connection completes are not held back here.
     */
    public void init(Context context) {
        mContext = context;
        LOCAL_MUSIC_BASE_PATH = ConfigUtil.getInstance().getIsResourceDivide() ? "/resources/appdata/cysaren/WT_IncallFunBox" :
                mContext.getExternalFilesDir(null).toString();
        MusicLightShowAudioFocusManager.getInstance().init(mContext);
        // 初始化在线音乐模块
        MusicOnLineManager.getInstance().init(mContext, new MusicOnLineManager.ServiceConnectedCallBack() {
            @Override
            public void onSuccess() {
                MLogUtil.i(TAG, "MusicOnLineManager Connect onSuccess");
            }

            @Override
            public void onError() {
                MLogUtil.i(TAG, "MusicOnLineManager Connect onError");
            }
        });
    }

    // 播放对应的音乐
    public void startPlayMusic(int type) {
        MLogUtil.i(TAG, "startPlayMusic type==" + type);
        // Any other type goes to the local player, and getMusicPathByType maps every type except 2
        // to the same track.
        if (3 == type) {
            // 播放在线音乐
            playOnlineMusic();
        } else {
            // 播放本地音乐
            playLocalMusic(getMusicPathByType(type));
        }
    }

    // 音乐播放或停止
    public boolean getIsPause() {
        return isPause;
    }

    public void setIsPause(boolean isPause) {
        this.isPause = isPause;
    }

    public void setOnlineIsPlaying(int playing) {
        this.onlineIsPlaying = playing;
    }

    // 停止播放音乐
    public void stopPlay(int type) {
        // The online branch restores the online player's earlier state rather than releasing
        // anything: pause when onlineIsPlaying was not 3, otherwise call play() if the player has
        // since left state 3. It then unregisters the three listeners that playOnlineMusic
        // registered.
        if (3 == type) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FunBoxVirtualcarManager.getInstance().setTrumpetLocation(false);
                }
            },200);
            if(onlineIsPlaying != 3){
                MusicOnLineManager.getInstance().pause();
            } else if (MusicOnLineManager.getInstance().getCurrentPlayState() != 3) {
                MusicOnLineManager.getInstance().play();
            }
            MusicOnLineManager.getInstance().unRegisterMusicOnLineFftListener(onLineFftListener);
            MusicOnLineManager.getInstance().unRegisterMusicOnLineProgressListener(musicOnLineProgressListener);
            MusicOnLineManager.getInstance().unRegisterMusicOnLinePlayStateListener(msicOnLinePlayStateListener);
        } else {
            try {
                if (null != mMusicLocalPlayer) {
                    // Listeners are cleared first so that stopping and releasing on purpose does
                    // not fire the completion or error cleanup, which would close the show and
                    // post a quit event.
                    mMusicLocalPlayer.setOnCompletionListener(null);
                    mMusicLocalPlayer.setOnErrorListener(null);
                    if (mMusicLocalPlayer.isPlaying()) {
                        mMusicLocalPlayer.stop();
                    }
                    mMusicLocalPlayer.release();
                    mMusicLocalPlayer = null;
                }
                // The trumpet reset and the audio focus release run 300 ms later on the instance
                // handler, after the player has already been released.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FunBoxVirtualcarManager.getInstance().setTrumpetLocation(false);
                        MusicLightShowAudioFocusManager.getInstance().releaseAudioFocus();
                    }
                }, 300);
                // Ends the once-a-second progress loop; without this a queued message could still
                // run after the stop.
                handler.removeMessages(H_PROGRESS);
            } catch (Exception e) {
                MLogUtil.e(TAG, "mMusicLocalPlayer msg=" + e.getMessage());
            }
        }
    }

    //暂停播放音乐
    public void pausePlay(int type) {
        if (3 == type) {
            // 在线音乐
            try {
                MusicOnLineManager.getInstance().pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the online branch records the pause. onPlayStateChange reads isPause so that a
            // state-2 report caused by this pause does not count as a quit.
            isPause = true;
        } else {
            // 本地音乐
            try {
                if (null != mMusicLocalPlayer && mMusicLocalPlayer.isPlaying()) {
                    mMusicLocalPlayer.pause();
                }
            } catch (Exception e) {
                MLogUtil.e(TAG, "mMusicLocalPlayer msg=" + e.getMessage());
            }
        }
    }

    // 音乐播放状态改变
    private IMusicOnLinePlayStateListener msicOnLinePlayStateListener = new IMusicOnLinePlayStateListener.Stub() {

        @Override
        public void onPlaySuccess() {
            MLogUtil.i(TAG, "MusicOnLineManager onPlaySuccess");
            MusicLightShowManager.getInstance().closeMusicLightShow();
            // 关闭播放动画框
            NormalDialogManager.getInstance().closeShowingDialog();
        }

        @Override
        public void onPlayStateChange(int state) {
            if(isFirst){
                if(state==0){
                    return;
                }
            }
            MLogUtil.i(TAG, "MusicOnLineManager onPlayStateChange i=" + state);
            MLogUtil.i(TAG, "MusicOnLineManager.getInstance().getCurrentSource() = "+ MusicOnLineManager.getInstance().getCurrentSource());
            // Java groups this as state==0 || ((state==2 && !isPause) && !isFirst) || source==3.
            // For example, state 2 after a first report and with no pause closes the show, state 2
            // after pausePlay(3) does not, and source 3 closes it in every state.
            if(state==0||(state==2&&!isPause)&&!isFirst||MusicOnLineManager.getInstance().getCurrentSource() == 3) {
                MusicLightShowManager.getInstance().closeMusicLightShow();
                FunBoxServiceManager.getInstance().postEvent("funbox_music_light_show_quit_event", null);
            }
            isFirst = false;
        }

        @Override
        public void onPlayError(int errorCode) {
            FunBoxVirtualcarManager.getInstance().setTrumpetLocation(false);
            MusicLightShowManager.getInstance().closeMusicLightShow();
            MLogUtil.i(TAG, "MusicOnLineManager onPlayError");
        }
    };

    // 音乐进度更新
    private IMusicOnLineProgressListener musicOnLineProgressListener = new IMusicOnLineProgressListener.Stub() {
        @Override
        public void onProcessUpdate(long position, long duration) {
            MLogUtil.i(TAG, "MusicOnLineManager position=" + position + ",duration==" + duration);
            if (iMusicLightShowPlayListener != null) {
                // The long position is narrowed to int, so values beyond the int range would wrap.
                iMusicLightShowPlayListener.onPlayProgressChange((int) position);
            }
        }
    };

    private IMusicOnLineFftListener onLineFftListener = new IMusicOnLineFftListener.Stub() {
        @Override
        public void onFftChange(byte[] bytes) {
            // FFT data is forwarded only while a show listener is registered; otherwise it is
            // dropped.
            if (iMusicLightShowPlayListener != null) {
                iMusicLightShowPlayListener.onLineMusicFftChange(bytes);
            }
        }
    };

    // 播放本地音乐
    private void playLocalMusic(String path) {
        MLogUtil.i(TAG, "playLocalMusic path=" + path);
        if (null == mMusicLocalPlayer) {
            mMusicLocalPlayer = new MediaPlayer();
        }
        try {
            // reset() returns a reused player to its idle state so that setDataSource is allowed
            // on a second call.
            mMusicLocalPlayer.reset();
            // 播放音量（内置、外置）
            boolean isInside = SharedPreferencesUtil.getInstance().getBoolean(
                    "play_volume_inside", false);
            MLogUtil.i(TAG, "playLocalMusic isInside = " + isInside);
            // 播放音乐
            mMusicLocalPlayer.setDataSource(
                    path);
            // prepare() is synchronous, so this call blocks until the file is ready. Only
            // IOException is caught below, so other exceptions from the player reach the caller.
            mMusicLocalPlayer.prepare();
            MusicLightShowAudioFocusManager.getInstance().requestAudioFocus();
            mMusicLocalPlayer.start();
            mMusicLocalPlayer.setOnPreparedListener(preparedListener);
            mMusicLocalPlayer.setOnCompletionListener(completionListener);
            mMusicLocalPlayer.setOnErrorListener(errorListener);
            // Starts the progress loop at once; the callback only reposts while the player reports
            // that it is playing.
            handler.sendEmptyMessage(H_PROGRESS);
        } catch (IOException e) {
            MLogUtil.e(TAG, "IOException:" + e.getMessage());
        }
    }

    // 播放在线音乐
    private void playOnlineMusic() {
        MLogUtil.i(TAG, "playOnlineMusic");
        // 从0开始播放
        MusicOnLineManager.getInstance().seekToTime(0);
        // release 音源
        MusicLightShowAudioFocusManager.getInstance().releaseAudioFocus();

        // 播放音量（内置、外置）
        boolean isInside = SharedPreferencesUtil.getInstance().getBoolean(
                "play_volume_inside", false);
        FunBoxVirtualcarManager.getInstance().setTrumpetLocation(!isInside);
        // When onlineIsPlaying is 3, play() is not called here and the listeners are only
        // registered.
        if (onlineIsPlaying != 3) {
            try {
                // play() runs 500 ms later on the static handler, while the listener registration
                // below runs straight away.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MusicOnLineManager.getInstance().play();
                    }
                }, ONLINE_MUSIC_PLAY_DELAY);
            }catch (Exception e){e.printStackTrace();}
        }
        MusicOnLineManager.getInstance().registerMusicOnLineFftListener(onLineFftListener);
        MusicOnLineManager.getInstance().registerMusicOnLineProgressListener(musicOnLineProgressListener);
        MusicOnLineManager.getInstance().registerMusicOnLinePlayStateListener(msicOnLinePlayStateListener);
    }

    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            MLogUtil.i(TAG, "handleMessage=" + msg.what);
            switch (msg.what) {
                // Each pass posts the current position as a time event and queues the next pass
                // 1000 ms later. The loop ends by itself once the player is null or not playing,
                // so after a local pause nothing shown here restarts it except a new
                // playLocalMusic.
                case H_PROGRESS:
                    if (mMusicLocalPlayer != null && mMusicLocalPlayer.isPlaying()) {
                        int currentPosition = mMusicLocalPlayer.getCurrentPosition();
                        MLogUtil.i(TAG, "mMusicLocalPlayer.isPlaying() currentPosition=" + currentPosition);
                        FunBoxServiceManager.getInstance().postEvent("funbox_music_light_show_time_event", currentPosition);
                        handler.sendEmptyMessageDelayed(H_PROGRESS, 1000);
                    }
                    break;
            }
            // Returning false lets Handler.handleMessage also run after this callback.
            return false;
        }
    };

    /**
     * Field initializers run in order, so callback is already set when this Handler is built;
     * moving this line above callback would pass null.
     */
    private Handler handler = new Handler(callback);

    // 获取对应的音乐文件路径
    private String getMusicPathByType(int type) {
        // The default covers every type other than 1 and 2. For example, type 0 gives the same
        // path as type 1.
        String path = LOCAL_MUSIC_BASE_PATH + DONG_GAN_XUAN_KU;
        switch (type) {
            case 1:
                path = LOCAL_MUSIC_BASE_PATH + DONG_GAN_XUAN_KU;
                break;
            case 2:
                path = LOCAL_MUSIC_BASE_PATH + QING_XIN_LIN_DONG;
                break;
        }
        return path;
    }

    // 根据灯秀类型，获取到音乐时长（秒）
    public int getMusicDurationByType(int type) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        switch (type) {
            case 1:
                mediaMetadataRetriever.setDataSource(LOCAL_MUSIC_BASE_PATH + DONG_GAN_XUAN_KU);
                break;
            case 2:
                mediaMetadataRetriever.setDataSource(LOCAL_MUSIC_BASE_PATH + QING_XIN_LIN_DONG);
                break;
        }
        String duration = mediaMetadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION);
        // The metadata duration is text, and integer division turns it into whole seconds. For
        // example, "185999" gives 185.
        return Integer.parseInt(duration) / 1000;
    }

    // 准备完成
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            MLogUtil.i(TAG, "playLocalMusicByType()---->onPrepared");
            // 播放音量（内置、外置）
            boolean isInside = SharedPreferencesUtil.getInstance().getBoolean(
                    "play_volume_inside", false);
            FunBoxVirtualcarManager.getInstance().setTrumpetLocation(!isInside);
        }
    };

    // 播放完成
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        // Cleanup after the track ends naturally: the trumpet location is reset only when isOut()
        // is true. The player is then released and nulled so the next playLocalMusic creates a new
        // one, and the dialog, the quit event and the progress loop are handled.
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            MLogUtil.i(TAG, "playLocalMusicByType()---->onCompletion: handle stopFunction()");
            if(FunBoxVirtualcarManager.getInstance().isOut()){
                FunBoxVirtualcarManager.getInstance().setTrumpetLocation(false);
            }
            if (null != mMusicLocalPlayer) {
                mMusicLocalPlayer.release();
                mMusicLocalPlayer = null;
            }
            MusicLightShowManager.getInstance().closeMusicLightShow();
            // 通知关闭点击灯秀的提示
            NormalDialogManager.getInstance().closeShowingDialog();
            FunBoxServiceManager.getInstance().postEvent("funbox_music_light_show_quit_event", null);
            handler.removeMessages(H_PROGRESS);
        }
    };

    // 播放出错
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            MLogUtil.i(TAG, "playLocalMusicByType()---->onError: what=" + what + ",extra=" + extra);
            if(FunBoxVirtualcarManager.getInstance().isOut()){
                FunBoxVirtualcarManager.getInstance().setTrumpetLocation(false);
            }
            MusicLightShowManager.getInstance().closeMusicLightShow();
            handler.removeMessages(H_PROGRESS);
            // Returning false makes MediaPlayer also call the completion listener, so an error
            // also gets the player release, the quit event and the dialog close.
            return false;
        }
    };

    public void setIsFirst(boolean first){
        this.isFirst = first;
    }

    public void registerIMusicLightShowPlayListener(IMusicLightShowPlayListener iMusicLightShowPlayListener) {
        // Only one listener is held; registering again replaces the previous one.
        this.iMusicLightShowPlayListener = iMusicLightShowPlayListener;
    }

    public void unRegisterIMusicLightShowPlayListener() {
        this.iMusicLightShowPlayListener = null;
    }
}
