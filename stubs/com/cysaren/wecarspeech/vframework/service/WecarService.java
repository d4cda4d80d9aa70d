package com.cysaren.wecarspeech.vframework.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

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
import com.cysaren.wecarspeech.vframework.ISpeechService;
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

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * STAND-IN for the car's speech service (the voice assistant, package com.cysaren.wecarspeech,
 * bound with action com.cysaren.wecarspeech.vframework.service.WecarService) behind ISpeechService.
 * It keeps every call a client makes (calls()), the clients and the commands they subscribed, and
 * what it was asked to say (said()). Apps it knows (knowApp) pass verifyAppId. sendCommand sends a
 * command as the assistant does: a signed broadcast to the SDK receiver of the app that subscribed
 * it, with the params and reply texts the run gives.
 */
public class WecarService extends ISpeechService.Stub {
    public static final String SPEECH_PACKAGE = "com.cysaren.wecarspeech";
    public static final int VERSION_CODE = 1;
    private static final String RECEIVER = "com.cysaren.wecarspeech.clientsdk.receiver.SystemEventReceiver";
    /** The broadcast key this assistant shares with the client SDK it talks to. */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<String> mCalls = new CopyOnWriteArrayList<>();
    private final List<String> mSaid = new CopyOnWriteArrayList<>();
    private final List<Long> mDispatchedTasks = new CopyOnWriteArrayList<>();
    private final Map<String, String> mKnownApps = new ConcurrentHashMap<>();
    private final Map<String, String> mClients = new ConcurrentHashMap<>();
    private final Map<String, String> mCommands = new ConcurrentHashMap<>();
    private final Set<String> mOpenSr = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private volatile boolean mRecordApplied;
    private volatile int mLastTtsId;
    private volatile long mLastSpriteId;
    private volatile long mLastTaskId;

    public WecarService(Context context) {
        mContext = context;
    }

    /** The car's list of client apps: appId with the package allowed to use it. */
    public void knowApp(String appId, String pkgName) {
        mKnownApps.put(appId, pkgName);
    }

    /** Every call made on the service, in order, as "name(arg, ...)". */
    public List<String> calls() {
        return new ArrayList<>(mCalls);
    }

    /** The texts clients asked the service to speak, in order. */
    public List<String> said() {
        return new ArrayList<>(mSaid);
    }

    /** appInfo JSON of each registered client, by appId. */
    public Map<String, String> clients() {
        return new ConcurrentHashMap<>(mClients);
    }

    /** The appId that subscribed the command, or null. */
    public String subscriberOf(String command) {
        return mCommands.get(command);
    }

    public List<Long> dispatchedTasks() {
        return new ArrayList<>(mDispatchedTasks);
    }

