/*
 * Builds and registers every outside service object the app connects to. Bound services are
 * entered per application through Shadows.shadowOf(app) as an action and package (or component)
 * mapped to a component and binder. System services are entered into ShadowServiceManager under
 * each client's service name. The public static fields keep the current objects so tests can drive
 * them directly, as Host.virtualCar.propertyService.setValue does for speed. Most objects are
 * rebuilt for each application, while speech, tts and skin are created once and reused.
 */
package com.wt.funbox.host;

import android.app.Application;
import android.car.Car;
import android.content.ComponentName;
import android.content.Intent;

import com.android.car.CarService;
import com.beltenor.config.service.ConfigService;
import com.beltenor.serversdk.config.IConfigService;
import com.cysaren.aiassistant.AssistantService;
import com.cysaren.mediacenter.MediaCenterService;
import com.cysaren.wecarspeech.vframework.service.WecarService;
import com.dalrano.skin.ISkinInterface;
import com.dalrano.skin.service.SkinService;
import com.dalrano.virtualcar.IVirtualCar;
import com.dalrano.virtualcar.VirtualCar;
import com.dalrano.virtualcar.service.VirtualCarService;
import com.iflytek.autofly.voicecoreservice.TtsService;
import com.wt.offline.aidl.IOfflineInterface;
import com.wt.offline.constant.OfflineConstant;
import com.wt.offline.service.OfflineService;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * The host's part of a run: hands the app the stand-ins of stubs/ where Android would hand it a system service
 * (android.os.ServiceManager) or a bound service (bindService). TestFunBoxApplication calls install() before the
 * app's own start, as the car's services are up before an app starts; a test's own install() for the same
 * application then changes nothing.
 */
public final class Host {
    /** The media center and the assistant the app binds in this run. */
    public static MediaCenterService mediaCenter;
    public static AssistantService assistant;
    /** The car: its VirtualCar service, its platform car service, its configuration and offline-config services. */
    public static VirtualCarService virtualCar;
    public static CarService car;
    public static ConfigService carConfig;
    public static OfflineService offline;
    /** The car's speech service (voice commands come from it) and its TTS engine. */
    public static WecarService speech;
    public static TtsService tts;
    /** The car's skin service: a skin switched on it reaches the screens. */
    public static SkinService skin;
    /** The appId under which the car's speech service knows FunBox. */
    public static final String SPEECH_APP_ID = "com.wt.funbox";

    private Host() {
    }

    /** The application the stand-ins were handed to: a second install for it changes nothing. */
    private static Application installedFor;

    /**
     * Compares by identity. The same Application returns at once, while a new one (the next
     * test's) gets every per-application object rebuilt and the static fields repointed to it.
     */
    public static void install(Application app) {
        if (installedFor == app) {
            return;
        }
        installedFor = app;
        // A new MediaCenterService for each application, so no state from an earlier test's
        // binding remains.
        mediaCenter = new MediaCenterService();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.cysaren.mediacenter.service").setPackage("com.cysaren.mediacenter"),
                new ComponentName("com.cysaren.mediacenter", "com.cysaren.mediacenter.MediaCenterService"), mediaCenter);
        assistant = new AssistantService();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.cysaren.aiassistant.ACTION_BIND_SERVICE").setPackage("com.cysaren.aiassistant"),
                new ComponentName("com.cysaren.aiassistant", "com.cysaren.aiassistant.AssistantService"), assistant);
        virtualCar = new VirtualCarService();
        ShadowServiceManager.addBinderService(VirtualCar.mServiceName, IVirtualCar.class, virtualCar);
        carConfig = new ConfigService();
        ShadowServiceManager.addBinderService(ConfigService.NAME, IConfigService.class, carConfig);
        offline = new OfflineService();
        ShadowServiceManager.addBinderService(OfflineConstant.OFFLINE_SERVICE, IOfflineInterface.class, offline);
        car = new CarService();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(Car.CAR_SERVICE_INTERFACE_NAME).setComponent(Car.CAR_SERVICE_COMPONENT),
                Car.CAR_SERVICE_COMPONENT, car);
        if (speech == null) {
            // The speech SDK (SpeechClientMgr) binds once per process and keeps what it bound: the car's speech
            // service is one for every application a run starts.
            speech = new WecarService(app);
            // Runs only when the speech object is created, so SPEECH_APP_ID stays mapped to the
            // package name of the first application of the process.
            speech.knowApp(SPEECH_APP_ID, app.getPackageName());
        }
        // The kept speech object is still registered again for every new application, because the
        // bind table belongs to that application's shadow.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.cysaren.wecarspeech.vframework.service.WecarService").setPackage("com.cysaren.wecarspeech"),
                new ComponentName("com.cysaren.wecarspeech", "com.cysaren.wecarspeech.vframework.service.WecarService"), speech);
        // TtsSessionManager binds the engine once per process: later runs' apps keep speaking to the first one.
        if (tts == null) {
            tts = new TtsService();
        }
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.iflytek.autofly.TtsService").setPackage("com.iflytek.autofly.voicecoreservice"),
                new ComponentName("com.iflytek.autofly.voicecoreservice", "com.iflytek.autofly.voicecoreservice.TtsService"), tts);
        // WTSkinManager connects once per process and keeps its callback registered with the first one.
        if (skin == null) {
            skin = new SkinService();
        }
        // addBinderService runs on every install, with the kept skin object when one exists.
        ShadowServiceManager.addBinderService(SkinService.NAME, ISkinInterface.class, skin);
        // Runs last, so the com.beltenor services are reset and registered after Host's own.
        BeltenorStandIns.install(app);
    }
}
