/*
 * Registers this client with the remote speech service and installs AIDL callback stubs that turn
 * service events into calls on the dispatcher or the client. start first registers the client with
 * its AppInfo as JSON, then reports the SDK version, then registers the event callbacks, each
 * under the same app id. Recognition, wakeup, duplex and speech-to-text events set the dynamic
 * container's start flag to false before dispatching. Dialogue query and call events go straight
 * to the client. The stub methods run on this process's binder threads.
 */
package com.cysaren.wecarspeech.clientsdk.impl;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.cysaren.wecarspeech.clientsdk.dispatcher.IClientDispatcher;
import com.cysaren.wecarspeech.clientsdk.model.AppInfo;
import com.cysaren.wecarspeech.clientsdk.model.SSRResult;
import com.cysaren.wecarspeech.clientsdk.model.STrvResult;
import com.cysaren.wecarspeech.clientsdk.semantic.command.TextList;
import com.cysaren.wecarspeech.clientsdk.utils.GsonUtils;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;
import com.cysaren.wecarspeech.vframework.IDuplexSSrCallback;
import com.cysaren.wecarspeech.vframework.IDuplexSTrvCallback;
import com.cysaren.wecarspeech.vframework.IGeneralCtrlResultCallback;
import com.cysaren.wecarspeech.vframework.ISRDmListener;
import com.cysaren.wecarspeech.vframework.ISREventCallback;
import com.cysaren.wecarspeech.vframework.ISSRCallback;
import com.cysaren.wecarspeech.vframework.ISpeechService;
import com.cysaren.wecarspeech.vframework.IWakeupCallback;
import com.cysaren.wecarspeech.vframework.IWeCarCallback;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class MessageListener {
    private static final String TAG = "MessageListener";
    /**
     * Binder interface to the speech service, supplied at construction; every registration in
     * start goes through it.
     */
    private ISpeechService mWecarService;
    private IClientDispatcher mDispatcher;
    private SpeechClient mClient;
    /**
     * Read once from the client at construction and used as the key for each registration.
     */
    private String mAppId;
    /**
     * Its start flag is set to false before each recognition, wakeup, duplex or speech-to-text
     * event is dispatched.
     */
    private DynamicContainer mDynamicContainer;

    protected MessageListener(SpeechClient client,
                              ISpeechService service,
                              IClientDispatcher dispatcher,
                              DynamicContainer dynamicContainer) {
        mWecarService = service;
        mDispatcher = dispatcher;
        mClient = client;
        mAppId = client.getAppId();
        mDynamicContainer = dynamicContainer;
    }

    /**
     * Needs a live service interface. Each call creates and registers new stub instances.
     */
    public void start() {
        String pkgName = mClient.getPkgName();
        String appName = mClient.getAppName();
        String alias = mClient.getAlias();
        long clientType = mClient.getClientType();

        // AppInfo crosses the AIDL boundary as a JSON string built by GsonUtils.
        AppInfo appInfo = new AppInfo(appName, pkgName, alias, clientType);
        String appInfoStr = GsonUtils.toJson(appInfo);
        LogUtils.d(TAG, "start appInfoStr = " + appInfoStr);

        try {
            //register client
            mWecarService.registerClient(mAppId, appInfoStr, new IWeCarCallback.Stub() {
                @Override
                public void onCallBack(int code, String msg) throws RemoteException {
                    if (!TextUtils.isEmpty(msg)) {
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            mClient.setVFVersionCode(jsonObject.optInt("versionCode"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            //set sdk version code
            mWecarService.setClientSdkVersion(mClient.getAppId(), SpeechClientMgr.getInstance().getClientSdkVersion());


            //register sr event
            mWecarService.registerSREventCallback(mAppId, new ISREventCallback.Stub() {
                @Override
                public void onSREvent(long langId, String sceneId, String eventId, String msgBody) {
                    LogUtils.d(TAG, "onSREventWithDoa taskId id = " + langId + " semantic= " + msgBody + ",doaDirectionMode.");
                    mDynamicContainer.setStart(false);
                    // The plain variant passes 0 as the DOA mode, so the dispatcher receives it
                    // the same way as a DOA event with mode 0.
                    mDispatcher.dispatchAppSkill(langId, sceneId, eventId, msgBody, 0);
                }

                @Override
                public void onSREventWithDoa(long langId, String sceneId,
                                             String eventId, String msgBody, int doaDirectionMode) {
                    LogUtils.d(TAG, "onSREventWithDoa taskId id = " + langId + " semantic= " + msgBody + ",doaDirectionMode:" + doaDirectionMode);
                    mDynamicContainer.setStart(false);
                    mDispatcher.dispatchAppSkill(langId, sceneId, eventId, msgBody, doaDirectionMode);
                }

            });

            //register dm listener
            mWecarService.registerSRDmListener(mAppId, new ISRDmListener.Stub() {
                @Override
                public void onQuery(String queryInfo, String callInfo) throws RemoteException {
                    mClient.onQuery(queryInfo, callInfo);
                }

                @Override
                public void onCall(String slotInfo, String queryInfo,
                                   String textList, String userOperation) throws RemoteException {
                    // The anonymous TypeToken subclass captures the full generic type
                    // List<TextList>, which Gson needs to build TextList elements instead of
                    // untyped maps.
                    Type type = new TypeToken<List<TextList>>() {
                    }.getType();
                    List<TextList> listStr = GsonUtils.fromJson(textList, type);
                    mClient.onCall(slotInfo, queryInfo, listStr);
                    // 去掉首尾字符后判断是否有操作内容
                    String op = userOperation.substring(1, userOperation.length() - 1);
                    if (!TextUtils.isEmpty(op)) {
                        mClient.onOperation(slotInfo, queryInfo, userOperation);
                    }
                }
            });

            //register wakeup event
            mWecarService.registerWakeupCallback(mAppId, new IWakeupCallback.Stub() {
                @Override
                public void onWakeup(long langId, String sceneId, String msgBody) throws RemoteException {
                    LogUtils.d(TAG, "onWakeup session id = " + langId + " sceneId= " + sceneId + " word = " + msgBody);
                    mDynamicContainer.setStart(false);
                    // As with recognition events, the plain wakeup variant dispatches with a DOA
                    // value of 0.
                    mDispatcher.dispatchWakeup(langId, sceneId, msgBody, 0);
                }

                @Override
                public void onWakeupWithDoa(long langId, String sceneId, String msgBody, int doa) throws RemoteException {
                    LogUtils.d(TAG, "onWakeup session id = " + langId + " sceneId= " + sceneId + ", doaDirection = " + doa + " word = " + msgBody);
                    mDynamicContainer.setStart(false);
                    mDispatcher.dispatchWakeup(langId, sceneId, msgBody, doa);
                }
            });

            //register ssr callback
            mWecarService.registerDuplexSSRCallback(mAppId, new IDuplexSSrCallback.Stub() {
                @Override
                public boolean onSSREvent(long langId, String msg, int doaDirectionMode) throws RemoteException {
                    LogUtils.d(TAG, "onSSREvent taskId id = " + langId + ", doaDirection = " + doaDirectionMode + " semantic= " + msg);
                    // The parsed SSRResult goes to the dispatcher, and its boolean result is
                    // returned to the service as the result of this call.
                    SSRResult ssrResult = GsonUtils.fromJson(msg, SSRResult.class);
                    mDynamicContainer.setStart(false);
                    return mDispatcher.dispatchDuplexSSREvent(langId, ssrResult, doaDirectionMode);
                }

                @Override
                public void onGeneralCtrl(long taskId, int iEventCode, IGeneralCtrlResultCallback resultCallback) throws RemoteException {
                    LogUtils.d(TAG, "onGeneralCtrl taskId = " + taskId + " generalCtrlCode = " + iEventCode);
                    // General control events leave the dynamic container's flag untouched.
                    // resultCallback is passed on so the dispatcher can answer the service.
                    mDispatcher.dispatchGeneralCtrl(taskId, iEventCode, resultCallback);
                }
            });

            //register strv callback
            mWecarService.registerDuplexSTrvCallback(mAppId, new IDuplexSTrvCallback.Stub() {
                @Override
                public boolean onSTrvEvent(long langId, String msg, int doaDirectionMode) throws RemoteException {
                    LogUtils.d(TAG, "onSTrvEvent taskId id = " + langId + ", doaDirection = " + doaDirectionMode + " semantic= " + msg);
                    // Same path as the duplex SSR event, but the message is parsed as STrvResult
                    // and sent to dispatchDuplexSTrvEvent.
                    STrvResult strvResult = GsonUtils.fromJson(msg, STrvResult.class);
                    mDynamicContainer.setStart(false);
                    return mDispatcher.dispatchDuplexSTrvEvent(langId, strvResult, doaDirectionMode);
                }
            });

            //register stt callback
            mWecarService.registerSTTCallback(mAppId, new ISSRCallback.Stub() {
                @Override
                public void onSSREvent(long sessionId, String msgBody) throws RemoteException {
                    LogUtils.d(TAG, "onSTTEvent taskId id = " + sessionId + ", doaDirection =  semantic= " + msgBody);
                    SSRResult stt = GsonUtils.fromJson(msgBody, SSRResult.class);
                    mDynamicContainer.setStart(false);
                    // Speech-to-text reuses the SSR stub and SSRResult. Both variants make the
                    // same dispatchSTTEvent call, and the DOA value is only logged.
                    mDispatcher.dispatchSTTEvent(sessionId, stt);
                }

                @Override
                public void onSSREventWithDoa(long sessionId, String msgBody, int doa) throws RemoteException {
                    LogUtils.d(TAG, "onSTTEvent taskId id = " + sessionId + ", doaDirection = " + doa + " semantic= " + msgBody);
                    SSRResult stt = GsonUtils.fromJson(msgBody, SSRResult.class);
                    mDynamicContainer.setStart(false);
                    mDispatcher.dispatchSTTEvent(sessionId, stt);
                }

            });

        } catch (RemoteException e) {
            // A RemoteException stops the registrations that come after the failing call, while
            // earlier registrations remain in place.
            e.printStackTrace();
        }
    }
}