    /**
     * Sends a command as the assistant does, to the app that subscribed it. paramJson and
     * textListJson are what the assistant sends with it (the reply texts, e.g.
     * [{"Status":"Succeed","Text":"..."}]). Returns the task id, or -1 when no client subscribed
     * the command or the client's package is unknown.
     */
    public long sendCommand(String command, String paramJson, String textListJson) {
        String appId = mCommands.get(command);
        String pkgName = appId == null ? null : packageOf(appId);
        if (pkgName == null) {
            return -1;
        }
        long taskId = ++mLastTaskId;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkgName, RECEIVER));
        intent.putExtra("fromPkgName", SPEECH_PACKAGE);
        intent.putExtra("eventType", "command");
        intent.putExtra("appId", appId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("signature", sign(appId + "command" + taskId));
        intent.putExtra("command", command);
        intent.putExtra("param", paramJson);
        intent.putExtra("textList", textListJson);
        mContext.sendBroadcast(intent);
        return taskId;
    }

    private String packageOf(String appId) {
        String info = mClients.get(appId);
        if (info == null) {
            return null;
        }
        try {
            return new JSONObject(info).optString("pkgName", null);
        } catch (JSONException e) {
            return null;
        }
    }

    private boolean isKnown(String appId, String pkgName) {
        return appId != null && pkgName != null && pkgName.equals(mKnownApps.get(appId));
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void record(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(args[i] instanceof Object[] ? Arrays.toString((Object[]) args[i]) : args[i]);
        }
        mCalls.add(sb.append(')').toString());
    }

    @Override
    public void registerClient(String appId, String appInfoJson, IWeCarCallback callback) throws RemoteException {
        record("registerClient", appId, appInfoJson, callback);
        mClients.put(appId, appInfoJson);
        if (callback != null) {
            callback.onCallBack(0, "{\"versionCode\":" + VERSION_CODE + "}");
        }
    }

    @Override
    public void setClientSdkVersion(String appId, String version) throws RemoteException {
        record("setClientSdkVersion", appId, version);
    }

    @Override
    public void setAppName(String appId, String appName) throws RemoteException {
        record("setAppName", appId, appName);
    }

    @Override
    public void setPackageName(String appId, String pkgName) throws RemoteException {
        record("setPackageName", appId, pkgName);
    }

    @Override
    public void setClientType(String appId, long clientType) throws RemoteException {
        record("setClientType", appId, clientType);
    }

    @Override
    public long getClientState(String appId) throws RemoteException {
        record("getClientState", appId);
        return 0;
    }

    @Override
    public void setVerifyCallback(String appId, String pkgName, String keySign, String alias, IClientVerifyResult callback) throws RemoteException {
        record("setVerifyCallback", appId, pkgName, keySign, alias, callback);
        if (callback != null) {
            boolean valid = isKnown(appId, pkgName);
            callback.onVerifyResult(valid, valid ? 0 : -1, valid ? "" : "unknown appId " + appId);
        }
    }

    @Override
    public boolean verifyAppId(String appId, String pkgName, String keySign, String alias) throws RemoteException {
        record("verifyAppId", appId, pkgName, keySign, alias);
        return isKnown(appId, pkgName);
    }

    @Override
    public String getVrMetaData(String json) throws RemoteException {
        record("getVrMetaData", json);
        return null;
    }

    @Override
    public void setTaskDispatched(long taskId) throws RemoteException {
        record("setTaskDispatched", taskId);
        mDispatchedTasks.add(taskId);
    }

    @Override
    public void reportAction(String appId, String action, String json) throws RemoteException {
        record("reportAction", appId, action, json);
    }

    @Override
    public void setUSBStatus(boolean isMounted) throws RemoteException {
        record("setUSBStatus", isMounted);
    }

    @Override
    public void setSpeechState(int state, int flag) throws RemoteException {
        record("setSpeechState", state, flag);
    }

    @Override
    public void registerAgentAbilityApi(String appId, String module, IAgentAbilityApi api) throws RemoteException {
        record("registerAgentAbilityApi", appId, module, api);
    }

    @Override
    public void registerSREventCallback(String appId, ISREventCallback callback) throws RemoteException {
        record("registerSREventCallback", appId, callback);
    }

    @Override
    public void registerSRDmListener(String appId, ISRDmListener listener) throws RemoteException {
        record("registerSRDmListener", appId, listener);
    }

    @Override
    public void registerWakeupCallback(String appId, IWakeupCallback callback) throws RemoteException {
        record("registerWakeupCallback", appId, callback);
    }

    @Override
    public void registerDuplexSSRCallback(String appId, IDuplexSSrCallback callback) throws RemoteException {
        record("registerDuplexSSRCallback", appId, callback);
    }

    @Override
    public void registerDuplexSTrvCallback(String appId, IDuplexSTrvCallback callback) throws RemoteException {
        record("registerDuplexSTrvCallback", appId, callback);
    }

    @Override
    public void registerSTTCallback(String appId, ISSRCallback callback) throws RemoteException {
        record("registerSTTCallback", appId, callback);
    }

    @Override
    public void registSpeechStateCallback(ISpeechStateCallback callback) throws RemoteException {
        record("registSpeechStateCallback", callback);
    }

    @Override
    public void unregistSpeechStateCallback(ISpeechStateCallback callback) throws RemoteException {
        record("unregistSpeechStateCallback", callback);
    }

    @Override
    public void setSpeechActiveListener(ISpeechActiveListener listener) throws RemoteException {
        record("setSpeechActiveListener", listener);
    }

    @Override
    public void removeSpeechActiveListener(ISpeechActiveListener listener) throws RemoteException {
        record("removeSpeechActiveListener", listener);
    }

    @Override
    public void registerCarEventListener(String appId, ICarEventListener listener) throws RemoteException {
        record("registerCarEventListener", appId, listener);
    }

    @Override
    public void unregisterCarEventListener(String appId) throws RemoteException {
        record("unregisterCarEventListener", appId);
    }

    @Override
    public void setDisplayWidgetListener(String appId, IDisplayWidgetListener listener) throws RemoteException {
        record("setDisplayWidgetListener", appId, listener);
    }

    @Override
    public void setSynthesizeDataListener(String appId, ISynthesizeDataListener listener) throws RemoteException {
        record("setSynthesizeDataListener", appId, listener);
    }

    @Override
    public void registerAppDomain(String appId, String json) throws RemoteException {
        record("registerAppDomain", appId, json);
    }

    @Override
    public void unregisterAppDomain(String appId, String json) throws RemoteException {
        record("unregisterAppDomain", appId, json);
    }

    @Override
    public void registerAppSkill(String appId, String domain, String json) throws RemoteException {
        record("registerAppSkill", appId, domain, json);
    }

    @Override
    public void unregisterAppSkill(String appId, String json) throws RemoteException {
        record("unregisterAppSkill", appId, json);
    }

    @Override
    public void registerSystemDomainSet(String appId, String json) throws RemoteException {
        record("registerSystemDomainSet", appId, json);
    }

    @Override
    public void subscribeCommand(String appId, String json) throws RemoteException {
        record("subscribeCommand", appId, json);
        for (String command : json.split(",")) {
            mCommands.put(command.trim(), appId);
        }
    }

    @Override
    public void unSubscribeCommand(String appId, String json) throws RemoteException {
        record("unSubscribeCommand", appId, json);
        for (String command : json.split(",")) {
            mCommands.remove(command.trim(), appId);
        }
    }

    @Override
    public void subscribeNativeApi(String appId, String json) throws RemoteException {
        record("subscribeNativeApi", appId, json);
    }

    @Override
    public void unSubscribeNativeApi(String appId, String json) throws RemoteException {
        record("unSubscribeNativeApi", appId, json);
    }

    @Override
    public int feedbackNativeApiResult(String callbackId, String result) throws RemoteException {
        record("feedbackNativeApiResult", callbackId, result);
        return 0;
    }

    @Override
    public int requestSemanticBySpecific(String text) throws RemoteException {
        record("requestSemanticBySpecific", text);
        return 0;
    }

    @Override
    public void registerAppWakeup(String appId, String json) throws RemoteException {
        record("registerAppWakeup", appId, json);
    }

    @Override
    public void registerAppWakeupEvent(String appId, String json) throws RemoteException {
        record("registerAppWakeupEvent", appId, json);
    }

    @Override
    public void unregisterAppWakeupEvent(String appId, String json) throws RemoteException {
        record("unregisterAppWakeupEvent", appId, json);
    }

    @Override
    public void registerSystemWakeUpEvent(String appId, String json) throws RemoteException {
        record("registerSystemWakeUpEvent", appId, json);
    }

    @Override
    public void registerWakeupSceneToSystemVr(String appId, String json) throws RemoteException {
        record("registerWakeupSceneToSystemVr", appId, json);
    }

    @Override
    public void registerSceneWakeup(String appId, String json) throws RemoteException {
        record("registerSceneWakeup", appId, json);
    }

    @Override
    public void unregisterSceneWakeup(String appId) throws RemoteException {
        record("unregisterSceneWakeup", appId);
    }

    @Override
    public void registerSceneWakeupEvent(String appId, String scene, String json) throws RemoteException {
        record("registerSceneWakeupEvent", appId, scene, json);
    }

    @Override
    public void unregisterSceneWakeupEvent(String appId, String scene, String json) throws RemoteException {
        record("unregisterSceneWakeupEvent", appId, scene, json);
    }

    @Override
    public void registerSceneWakeupEventSet(String appId, String scene, String json) throws RemoteException {
        record("registerSceneWakeupEventSet", appId, scene, json);
    }

    @Override
    public void unregisterSceneWakeupEventSet(String appId, String scene, String json) throws RemoteException {
        record("unregisterSceneWakeupEventSet", appId, scene, json);
    }

    @Override
    public void registerSubSceneWakeup(String appId, String json) throws RemoteException {
        record("registerSubSceneWakeup", appId, json);
    }

    @Override
    public void unregisterSubSceneWakeup(String appId, String json) throws RemoteException {
        record("unregisterSubSceneWakeup", appId, json);
    }

    @Override
    public void unregisterAllSubWakeupScene(String appId) throws RemoteException {
        record("unregisterAllSubWakeupScene", appId);
    }

    @Override
    public boolean isInWakeupSRMap(String wordsJson) throws RemoteException {
        record("isInWakeupSRMap", wordsJson);
        return false;
    }

    @Override
    public void registerHighPermissionScene(String appId, String json) throws RemoteException {
        record("registerHighPermissionScene", appId, json);
    }

    @Override
    public void unRegisterHighPermissionScene(String appId) throws RemoteException {
        record("unRegisterHighPermissionScene", appId);
    }

    @Override
    public void activeScenes(String appId, int type, String json) throws RemoteException {
        record("activeScenes", appId, type, json);
    }

    @Override
    public void disableScenes(String appId, int type, String json) throws RemoteException {
        record("disableScenes", appId, type, json);
    }

    @Override
    public void setHotWords(String appId, int type, String json) throws RemoteException {
        record("setHotWords", appId, type, json);
    }

    @Override
    public void setHotWordWithCallBack(String appId, int type, String json, IHotWordsCallback callback) throws RemoteException {
        record("setHotWordWithCallBack", appId, type, json, callback);
    }

    @Override
    public void setTryHint(String appId, String json) throws RemoteException {
        record("setTryHint", appId, json);
    }

    @Override
    public void setTryBeforeWakeup(String appId, String json) throws RemoteException {
        record("setTryBeforeWakeup", appId, json);
    }

    @Override
    public void setHelpDescription(String appId, String json) throws RemoteException {
        record("setHelpDescription", appId, json);
    }

    @Override
    public void setVrHints(String appId, long taskId, String json) throws RemoteException {
        record("setVrHints", appId, taskId, json);
    }

    @Override
    public void setWidgetInfo(String appId, String json) throws RemoteException {
        record("setWidgetInfo", appId, json);
    }

    @Override
    public int setViewCmdWord(String appId, String words) throws RemoteException {
        record("setViewCmdWord", appId, words);
        return 0;
    }

    @Override
    public int setUpLoadContextState(String appId, String contextState) throws RemoteException {
        record("setUpLoadContextState", appId, contextState);
        return 0;
    }

    @Override
    public boolean isOpenSr(String appId) throws RemoteException {
        record("isOpenSr", appId);
        return mOpenSr.contains(appId);
    }

    @Override
    public void startSr(String appId, IStartResultCallback callback) throws RemoteException {
        record("startSr", appId, callback);
        mOpenSr.add(appId);
        if (callback != null) {
            callback.onStartSuccess();
        }
    }

    @Override
    public void stopSr(String appId) throws RemoteException {
        record("stopSr", appId);
        mOpenSr.remove(appId);
    }

    @Override
    public void startSR(String appId, IPlayStateCallback playCallback, IStartResultCallback callback) throws RemoteException {
        record("startSR", appId, playCallback, callback);
    }

    @Override
    public void stopSR(String appId, IStopCallback callback) throws RemoteException {
        record("stopSR", appId, callback);
    }

    @Override
    public void startSTT(String appId, ISSTResult result, IStartResultCallback callback) throws RemoteException {
        record("startSTT", appId, result, callback);
    }

    @Override
    public void stopSTT(String appId, IStopCallback callback) throws RemoteException {
        record("stopSTT", appId, callback);
    }

    @Override
    public void holdTask(String appId, long taskId, boolean isHold, ISessionStateListener listener) throws RemoteException {
        record("holdTask", appId, taskId, isHold, listener);
    }

    @Override
    public void releaseTask(String appId, long taskId) throws RemoteException {
        record("releaseTask", appId, taskId);
    }

    @Override
    public long activateVrSprite(String appId, boolean isModal, boolean isDimBehind, ISpriteInterruptedListener listener) throws RemoteException {
        record("activateVrSprite", appId, isModal, isDimBehind, listener);
        return ++mLastSpriteId;
    }

    @Override
    public void holdVrSprite(String appId, long spriteId, boolean isModal, boolean isDimBehind, ISpriteInterruptedListener listener) throws RemoteException {
        record("holdVrSprite", appId, spriteId, isModal, isDimBehind, listener);
    }

    @Override
    public void releaseVrSprite(String appId, long spriteId) throws RemoteException {
        record("releaseVrSprite", appId, spriteId);
    }

    @Override
    public void setVrSpriteState(String appId, long spriteId, int state) throws RemoteException {
        record("setVrSpriteState", appId, spriteId, state);
    }

    @Override
    public void setVrSpriteModalState(String appId, long spriteId, boolean isModal, boolean isSpeaking) throws RemoteException {
        record("setVrSpriteModalState", appId, spriteId, isModal, isSpeaking);
    }

    @Override
    public int playTTSFullParams(String appId, long taskId, String text, int priority, int streamType, int emotion, boolean isRequestAudioFocus, String extra, final IPlayStateCallback callback) throws RemoteException {
        record("playTTSFullParams", appId, taskId, text, priority, streamType, emotion, isRequestAudioFocus, extra, callback);
        final int id = ++mLastTtsId;
        mSaid.add(text);
        if (callback != null) {
            final int length = text == null ? 0 : text.length();
            mMain.post(() -> {
                try {
                    callback.onPlayBegin();
                    callback.onProgress(length, length);
                    callback.onPlayCompleted();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            });
        }
        return id;
    }

    @Override
    public void stopTTS(int id) throws RemoteException {
        record("stopTTS", id);
    }

    @Override
    public void stopAllTTS() throws RemoteException {
        record("stopAllTTS");
    }

    @Override
    public int playAudio(long taskId, String urlPath, int priority, IPlayStateCallback callback) throws RemoteException {
        record("playAudio", taskId, urlPath, priority, callback);
        return 0;
    }

    @Override
    public void stopAudio(int id) throws RemoteException {
        record("stopAudio", id);
    }

    @Override
    public void stopAllAudio() throws RemoteException {
        record("stopAllAudio");
    }

    @Override
    public void playClickEffect(String appId) throws RemoteException {
        record("playClickEffect", appId);
    }

    @Override
    public String[] getAvailableSpeakers() throws RemoteException {
        record("getAvailableSpeakers");
        return new String[0];
    }

    @Override
    public String getRecordConfig(String appId) throws RemoteException {
        record("getRecordConfig", appId);
        return null;
    }

    @Override
    public boolean getRecordStatus() throws RemoteException {
        record("getRecordStatus");
        return mRecordApplied;
    }

    @Override
    public boolean applyRecordStatus() throws RemoteException {
        record("applyRecordStatus");
        if (mRecordApplied) {
            return false;
        }
        mRecordApplied = true;
        return true;
    }

    @Override
    public boolean releaseRecordStatus() throws RemoteException {
        record("releaseRecordStatus");
        boolean wasApplied = mRecordApplied;
        mRecordApplied = false;
        return wasApplied;
    }

    @Override
    public void setRecordOnly(boolean isRecordOnly) throws RemoteException {
        record("setRecordOnly", isRecordOnly);
    }

    @Override
    public void setAudioRecordCallback(IAudioRecordCallback callback) throws RemoteException {
        record("setAudioRecordCallback", callback);
    }

    @Override
    public String startAudioRecordInner(String appId, RecordParam param, IRecordCallback callback) throws RemoteException {
        record("startAudioRecordInner", appId, param, callback);
        return null;
    }

    @Override
    public StartRecordResult startAudioRecordSync(String appId, RecordSyncParam param, IRecordCallback callback) throws RemoteException {
        record("startAudioRecordSync", appId, param, callback);
        return null;
    }

    @Override
    public void stopAudioRecord(String appId) throws RemoteException {
        record("stopAudioRecord", appId);
    }

    @Override
    public void cancelAudioRecord(String appId) throws RemoteException {
        record("cancelAudioRecord", appId);
    }
}
