/*
 * Runs the app's one-time startup in onCreate as a fixed sequence. The instance is published
 * first, the base skin setup runs, then configuration, the service and feature managers, and last
 * the speech client, whose registered client is handed to the voice ability executor. Steps are
 * plain synchronous calls, so each one sees everything initialised above it.
 */
package com.wt.funbox;

import android.content.Context;

import com.alnevex.skin.global.BaseApplication;
import com.beltenor.apps.commoninterface.permission.PermissionManager;
import com.cysaren.wecarspeech.clientsdk.impl.SpeechClientMgr;
import com.cysaren.wecarspeech.clientsdk.interfaces.ISpeechClient;
import com.dalrano.common.WTConfigure;
import com.dalrano.skin.WTSkinManager;
import com.wt.funbox.manager.CarConfigManager;
import com.wt.funbox.service.FunBoxServiceManager;
import com.wt.funbox.service.manager.shouting.AudioRecorderManager;
import com.wt.funbox.service.manager.shouting.AudioTrackPlayerManager;
import com.wt.funbox.service.manager.vpacard.VpaCardAnimManager;
import com.wt.funbox.util.MLogUtil;
import com.wt.funbox.util.MicRaiseUtil;
import com.wt.funbox.util.OfflineConfigUtil;
import com.wt.funbox.util.VoiceAbilityExecutor;

/**
 * The program's start: brings up the skin managers, the offline and car configuration, the service
 * bus with its managers (database, media, TTS, USB, audio focus, car), the microphone level and the
 * assistant's card, and the speech client through which the voice commands come.
 */
public class FunBoxApplication extends BaseApplication {
    private static final String TAG = "FunBoxApplication";
    /**
     * Set first in onCreate so getAppContext returns it to code run during the init calls below;
     * before onCreate it is null.
     */
    private static FunBoxApplication sInstance;

    public static Context getAppContext() {
        return sInstance;
    }

    /**
     * Whether shouting outside is offered on this car, from the offline feature configuration.
     */
    public static boolean getShoutingStatus() {
        // Reads the offline configuration, which is initialised in onCreate, so values are only
        // meaningful after startup.
        return OfflineConfigUtil.getInstance().isShoutingDisplay();
    }

    @Override
    public void onCreate() {
        sInstance = this;
        // BaseApplication brings up the alnevex skin (SkinResources) before anything else.
        super.onCreate();
        MLogUtil.i(TAG, "onCreate");
        // The skin manager comes up before any component that registers skin listeners through
        // WTSkinManager.get().
        WTSkinManager.init(this);
        WTConfigure.init(this, getPackageName(), null);
        OfflineConfigUtil.getInstance().init();
        CarConfigManager.getInstance().initCarConfigInfo();
        FunBoxServiceManager.getInstance().init(this);
        AudioRecorderManager.getInstance().init(this);
        AudioTrackPlayerManager.getInstance().init();
        MicRaiseUtil.getInstance().init();
        PermissionManager.getInstance().init(this);
        VpaCardAnimManager.getInstance().init(this);
        // SpeechClientMgr must be initialised before registerClient on the next line can give a
        // client.
        SpeechClientMgr.getInstance().init(this, null);
        ISpeechClient client = SpeechClientMgr.getInstance().registerClient(this, "com.wt.funbox", "FunBox");
        // The last step, so voice commands reach the executor only after every manager above has
        // been set up.
        VoiceAbilityExecutor.getInstance().regist(client, this);
    }
}
