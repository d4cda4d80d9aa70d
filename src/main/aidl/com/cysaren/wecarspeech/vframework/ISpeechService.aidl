package com.cysaren.wecarspeech.vframework;

import com.cysaren.wecarspeech.commonability.IAgentAbilityApi;
import com.cysaren.wecarspeech.vframework.IAudioRecordCallback;
import com.cysaren.wecarspeech.vframework.ICarEventListener;
import com.cysaren.wecarspeech.vframework.IClientVerifyResult;
import com.cysaren.wecarspeech.vframework.IDisplayWidgetListener;
import com.cysaren.wecarspeech.vframework.IDuplexSSrCallback;
import com.cysaren.wecarspeech.vframework.IDuplexSTrvCallback;
import com.cysaren.wecarspeech.vframework.IHotWordsCallback;
import com.cysaren.wecarspeech.vframework.IPlayStateCallback;
import com.cysaren.wecarspeech.vframework.IRecordCallback;
import com.cysaren.wecarspeech.vframework.ISRDmListener;
import com.cysaren.wecarspeech.vframework.ISREventCallback;
import com.cysaren.wecarspeech.vframework.ISSRCallback;
import com.cysaren.wecarspeech.vframework.ISSTResult;
import com.cysaren.wecarspeech.vframework.ISessionStateListener;
import com.cysaren.wecarspeech.vframework.ISpeechActiveListener;
import com.cysaren.wecarspeech.vframework.ISpeechStateCallback;
import com.cysaren.wecarspeech.vframework.ISpriteInterruptedListener;
import com.cysaren.wecarspeech.vframework.IStartResultCallback;
import com.cysaren.wecarspeech.vframework.IStopCallback;
import com.cysaren.wecarspeech.vframework.ISynthesizeDataListener;
import com.cysaren.wecarspeech.vframework.IWakeupCallback;
import com.cysaren.wecarspeech.vframework.IWeCarCallback;
import com.cysaren.wecarspeech.vframework.RecordParam;
import com.cysaren.wecarspeech.vframework.RecordSyncParam;
import com.cysaren.wecarspeech.vframework.StartRecordResult;

// The car's speech service as a client app sees it. Every String argument named json carries
// JSON text; appId names the client the call is for.
interface ISpeechService {
    // client
    void registerClient(String appId, String appInfoJson, IWeCarCallback callback);
    void setClientSdkVersion(String appId, String version);
    void setAppName(String appId, String appName);
    void setPackageName(String appId, String pkgName);
    void setClientType(String appId, long clientType);
    long getClientState(String appId);
    void setVerifyCallback(String appId, String pkgName, String keySign, String alias, IClientVerifyResult callback);
    boolean verifyAppId(String appId, String pkgName, String keySign, String alias);
    String getVrMetaData(String json);
    void setTaskDispatched(long taskId);
    void reportAction(String appId, String action, String json);
    void setUSBStatus(boolean isMounted);
    void setSpeechState(int state, int flag);
    void registerAgentAbilityApi(String appId, String module, IAgentAbilityApi api);

    // event callbacks
    void registerSREventCallback(String appId, ISREventCallback callback);
    void registerSRDmListener(String appId, ISRDmListener listener);
    void registerWakeupCallback(String appId, IWakeupCallback callback);
    void registerDuplexSSRCallback(String appId, IDuplexSSrCallback callback);
    void registerDuplexSTrvCallback(String appId, IDuplexSTrvCallback callback);
    void registerSTTCallback(String appId, ISSRCallback callback);
    void registSpeechStateCallback(ISpeechStateCallback callback);
    void unregistSpeechStateCallback(ISpeechStateCallback callback);
    void setSpeechActiveListener(ISpeechActiveListener listener);
    void removeSpeechActiveListener(ISpeechActiveListener listener);
    void registerCarEventListener(String appId, ICarEventListener listener);
    void unregisterCarEventListener(String appId);
    void setDisplayWidgetListener(String appId, IDisplayWidgetListener listener);
    void setSynthesizeDataListener(String appId, ISynthesizeDataListener listener);

