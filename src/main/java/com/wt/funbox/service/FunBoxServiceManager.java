/*
 * Serves as the single service registry for the app. Building the instance registers the music
 * light, shouting-outside and prumpet implementations under the names that callers pass to
 * callService, and init prepares the managers those services rely on. The instance is created on
 * the first getInstance call through the holder class, and class initialization makes that
 * construction happen once, even across threads.
 */
package com.wt.funbox.service;

import android.app.Application;

import com.ca.ServiceManager.CAServiceManager;
import com.ca.ServiceManager.Service.ICAService;
import com.wt.funbox.service.manager.audiofocus.AudioFocusManager;
import com.wt.funbox.service.manager.audiorecorder.AudioRecordManager;
import com.wt.funbox.service.manager.mediaplay.MediaPlayerManager;
import com.wt.funbox.service.manager.musiclightshow.MusicLightShowManager;
import com.wt.funbox.service.manager.scenedata.SceneDataBaseManager;
import com.wt.funbox.service.manager.tts.TTSPlayManager;
import com.wt.funbox.service.manager.usb.USBControlManager;
import com.wt.funbox.service.manager.virtualcar.CarBinManager;
import com.wt.funbox.service.serviceiml.MusicLightServiceImpl;
import com.wt.funbox.service.serviceiml.PrumpetServiceImpl;
import com.wt.funbox.service.serviceiml.ShoutingOutsideServiceImpl;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.SharedPreferencesUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FunBoxServiceManager extends CAServiceManager {

    private static final String TAG = "FunBoxServiceManager";
    private static class SingletonHolder {
        private static FunBoxServiceManager instance = new FunBoxServiceManager();
    }

    public static FunBoxServiceManager getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * The first four managers are initialized in order on the calling thread. The other five run
     * in parallel on a five-thread pool, so init returns before they finish and they follow no
     * order among themselves.
     */
    public void init(Application context) {
        MLogUtil.d(TAG, "init(): ");
        SharedPreferencesUtil.getInstance().init(context);
        MusicLightShowManager.getInstance().init(context);
        MediaPlayerManager.getInstance().init(context);
        TTSPlayManager.getInstance().init(context);
        ExecutorService executorService = Executors.newFixedThreadPool(5);
        executorService.submit(()->{
            AudioFocusManager.getInstance().init(context);
        });
        executorService.submit(()->{
            USBControlManager.getInstance().init(context);
        });
        executorService.submit(() -> {
            CarBinManager.getInstance().init(context);
        });

        executorService.submit(() -> {
            AudioRecordManager.getInstance().init(context);
        });
        executorService.submit(() -> {

            SceneDataBaseManager.getInstance().init(context);

        });
        // Shutdown lets the five submitted tasks finish and refuses new ones; pool threads end
        // once the work is done.
        executorService.shutdown();
    }

    private FunBoxServiceManager() {
        initServices();
    }

    @Override
    public ICAService delayRegisterService(String s) {
        // Returns null for every name.
        return null;
    }


    /**
     * These names must match the first argument used by callService callers, such as
     * "shouting_outside_service".
     */
    private void initServices() {
        registerService("music_light_service", new MusicLightServiceImpl());
        registerService("shouting_outside_service", new ShoutingOutsideServiceImpl());
        registerService("prumpet_service", new PrumpetServiceImpl());
    }



}
