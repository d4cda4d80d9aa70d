/*
 * Connects to the car service and listens for sensor type 289408000. While the gear value stays 2
 * it leaves the looping back-car sound alone, and any other value stops it. Playback picks an
 * asset by the tone reported by the shouting_outside service. It holds audio focus while playing
 * and drops the player when stopped. init must run first, since it stores the Context used to open
 * the assets.
 */
package com.wt.funbox.manager;

import android.car.Car;
import android.car.CarNotConnectedException;
import android.car.hardware.CarSensorEvent;
import android.car.hardware.CarSensorManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.service.manager.audiofocus.AudioFocusManager;
import com.wt.funbox.service.manager.mediaplay.MediaPlayerManager;
import com.wt.funbox.service.manager.tts.TTSPlayManager;
import com.wt.funbox.service.manager.virtualcar.FunBoxVirtualcarManager;
import com.wt.funbox.util.MLogUtil;

import java.io.IOException;

public class FunCarServiceManager implements CarSensorManager.OnSensorChangedListener {
    private static final String TAG = "FunCarServiceManager";

    private volatile static FunCarServiceManager instance;

    /**
     * This is double-checked locking over a volatile field, so only one instance is created even
     * when first called from several threads.
     */
    public static FunCarServiceManager getInstance() {
        if(instance == null) {
            synchronized (FunBoxVirtualcarManager.class) {
                if(instance == null) {
                    instance = new FunCarServiceManager();
                }
            }
        }
        return instance;
    }


    public void init(Context context) {
        MLogUtil.d(TAG, "init-->");
        mContext = context;
        // The sensor listener can only be registered once the service connects, so registration
        // happens inside this callback rather than right after createCar.
        mCar = Car.createCar(context, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder iBinder) {
                try {
                    MLogUtil.d(TAG, "onServiceConnected-->");
                    CarSensorManager sensorManager = (CarSensorManager) mCar.getCarManager("sensor");
                    // gear sensor, rate 1
                    sensorManager.registerListener(FunCarServiceManager.this, 289408000, 1);
                } catch (CarNotConnectedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, null);
        mCar.connect();
    }

    @Override
    public void onSensorChanged(CarSensorEvent event) {
        // Events of other sensor types are ignored.
        if(event.sensorType == 289408000) {
            int gear = event.getIntValue();
            MLogUtil.d(TAG, "档位回调:" + gear);
            // For example, a gear value of 2 keeps the sound playing, while 1 or 3 stops it and
            // releases focus.
            if(gear != 2) {
                stopPlayCarBack();
            }
        }
    }

    //媒体对象
    private MediaPlayer player;

    /**
     * Focus is requested before the player is created. The player uses alarm usage and is built
     * only when none exists.
     */
    private void playCarBack() {
        try {
            AudioFocusManager.getInstance().requestFocus();
            if (null == player) {
                player = new MediaPlayer();
                AudioAttributes mAudioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)    //设置音乐播放
                        .build();
                player.setAudioAttributes(mAudioAttributes);
            }
            // reset returns a reused player to idle so a new data source can be set.
            player.reset();
            player.setDataSource(getVideoCarBack());
            player.prepare();
            player.start();
            // Looping continues until stopPlayCarBack. Errors from any step are caught and only
            // printed.
            player.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Context mContext;
    private Car mCar;

    private AssetFileDescriptor getVideoCarBack() throws IOException {
        // The service result is cast to String. A null result makes the switch throw
        // NullPointerException, which propagates to the caller.
        String currentTone = (String) FunBoxServiceManager.getInstance().callServiceSync("shouting_outside_service", "shouting_outside_get_tone_case", null);
        AssetFileDescriptor backCar;
        switch (currentTone) {
            case "60190":
                backCar = mContext.getAssets().openFd("funboxres/shoutingoutside/linfeichen/backcar.mp3");
                break;
            case "68020":
                backCar = mContext.getAssets().openFd("funboxres/shoutingoutside/linxiaoqi/backcar.mp3");
                break;
            // Any tone other than the two listed, including an unknown one, uses the doudou asset.
            default:
                backCar = mContext.getAssets().openFd("funboxres/shoutingoutside/doudou/backcar.mp3");
                break;
        }
        return backCar;
    }

    private void stopPlayCarBack() {
        try {
            // Focus is released even when no player exists.
            AudioFocusManager.getInstance().releaseAudioFocus();
            if (player != null) {
                player.pause();
                player.stop();
                player.release();
                // Clearing the field makes the next playCarBack build a fresh player, because a
                // released MediaPlayer cannot be reused.
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops media playback, posts the shouting_outside finish event and stops TTS, in that order.
     */
    private void stopOtherPlaying() {
        MLogUtil.i(TAG, "stopOtherPlaying");
        //停止多媒体
        MediaPlayerManager.getInstance().stopVoice();
        //退出唤醒
        FunBoxServiceManager.getInstance().postEvent("shouting_outside_finish_event", null);
        //停止tts
        TTSPlayManager.getInstance().stopTTSPlay();
    }

}