    // domains, skills, commands, native apis
    void registerAppDomain(String appId, String json);
    void unregisterAppDomain(String appId, String json);
    void registerAppSkill(String appId, String domain, String json);
    void unregisterAppSkill(String appId, String json);
    void registerSystemDomainSet(String appId, String json);
    void subscribeCommand(String appId, String json);
    void unSubscribeCommand(String appId, String json);
    void subscribeNativeApi(String appId, String json);
    void unSubscribeNativeApi(String appId, String json);
    int feedbackNativeApiResult(String callbackId, String result);
    int requestSemanticBySpecific(String text);

    // wakeup
    void registerAppWakeup(String appId, String json);
    void registerAppWakeupEvent(String appId, String json);
    void unregisterAppWakeupEvent(String appId, String json);
    void registerSystemWakeUpEvent(String appId, String json);
    void registerWakeupSceneToSystemVr(String appId, String json);
    void registerSceneWakeup(String appId, String json);
    void unregisterSceneWakeup(String appId);
    void registerSceneWakeupEvent(String appId, String scene, String json);
    void unregisterSceneWakeupEvent(String appId, String scene, String json);
    void registerSceneWakeupEventSet(String appId, String scene, String json);
    void unregisterSceneWakeupEventSet(String appId, String scene, String json);
    void registerSubSceneWakeup(String appId, String json);
    void unregisterSubSceneWakeup(String appId, String json);
    void unregisterAllSubWakeupScene(String appId);
    boolean isInWakeupSRMap(String wordsJson);
    void registerHighPermissionScene(String appId, String json);
    void unRegisterHighPermissionScene(String appId);
    void activeScenes(String appId, int type, String json);
    void disableScenes(String appId, int type, String json);

    // hints and words
    void setHotWords(String appId, int type, String json);
    void setHotWordWithCallBack(String appId, int type, String json, IHotWordsCallback callback);
    void setTryHint(String appId, String json);
    void setTryBeforeWakeup(String appId, String json);
    void setHelpDescription(String appId, String json);
    void setVrHints(String appId, long taskId, String json);
    void setWidgetInfo(String appId, String json);
    int setViewCmdWord(String appId, String words);
    int setUpLoadContextState(String appId, String contextState);

    // sessions and sprite
    boolean isOpenSr(String appId);
    void startSr(String appId, IStartResultCallback callback);
    void stopSr(String appId);
    void startSR(String appId, IPlayStateCallback playCallback, IStartResultCallback callback);
    void stopSR(String appId, IStopCallback callback);
    void startSTT(String appId, ISSTResult result, IStartResultCallback callback);
    void stopSTT(String appId, IStopCallback callback);
    void holdTask(String appId, long taskId, boolean isHold, ISessionStateListener listener);
    void releaseTask(String appId, long taskId);
    long activateVrSprite(String appId, boolean isModal, boolean isDimBehind, ISpriteInterruptedListener listener);
    void holdVrSprite(String appId, long spriteId, boolean isModal, boolean isDimBehind, ISpriteInterruptedListener listener);
    void releaseVrSprite(String appId, long spriteId);
    void setVrSpriteState(String appId, long spriteId, int state);
    void setVrSpriteModalState(String appId, long spriteId, boolean isModal, boolean isSpeaking);

    // TTS and audio
    int playTTSFullParams(String appId, long taskId, String text, int priority, int streamType, int emotion, boolean isRequestAudioFocus, String extra, IPlayStateCallback callback);
    void stopTTS(int id);
    void stopAllTTS();
    int playAudio(long taskId, String urlPath, int priority, IPlayStateCallback callback);
    void stopAudio(int id);
    void stopAllAudio();
    void playClickEffect(String appId);
    String[] getAvailableSpeakers();

    // recording
    String getRecordConfig(String appId);
    boolean getRecordStatus();
    boolean applyRecordStatus();
    boolean releaseRecordStatus();
    void setRecordOnly(boolean isRecordOnly);
    void setAudioRecordCallback(IAudioRecordCallback callback);
    String startAudioRecordInner(String appId, in RecordParam param, IRecordCallback callback);
    StartRecordResult startAudioRecordSync(String appId, in RecordSyncParam param, IRecordCallback callback);
    void stopAudioRecord(String appId);
    void cancelAudioRecord(String appId);
}
