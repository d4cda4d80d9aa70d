/*
 * Acts as the in-process proxy between an app and a remote ISpeechService, keeping the app's
 * registrations in local containers (scenes, domains, dynamic session state, commands and native
 * APIs) and forwarding each change over binder. Many remote calls are posted to mHandlerBinder, so
 * they run one after another on that handler's thread, and the posted code checks mSpeechService
 * again because a disconnect can clear it in between. While no service is bound, registrations
 * stay in the containers and commands and native APIs go into cacheCommandMap and
 * cacheNativeApiMap. onClientConnect then starts a MessageListener and replays all of them, along
 * with the client state, the app name and the display widget listener. Invalid arguments are
 * reported through ExceptionCtrlManager, and the method then returns an empty string, 0, null or
 * nothing.
 */
package com.cysaren.wecarspeech.clientsdk.impl;

import android.app.Application;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.cysaren.wecarspeech.clientsdk.dispatcher.ClientDispatcher;
import com.cysaren.wecarspeech.clientsdk.dispatcher.IClientDispatcher;
import com.cysaren.wecarspeech.clientsdk.enums.DomainType;
import com.cysaren.wecarspeech.clientsdk.exceptions.ClientNotInitException;
import com.cysaren.wecarspeech.clientsdk.exceptions.ExceptionCtrlManager;
import com.cysaren.wecarspeech.clientsdk.exceptions.IllegalDomainException;
import com.cysaren.wecarspeech.clientsdk.exceptions.IllegalSceneException;
import com.cysaren.wecarspeech.clientsdk.exceptions.IllegalSkillException;
import com.cysaren.wecarspeech.clientsdk.exceptions.MultiSceneException;
import com.cysaren.wecarspeech.clientsdk.exceptions.UnsupportedWordException;
import com.cysaren.wecarspeech.clientsdk.interfaces.ICarStatusListener;
import com.cysaren.wecarspeech.clientsdk.interfaces.IHotWordsCallback;
import com.cysaren.wecarspeech.clientsdk.interfaces.IPlayStateCallback;
import com.cysaren.wecarspeech.clientsdk.interfaces.ISpeechActiveListener;
import com.cysaren.wecarspeech.clientsdk.interfaces.ISpeechClient;
import com.cysaren.wecarspeech.clientsdk.interfaces.IStartResultCallback;
import com.cysaren.wecarspeech.clientsdk.interfaces.ISynthesizeDataListener;
import com.cysaren.wecarspeech.clientsdk.interfaces.OnStopCallback;
import com.cysaren.wecarspeech.clientsdk.interfaces.RecordCallback;
import com.cysaren.wecarspeech.clientsdk.interfaces.SessionInterruptListener;
import com.cysaren.wecarspeech.clientsdk.interfaces.SpeechStateCallback;
import com.cysaren.wecarspeech.clientsdk.interfaces.VrSpriteInterruptedListener;
import com.cysaren.wecarspeech.clientsdk.model.BaseVoiceParams;
import com.cysaren.wecarspeech.clientsdk.model.Domain;
import com.cysaren.wecarspeech.clientsdk.model.HelpInfo;
import com.cysaren.wecarspeech.clientsdk.model.HotApp;
import com.cysaren.wecarspeech.clientsdk.model.HotContact;
import com.cysaren.wecarspeech.clientsdk.model.HotMiniProgram;
import com.cysaren.wecarspeech.clientsdk.model.HotMusic;
import com.cysaren.wecarspeech.clientsdk.model.HotWordModel;
import com.cysaren.wecarspeech.clientsdk.model.IHotWord;
import com.cysaren.wecarspeech.clientsdk.model.RecordConfig;
import com.cysaren.wecarspeech.clientsdk.model.STTParams;
import com.cysaren.wecarspeech.clientsdk.model.SessionParams;
import com.cysaren.wecarspeech.clientsdk.model.Skill;
import com.cysaren.wecarspeech.clientsdk.model.SmartParams;
import com.cysaren.wecarspeech.clientsdk.model.SubWakeupScene;
import com.cysaren.wecarspeech.clientsdk.model.UpLoadType;
import com.cysaren.wecarspeech.clientsdk.model.VoiceParams;
import com.cysaren.wecarspeech.clientsdk.model.WakeUpEvent;
import com.cysaren.wecarspeech.clientsdk.model.WakeUpScene;
import com.cysaren.wecarspeech.clientsdk.observer.CommandObserver;
import com.cysaren.wecarspeech.clientsdk.observer.NativeApiObserver;
import com.cysaren.wecarspeech.clientsdk.report.SpeechReporter;
import com.cysaren.wecarspeech.clientsdk.semantic.command.TextList;
import com.cysaren.wecarspeech.clientsdk.semantic.executor.CommandAbilityExecutor;
import com.cysaren.wecarspeech.clientsdk.semantic.executor.NativeApiAbilityExecutor;
import com.cysaren.wecarspeech.clientsdk.utils.AppUtils;
import com.cysaren.wecarspeech.clientsdk.utils.GsonUtils;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;
import com.cysaren.wecarspeech.vframework.IAudioRecordCallback;
import com.cysaren.wecarspeech.vframework.IDisplayWidgetListener;
import com.cysaren.wecarspeech.vframework.ISSTResult;
import com.cysaren.wecarspeech.vframework.ISpeechService;
import com.cysaren.wecarspeech.vframework.RecordParam;
import com.cysaren.wecarspeech.vframework.RecordSyncParam;
import com.cysaren.wecarspeech.vframework.StartRecordResult;

import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are compared only by mAppId (see equals and hashCode), so two clients built for the
 * same app id are interchangeable as map keys or set members.
 */
public class SpeechClient implements ISpeechClient {
    private static final String TAG = "SpeechClient";
    /**
     * Neither debounce runnable uses this value directly; registerSystemWakeup and
     * registerSystemDomain wait DELAY_MILLIS - 100, that is 500 ms.
     */
    private final int DELAY_MILLIS = 600;
    /**
     * Static, so it is one monitor for every SpeechClient in the process: two clients replaying
     * their registrations in syncRegistrationsToService never interleave.
     */
    private static final Object mSyncLock = new Object();

    private Application mContext;
    /**
     * Built with the context, the handler and this client; the debounced runnables
     * writeProviderWakeup and writeProviderDomain pass it the current system wakeup scene and
     * system domain set.
     */
    private SystemRegistration mSysRegistration;
    /**
     * Holds the app, system, scene and sub-scene wakeup data. It outlives a disconnect except for
     * the scene and sub-scene entries, which onClientDisconnect clears.
     */
    private SceneContainer mSceneContainer;
    /**
     * Holds app domains, app skills and the system domain set. syncAppDomainToService and
     * syncSystemDomainToService replay them on every connect.
     */
    private DomainContainer mDomainContainer;
    /**
     * Per-session state for speech input: the start flag, the task id and the SSR, STT, filter and
     * reject callbacks. It is shared with MessageListener and the dispatcher, which read it while
     * results arrive.
     */
    private DynamicContainer mDynamicContainer;
    /**
     * Command name to observer map for commands the service already accepted; onCall and
     * onOperation look up observers here.
     */
    private CommandContainer mCommandContainer;
    /**
     * Native API name to observer map, filled once the service accepted a subscription; onQuery
     * looks up observers here.
     */
    private NativeApiContainer mNativeApiContainer;

    /**
     * Built over the same container instances the client writes to, so anything registered here is
     * visible to it at once; it is handed to each new MessageListener in onClientConnect.
     */
    private IClientDispatcher mDispatcher;
    /**
     * The posting target for asynchronous remote calls and for the debounced runnables. Posted
     * tasks run in the order posted, which fixes the replay order after a connect. It is set only
     * after the constructor's argument checks pass.
     */
    private Handler mHandlerBinder;
    /**
     * Written by onClientConnect, onClientDisconnect and setSpeechService and read from the
     * handler thread, so it is volatile. Each read can see null if a disconnect happened after the
     * caller's own check.
     */
    private volatile ISpeechService mSpeechService;
    private String mAppId;
    /**
     * Stored from the constructor and only returned by isIsObserveState.
     */
    private boolean mIsObserveState;
    /**
     * Bit field of client state. setClientState sets or clears bit 0 (active) and bit 1 (playing),
     * and only sets bit 2 (navi) and bit 3 (poi). isAppInFront reads bit 0.
     */
    private long mState;
    /**
     * True once getClientState has fetched mState from the service; syncClientState resets it so
     * the next read fetches again.
     */
    private boolean mHasState;
    /**
     * Lazily filled from the context by getAppName when empty; sent to the service by syncAppName
     * on connect and on setAppName.
     */
    private String mAppName;
    private String mAlias;
    /**
     * Lazily filled by getPkgName; sent to the service only from setPkgName while a service is
     * bound.
     */
    private String mPkgName;
    /**
     * Only stored and logged in this class, in the system domain, system wakeup and skill log
     * lines.
     */
    private int mVFVersionCode;
    /**
     * Bit field read by setClientState to derive a module name when none is given; sent to the
     * service by syncClientType.
     */
    private long mClientType;

    /**
     * Passed to playTTSFullParams by the playTTS overloads that take no task id, in place of a
     * task id, a stream type and an emotion.
     */
    private static final long TASK_ID_NULL = -1L;
    private static final int STREAM_TYPE_NULL = 9;
    private static final int EMOTION_NULL = -1;
    /**
     * Priority passed by playAudio and every playTTS path.
     */
    private static final int PRIORITY_DEFAULT = 0;
    /**
     * Last module, active flag and scene status given to setClientActiveStatus,
     * setClientSceneStatus or setClientState. syncClientState resends them after each connect.
     */
    private String mClientModule;
    private boolean mActiveStatus;
    private String mSceneStatus;


    /**
     * Remembered even while disconnected so that syncListener can hand the listener to a newly
     * bound service.
     */
    private IDisplayWidgetListener mDisplayWidgetListener;

    /**
     * Reachable only from inside the class; it sets the defaults but leaves the containers, the
     * handler and the dispatcher null.
     */
    private SpeechClient() {
        mClientModule = "default";
        mClientType = 0L;
        mHasState = false;
    }

    /**
     * Validates the context and app id, then builds the containers and the dispatcher that sit on
     * top of them. Each failed check reports through ExceptionCtrlManager and returns, so if that
     * call returns normally the object is left with null containers and a null handler.
     */
    protected SpeechClient(Application context, Handler handler, final String appId, String appName, String alias, final long clientType, boolean isObserveState) {
        mClientModule = "default";
        mClientType = 0L;
        mHasState = false;
        if (context == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("context cannot be null"));
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("appId cannot be empty"));
            return;
        }
        mHandlerBinder = handler;
        mAppId = appId;
        mContext = context;
        mIsObserveState = isObserveState;
        mAppName = appName;
        mAlias = alias;
        mClientType = clientType;
        // Gets this client as well as the context and handler, and is used only by the debounced
        // writeProviderWakeup and writeProviderDomain runnables.
        mSysRegistration = new SystemRegistration(mContext, handler, this);
        mSceneContainer = new SceneContainer();
        mDomainContainer = new DomainContainer();
        mDynamicContainer = new DynamicContainer();
        mCommandContainer = new CommandContainer();
        mNativeApiContainer = new NativeApiContainer();
        // The dispatcher receives the very instances stored in the fields above, so container
        // updates made by the register methods are seen by incoming-message handling without any
        // copy step.
        mDispatcher = new ClientDispatcher(mSceneContainer, mDomainContainer, mDynamicContainer, mCommandContainer,mNativeApiContainer, mHandlerBinder);

        // SpeechReporter is a process-wide singleton, so the last client constructed decides the
        // package name and versions it reports.
        SpeechReporter.getInstance().setPkgname(mContext.getPackageName());
        SpeechReporter.getInstance().setAppVersion(AppUtils.getVersionName(mContext));
        SpeechReporter.getInstance().setClientsdkVersion("1.2.2.4");
    }

    @Override
    public String getAppId() {
        return mAppId;
    }

    @Override
    public String getPkgName() {
        // An empty cached name counts as unset, so the lookup repeats until a non-empty value is
        // found. Without a context it returns "" and caches nothing.
        if (!TextUtils.isEmpty(mPkgName)) {
            return mPkgName;
        }
        if (mContext == null) {
            return "";
        }
        mPkgName = AppUtils.getPackageName(mContext);
        return mPkgName;
    }

    @Override
    public void setClientType(long clientType) {
        // syncClientType reads mClientType when its posted task runs, so two quick calls both send
        // the later value.
        mClientType = clientType;
        LogUtils.d("SpeechClient", "setClientType = " + mClientType);
        syncClientType();
    }

    @Override
    public String getAlias() {
        return mAlias;
    }

    @Override
    public void setPkgName(String pkgName) {
        // The new name reaches the service only if one is bound now; onClientConnect resends the
        // app name but not the package name.
        mPkgName = pkgName;
        if (mSpeechService != null) {
            syncPackageName(mSpeechService);
        }
    }

    @Override
    public String getAppName() {
        // Same lazy pattern as getPkgName: an empty value triggers a lookup, and a null context
        // gives "".
        if (!TextUtils.isEmpty(mAppName)) {
            return mAppName;
        }
        if (mContext == null) {
            return "";
        }
        mAppName = AppUtils.getAppName(mContext);
        return mAppName;
    }

    @Override
    public void setAppName(final String appName) {
        // syncAppName reads mAppName when its task runs, so the service gets the newest name even
        // if setAppName is called again before that.
        mAppName = appName;
        if (mSpeechService != null)
            syncAppName(mSpeechService);
    }

    @Override
    public long activateVrSprite(boolean isModal, boolean isDimBehind, VrSpriteInterruptedListener appStateListener) throws ClientNotInitException,
            RemoteException {
        // A blocking binder call on the caller's thread; it returns the service's result, or 0
        // after a failed check. A non-modal sprite never dims what lies behind it, so isDimBehind
        // is forced to false when isModal is false.
        LogUtils.d(TAG, "activateVrSprite");
        if (appStateListener == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("listener cannot be null"));
            return 0L;
        }
        if (!isModal && isDimBehind) {
            isDimBehind = false;
            LogUtils.w(TAG, "set dimBehind to false when modal is set to false");
        }
        if (mSpeechService == null) {
            ExceptionCtrlManager.getInstance().throwException(new ClientNotInitException(
                    "ClientNotInit , mSpeechService == null"));
            return 0L;
        }
        return mSpeechService.activateVrSprite(mAppId, isModal, isDimBehind, appStateListener);
    }

    @Override
    public void setAudioRecordCallback(IAudioRecordCallback audioRecordCallback) throws RemoteException {
        // Runs on the caller's thread and does nothing while disconnected; a RemoteException
        // reaches the caller. The callback is not stored, so it is not re-sent after a reconnect.
        if (mSpeechService != null) {
            mSpeechService.setAudioRecordCallback(audioRecordCallback);
        }
    }

    @Override
    public void setRecordOnly(boolean isRecordOnly) throws RemoteException {
        // Same direct pattern as setAudioRecordCallback; the flag is not remembered across
        // reconnects.
        if (mSpeechService != null) {
            mSpeechService.setRecordOnly(isRecordOnly);
        }
    }

    @Override
    public void registerSpeechStateCallback(SpeechStateCallback callback) {
        // The callback is not kept, so a registration made while disconnected is lost and is not
        // replayed by onClientConnect.
        if (mSpeechService != null) {
            try {
                mSpeechService.registSpeechStateCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void unregisterSpeechStateCallback(SpeechStateCallback callback) {
        if (mSpeechService != null) {
            try {
                mSpeechService.unregistSpeechStateCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setSpeechState(int state, int substate) {
        // Synchronous, and used by the TTS methods just before they start playback, so the state
        // reaches the service before the TTS request does.
        LogUtils.d("SpeechClient", "clientSDK setSpeechState: " + mSpeechService + "  eventType: " + state + "  eventCode: " + substate);
        if (mSpeechService != null) {
            try {
                mSpeechService.setSpeechState(state, substate);
            } catch (RemoteException e) {
                LogUtils.e(TAG, "RemoteException ", e);
            }
        }
    }

    /**
     * Direct call; while disconnected the status is dropped, not stored.
     */
    public void notifyUsbConnectedStatus(boolean isConnect) {
        if (mSpeechService != null) {
            try {
                mSpeechService.setUSBStatus(isConnect);
            } catch (RemoteException e) {
                LogUtils.e(TAG, "RemoteException ", e);
            }
        }
    }

    public boolean isIsObserveState() {
        return mIsObserveState;
    }

    /**
     * Binds a new service and brings it up to date. Each step below posts to mHandlerBinder, so
     * they run in this order: start the listener, replay registrations, resend client state,
     * resend the app name, flush the cached commands and native APIs, and reapply the widget
     * listener. The container replay of commands and native APIs posts further tasks of its own,
     * which therefore run after the cache flush.
     */
    protected void onClientConnect(final ISpeechService speechService) {
        LogUtils.d(TAG, "onLinkSuccess mAppIdonLinkSuccess mAppId = " + mAppId);
        mSpeechService = speechService;
        // Any session started on a previous binding is gone, so the start flag is cleared;
        // otherwise the next startWaitVoiceInput or startSTT would first try to stop it.
        mDynamicContainer.setStart(false);

        // Built with the new binder and the shared dispatcher and dynamic container; start runs on
        // the handler thread, ahead of the replay tasks posted below.
        final MessageListener listener =
                new MessageListener(this, mSpeechService, mDispatcher, mDynamicContainer);
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                listener.start();
            }
        });

        syncRegistrationsToService(speechService);
        // Zero delay, but it goes through the debounced syncState runnable, so a pending resend is
        // replaced instead of duplicated.
        syncClientState(0L);
        syncAppName(speechService);
        injectCache();
        syncListener();
    }

    /**
     * Reapplies the stored widget listener from the handler thread; setDisplayWidgetListener
     * stores it again and makes a direct binder call.
     */
    private void syncListener() {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                if (mDisplayWidgetListener != null) {
                    setDisplayWidgetListener(mDisplayWidgetListener);
                    Log.d(TAG, "setDisplayWidgetListener () called");
                }
            }
        });
    }

    /**
     * Flushes the commands and native APIs that were subscribed while no service was bound. For
     * each map it joins the keys with commas, records each key in the matching local container,
     * sends the joined string in one call, and clears the cache only after that call returns.
     */
    private void injectCache() {
        LogUtils.d(TAG, "injectCache");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder sBuilder = new StringBuilder();
                    int i = 0;
                    // The index is compared with size() - 1 so that only the last key gets no
                    // trailing comma: keys "a", "b", "c" give "a,b,c".
                    for (String command : cacheCommandMap.keySet()) {
                        if (mSpeechService != null) {
                            if (i < cacheCommandMap.size() - 1) {
                                sBuilder.append(command + ",");
                            } else {
                                sBuilder.append(command);
                            }
                            ++i;

                            mCommandContainer.subscribeCommand(command, cacheCommandMap.get(command));
                        } else {
                            // Puts the same observer back under the same key, so the entry stays
                            // cached for the next connect when the service went away during the
                            // flush.
                            cacheCommandMap.put(command,cacheCommandMap.get(command));
                        }
                    }
                    // TextUtils.isEmpty accepts the StringBuilder as a CharSequence; an empty
                    // cache, or a service lost before the first key, leaves it empty and skips the
                    // remote call.
                    if (mSpeechService != null && !TextUtils.isEmpty(sBuilder)) {
                        mSpeechService.subscribeCommand(mAppId, sBuilder.toString());
                        // Cleared only on success; a RemoteException jumps past this line and
                        // keeps the whole cache for another attempt.
                        cacheCommandMap.clear();
                    } else {
                        LogUtils.d(TAG, "mSpeechService no link");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        startTask(runnable);

        // Same flush as above for native APIs, but guarded by a non-empty check, so an empty cache
        // logs nothing.
        Runnable runnableNativeApi = new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder sBuilder = new StringBuilder();
                    int i = 0;
                    // Every key joined into one comma-separated string for a single
                    // subscribeNativeApi call, in the same way as the command flush.
                    if (cacheNativeApiMap != null && cacheNativeApiMap.size() > 0) {
                        for (String nativeApi : cacheNativeApiMap.keySet()) {
                            if (mSpeechService != null) {
                                if (i < cacheNativeApiMap.size() - 1) {
                                    sBuilder.append(nativeApi + ",");
                                } else {
                                    sBuilder.append(nativeApi);
                                }
                                ++i;

                                mNativeApiContainer.subscribeNativeApi(nativeApi, cacheNativeApiMap.get(nativeApi));
                            } else {
                                cacheNativeApiMap.put(nativeApi,cacheNativeApiMap.get(nativeApi));
                            }
                        }
                        if (mSpeechService != null && !TextUtils.isEmpty(sBuilder)) {
                            mSpeechService.subscribeNativeApi(mAppId, sBuilder.toString());
                            cacheNativeApiMap.clear();
                        } else {
                            LogUtils.d(TAG, "mSpeechService no link");
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        startTask(runnableNativeApi);
    }

    /**
     * Forgets the service only if it is the one currently bound, so a late disconnect from an
     * older binder cannot wipe a newer connection.
     */
    protected void onClientDisconnect(ISpeechService speechService) {
        LogUtils.d(TAG, "onClientDisconnect mAppId = " + mAppId);
        if (mSpeechService == speechService) {
            LogUtils.d(TAG, "vr service is system");
            mSpeechService = null;
        }
        // With no service left, the scene wakeup and all sub scenes are dropped locally, so the
        // next connect does not replay them; domains, skills, commands and app and system wakeups
        // stay and are replayed.
        if (mSpeechService == null && mSceneContainer != null) {
            mSceneContainer.unregisterWakeupScene();
            mSceneContainer.unregisterAllSubWakeupScene();
        }
    }

    /**
     * Targets the binder passed in, not the field, so the name goes to the service that was
     * connecting even if the field changes before the task runs; mAppName is read at run time.
     */
    private void syncAppName(final ISpeechService speechService) {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                if (speechService != null) {
                    try {
                        speechService.setAppName(mAppId, mAppName);
                    } catch (RemoteException e) {
                        LogUtils.e("SpeechClient", "RemoteException ", e);
                    } catch (NullPointerException e) {
                        LogUtils.e("SpeechClient", "NullPointerException ", e);
                    }
                }
            }
        });
    }

    /**
     * Same pattern as syncAppName with mPkgName.
     */
    private void syncPackageName(final ISpeechService speechService) {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                if (speechService != null) {
                    try {
                        speechService.setPackageName(mAppId, mPkgName);
                    } catch (RemoteException e) {
                        LogUtils.e("SpeechClient", "RemoteException ", e);
                    } catch (NullPointerException e) {
                        LogUtils.e("SpeechClient", "NullPointerException ", e);
                    }
                }
            }
        });
    }

    /**
     * Reads both mClientType and mSpeechService when the task runs, so it sends the latest type to
     * whichever service is bound at that moment.
     */
    private void syncClientType() {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                if (mSpeechService != null) {
                    try {
                        mSpeechService.setClientType(mAppId, mClientType);
                    } catch (RemoteException e) {
                        LogUtils.e("SpeechClient", "RemoteException ", e);
                    } catch (NullPointerException e) {
                        LogUtils.e("SpeechClient", "NullPointerException ", e);
                    }
                }
            }
        });
    }

    /**
     * Replays every local registration on the handler thread under the class-wide lock. App
     * domains, app wakeup, scene wakeup, sub scenes, system domain and system wakeup go out in
     * that order. Commands and native APIs are queued as further handler tasks, which run after
     * everything already posted.
     */
    private void syncRegistrationsToService(final ISpeechService speechService) {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mSyncLock) {
                    // The steps that read mSpeechService return at once if it is null by the time
                    // this runs; the two scene steps check the binder passed in instead.
                    syncAppDomainToService();
                    syncAppWakeupToService();
                    syncWakeupSceneToService(speechService);
                    syncSubWakeupSceneToService(speechService);
                    syncSystemDomainToService();
                    syncSystemWakeupToService();
                    syncCommandToService();
                    syncNativeApiToService();
                }
            }
        });
    }

    /**
     * Re-subscribes the commands already held in mCommandContainer, joined with commas into one
     * call. If the service disappears while the keys are walked, the remaining entries are copied
     * into cacheCommandMap so that injectCache sends them on the next connect.
     */
    private void syncCommandToService() {
        if (mSpeechService == null)
            return;
        LogUtils.d(TAG, "syncCommandToService");
        // A live reference to the container's concurrent map, not a copy; the posted task sees
        // whatever it holds when it runs.
        final ConcurrentHashMap<String, CommandObserver> commandMap = mCommandContainer.getCommandContainer();
        if (commandMap != null && commandMap.size() != 0) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        StringBuilder sBuilder = new StringBuilder();
                        int i = 0;
                        for (String command : commandMap.keySet()) {
                            if (mSpeechService != null) {
                                if (i < commandMap.size() - 1) {
                                    sBuilder.append(command + ",");
                                } else {
                                    sBuilder.append(command);
                                }
                                ++i;

                                // Re-stores the same observer under the same key, which leaves the
                                // container unchanged.
                                mCommandContainer.subscribeCommand(command, commandMap.get(command));
                            } else {
                                cacheCommandMap.put(command,commandMap.get(command));
                            }
                        }
                        if (mSpeechService != null && !TextUtils.isEmpty(sBuilder)) {
                            mSpeechService.subscribeCommand(mAppId, sBuilder.toString());
                        } else {
                            LogUtils.d(TAG, "mSpeechService no link");
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            };
            startTask(runnable);
        } else {
            LogUtils.d(TAG, "commandMap = null or commandMap is empty");
        }
    }

    /**
     * Native API counterpart of syncCommandToService; entries met while the service is missing go
     * to cacheNativeApiMap.
     */
    private void syncNativeApiToService() {
        if (mSpeechService == null)
            return;
        LogUtils.d(TAG, "syncNativeApiToService");
        final ConcurrentHashMap<String, NativeApiObserver> nativeApiMap = mNativeApiContainer.getNativeApiContainer();
        if (nativeApiMap != null && nativeApiMap.size() != 0) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        StringBuilder sBuilder = new StringBuilder();
                        int i = 0;
                        for (String nativeApi : nativeApiMap.keySet()) {
                            if (mSpeechService != null) {
                                if (i < nativeApiMap.size() - 1) {
                                    sBuilder.append(nativeApi + ",");
                                } else {
                                    sBuilder.append(nativeApi);
                                }
                                ++i;

                                mNativeApiContainer.subscribeNativeApi(nativeApi, nativeApiMap.get(nativeApi));
                            } else {
                                cacheNativeApiMap.put(nativeApi, nativeApiMap.get(nativeApi));
                            }
                        }
                        if (mSpeechService != null && !TextUtils.isEmpty(sBuilder)) {
                            mSpeechService.subscribeNativeApi(mAppId, sBuilder.toString());
                        } else {
                            LogUtils.d(TAG, "mSpeechService no link");
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            };
            startTask(runnable);
        } else {
            LogUtils.d(TAG, "nativeApiMap = null or nativeApiMap is empty");
        }
    }

    /**
     * Sends one registerAppDomain call per stored domain. Each domain is serialized while its own
     * monitor is held. A null service at any point returns from the whole method, so the remaining
     * domains are not sent.
     */
    private void syncAppDomainToService() {
        if (mSpeechService == null)
            return;
        LogUtils.d(TAG, "syncAppDomainToService");
        final Set<Domain> appDomainSet = mDomainContainer.getAppDomainSet();
        if (appDomainSet != null && appDomainSet.size() != 0) {
            for (Domain domain : appDomainSet) {
                synchronized (domain) {
                    String domainJson = GsonUtils.toJson(domain);
                    LogUtils.d(TAG, "syncAppDomainToService domain = " + domainJson);
                    try {
                        if (mSpeechService == null) {
                            return;
                        }
                        mSpeechService.registerAppDomain(mAppId, domainJson);

                    } catch (RemoteException e) {
                        LogUtils.e("SpeechClient", "RemoteException ", e);
                    } catch (NullPointerException e) {
                        LogUtils.e("SpeechClient", "NullPointerException ", e);
                    }
                }
            }
        } else {
            LogUtils.d(TAG, "appDomainSet = null or appDomainSet is empty");
        }
    }

    /**
     * Sends the whole system domain set in one call; only a null set is skipped, so an empty set
     * is still sent.
     */
    private void syncSystemDomainToService() {
        if (mSpeechService == null)
            return;
        LogUtils.d(TAG, "syncSystemDomainToService, VFVersionCode = " + getVFVersionCode());
        final Set<Domain> systemDomainSet = mDomainContainer.getSystemDomainSet();
        if (systemDomainSet == null) {
            LogUtils.d(TAG, "systemDomainSet = null");
            return;
        }
        try {
            mSpeechService.registerSystemDomainSet(mAppId, GsonUtils.toJson(systemDomainSet));
        } catch (RemoteException e) {
            LogUtils.e("SpeechClient", "RemoteException ", e);
        } catch (NullPointerException e) {
            LogUtils.e("SpeechClient", "NullPointerException ", e);
        }
    }


    /**
     * Sends the app wakeup scene, if any, as JSON in one call.
     */
    private void syncAppWakeupToService() {
        if (mSpeechService == null)
            return;
        LogUtils.d(TAG, "syncAppWakeupToService");
        WakeUpScene wakeUpScene = mSceneContainer.getAppWakeup();
        if (wakeUpScene == null) {
            LogUtils.d(TAG, "wakeUpScene = null");
            return;
        }
        try {
            mSpeechService.registerAppWakeup(mAppId, GsonUtils.toJson(wakeUpScene));
        } catch (RemoteException e) {
            LogUtils.e("SpeechClient", "RemoteException ", e);
        } catch (NullPointerException e) {
            LogUtils.e("SpeechClient", "NullPointerException ", e);
        }
    }

    /**
     * Sends the whole system wakeup scene, if any; this is the same payload
     * registerSystemWakeupSceneToSpeechService sends after each change.
     */
    private void syncSystemWakeupToService() {
        if (mSpeechService == null)
            return;
        LogUtils.d(TAG, "syncSystemWakeupToService VFVersionCode = " + getVFVersionCode());
        WakeUpScene wakeUpScene = mSceneContainer.getSystemWakeup();
        if (wakeUpScene == null) {
            LogUtils.d(TAG, "wakeUpScene = null");
            return;
        }
        try {
            mSpeechService.registerSystemWakeUpEvent(mAppId, GsonUtils.toJson(wakeUpScene));
        } catch (RemoteException e) {
            LogUtils.e("SpeechClient", "RemoteException ", e);
        } catch (NullPointerException e) {
            LogUtils.e("SpeechClient", "NullPointerException ", e);
        }
    }

    /**
     * Uses the binder handed to syncRegistrationsToService rather than the field, so it is not
     * skipped when the field changed after the connect.
     */
    private void syncWakeupSceneToService(final ISpeechService speechService) {
        if (speechService == null)
            return;
        LogUtils.d(TAG, "syncWakeupSceneToService");
        WakeUpScene wakeUpScene = mSceneContainer.getSceneWakeup();
        if (wakeUpScene == null) {
            LogUtils.d(TAG, "wakeUpScene = null");
            return;
        }
        try {
            speechService.registerSceneWakeup(mAppId, GsonUtils.toJson(wakeUpScene));
        } catch (RemoteException e) {
            LogUtils.e("SpeechClient", "RemoteException ", e);
        } catch (NullPointerException e) {
            LogUtils.e("SpeechClient", "NullPointerException ", e);
        }
    }

    /**
     * One call per sub scene; the try wraps the loop, so a RemoteException on one scene skips the
     * rest.
     */
    private void syncSubWakeupSceneToService(final ISpeechService speechService) {
        if (speechService == null)
            return;
        LogUtils.d(TAG, "syncSubWakeupSceneToService");
        final Set<SubWakeupScene> subSceneWakeupSet = mSceneContainer.getSubSceneWakeupSet();
        if (subSceneWakeupSet != null && subSceneWakeupSet.size() > 0) {
            try {
                for (SubWakeupScene subWakeupScene : subSceneWakeupSet) {
                    speechService.registerSubSceneWakeup(mAppId, GsonUtils.toJson(subWakeupScene));
                }
            } catch (RemoteException e) {
                LogUtils.e("SpeechClient", "RemoteException ", e);
            } catch (NullPointerException e) {
                LogUtils.e("SpeechClient", "NullPointerException ", e);
            }
        }
    }

    /**
     * Kept as a field so the same instance can be passed to removeCallbacks. The scene container
     * is locked while the current system wakeup is read and written.
     */
    private Runnable writeProviderWakeup = new Runnable() {
        @Override
        public void run() {
            synchronized (mSceneContainer) {
                mSysRegistration.registerSystemWakeup(mSceneContainer.getSystemWakeup());
            }
        }
    };

    /**
     * Debounce: cancels any pending write and schedules a new one 500 ms out. Calls at 0 ms and
     * 200 ms give a single write at 700 ms holding the state at that time.
     */
    private void registerSystemWakeup() {
        mHandlerBinder.removeCallbacks(writeProviderWakeup);
        mHandlerBinder.postDelayed(writeProviderWakeup, DELAY_MILLIS - 100);
    }


    /**
     * Domain counterpart of writeProviderWakeup, locking mDomainContainer while the system domain
     * set is written.
     */
    private Runnable writeProviderDomain = new Runnable() {
        @Override
        public void run() {
            synchronized (mDomainContainer) {
                mSysRegistration.registerSystemDomain(mDomainContainer.getSystemDomainSet());
            }
        }
    };

    /**
     * Same 500 ms debounce as registerSystemWakeup.
     */
    private void registerSystemDomain() {
        mHandlerBinder.removeCallbacks(writeProviderDomain);
        mHandlerBinder.postDelayed(writeProviderDomain, DELAY_MILLIS - 100);
    }

    /**
     * Validates, then delegates with the enum constant's name as the domain type string; the skill
     * check is repeated in the String overload.
     */
    public String registerSystemSkill(DomainType domainType, Skill skill)
            throws IllegalDomainException, IllegalSkillException {
        if (domainType == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalDomainException(
                    "domain type cannot be null"));
            return "";
        }
        if (skill == null || TextUtils.isEmpty(skill.getSkillType())) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalSkillException(
                    "skillType cannot be null"));
            return "";
        }
        return registerSystemSkill(domainType.name(), skill);
    }

    /**
     * Adds the skill locally, then sends the whole system domain set, which replaces the set on
     * the service side. The returned id comes from the Skill object and is not generated here;
     * failed checks return "".
     */
    public String registerSystemSkill(String type, Skill skill)
            throws IllegalDomainException, IllegalSkillException {
        if (TextUtils.isEmpty(type)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalDomainException(
                    "domainType cannot be empty"));
            return "";
        }
        if (skill == null || TextUtils.isEmpty(skill.getSkillType())) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalSkillException(
                    "skillType cannot be null"));
            return "";
        }

        LogUtils.d(TAG, "registerSystemSkill, skillId = " + skill.getSkillId()
                + " VFVersionCode = " + getVFVersionCode());
        mDomainContainer.registerSystemSkill(type, skill);
        // Serialized now, before posting, so the task sends the set as it stood at this call; two
        // quick registrations send two successive snapshots in order.
        final String s = GsonUtils.toJson(mDomainContainer.getSystemDomainSet());
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null)
                        try {
                            mSpeechService.registerSystemDomainSet(mAppId, s);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
            });
        }
        return skill.getSkillId();
    }

    /**
     * Logs before validating. Removes the skill locally, then resends the remaining system domain
     * set in full.
     */
    public void unregisterSystemSkill(String skillId) {
        LogUtils.d(TAG, "unregisterSystemSkill, skillId = "
                + skillId + " VFVersionCode = " + getVFVersionCode());
        if (TextUtils.isEmpty(skillId)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalSkillException(
                    "skillId cannot be empty"));
            return;
        }
        mDomainContainer.unregisterSystemSkill(skillId);
        final String s = GsonUtils.toJson(mDomainContainer.getSystemDomainSet());
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.registerSystemDomainSet(mAppId, s);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Serialized before it is stored and posted, so later changes to the Domain object are not in
     * the JSON sent here; only this domain is sent, not the whole set.
     */
    public void registerAppDomain(final Domain domain) {
        if (domain == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalDomainException(
                    "invalid domain"));
            return;
        }
        final String domainJson = GsonUtils.toJson(domain);
        mDomainContainer.registerAppDomain(domain);
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.registerAppDomain(mAppId, domainJson);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Passes the enum constant's name, matching the name registerAppSkill(DomainType, Skill) uses.
     */
    public void unregisterAppDomain(DomainType type) {
        if (type == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "type cannot be null"));
            return;
        }
        unregisterAppDomain(type.name());
    }

    /**
     * Removes locally first, so even while disconnected the domain is gone from what the next
     * connect replays.
     */
    public void unregisterAppDomain(final String type) {
        if (TextUtils.isEmpty(type)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "type cannot be empty"));
            return;
        }
        mDomainContainer.unregisterAppDomain(type);
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.unregisterAppDomain(mAppId, type);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Validates and delegates with the enum name, as registerSystemSkill does.
     */
    public String registerAppSkill(DomainType domainType, Skill skill)
            throws IllegalDomainException, IllegalSkillException {
        if (domainType == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalDomainException(
                    "domain type cannot be null"));
            return "";
        }
        if (skill == null || TextUtils.isEmpty(skill.getSkillType())) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalSkillException(
                    "skillType cannot be null"));
            return "";
        }
        return registerAppSkill(domainType.name(), skill);
    }

    /**
     * Unlike registerAppDomain, the skill is serialized inside the posted task, so changes made to
     * it before the task runs are included. Only this skill is sent.
     */
    public String registerAppSkill(final String type, final Skill skill)
            throws IllegalDomainException, IllegalSkillException {
        if (TextUtils.isEmpty(type)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalDomainException(
                    "domainType cannot be empty"));
            return "";
        }
        if (skill == null || TextUtils.isEmpty(skill.getSkillType())) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalSkillException(
                    "skillType cannot be null"));
            return "";
        }

        mDomainContainer.registerAppSkill(type, skill);
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.registerAppSkill(mAppId, type, GsonUtils.toJson(skill));
                        } catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }
        return skill.getSkillId();
    }

    /**
     * Removed locally first so that the next replay leaves it out; the service is told only if one
     * is bound now.
     */
    public void unregisterAppSkill(final String skillId) {
        if (TextUtils.isEmpty(skillId)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalSkillException(
                    "skillId cannot be empty"));
            return;
        }
        mDomainContainer.unregisterAppSkill(skillId);
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.unregisterAppSkill(mAppId, skillId);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Asks the service synchronously whether the words map to SR and rejects them if so. While
     * disconnected, or when the check itself throws RemoteException, the event is stored anyway.
     * After storing, the whole system wakeup scene is resent.
     */
    @Override
    public String registerSystemWakeUpEvent(WakeUpEvent wakeUpEvent) throws IllegalArgumentException, UnsupportedWordException {
        if (wakeUpEvent == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalSkillException(
                    "wakeUpEvent cannot be null"));
            return "";
        }
        LogUtils.d(TAG, "registerSystemWakeUpEvent, wakeUpEvent = " + wakeUpEvent.getEventId()
                + " VFVersionCode = " + getVFVersionCode());
        try {
            if (mSpeechService != null && mSpeechService.isInWakeupSRMap(GsonUtils.toJson(wakeUpEvent.getWordSet()))) {
                ExceptionCtrlManager.getInstance().throwException(new UnsupportedWordException("words which will map to SR cannot be registered as system wakeup event"));
                return "";
            }
        } catch (RemoteException e) {
            LogUtils.e(TAG, "RemoteException ", e);
        }
        mSceneContainer.registerSysWakeupEvent(wakeUpEvent);
        registerSystemWakeupSceneToSpeechService(mSceneContainer.getSystemWakeup());
        return wakeUpEvent.getEventId();
    }

    /**
     * The scene is serialized when the task runs, not at the call.
     */
    private void registerSystemWakeupSceneToSpeechService(final WakeUpScene scene) {
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.registerSystemWakeUpEvent(mAppId, GsonUtils.toJson(scene));
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Removes locally and resends what remains of the system wakeup scene.
     */
    @Override
    public void unregisterSystemWakeUpEvent(String eventId) {
        if (TextUtils.isEmpty(eventId)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("eventId cannot be null"));
            return;
        }
        mSceneContainer.unregisterSysWakeupEvent(eventId);
        registerSystemWakeupSceneToSpeechService(mSceneContainer.getSystemWakeup());
    }

    /**
     * The SR-mapping check runs only while connected, and a rejected event returns "" before it is
     * stored. A RemoteException from the check skips the post but still stores the event, so it
     * goes out with the next replay.
     */
    @Override
    public String registerAppWakeupEvent(final WakeUpEvent wakeUpEvent) throws
            IllegalArgumentException, UnsupportedWordException{
        if (wakeUpEvent == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("wakeUpEvent cannot be null"));
            return "";
        }
        // Serialized up front; the posted task sends this snapshot.
        final String wakeupEventJson = GsonUtils.toJson(wakeUpEvent);
        if (mSpeechService != null) {
            try {
                if (mSpeechService.isInWakeupSRMap(GsonUtils.toJson(wakeUpEvent.getWordSet()))) {
                    ExceptionCtrlManager.getInstance().throwException(new UnsupportedWordException("words which will map to SR cannot be registered as App wakeup event"));
                    return "";
                }

                mHandlerBinder.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mSpeechService != null) {
                            try {
                                mSpeechService.registerAppWakeupEvent(mAppId, wakeupEventJson);
                            }catch (RemoteException e) {
                                LogUtils.e("SpeechClient", "RemoteException ", e);
                            } catch (NullPointerException e) {
                                LogUtils.e("SpeechClient", "NullPointerException ", e);
                            }
                        }
                    }
                });
            } catch (RemoteException e) {
                LogUtils.e(TAG, "RemoteException ", e);
            }
        }
        // Stored after the post is queued, so it is in the container for later replays even while
        // disconnected.
        mSceneContainer.registerAppWakeupEvent(wakeUpEvent);
        return wakeUpEvent.getEventId();
    }

    /**
     * Removes locally, then asks the bound service, if any, to remove it too.
     */
    @Override
    public void unregisterAppWakeupEvent(final String eventId) {
        if (TextUtils.isEmpty(eventId)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("eventId cannot be null"));
            return;
        }
        mSceneContainer.unregisterAppWakeupEvent(eventId);
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.unregisterAppWakeupEvent(mAppId, eventId);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * The container decides the scene id; the service is called only when that id is non-empty.
     * The binder is captured now, so the posted call goes to the service bound at call time even
     * if a reconnect happens first.
     */
    @Override
    public String registerWakeupScene(final WakeUpScene wakeUpScene) throws
            IllegalArgumentException, MultiSceneException, IllegalSceneException {
        if (wakeUpScene == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "wakeUpScene cannot be null"));
            return "";
        }
        final String wakeupSceneJson = GsonUtils.toJson(wakeUpScene);
        String sceneId = mSceneContainer.registerWakeupScene(wakeUpScene);

        final ISpeechService speechService = getSpeechService();
        if (speechService != null && !TextUtils.isEmpty(sceneId)) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.registerSceneWakeup(mAppId, wakeupSceneJson);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }

        return sceneId;
    }

    /**
     * Fills the same container slot as registerWakeupScene, through registerWakeupScene, but calls
     * the service's high-permission registration instead.
     */
    @Override
    public String registerHighPermissionScene(final WakeUpScene wakeUpScene) throws
            IllegalArgumentException, MultiSceneException, IllegalSceneException {
        if (wakeUpScene == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "wakeUpScene cannot be null"));
            return "";
        }
        final String wakeupSceneJson = GsonUtils.toJson(wakeUpScene);
        String sceneId = mSceneContainer.registerWakeupScene(wakeUpScene);

        final ISpeechService speechService = getSpeechService();
        if (speechService != null && !TextUtils.isEmpty(sceneId)) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.registerHighPermissionScene(mAppId, wakeupSceneJson);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }

        return sceneId;
    }

    /**
     * Clears the container's single wakeup scene slot, the one registerWakeupScene also fills, and
     * asks the service to remove it by app id alone.
     */
    @Override
    public void unRegisterHighPermissionScene(String s) {
        mSceneContainer.unregisterWakeupScene();
        final ISpeechService speechService = getSpeechService();
        if (speechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.unRegisterHighPermissionScene(mAppId);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Same as registerWakeupScene, but the posted task reads mSpeechService when it runs instead
     * of using a captured binder.
     */
    public String registerWakeupSceneToSystemVr(final WakeUpScene wakeUpScene) throws
            IllegalArgumentException, MultiSceneException, IllegalSceneException {
        if (wakeUpScene == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "wakeUpScene cannot be null"));
            return "";
        }
        final String wakeupSceneJson = GsonUtils.toJson(wakeUpScene);
        String sceneId = mSceneContainer.registerWakeupScene(wakeUpScene);

        if (mSpeechService != null && !TextUtils.isEmpty(sceneId)) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.registerWakeupSceneToSystemVr(mAppId, wakeupSceneJson);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }

        return sceneId;
    }

    /**
     * Clears the container's single scene slot and tells the captured service by app id.
     */
    @Override
    public void unregisterWakeupScene(String s) {
        mSceneContainer.unregisterWakeupScene();
        final ISpeechService speechService = getSpeechService();
        if (speechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.unregisterSceneWakeup(mAppId);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * The container assigns the id; an empty id means nothing is sent to the service.
     */
    public String registerSubWakeupScene(final SubWakeupScene subSceneWakeupEvent)
            throws IllegalArgumentException, MultiSceneException {
        if (subSceneWakeupEvent == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("subSceneWakeupEvent cannot be null"));
            return "";
        }
        final String subWakeupJson = GsonUtils.toJson(subSceneWakeupEvent);
        String sceneId = mSceneContainer.registerSubWakeupScene(subSceneWakeupEvent);
        final ISpeechService speechService = getSpeechService();
        if (speechService != null && !TextUtils.isEmpty(sceneId)) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.registerSubSceneWakeup(mAppId, subWakeupJson);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }
        return sceneId;
    }

    /**
     * Removes locally first, then tells the service bound at call time.
     */
    public void unregisterSubWakeupScene(final String sceneId) {
        if (TextUtils.isEmpty(sceneId)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "sceneId cannot be null"));
            return;
        }
        mSceneContainer.unregisterSubWakeupScene(sceneId);
        final ISpeechService speechService = getSpeechService();
        if (speechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.unregisterSubSceneWakeup(mAppId, sceneId);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Clears all sub scenes locally, then posts a single remote call for them all.
     */
    public void unregisterAllSubWakeupScene() {
        mSceneContainer.unregisterAllSubWakeupScene();
        final ISpeechService speechService = getSpeechService();
        if (speechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.unregisterAllSubWakeupScene(mAppId);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * The event goes to the service only if the container accepted it for that scene. The event id
     * is returned either way, so callers cannot tell a local rejection from a success by this
     * value.
     */
    public String registerSceneWakeupEvent(final String sceneId,
                                           final WakeUpEvent wakeUpEvent) throws IllegalArgumentException {
        if (wakeUpEvent == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "wakeUpEvent cannot be null"));
            return "";
        }
        if (sceneId == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "sceneId cannot be null"));
            return "";
        }
        final String wakeupEventJson = GsonUtils.toJson(wakeUpEvent);
        boolean isSuccess = mSceneContainer.registerSceneWakeupEvent(sceneId, wakeUpEvent);
        final ISpeechService speechService = getSpeechService();
        if (speechService != null && isSuccess) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.registerSceneWakeupEvent(mAppId, sceneId, wakeupEventJson);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }
        return wakeUpEvent.getEventId();
    }

    /**
     * Notifies the service only when the container actually removed the event.
     */
    public void unregisterSceneWakeupEvent(final String sceneId, final String eventId) {
        if (eventId == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "eventId cannot be null"));
            return;
        }
        if (sceneId == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "sceneId cannot be null"));
            return;
        }
        boolean isSuccess = mSceneContainer.unregisterSceneWakeupEvent(sceneId, eventId);
        final ISpeechService speechService = getSpeechService();
        if (speechService != null && isSuccess) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.unregisterSceneWakeupEvent(mAppId, sceneId, eventId);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Set version of the single-event register; the whole set is sent in one call and only if the
     * container accepted it.
     */
    public void registerSceneWakeupEvent(String sceneId, Set<WakeUpEvent> wakeUpEventSet) throws IllegalArgumentException {
        if (wakeUpEventSet == null || wakeUpEventSet.size() == 0) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "wakeUpEventSet cannot be empty"));
            return;
        }
        if (sceneId == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "sceneId cannot be null"));
            return;
        }
        final String wakeupEventSet = GsonUtils.toJson(wakeUpEventSet);
        // Copied into a final local because the anonymous Runnable may capture only final
        // variables and the parameter is not declared final.
        final String scenenId = sceneId;
        boolean isSuccess = mSceneContainer.registerSceneWakeupEvent(sceneId, wakeUpEventSet);
        final ISpeechService speechService = getSpeechService();
        if (speechService != null && isSuccess) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.registerSceneWakeupEventSet(mAppId, scenenId, wakeupEventSet);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Set version of the single-event unregister, sent as one JSON array and only after local
     * success.
     */
    public void unregisterSceneWakeupEvent(final String sceneId, Set<String> eventIdSet) {
        if (eventIdSet == null || eventIdSet.size() == 0) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "eventIdSet cannot be empty"));
            return;
        }
        if (sceneId == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "sceneId cannot be null"));
            return;
        }
        final String eventIdSet1 = GsonUtils.toJson(eventIdSet);
        boolean isSuccess = mSceneContainer.unregisterSceneWakeupEvent(sceneId, eventIdSet);
        final ISpeechService speechService = getSpeechService();
        if (speechService != null && isSuccess) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.unregisterSceneWakeupEventSet(mAppId, sceneId, eventIdSet1);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Stored through the container's own high-priority method but sent with
     * registerSubSceneWakeup, the same remote call plain sub scenes use.
     */
    public String registerHighPriorityScene(final SubWakeupScene subWakeupScene) {
        if (subWakeupScene == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "subWakeupScene cannot be null"));
            return "";
        }
        final String subWakeupJson = GsonUtils.toJson(subWakeupScene);
        String sceneId = mSceneContainer.registerHighPriorityScene(subWakeupScene);
        final ISpeechService speechService = getSpeechService();
        if (speechService != null && !TextUtils.isEmpty(sceneId)) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.registerSubSceneWakeup(mAppId, subWakeupJson);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }
        return sceneId;
    }

    /**
     * Uses unregisterSubSceneWakeup, pairing with the remote call in registerHighPriorityScene.
     */
    public void unRegisterHighPriorityScene(final String sceneId) {
        if (TextUtils.isEmpty(sceneId)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "sceneId cannot be null"));
            return;
        }
        mSceneContainer.unRegisterHighPriorityScene(sceneId);
        final ISpeechService speechService = getSpeechService();
        if (speechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.unregisterSubSceneWakeup(mAppId, sceneId);
                        }catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Always posts, so the checks, the failure callbacks and any exception from
     * ExceptionCtrlManager happen on the handler thread, not in the caller.
     */
    @Override
    public void startWaitVoiceInput(final long taskId, final VoiceParams params) {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                startWaitVoiceInputInner(taskId, params);
            }
        });
    }

    /**
     * Without a bound service, startCallback gets code 100. If a session is already marked
     * started, it is stopped first and the new one starts from the stop callback, so two sessions
     * never overlap.
     */
    private void startWaitVoiceInputInner(final long taskId, VoiceParams params) {
        LogUtils.d(TAG, "startWaitVoiceInputInner taskId = " + taskId);
        if (params == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("params cannot be null"));
            return;
        }
        if (params.ssrCallback == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("params.ssrCallback cannot be null"));
            return;
        }
        if (mSpeechService == null) {
            if (params.startCallback != null) {
                params.startCallback.onStartFailed(100, "clientSDK not init yet !!!");
            }

            return;
        }

        final VoiceParams finalParams = params;
        if (mDynamicContainer.isStart()) {
            stopWaitVoiceInput(new OnStopCallback() {
                @Override
                public void onStop() {
                    startWaitVoiceInputReal(taskId, finalParams);
                }
            });
        } else {
            startWaitVoiceInputReal(taskId, finalParams);
        }
    }

    /**
     * The SSR callback, filter, reject callback and task id are set before startSR so that results
     * arriving right after the start find them. The start flag goes up before the call and is
     * lowered only if the service reports a start failure.
     */
    private void startWaitVoiceInputReal(long taskId, VoiceParams params) {
        if (mSpeechService != null) {
            final SessionParams sessionParams = getSessionParams(taskId, params);
            String sessionParamsJson = GsonUtils.toJson(sessionParams);
            LogUtils.d(TAG, "startWaitVoiceInputInner sessionParams = " + sessionParamsJson);
            mDynamicContainer.setSSRCallback(params.ssrCallback);
            mDynamicContainer.setSemanticFilter(params.filter);
            mDynamicContainer.setRejectSemanticCallback(params.rejectCallback);
            mDynamicContainer.setTaskId(taskId);
            mDynamicContainer.setStart(true);
            try {
                final VoiceParams finalParams1 = params;
                mSpeechService.startSR(sessionParamsJson, params.playCallback, new IStartResultCallback() {
                    @Override
                    public void onStartFailed(int errCode, String msg) {
                        if (finalParams1.startCallback != null) {
                            finalParams1.startCallback.onStartFailed(errCode, msg);
                        }
                        mDynamicContainer.setStart(false);
                    }

                    @Override
                    public void onStartSuccess() {
                        if (finalParams1.startCallback != null) {
                            finalParams1.startCallback.onStartSuccess();
                        }
                    }
                });
            } catch (RemoteException e) {
                LogUtils.e("SpeechClient", "RemoteException ", e);
            } catch (NullPointerException e) {
                LogUtils.e("SpeechClient", "NullPointerException ", e);
            }
        }
    }

    /**
     * Drops the call with an error log when functionId is empty or no service is bound; hint may
     * be null.
     */
    public void setTryBeforeWakeup(final String functionId, final String hint) {
        if (TextUtils.isEmpty(functionId)) {
            LogUtils.e("SpeechClient", "setTryBeforeWakeup err functionId is empty");
            return;
        }
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.setTryBeforeWakeup(functionId, hint);
                        }catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "setTryBeforeWakeup err mSpeechService == null");
        }
    }

    /**
     * Picks the model field from the runtime type of the first element, so the list is assumed to
     * hold only that type. For example, a list of HotContact fills model.contactList. An empty
     * list, or an element of another type, sends a model with every list unset.
     */
    @Override
    public void setHotWordList(UpLoadType type, List<? extends IHotWord> appList,  IHotWordsCallback iHotWordsCallback) {
        LogUtils.d("SpeechClient","setHotWordList-start");
        if (appList == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("appList cannot be null"));
            return;
        }
        if (type == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("type cannot be null"));
            return;
        }

        try {
            HotWordModel model = new HotWordModel();
            if (appList.size()>0) {
                IHotWord hotWords = appList.get(0);
                if (hotWords instanceof HotApp) {
                    model.appList = (List<HotApp>) appList;
                } else if (hotWords instanceof HotContact) {
                    model.contactList = (List<HotContact>) appList;
                } else if (hotWords instanceof HotMiniProgram) {
                    model.miniProgramList = (List<HotMiniProgram>) appList;
                } else if (hotWords instanceof HotMusic) {
                    model.music_list = (List<HotMusic>) appList;
                }

            }
            String hotword = GsonUtils.toJson(model);
            setHotWords(type, hotword, iHotWordsCallback);
        } catch (ConcurrentModificationException e) {
            LogUtils.e(TAG, "ConcurrentModificationException ", e);
        }
    }

    /**
     * While connected, the local session state is cleared only inside the service's stop callback,
     * so it stays set until the service confirms. While disconnected, it is cleared at once and
     * callback runs on the caller's thread.
     */
    @Override
    public void stopWaitVoiceInput(final OnStopCallback callback) {
        LogUtils.d(TAG, "stopWaitVoiceInput");
        if (callback == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "callback cannot be null"));
            return;
        }

        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.stopSR(mAppId, new OnStopCallback() {
                                @Override
                                public void onStop() {
                                    mDynamicContainer.setStart(false);
                                    mDynamicContainer.setSSRCallback(null);
                                    mDynamicContainer.setSemanticFilter(null);
                                    mDynamicContainer.setRejectSemanticCallback(null);
                                    callback.onStop();
                                }
                            });

                        }catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });

        } else {
            mDynamicContainer.setStart(false);
            mDynamicContainer.setSSRCallback(null);
            mDynamicContainer.setSemanticFilter(null);
            mDynamicContainer.setRejectSemanticCallback(null);
            callback.onStop();
            LogUtils.e(TAG, "stopWaitVoiceInput err mSpeechService == null");
        }
    }

    /**
     * Never returns null: an empty array stands for both no service and a failed call.
     */
    @Override
    public String[] getAvailableSpeakers() {
        if (mSpeechService != null) {
            try {
                return mSpeechService.getAvailableSpeakers();
            } catch (RemoteException e) {
                e.printStackTrace();
                return new String[0];
            }
        }
        return new String[0];
    }

    /**
     * Copies the shared voice parameters. For SmartParams, the word sets of all scenes merge into
     * one set: {"a": {"home","work"}, "b": {"home"}} gives {"home","work"}, since the set drops
     * duplicates.
     */
    private SessionParams getSessionParams(long taskId, BaseVoiceParams params) {
        SessionParams sessionParams = new SessionParams();
        sessionParams.mAppId = mAppId;
        sessionParams.mTaskId = taskId;
        sessionParams.mDisplayUI = params.displayVrSprite;
        sessionParams.mHints = params.hints;
        sessionParams.mTips = params.tips;
        sessionParams.mPlaySound = params.playSound;
        sessionParams.mSpeechSilTimeout = params.speechSilTimeout;
        sessionParams.mSpeechTimeout = params.speechTimeout;
        sessionParams.mTts = params.tts;
        sessionParams.mTtsSequence = params.ttsSequence;
        sessionParams.mVadEndSilTime = params.vadEndSilTimeout;
        sessionParams.mSemanticContext = params.semanticContext;
        sessionParams.mRequestVuiPolicy = params.requestVuiPolicy;
        sessionParams.useDefaultTimeoutTTS = params.useDefaultTimeoutTTS;
        if (params instanceof SmartParams) {
            Set<String> wordSet = new HashSet<>();
            Map<String, Set<String>> sceneWords = ((SmartParams) params).sceneWords;
            for (Map.Entry<String, Set<String>> entry : sceneWords.entrySet()) {
                wordSet.addAll(entry.getValue());
            }
            sessionParams.mTrvWords = wordSet;
        }
        return sessionParams;
    }

    /**
     * A synchronous call that returns the service's audio id, or 0 on any failure. A zero taskId
     * is rejected. An empty path or a missing service reports onPlayError to callback, which
     * therefore must not be null.
     */
    public int playAudio(String urlPath, long taskId, IPlayStateCallback callback) {
        LogUtils.d(TAG, "playAudio taskId = " + taskId + " file = " + urlPath);
        if (taskId == 0L) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("taskId is invalid"));
            return 0;
        }
        if (TextUtils.isEmpty(urlPath)) {
            callback.onPlayError();
            return 0;
        }

        if (mSpeechService == null) {
            callback.onPlayError();
            return 0;
        }

        final IPlayStateCallback tempCallback = callback;
        try {
            int id = mSpeechService.playAudio(taskId, urlPath, PRIORITY_DEFAULT, callback);
            return id;
        } catch (RemoteException e) {
            LogUtils.e(TAG, "RemoteException ", e);
            tempCallback.onPlayError();
            return 0;
        } catch (NullPointerException e) {
            LogUtils.e(TAG, "NullPointerException ", e);
            tempCallback.onPlayError();
            return 0;
        }
    }

    /**
     * Posted, and a no-op with a log when no service is bound at call time.
     */
    public void stopAudio(final int audioId) {
        LogUtils.d(TAG, "stopAudio id = " + audioId);
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.stopAudio(audioId);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });

        } else {
            LogUtils.e(TAG, "stopAudio err mSpeechService == null");
        }
    }

    /**
     * Same pattern as stopAudio, for all audio at once.
     */
    public void stopAllAudio() {
        LogUtils.d(TAG, "stopAllAudio");
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.stopAllAudio();
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });

        } else {
            LogUtils.e(TAG, "stopAllAudio err mSpeechService == null");
        }
    }

    /**
     * Task-less TTS. The speech state is sent before playback, then playTTSFullParams gets the
     * NULL task, stream and emotion constants and a request for audio focus. It returns the
     * service's id, or 0 after calling onPlayError.
     */
    @Override
    public int playTTS(String tips, IPlayStateCallback callback) {
        LogUtils.d(TAG, "playTTSWithoutTask:msg=" + tips);
        if (TextUtils.isEmpty(tips)) {
            LogUtils.e(TAG, "tips is empty");
            callback.onPlayError();
            return 0;
        }

        if (mSpeechService == null) {
            LogUtils.e(TAG, "service not connect yet!!!");
            callback.onPlayError();
            return 0;
        }

        final IPlayStateCallback tempCallback = callback;
        try {
            setSpeechState(4, 11);
            int id =  mSpeechService.playTTSFullParams(mAppId, TASK_ID_NULL, tips, PRIORITY_DEFAULT, STREAM_TYPE_NULL, EMOTION_NULL, true, null, callback);
            return id;
        } catch (RemoteException e) {
            LogUtils.e(TAG, "RemoteException ", e);
            tempCallback.onPlayError();
            return 0;
        } catch (NullPointerException e) {
            LogUtils.e(TAG, "NullPointerException ", e);
            tempCallback.onPlayError();
            return 0;
        }
    }

    /**
     * Like the task-less overload, but the caller picks the stream type, the emotion and whether
     * audio focus is requested.
     */
    @Override
    public int playTTS(String tips, int streamType, int emoType, boolean isRequestAudioFocus, IPlayStateCallback callback) {
        LogUtils.d(TAG, "playTTSWithConfig:msg=" + tips);
        if (TextUtils.isEmpty(tips)) {
            LogUtils.e(TAG, "tips is empty");
            callback.onPlayError();
            return 0;
        }

        if (mSpeechService == null) {
            LogUtils.e(TAG, "service not connect yet!!!");
            callback.onPlayError();
            return 0;
        }

        final IPlayStateCallback tempCallback = callback;
        try {
            setSpeechState(4, 11);
            int id =  mSpeechService.playTTSFullParams(mAppId, TASK_ID_NULL, tips, PRIORITY_DEFAULT, streamType, emoType, isRequestAudioFocus, null, callback);
            return id;
        } catch (RemoteException e) {
            LogUtils.e(TAG, "RemoteException ", e);
            tempCallback.onPlayError();
            return 0;
        } catch (NullPointerException e) {
            LogUtils.e(TAG, "NullPointerException ", e);
            tempCallback.onPlayError();
            return 0;
        }
    }

    /**
     * ttsType is forwarded as the substate of setSpeechState before playback.
     */
    @Override
    public int playTTS(String urlPath, long taskId, int ttsType, IPlayStateCallback callback) {
        LogUtils.d(TAG, "playTTS taskId = " + taskId + " tips = " + urlPath + " ttsType = " + ttsType);
        return playTtsInner(urlPath, taskId, ttsType, callback);
    }

    /**
     * Uses 11 as the ttsType, the same substate the task-less overloads send.
     */
    @Override
    public int playTTS(String urlPath, long taskId, IPlayStateCallback callback) {
        LogUtils.d(TAG, "playTTS taskId = " + taskId + " tips = " + urlPath);
        return playTtsInner(urlPath, taskId, 11, callback);
    }

    /**
     * Shared path of the task-bound playTTS overloads. A zero taskId is rejected; an empty text or
     * no service reports onPlayError and returns 0.
     */
    private int playTtsInner(String urlPath, long taskId, int ttsType,
                             IPlayStateCallback callback) {
        if (taskId == 0L) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("taskId is invalid"));
            return 0;
        }
        if (TextUtils.isEmpty(urlPath)) {
            callback.onPlayError();
            return 0;
        }

        if (mSpeechService == null) {
            callback.onPlayError();
            return 0;
        }

        final IPlayStateCallback tempCallback = callback;
        try {
            setSpeechState(4, ttsType);
            int id =  mSpeechService.playTTSFullParams(mAppId, taskId, urlPath, PRIORITY_DEFAULT, STREAM_TYPE_NULL, EMOTION_NULL, true, null, callback);
            return id;
        } catch (RemoteException e) {
            LogUtils.e(TAG, "RemoteException ", e);
            tempCallback.onPlayError();
            return 0;
        } catch (NullPointerException e) {
            LogUtils.e(TAG, "NullPointerException ", e);
            tempCallback.onPlayError();
            return 0;
        }
    }

    /**
     * Posted, and the id is sent as given without any check.
     */
    @Override
    public void stopTTS(final int stopTTSId) {
        LogUtils.d(TAG, "stopTTS id = " + stopTTSId);
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.stopTTS(stopTTSId);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });

        } else {
            LogUtils.e(TAG, "stopTTS err mSpeechService == null");
        }
    }

    /**
     * Posted stop of every TTS on the service.
     */
    @Override
    public void stopAllTTS() {
        LogUtils.d(TAG, "stopAllTTS");
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.stopAllTTS();
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });

        } else {
            LogUtils.e(TAG, "stopAllTTS err mSpeechService == null");
        }
    }


    /**
     * The listener is not stored, so it is lost if no service is bound and is not replayed on
     * connect.
     */
    @Override
    public void setSpeechActiveListener(final ISpeechActiveListener listener) {
        if (listener == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("listener cannot be null"));
            return;
        }
        if (mSpeechService != null) {
            setSpeechActiveListener(mSpeechService, listener);
        }
    }

    /**
     * Captures the given binder, and the posted task does not recheck the field.
     */
    private void setSpeechActiveListener(final ISpeechService speechService, final ISpeechActiveListener listener) {
        if (speechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        speechService.setSpeechActiveListener(listener);
                    } catch (RemoteException e) {
                        LogUtils.e(TAG, "RemoteException ", e);
                    } catch (NullPointerException e) {
                        LogUtils.e(TAG, "NullPointerException ", e);
                    }
                }
            });

        } else {
            LogUtils.e(TAG, "setSpeechActiveListener err mSpeechService == null");
        }
    }

    @Override
    public void removeSpeechActiveListener(final ISpeechActiveListener listener) {
        if (listener == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("listener cannot be null"));
            return;
        }
        if (mSpeechService != null) {
            removeSpeechActiveListener(mSpeechService, listener);
        }
    }

    /**
     * Public, like the one-argument version, but targets a caller-supplied binder captured at call
     * time.
     */
    public void removeSpeechActiveListener(final ISpeechService speechService, final ISpeechActiveListener listener) {
        if (speechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {

                    try {
                        speechService.removeSpeechActiveListener(listener);
                    } catch (RemoteException e) {
                        LogUtils.e(TAG, "RemoteException ", e);
                    } catch (NullPointerException e) {
                        LogUtils.e(TAG, "NullPointerException ", e);
                    }
                }
            });

        } else {
            LogUtils.e(TAG, "removeSpeechActiveListener err mSpeechService == null");
        }
    }

    /**
     * The set is serialized inside the posted task, so changes made before it runs are included.
     */
    @Override
    public void setTryHint(final Set<String> hintSet) {
        if (hintSet == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "hintSet cannot be null"));
            return;
        }
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.setTryHint(mAppId, GsonUtils.toJson(hintSet));
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });

        } else {
            LogUtils.e(TAG, "setTryHint err mSpeechService == null");
        }
    }

    /**
     * Also serialized when the task runs; nothing is stored for replay.
     */
    public void setHelpInfo(final HelpInfo helpInfo) {
        if (helpInfo == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "helpInfo cannot be null"));
            return;
        }
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.setHelpDescription(mAppId, GsonUtils.toJson(helpInfo));
                        }catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });

        } else {
            LogUtils.e(TAG, "setHelpInfo err mSpeechService == null");
        }
    }

    /**
     * Rejects an empty list as well as a null one; setHotContactList accepts an empty list.
     */
    @Override
    public void setHotAppList(final UpLoadType type, List<HotApp> appList) {
        if (appList == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("appList cannot be null"));
            return;
        }
        if (type == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("type cannot be null"));
            return;
        }
        if (appList.size() == 0) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("appList cannot be null"));
            return;
        }
        try {
            HotWordModel model = new HotWordModel();
            model.appList = appList;
            setHotWords(type, GsonUtils.toJson(model));
        } catch (ConcurrentModificationException e) {
            LogUtils.e(TAG, "ConcurrentModificationException ", e);
        }
    }

    /**
     * Same checks as setHotAppList, filling model.miniProgramList.
     */
    @Override
    public void setHotMiniProgramList(UpLoadType type, List<HotMiniProgram> miniProgramList) {
        if (miniProgramList == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("miniProgramList cannot be null"));
            return;
        }
        if (type == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("type cannot be null"));
            return;
        }
        if (miniProgramList.size() == 0) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("miniProgramList cannot be null"));
            return;
        }
        try {
            HotWordModel model = new HotWordModel();
            model.miniProgramList = miniProgramList;
            setHotWords(type, GsonUtils.toJson(model));
        } catch (ConcurrentModificationException e) {
            LogUtils.e(TAG, "ConcurrentModificationException ", e);
        }
    }



    /**
     * An empty list is allowed here and is sent as a model holding an empty contact list.
     */
    @Override
    public void setHotContactList(final UpLoadType type, List<HotContact> hotList) {
        if (hotList == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "hintSet cannot be null"));
            return;
        }
        if (type == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "type cannot be null"));
            return;
        }
        try {
            HotWordModel model = new HotWordModel();
            model.contactList = hotList;
            setHotWords(type, GsonUtils.toJson(model));
        } catch (ConcurrentModificationException e) {
            LogUtils.e(TAG, "ConcurrentModificationException ", e);
        }
    }

    /**
     * Same as the two-argument version, but goes through setHotWordWithCallBack so the caller gets
     * the result.
     */
    @Override
    public void setHotContactList(UpLoadType type, List<HotContact> hotList, IHotWordsCallback iHotWordsCallback) {
        if (hotList == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "hintSet cannot be null"));
            return;
        }
        if (type == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "type cannot be null"));
            return;
        }
        try {
            HotWordModel model = new HotWordModel();
            model.contactList = hotList;
            setHotWords(type, GsonUtils.toJson(model), iHotWordsCallback);
        } catch (ConcurrentModificationException e) {
            LogUtils.e(TAG, "ConcurrentModificationException ", e);
        }
    }

    /**
     * Rejects empty lists, like setHotAppList, filling model.music_list.
     */
    @Override
    public void setHotMusicList(final UpLoadType type, List<HotMusic> hotList) {
        if (hotList == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "hotList cannot be null"));
            return;
        }
        if (type == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "type cannot be null"));
            return;
        }
        if (hotList.size() == 0) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "hotList cannot be null"));
            return;
        }
        try {
            HotWordModel model = new HotWordModel();
            model.music_list = hotList;
            setHotWords(type, GsonUtils.toJson(model));
        } catch (ConcurrentModificationException e) {
            LogUtils.e(TAG, "ConcurrentModificationException ", e);
        }
    }

    /**
     * The upload type goes over binder as its enum ordinal, so reordering the UpLoadType constants
     * changes the value the service receives.
     */
    private void setHotWords(final UpLoadType type, final String modelStr) {
        LogUtils.d(TAG, "setHotWords type = " + type.ordinal());
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.setHotWords(mAppId, type.ordinal(), modelStr);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });

        } else {
            LogUtils.e(TAG, "setHotWords err mSpeechService == null");
        }
    }

    /**
     * Callback variant of setHotWords; the callback is sent with the request and not kept here.
     */
    private void setHotWords(final UpLoadType type, final String modelStr, final IHotWordsCallback iHotWordsCallback) {
        LogUtils.d(TAG, "setHotWords type = " + type.ordinal());
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.setHotWordWithCallBack(mAppId, type.ordinal(), modelStr, iHotWordsCallback);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });

        } else {
            LogUtils.e(TAG, "setHotWords err mSpeechService == null");
        }
    }


    /**
     * A synchronous binder call whose RemoteException reaches the caller. A zero taskId counts as
     * invalid and no service raises ClientNotInitException.
     */
    @Override
    public void holdTask(final long taskId, boolean isInterruptable,
                         SessionInterruptListener sessionInterruptListener) throws
            RemoteException, ClientNotInitException {
        LogUtils.d(TAG, "holdTask taskId = " + taskId + " interruptable = " + isInterruptable);
        if (sessionInterruptListener == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("listener cannot be null"));
            return;
        }
        if (taskId == 0L) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("taskId is invalid"));
            return;
        }
        if (mSpeechService == null) {
            ExceptionCtrlManager.getInstance().throwException(new
                    ClientNotInitException("ClientNotInit , mSpeechService == null"));
            return;
        }
        mSpeechService.holdTask(mAppId, taskId, isInterruptable, sessionInterruptListener);
    }

    /**
     * Posted release; a zero taskId is rejected before anything is posted.
     */
    @Override
    public void releaseTask(final long taskId) {
        LogUtils.d(TAG, "releaseTask taskId = " + taskId);
        if (taskId == 0L) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("taskId is invalid"));
            return;
        }
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.releaseTask(mAppId, taskId);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "releaseTask err NullPointerException");
                        }
                    }
                }
            });

        } else {
            LogUtils.e(TAG, "releaseTask err mSpeechService == null");
        }
    }

    /**
     * True when bit 0 of mState is set after the state was fetched or updated locally.
     */
    private boolean isAppInFront() {
        getClientState();
        return (mState & 1L) > 0L;
    }

    /**
     * Fetches mState from the service only until the first success. After that, local changes in
     * setClientState keep it current until syncClientState resets mHasState.
     */
    private void getClientState() {
        if (mSpeechService != null) {
            if (!mHasState) {
                try {
                    mState = mSpeechService.getClientState(mAppId);
                    mHasState = true;
                } catch (RemoteException e) {
                    LogUtils.e("SpeechClient", "RemoteException ", e);
                } catch (NullPointerException e) {
                    LogUtils.e("SpeechClient", "NullPointerException ", e);
                }
            }
        }
    }

    /**
     * Delegates with isDimBehind false.
     */
    @Override
    public void holdVrSprite(long taskId, boolean isModal, final VrSpriteInterruptedListener
            vrSpriteInterruptedListener) throws ClientNotInitException, RemoteException {
        holdVrSprite(taskId, isModal, false, vrSpriteInterruptedListener);
    }

    /**
     * Synchronous like holdTask. Validation order is listener, task id, dim correction, then the
     * connection check.
     */
    @Override
    public void holdVrSprite(long taskId, boolean isModal, boolean isDimBehind, final
    VrSpriteInterruptedListener vrSpriteInterruptedListener) throws ClientNotInitException,
            RemoteException {
        LogUtils.d(TAG, "holdVrSprite taskId = " + taskId);
        if (vrSpriteInterruptedListener == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("listener cannot be null"));
            return;
        }
        if (taskId == 0L) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("taskId is invalid"));
            return;
        }

        if (!isModal && isDimBehind) {
            isDimBehind = false;
            LogUtils.w(TAG, "set dimBehind to false when modal is set to false");
        }

        if (mSpeechService == null) {
            ExceptionCtrlManager.getInstance().throwException(new ClientNotInitException(
                    "ClientNotInit , mSpeechService == null"));
            return;
        }
        mSpeechService.holdVrSprite(mAppId, taskId, isModal, isDimBehind,
                vrSpriteInterruptedListener);
    }

    /**
     * Delegates with isDimBehind false.
     */
    @Override
    public void setVrSpriteModalState(long taskId, boolean isModalEnable) throws
            ClientNotInitException {
        setVrSpriteModalState(taskId, isModalEnable, false);
    }

    /**
     * Validated and checked for a service synchronously, but the remote call is posted.
     * finalDimBehind is the corrected value copied into a final local so the Runnable can capture
     * it.
     */
    @Override
    public void setVrSpriteModalState(final long taskId, final boolean isModalEnable,
                                      boolean isDimBehind) throws ClientNotInitException {
        LogUtils.d(TAG, "setVrSpriteModelState taskId = " + taskId + ", modalEnabled = " + isModalEnable);
        if (taskId == 0L) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("taskId is invalid"));
            return;
        }

        if (!isModalEnable && isDimBehind) {
            isDimBehind = false;
            LogUtils.w(TAG, "set dimBehind to false when modal is set to false");
        }
        final boolean finalDimBehind = isDimBehind;
        if (mSpeechService == null) {
            ExceptionCtrlManager.getInstance().throwException(new ClientNotInitException(
                    "ClientNotInit , mSpeechService == null"));
            return;
        }
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mSpeechService != null) {
                        mSpeechService.setVrSpriteModalState(mAppId, taskId, isModalEnable, finalDimBehind);
                    }
                } catch (RemoteException e) {
                    LogUtils.e("SpeechClient", "RemoteException ", e);
                } catch (NullPointerException e) {
                    LogUtils.e("SpeechClient", "NullPointerException ", e);
                }
            }
        });
    }

    /**
     * Posted release; a zero taskId is rejected first.
     */
    @Override
    public void releaseVrSprite(final long taskId) {
        LogUtils.d(TAG, "releaseVrSprite taskId = " + taskId);
        if (taskId == 0L) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("taskId is invalid"));
            return;
        }
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.releaseVrSprite(mAppId, taskId);
                        } catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });

        } else {
            LogUtils.e(TAG, "releaseVrSprite err mSpeechService == null");
        }
    }

    /**
     * An empty or null list is rejected before the task id is checked; the hints are serialized
     * when the task runs.
     */
    @Override
    public void setVrHints(final long taskId, final List<String> textList) {
        LogUtils.d(TAG, "setVrHints taskId = " + taskId);
        if (textList == null || textList.size() == 0) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("hints cannot be null"));
            return;
        }
        if (taskId == 0L) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("taskId is invalid"));
            return;
        }
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.setVrHints(mAppId, taskId, GsonUtils.toJson(textList));
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });

        } else {
            LogUtils.e(TAG, "setVrHints err mSpeechService == null");
        }
    }

    /**
     * Posted; the state number is sent as given.
     */
    @Override
    public void setVrSpriteState(final long taskId, final int state) {
        LogUtils.d(TAG, "setVrSpriteState taskId = " + taskId + " state = " + state);
        if (taskId == 0L) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("taskId is invalid"));
            return;
        }
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.setVrSpriteState(mAppId, taskId, state);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });

        } else {
            LogUtils.e(TAG, "setVrSpriteState err mSpeechService == null");
        }
    }

    /**
     * A null or empty map sends null as the extra JSON, not "{}".
     */
    @Override
    public void reportAction(final String actionName, final Map<String, Object> map) {
        if (TextUtils.isEmpty(actionName)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "action can not be null"));
            return;
        }

        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    String extraJson = null;
                    if (map != null && map.size() > 0) {
                        extraJson = GsonUtils.toJson(map);
                    }
                    LogUtils.d(TAG, "reportAction action = " + actionName + " extraJson = " + extraJson);
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.reportAction(mAppId, actionName, extraJson);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });

        } else {
            LogUtils.e(TAG, "reportAction err mSpeechService == null");
        }
    }


    /**
     * The listener is not stored, so after a reconnect it must be registered again.
     */
    @Override
    public void registerCarStatusListener(final ICarStatusListener car_status_listener) {
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.registerCarEventListener(mAppId, car_status_listener);
                        } catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });

        } else {
            LogUtils.e(TAG, "registerCarStatusListener err mSpeechService == null");
        }
    }

    /**
     * Removes by app id alone, so it clears whatever listener this client registered.
     */
    @Override
    public void unregisterCarStatusListener() {
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.unregisterCarEventListener(mAppId);
                        } catch (RemoteException e) {
                            LogUtils.e("SpeechClient", "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e("SpeechClient", "NullPointerException ", e);
                        }
                    }
                }
            });

        } else {
            LogUtils.e(TAG, "unRegisterCarStatusListener err mSpeechService == null");
        }
    }

    /**
     * Resets mHasState so the next isAppInFront fetches again, then resends the last module,
     * active flag and scene status through setClientState, which also recomputes the local bits.
     */
    private void syncClientState() {
        mHasState = false;
        if (mSpeechService != null) {
            try {
                setClientState(mClientModule, mActiveStatus, mSceneStatus, null);
            } catch (NullPointerException e) {
                LogUtils.e(TAG, "NullPointerException ", e);
            }
        }
    }

    /**
     * Kept as a field so syncClientState(long) can cancel a pending resend with removeCallbacks.
     */
    private Runnable syncState = new Runnable() {
        @Override
        public void run() {
            syncClientState();
        }
    };

    /**
     * A new request replaces any pending one, so several calls within the delay resend the state
     * only once.
     */
    private void syncClientState(long delayMillis) {
        mHandlerBinder.removeCallbacks(syncState);
        mHandlerBinder.postDelayed(syncState, delayMillis);
    }

    public IClientDispatcher getDispatcher() {
        return mDispatcher;
    }

    /**
     * Sets the field directly, without the listener start and replay that onClientConnect
     * performs.
     */
    public void setSpeechService(ISpeechService mSpeechService) {
        this.mSpeechService = mSpeechService;
    }

    /**
     * Runs on the caller's thread, unlike startWaitVoiceInput. The start flag is shared with
     * voice-input sessions, so a running session of either kind is stopped through stopSTT before
     * the new one starts.
     */
    @Override
    public void startSTT(final long taskId, final STTParams params) throws RemoteException {
        LogUtils.d(TAG, "startSTT taskId = " + taskId);
        if (params == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("params cannot be null"));
            return;
        }
        if (params.sttListener == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("params.sttListener cannot be null"));
            return;
        }
        if (mSpeechService == null) {
            if (params.startCallback != null) {
                params.startCallback.onStartFailed(100, "clientSDK not init yet !!!");
            }
            return;
        }

        if (mDynamicContainer.isStart()) {
            stopSTT(new OnStopCallback() {
                @Override
                public void onStop() {
                    try {
                        startSTTReal(taskId, params);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            startSTTReal(taskId, params);
        }
    }

    /**
     * Stores the STT listener and raises the start flag before the call. Results come back through
     * an ISSTResult stub that forwards to params.sttListener, and a start failure lowers the flag
     * again.
     */
    private void startSTTReal(long taskId, final STTParams params) throws RemoteException {
        final SessionParams sessionParams = getSessionParams(taskId, params);
        String sessionParamsJson = GsonUtils.toJson(sessionParams);
        LogUtils.d(TAG, "startSTTReal sessionParams = " + sessionParamsJson);
        mDynamicContainer.setSTTListener(params.sttListener);
        mDynamicContainer.setStart(true);
        mSpeechService.startSTT(sessionParamsJson, new ISSTResult.Stub() {
            @Override
            public void onSTTResult(String text, boolean b) throws RemoteException {
                if (params.sttListener != null) {
                    params.sttListener.onSTTResult(text, b);
                }
            }
        }, new IStartResultCallback() {
            @Override
            public void onStartFailed(int errCode, String msg) {
                if (params.startCallback != null) {
                    params.startCallback.onStartFailed(errCode, msg);
                }
                mDynamicContainer.setStart(false);
            }

            @Override
            public void onStartSuccess() {
                if (params.startCallback != null) {
                    params.startCallback.onStartSuccess();
                }
            }
        });
    }

    /**
     * While connected, the remote stop runs synchronously and a RemoteException reaches the
     * caller; local state is cleared only when the service confirms. While disconnected, it is
     * cleared at once.
     */
    @Override
    public void stopSTT(final OnStopCallback callback) throws RemoteException {
        LogUtils.d(TAG, "stopSTT");
        if (callback == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException(
                    "callback cannot be null"));
            return;
        }

        if (mSpeechService != null) {
            mSpeechService.stopSTT(mAppId, new OnStopCallback() {
                @Override
                public void onStop() {
                    mDynamicContainer.setStart(false);
                    mDynamicContainer.setSTTListener(null);
                    callback.onStop();
                }
            });

        } else {
            mDynamicContainer.setStart(false);
            mDynamicContainer.setSTTListener(null);
            callback.onStop();
            LogUtils.e(TAG, "stopSTT err mSpeechService == null");
        }
    }

    /**
     * Copies only the timing and sound fields of STTParams; hints, tips and TTS stay at the
     * SessionParams defaults.
     */
    private SessionParams getSessionParams(long taskId, STTParams params) {
        SessionParams sessionParams = new SessionParams();
        sessionParams.mAppId = mAppId;
        sessionParams.mTaskId = taskId;
        sessionParams.mPlaySound = params.playSound;
        sessionParams.mSpeechSilTimeout = params.speechSilTimeout;
        sessionParams.mSpeechTimeout = params.speechTimeout;
        sessionParams.mVadEndSilTime = params.vadEndSilTimeout;

        //STT不显示VR界面
        sessionParams.mDisplayUI = false;
        //STT非交叉模式
        sessionParams.mRequestVuiPolicy = true;
        return sessionParams;
    }

    /**
     * Two clients are equal when they are of the same class and have equal non-null app ids; a
     * client with a null app id equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || (getClass() != obj.getClass())) {
            return false;
        }
        SpeechClient other = (SpeechClient) obj;
        if (this.mAppId == null || !this.mAppId.equals(other.mAppId)) {
            return false;
        }
        return true;
    }

    /**
     * Uses only mAppId, matching equals: a null id gives 31 * 17 + 0 = 527, otherwise 527 plus the
     * id's hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 17;
        result = prime * result + (mAppId == null ? 0 : mAppId.hashCode());
        return result;
    }

    /**
     * Logged at error level, which keeps the value visible under stricter log filters; the value
     * is only stored and logged here.
     */
    public void setVFVersionCode(int mVFVersionCode) {
        LogUtils.e(TAG, "setVFVersionCode = " + mVFVersionCode);
        this.mVFVersionCode = mVFVersionCode;
    }

    public int getVFVersionCode() {
        return mVFVersionCode;
    }

    /**
     * Returns true on a missing service, a RemoteException or an NPE, so callers cannot tell a
     * failure from a real true.
     */
    @Override
    public boolean getRecordStatus() {
        ISpeechService speechService = getSpeechRecordService();
        if (speechService != null) {
            try {
                return speechService.getRecordStatus();
            } catch (RemoteException e) {
                LogUtils.e(TAG, "RemoteException ", e);
                return true;
            } catch (NullPointerException e) {
                LogUtils.e(TAG, "NullPointerException ", e);
                return true;
            }
        } else {
            LogUtils.e("SpeechClient", "err mSpeechService == null");
            return true;
        }
    }

    /**
     * Same true-on-failure rule as getRecordStatus.
     */
    @Override
    public boolean applyRecordStatus() {
        ISpeechService speechService = getSpeechRecordService();
        if (speechService != null) {
            try {
                return speechService.applyRecordStatus();
            } catch (RemoteException e) {
                LogUtils.e(TAG, "RemoteException ", e);
                return true;
            } catch (NullPointerException e) {
                LogUtils.e(TAG, "NullPointerException ", e);
                return true;
            }
        } else {
            LogUtils.e("SpeechClient", "err mSpeechService == null");
            return true;
        }
    }

    /**
     * Same true-on-failure rule as getRecordStatus.
     */
    @Override
    public boolean releaseRecordStatus() {
        ISpeechService speechService = getSpeechRecordService();
        if (speechService != null) {
            try {
                return speechService.releaseRecordStatus();
            } catch (RemoteException e) {
                LogUtils.e(TAG, "RemoteException ", e);
                return true;
            } catch (NullPointerException e) {
                LogUtils.e(TAG, "NullPointerException ", e);
                return true;
            }
        } else {
            LogUtils.e("SpeechClient", "err mSpeechService == null");
            return true;
        }
    }

    /**
     * Null arguments are only logged and are still forwarded. It returns the service's task id
     * string, or null when disconnected or after a RemoteException.
     */
    @Override
    @Deprecated
    public String startAudioRecord(RecordParam recordParam, RecordCallback recordCallback) {
        if (recordParam == null) {
            LogUtils.e("SpeechClient", "err recordParam == null");
        }
        if (recordCallback == null) {
            LogUtils.e("SpeechClient", "err recordCallback==null");
        }
        ISpeechService speechService = getSpeechRecordService();
        if (speechService != null) {
            try {
                return speechService.startAudioRecordInner(mAppId, recordParam, recordCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.e("SpeechClient", "err mSpeechService == null");
        }
        return null;
    }

    /**
     * Unlike startAudioRecord, null arguments are rejected and null is returned; otherwise the
     * service's result is returned synchronously.
     */
    @Override
    public StartRecordResult startAudioRecordSync(RecordSyncParam recordParam, RecordCallback recordCallback) {
        if (recordParam == null) {
            ExceptionCtrlManager.getInstance().throwException(
                    new IllegalArgumentException("recordParam cannot be null"));
            return null;
        }
        if (recordCallback == null) {
            ExceptionCtrlManager.getInstance().throwException(
                    new IllegalArgumentException("recordCallback cannot be null"));
            return null;
        }

        ISpeechService speechService = getSpeechRecordService();
        if (speechService != null) {
            try {
                return speechService.startAudioRecordSync(mAppId, recordParam, recordCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.e("SpeechClient", "err mSpeechService == null");
        }
        return null;
    }

    /**
     * The binder is captured at call time and not rechecked in the posted task.
     */
    @Override
    public void stopAudioRecord(final String taskId) {
        final ISpeechService speechService = getSpeechRecordService();
        if (speechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        speechService.stopAudioRecord(taskId);
                    } catch (RemoteException e) {
                        LogUtils.e("SpeechClient", "RemoteException ", e);
                    } catch (NullPointerException e) {
                        LogUtils.e("SpeechClient", "NullPointerException ", e);
                    }
                }
            });

        } else {
            LogUtils.e("SpeechClient", "err mSpeechService == null");
        }
    }

    /**
     * Same capture pattern as stopAudioRecord.
     */
    @Override
    public void cancelAudioRecord(final String taskId) {
        final ISpeechService speechService = getSpeechRecordService();
        if (speechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        speechService.cancelAudioRecord(taskId);
                    } catch (RemoteException e) {
                        LogUtils.e("SpeechClient", "RemoteException ", e);
                    } catch (NullPointerException e) {
                        LogUtils.e("SpeechClient", "NullPointerException ", e);
                    }
                }
            });

        } else {
            LogUtils.e("SpeechClient", "err mSpeechService == null");
        }
    }


    @Override
    public long getClientType() {
        return mClientType;
    }

    /**
     * Parses the service's JSON into a RecordConfig. It returns null when disconnected or after a
     * remote or null-pointer failure.
     */
    @Override
    public RecordConfig getRecordConfig() {
        ISpeechService speechService = getSpeechRecordService();
        if (speechService != null) {
            try {
                String recordConfigJson = speechService.getRecordConfig(mAppId);
                LogUtils.d(TAG, "recordConfigJson : " + recordConfigJson);
                return GsonUtils.fromJson(recordConfigJson, RecordConfig.class);
            } catch (RemoteException e) {
                LogUtils.e(TAG, "RemoteException ", e);
            } catch (NullPointerException e) {
                LogUtils.e("SpeechClient", "NullPointerException ", e);
            }
        } else {
            LogUtils.e("SpeechClient", "err mSpeechService == null");
        }
        return null;
    }

    public ISpeechService getSpeechService() {
        return mSpeechService;
    }

    /**
     * isForceRun is always true, so this returns getSpeechService(); both branches give the
     * current mSpeechService.
     */
    private ISpeechService getSpeechRecordService() {
        boolean isForceRun = true;
        if (isForceRun) {
            return getSpeechService();
        } else {
            return mSpeechService;
        }
    }

    /**
     * Returns 0 whatever happens; the list is sent as JSON.
     */
    public int activeScenes(int scenesType, List<Integer> scenesList) {
        if (mSpeechService != null) {
            try {
                mSpeechService.activeScenes(mAppId, scenesType, GsonUtils.toJson(scenesList));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public int disableScenes(int scenesType, List<Integer> scenesList) {
        if (mSpeechService != null) {
            try {
                mSpeechService.disableScenes(mAppId, scenesType, GsonUtils.toJson(scenesList));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Returns the service's result, or 0 when disconnected or after a RemoteException;
     * setClientState returns this value.
     */
    @Override
    public int setUpLoadContextState(String contextState) {
        if (mSpeechService != null) {
            try {
                int uploadRes = mSpeechService.setUpLoadContextState(mAppId, contextState);
                return uploadRes;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Same return rule as setUpLoadContextState.
     */
    @Override
    public int setViewCmdWord(String words) {
        if (mSpeechService != null) {
            try {
                int uploadRes = mSpeechService.setViewCmdWord(mAppId, words);
                return uploadRes;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Remembers the flag so syncClientState can resend it after a reconnect.
     */
    @Override
    public int setClientActiveStatus(boolean isActive) {
        mActiveStatus = isActive;
        return setClientState(mClientModule, isActive, mSceneStatus, null);
    }

    /**
     * Remembers both the module and the status for the same resend.
     */
    @Override
    public int setClientSceneStatus(String sceneMode, String sceneState) {
        mClientModule = sceneMode;
        mSceneStatus = sceneState;
        return setClientState(sceneMode, mActiveStatus, sceneState, null);
    }

    @Override
    public int setClientState(String sceneMode, boolean isActive, String sceneStatus) {
        return setClientState(sceneMode, isActive, sceneStatus, null);
    }

    /**
     * Updates the local mState bits, then uploads a JSON context through setUpLoadContextState.
     * Starting from 0, active with "playing" gives 3, and inactive with "paused" gives 0 again;
     * "navi" and "poi" only set their bits. With a null module and mClientType 3, "map" wins over
     * "music".
     */
    @Override
    public int setClientState(String sceneMode, boolean isActive, String sceneStatus, String params) {
        try {
            if (sceneMode == null) {
                // bit 0 of the client type marks a map client, bit 1 a music client
                boolean bNavi = (mClientType & 1L) > 0L;
                boolean bMusic = (mClientType & 2L) > 0L;
                if (bNavi) {
                    sceneMode = "map";
                } else if (bMusic) {
                    sceneMode = "music";
                }
                // With mClientType 0 the module stays null and is stored as null.
                mClientModule = sceneMode;
            }
            if (isActive) {
                mState = mState | 1L;
            } else {
                mState = mState & ~1L;
            }
            if ("playing".equals(sceneStatus)) {
                mState = mState | 2L;
            } else if ("paused".equals(sceneStatus)) {
                mState = mState & ~2L;
            } else if ("navi".equals(sceneStatus)) {
                mState = mState | 4L;
            } else if ("poi".equals(sceneStatus)) {
                mState = mState | 8L;
            }
            // org.json drops a key whose value is null, so a null module or null params leaves
            // that key out of the upload instead of writing null.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", "1.0");
            jsonObject.put("module", sceneMode);
            if (isActive) {
                jsonObject.put("activeStatus", "fg");
            } else {
                jsonObject.put("activeStatus", "bg");
            }
            jsonObject.put("sceneStatus", sceneStatus);
            jsonObject.put("params", params);
            LogUtils.d(TAG, "setClientState :" + jsonObject);
            int uploadRes = setUpLoadContextState(jsonObject.toString());
            return uploadRes;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int setWidgetInfo(String info) {
        LogUtils.d(TAG, "setWidgetInfo:" + info);
        try {
            // An empty appId is only logged and the call is still made. Returns 0 on success and 1
            // on RemoteException or when disconnected.
            if (mAppId == null || TextUtils.isEmpty(mAppId)) {
                LogUtils.e(TAG, "appId is null or empty!!!");
            }
            // Read once into a local so the null check and the call use the same binder even if a
            // disconnect clears the field in between.
            ISpeechService speechService = mSpeechService;
            if (speechService == null) {
                LogUtils.e(TAG, "setWidgetInfo err mSpeechService == null");
                return 1;
            }
            speechService.setWidgetInfo(mAppId, info);
        } catch (RemoteException e) {
            LogUtils.e(TAG, "set widget info error:remote exception!!!");
            e.printStackTrace();
            return 1;
        }
        return 0;
    }


    /**
     * With no handler the runnable is dropped without running.
     */
    private void startTask(Runnable runnable) {
        if (mHandlerBinder != null) {
            mHandlerBinder.post(runnable);
        }
    }

    /**
     * Command subscriptions made while disconnected. A later subscription of the same command
     * replaces its observer; injectCache flushes the map on connect and clears it after a
     * successful send.
     */
    private ConcurrentHashMap<String, CommandObserver> cacheCommandMap = new ConcurrentHashMap<>();

    /**
     * The remote subscribe runs before the local store, so a RemoteException leaves the command
     * out of mCommandContainer. While disconnected, only the cache is updated.
     */
    public void subscribeCommand(final String command, final CommandObserver observer) {
        LogUtils.d(TAG, "subscribeCommand:" + command);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mSpeechService != null) {
                        mSpeechService.subscribeCommand(mAppId, command);
                        mCommandContainer.subscribeCommand(command, observer);
                    } else {
                        cacheCommandMap.put(command, observer);
                        LogUtils.d(TAG, "mSpeechService no link");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        startTask(runnable);
    }

    /**
     * All commands share one observer and go out in one call joined by commas: {"play","pause"}
     * gives "play,pause". A null or empty array does nothing.
     */
    public void subscribeCommand(final String[] commands, final CommandObserver observer) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder sBuilder = new StringBuilder();
                    if (commands != null && commands.length > 0) {
                        for (int i = 0; i < commands.length; i++) {
                            if (mSpeechService != null) {
                                if (i < commands.length - 1) {
                                    sBuilder.append(commands[i] + ",");
                                } else {
                                    sBuilder.append(commands[i]);
                                }

                                mCommandContainer.subscribeCommand(commands[i], observer);
                            } else {
                                cacheCommandMap.put(commands[i], observer);
                            }
                        }
                        if (mSpeechService != null && !TextUtils.isEmpty(sBuilder)) {
                            mSpeechService.subscribeCommand(mAppId, sBuilder.toString());
                        } else {
                            LogUtils.d(TAG, "mSpeechService no link");
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        startTask(runnable);
    }

    /**
     * Copies the executor's command set into an array and subscribes them all with the executor as
     * their observer. A null set does nothing.
     */
    @Override
    public void subscribeCommand(CommandAbilityExecutor commandObserver) {
        Set<String> commandSet = commandObserver.getCommandSet();
        if (commandSet != null) {
            String methods[] = new String[commandSet.size()];
            Iterator it = commandSet.iterator();
            int i = 0;
            LogUtils.d(TAG, "registMethod : " + commandSet.size());
            while (it.hasNext()) {
                String str = (String) it.next();
                methods[i++] = str;
                LogUtils.d(TAG, "registMethod name " + str);
            }
            subscribeCommand(methods, commandObserver);
        }
    }

    /**
     * Posts one unsubscribe task per command instead of a single joined call.
     */
    @Override
    public void unSubscribeCommand(CommandAbilityExecutor commandObserver) {
        Set<String> commandSet = commandObserver.getCommandSet();
        if (commandSet != null) {
            String methods[] = new String[commandSet.size()];
            Iterator it = commandSet.iterator();
            int i = 0;
            LogUtils.d(TAG, "registMethod : " + commandSet.size());
            while (it.hasNext()) {
                String str = (String) it.next();
                methods[i++] = str;
                LogUtils.d(TAG, "registMethod name " + str);
                unSubscribeCommand(str);
            }
        }
    }

    /**
     * Native API subscriptions made while disconnected, flushed and cleared by injectCache like
     * cacheCommandMap.
     */
    private ConcurrentHashMap<String, NativeApiObserver> cacheNativeApiMap = new ConcurrentHashMap<>();

    /**
     * Copies the executor's native API set and subscribes them with the executor as their shared
     * observer.
     */
    @Override
    public void subscribeNativeApi(NativeApiAbilityExecutor nativeApiObserver) {
        Set<String> nativeApiSet = nativeApiObserver.getNativeApiSet();
        if (nativeApiSet != null) {
            String methods[] = new String[nativeApiSet.size()];
            Iterator it = nativeApiSet.iterator();
            int i = 0;
            LogUtils.d(TAG, "registMethod : " + nativeApiSet.size());
            while (it.hasNext()) {
                String str = (String) it.next();
                methods[i++] = str;
                LogUtils.d(TAG, "registMethod name " + str);
            }
            subscribeNativeApi(methods, nativeApiObserver);
        }
    }

    /**
     * One posted unsubscribe task per native API name.
     */
    @Override
    public void unSubscribeNativeApi(NativeApiAbilityExecutor nativeApiObserver) {
        Set<String> nativeApiSet = nativeApiObserver.getNativeApiSet();
        if (nativeApiSet != null) {
            String methods[] = new String[nativeApiSet.size()];
            Iterator it = nativeApiSet.iterator();
            int i = 0;
            LogUtils.d(TAG, "registMethod : " + nativeApiSet.size());
            while (it.hasNext()) {
                String str = (String) it.next();
                methods[i++] = str;
                LogUtils.d(TAG, "registMethod name " + str);
                unSubscribeNativeApi(str);
            }
        }
    }

    /**
     * While connected, it removes the command remotely and then locally. While disconnected, it
     * only removes it from cacheCommandMap.
     */
    public void unSubscribeCommand(final String command) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mSpeechService != null) {
                        mSpeechService.unSubscribeCommand(mAppId, command);
                        mCommandContainer.unSubscribeCommand(command);
                    } else {
                        if (cacheCommandMap.containsKey(command)) {
                            cacheCommandMap.remove(command);
                        }
                        LogUtils.d(TAG, "mSpeechService no link");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        startTask(runnable);
    }

    /**
     * Same order as subscribeCommand: remote first, then local, so a RemoteException leaves the
     * local map unchanged.
     */
    public void subscribeNativeApi(final String command, final NativeApiObserver observer) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mSpeechService != null) {
                        mSpeechService.subscribeNativeApi(mAppId, command);
                        mNativeApiContainer.subscribeNativeApi(command, observer);
                    } else {
                        cacheNativeApiMap.put(command, observer);
                        LogUtils.e(TAG, "mSpeechService no link");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        startTask(runnable);
    }


    /**
     * Joins the names with commas into one subscribeNativeApi call, or caches each one with the
     * shared observer while disconnected.
     */
    public void subscribeNativeApi(final String[] command, final NativeApiObserver observer) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder sBuilder = new StringBuilder();
                    if (command != null && command.length > 0) {
                        for (int i = 0; i < command.length; i++) {
                            if (mSpeechService != null) {
                                if (i < command.length - 1) {
                                    sBuilder.append(command[i] + ",");
                                } else {
                                    sBuilder.append(command[i]);
                                }
                                mNativeApiContainer.subscribeNativeApi(command[i], observer);
                            } else {
                                cacheNativeApiMap.put(command[i], observer);
                            }
                        }
                        if (mSpeechService != null && !TextUtils.isEmpty(sBuilder)) {
                            mSpeechService.subscribeNativeApi(mAppId, sBuilder.toString());
                        } else {
                            LogUtils.d(TAG, "mSpeechService no link");
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        startTask(runnable);
    }

    /**
     * While disconnected, only the cached entry is removed.
     */
    public void unSubscribeNativeApi(final String command) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mSpeechService != null) {
                        mSpeechService.unSubscribeNativeApi(mAppId, command);
                        mNativeApiContainer.unSubscribeNativeApi(command);
                    } else {
                        if (cacheNativeApiMap.containsKey(command)) {
                            cacheNativeApiMap.remove(command);
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        startTask(runnable);
    }

    /**
     * Routes an incoming command to its observer by key; a key with no observer is ignored.
     */
    @Override
    public void onCall(String key, String value, List<TextList> listValue) {
        CommandObserver commandObserver = mCommandContainer.getCommandObserver(key);
        if (commandObserver != null) {
            commandObserver.onCall(key, value, listValue);
        }
    }

    /**
     * Routes an incoming query to the native API observer registered for the key; unknown keys are
     * ignored.
     */
    @Override
    public void onQuery(String key, String value) {
        NativeApiObserver nativeApiObserver = mNativeApiContainer.getNativeApiObserver(key);
        if (nativeApiObserver != null) {
            nativeApiObserver.onQuery(key, value);
        }
    }

    /**
     * Uses the command container, like onCall, not the native API one.
     */
    @Override
    public void onOperation(String key, String value, String oprationList) {
        CommandObserver commandObserver = mCommandContainer.getCommandObserver(key);
        if (commandObserver != null) {
            commandObserver.onOperation(key, value, oprationList);
        }
    }

    /**
     * Returns the service's result, or -1 when disconnected or after a RemoteException.
     */
    @Override
    public int feedbackNativeApiResult(String callbackId, String result) {
        if (mSpeechService != null) {
            try {
                return mSpeechService.feedbackNativeApiResult(callbackId, result);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Same -1 rule as feedbackNativeApiResult.
     */
    @Override
    public int requestSemanticBySpecific(String text) {
        if (mSpeechService != null) {
            try {
                return mSpeechService.requestSemanticBySpecific(text);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Stored before the connection check so that syncListener can apply it on the next connect;
     * while connected, it is also sent at once.
     */
    @Override
    public void setDisplayWidgetListener(IDisplayWidgetListener displayWidgetListener) {
        mDisplayWidgetListener = displayWidgetListener;
        if (mSpeechService != null) {
            try {
                mSpeechService.setDisplayWidgetListener(mAppId, displayWidgetListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Not stored, so it is lost while disconnected and not replayed.
     */
    @Override
    public void setSynthesizeDataListener(ISynthesizeDataListener synthesizeDataListener) {
        if (mSpeechService != null) {
            try {
                mSpeechService.setSynthesizeDataListener(mAppId, synthesizeDataListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts a bare SR start by app id; unlike startWaitVoiceInput, it does not touch the dynamic
     * container or its start flag.
     */
    @Override
    public void startSR(final IStartResultCallback resultCallback) {
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mSpeechService.startSr(mAppId, resultCallback);
                    } catch (RemoteException e) {
                        LogUtils.e("SpeechClient", "RemoteException ", e);
                    } catch (NullPointerException e) {
                        LogUtils.e("SpeechClient", "NullPointerException ", e);
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "startSR err mSpeechService == null");
        }
    }


    /**
     * Returns false when disconnected or when the call throws RemoteException.
     */
    @Override
    public boolean isOpenSR() {
        if (mSpeechService != null) {
            try {
                return mSpeechService.isOpenSr(mAppId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.e(TAG, "startSR err mSpeechService == null");
        }
        return false;
    }

    /**
     * Posted counterpart of startSR, also by app id alone, leaving the dynamic container
     * untouched.
     */
    @Override
    public void stopSR() {
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mSpeechService.stopSr(mAppId);
                    } catch (RemoteException e) {
                        LogUtils.e("SpeechClient", "RemoteException ", e);
                    } catch (NullPointerException e) {
                        LogUtils.e("SpeechClient", "NullPointerException ", e);
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "startSR err mSpeechService == null");
        }
    }

}
