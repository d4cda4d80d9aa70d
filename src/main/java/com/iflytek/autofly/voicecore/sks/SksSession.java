/*
 * Connects to a remote short-time keyword service and runs one session on it. init binds the
 * service, and the connection callback creates a session id and reports readiness through
 * ISksListener.onInited. The command methods then forward to the remote interface with that id.
 * mState goes from unconnected to connecting when a bind starts, and to connected only after
 * create returns 0. A bind failure, a create failure, a disconnect, or a RemoteException in start,
 * activeSkService or stop puts it back to unconnected. Several commands that find the session not
 * ready call init again and return at once. Recognition outcomes arrive through an internal
 * callback stub that start and activeSkService hand to the service.
 */
package com.iflytek.autofly.voicecore.sks;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.iflytek.autofly.voicecore.aidl.IShortTimeKS;
import com.iflytek.autofly.voicecore.aidl.IShortTimeKSListener;
import com.iflytek.autofly.voicecore.aidl.SksResult;
import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;
import com.iflytek.autofly.voicecore.si.JsonProtocolUtil;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SksSession {

    private static final String TAG = "SksSession";

    /**
     * Set when the service connects and cleared only by destory, so it records whether an
     * unbindService call is owed; it is separate from mState, which also covers session creation.
     */
    private boolean ISCONNECTED = false;
    private IShortTimeKS mSksSvc;
    private Context mContext;
    private static final int SERVICE_UNCONNECTED = 0;
    private static final int SERVICE_CONNECTING = 1;
    private static final int SERVICE_CONNECTED = 2;
    /**
     * Volatile so that the unlocked first check in init sees writes made by the connection
     * callbacks and by the RemoteException handlers.
     */
    volatile int mState = SERVICE_UNCONNECTED;
    /**
     * Replaced on every init, so the shared instance reports to whichever listener was passed
     * last. The context is recorded only when a bind is started, so destory unbinds with it.
     */
    volatile ISksListener mListener = null;

    /**
     * A new object is created on each connection and passed to create, after which its id is
     * logged; every per-session command passes it back to the service.
     */
    private VoiceServiceId mId = null;
    /**
     * Parses each JSON callback into SksResult and dispatches on its reason: "abort" becomes
     * onAbort, "result" becomes onResultReturn(0, value), and "error" becomes onResultReturn with
     * the value as the code and an empty result. A null parse or any other reason is dropped
     * without a call.
     */
    private IShortTimeKSListener mShortTimeKSListener = new IShortTimeKSListener.Stub() {

        @Override
        public void onResultReturn(String jsonResult) throws RemoteException {

            Logging.d(TAG, "onResultReturn() called with: jsonResult = [" + jsonResult + "]");
            SksResult result = SksResult.fromJson(jsonResult);
            if (result == null) {
                return;
            }
            String reason = result.getReason();
            if ("abort".equals(reason)) {
                //未识别，真正无结果
                if (mListener != null) {
                    mListener.onAbort();
                }
            } else if ("result".equals(reason)) {
                //真正的结果
                if (mListener != null) {
                    mListener.onResultReturn(0, result.getResultValue());
                }
            } else if ("error".equals(reason)) {
                //错误情况
                if (mListener != null) {
                    // The error value is parsed as the code, so an error result whose value is "3"
                    // reaches the listener as onResultReturn(3, "").
                    mListener.onResultReturn(Integer.valueOf(result.getResultValue()), "");
                }
            }

        }
    };

    ServiceConnection sc = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder service) {

            ISCONNECTED = true;
            mSksSvc = IShortTimeKS.Stub
                    .asInterface(service);
            // asInterface gives null for a null binder; that case falls through to the failure
            // path below.
            if (null == mSksSvc) {
                Logging.e(TAG, "get svc failed");
            }
            mId = new VoiceServiceId();
            if (null != mSksSvc) {
                try {
                    int ret = mSksSvc.create(mId);
                    // Only a zero return from create makes the session connected; any other code
                    // leaves it to the reset below.
                    if (ret == 0 && mId != null) {
                        Logging.d(TAG, "create session " + mId.getId());
                        mState = SERVICE_CONNECTED;
                        if (null != mListener) {
                            mListener.onInited(true);
                        }
                        return;
                    } else {
                        Logging.e(TAG, "createSession failed: " + ret);
                    }
                } catch (RemoteException e) {
                    Logging.e(TAG, e);
                }
            }
            // Reached when the stub is null, when create returns non-zero, or when create throws;
            // each case reports onInited(false).
            mState = SERVICE_UNCONNECTED;
            if (null != mListener) {
                mListener.onInited(false);
            }
        }

        // Only the state is reset here; the next guarded command sees it unconnected and calls
        // init again.
        public void onServiceDisconnected(ComponentName name) {

            mState = SERVICE_UNCONNECTED;
            if (null != mListener) {
                mListener.onInited(false);
            }
        }

    };

    /**
     * The holder class is initialized on first access, so the shared instance is built lazily the
     * first time getInstance reaches this field.
     */
    private static class ShortTimeKSSingleton {
        private static SksSession INST = new SksSession();
    }

    /**
     * Private, so instances come only from getInstance or newInstance.
     */
    private SksSession() {
    }


    /**
     * @return 单例方式
     */
    public static SksSession getInstance(Context context, ISksListener l) {
        // A null context or listener returns null before the shared instance is touched or its
        // listener replaced.
        if (null == context) {
            Logging.e(TAG, "context is null");
            return null;
        }
        if (null == l) {
            Logging.e(TAG, "ISksListener is null");
            return null;
        }
        SksSession inst = ShortTimeKSSingleton.INST;
        // Each call replaces the listener, even when the instance is already connected.
        inst.init(context, l);
        return inst;
    }

    /**
     * Double-checked under this lock so that concurrent callers bind only once. In the CONNECTING
     * or CONNECTED state, only the listener is recorded.
     */
    private void init(Context context, ISksListener l) {
        mListener = l;
        if (mState == SERVICE_UNCONNECTED) {
            synchronized (this) {
                if (mState == SERVICE_UNCONNECTED) {
                    Logging.d(TAG, "real init");
                    mContext = context;
                    Intent intent = new Intent(
                            "com.iflytek.autofly.SksService")
                            .setPackage("com.iflytek.autofly.voicecoreservice");
                    // Lets the intent match the service's package even while that package is in
                    // the stopped state.
                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    try {
                        // The state is set before bindService, so a caller that enters the lock
                        // afterwards skips binding.
                        mState = SERVICE_CONNECTING;
                        boolean isSuccess = context.bindService(intent, sc,
                                Context.BIND_AUTO_CREATE);
                        if (isSuccess) {
                            Logging.d(TAG, "bindService OK.");
                            // On success the state stays CONNECTING until onServiceConnected or
                            // onServiceDisconnected changes it.
                            return;
                        } else {
                            Logging.e(TAG, "bindService failed");
                        }
                    } catch (Exception e) {
                        Logging.e(TAG, e);
                    }
                    // Reached when bindService returns false or throws; the failure goes straight
                    // to the listener passed to this call.
                    mState = SERVICE_UNCONNECTED;
                    if (null != l) {
                        l.onInited(false);
                    }
                }
            }
        }
    }

    /**
     * 创建SessionId后启动识别 开始转写
     */
    public int start(int scene) {
        // 启动service 成功,创建id成功

        if (mState != SERVICE_CONNECTED || mId == null) {
            // When not ready, this starts a rebind with the stored context and listener and
            // returns 10000 at once; a later call can succeed after onInited(true).
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext, mListener);
            return 10000;
        }
        try {
            // The scene is sent as a string parameter before start; a non-zero setParam code is
            // returned and start is not called.
            int ret = mSksSvc.setParam(mId, "scene", String.valueOf(scene));
            if (ret != 0) {
                Logging.e(TAG, "mSksSvc.setParam failed: " + ret);
                return ret;
            }
            ret = mSksSvc.start(mId, mShortTimeKSListener);
            if (ret != 0) {
                Logging.e(TAG, "mSksSvc.start failed: " + ret);
            }
            return ret;
        } catch (RemoteException e) {
            Logging.e(TAG, e);
            // A RemoteException marks the service as lost, so the next guarded call binds again;
            // the caller gets 20001.
            mState = SERVICE_UNCONNECTED;
            return 20001;
        }

    }

    // 设置边唤醒关键词
    public int setKeywords(String[] keywords) {
        if (mState != SERVICE_CONNECTED || mId == null) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext, mListener);
            return 10000;
        }
        if (keywords == null) {
            // A null array returns the same 10000 as the not-ready case.
            return 10000;
        }
        try {
            // The list is converted to JSON by JsonProtocolUtil; a remote or conversion exception
            // is printed and 10000 is returned.
            return mSksSvc.setKeywords(mId, JsonProtocolUtil.fastGenNewJson(Arrays.asList(keywords)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 10000;
    }

    public int setVisibleActivities(List<String> Activities) {
        if (mState != SERVICE_CONNECTED || mId == null) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext, mListener);
            return 10000;
        }
        if (Activities == null) {
            return 10000;
        }
        try {
            // Builds {"Activities":[...]}; for example ["a","b"] is sent as
            // {"Activities":["a","b"]}, and an empty list sends an empty array.
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < Activities.size(); i++) {
                jsonArray.put(Activities.get(i));
            }
            jsonObject.put("Activities", jsonArray);
            return mSksSvc.setVisibleActivities(mId, String.valueOf(jsonObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 10000;
    }

    public int activeSkService(int scene) {
        if (mState != SERVICE_CONNECTED || mId == null) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext, mListener);
            return 10000;
        }
        try {
            int ret = mSksSvc.setParam(mId, "scene", String.valueOf(scene));
            if (ret != 0) {
                Logging.e(TAG, "mSksSvc.setParam failed: " + ret);
                return ret;
            }
            // The return value of activateSkService is not read, so 0 comes back whenever setParam
            // succeeded and nothing threw.
            mSksSvc.activateSkService(mId, mShortTimeKSListener);
            return 0;
        } catch (RemoteException e) {
            Logging.e(TAG, e);
            mState = SERVICE_UNCONNECTED;
            return 20001;
        }
    }

    /**
     * 停止转写
     */
    public int stop() {

        // 启动service 成功,创建id成功

        if (mState != SERVICE_CONNECTED || mId == null) {
            Logging.e(TAG, "service not ready: " + mState);
            // Unlike start, a not-ready stop does not call init.
            return 10000;
        }
        try {
            int ret = mSksSvc.stop(mId);
            if (ret != 0) {
                Logging.e(TAG, "mSksSvc.stop failed: " + ret);
            }
            return ret;
        } catch (RemoteException e) {
            Logging.e(TAG, e);
            mState = SERVICE_UNCONNECTED;
            return 20001;
        }
    }

    /**
     * 关闭session
     */
    public void destory() {
        if (mContext == null) {
            Logging.e(TAG, "current context is null!!!");
            return;
        }
        if (ISCONNECTED) {
            mContext.unbindService(sc);
            ISCONNECTED = false;
        }
    }

    public String getCurrentSkId() {
        if (mState != SERVICE_CONNECTED || mId == null) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext, mListener);
            return null;
        }
        String id = null;
        try {
            // Asks the service for its current session id in a fresh object instead of returning
            // mId; a RemoteException yields null.
            VoiceServiceId voiceServiceId = new VoiceServiceId();
            mSksSvc.getCurrentSkServiceId(voiceServiceId);
            id = voiceServiceId.getId();
            return id;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return id;
    }

    public int getCurrentSkScene() {
        // Returns -2 when no stub exists or the call throws; there is no state check and no init
        // here.
        int scene = -2;
        if (mSksSvc == null) {
            return scene;
        }
        try {
            scene = mSksSvc.getCurrentSkServiceScene();
            return scene;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return scene;
    }

    public String[] getCurrentSkKeywords() {
        if (mState != SERVICE_CONNECTED || mId == null) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext, mListener);
            return null;
        }
        try {
            VoiceServiceId voiceServiceId = new VoiceServiceId();
            mSksSvc.getCurrentSkServiceId(voiceServiceId);
            String keywords = mSksSvc.getKeywords(voiceServiceId);
            // The reply must be an object with a "Keywords" array; {"Keywords":["x","y"]} becomes
            // {"x","y"}, and any remote or parse failure returns null.
            JSONArray jsonArray = new JSONObject(keywords).getJSONArray("Keywords");
            List<String> keywordsList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                keywordsList.add(jsonArray.getString(i));
            }
            return keywordsList.toArray(new String[keywordsList.size()]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCurrSksKeywords() {
        if (mState != SERVICE_CONNECTED || mId == null) {
            Logging.e(TAG, "service not ready: " + mState);
            init(mContext, mListener);
            return null;
        }
        try {
            VoiceServiceId voiceServiceId = new VoiceServiceId();
            mSksSvc.getCurrentSkServiceId(voiceServiceId);
            // Same lookup as getCurrentSkKeywords, for the service's current session, but returns
            // the raw JSON string without parsing it.
            String keywords = mSksSvc.getKeywords(voiceServiceId);

            return keywords;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int onResultReturn(String id, String result) {
        if (mSksSvc == null) {
            // Returns 0 in every path, including when no stub exists or the call throws.
            return 0;
        }
        try {
            VoiceServiceId voiceServiceId = new VoiceServiceId();
            voiceServiceId.setId(id);
            mSksSvc.onResultReturn(voiceServiceId, result);

        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public String searchMatchItems(String word) {
        String result = null;
        // Null when no stub exists or the remote call throws.
        if (mSksSvc == null) {
            return result;
        }
        try {
            result = mSksSvc.searchMatchItems(word);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 每次调用都创建新的对象，而不是使用单例
     *
     * @param context
     * @param l
     * @return
     */
    public static SksSession newInstance(Context context, ISksListener l) {
        if (null == context) {
            Logging.e(TAG, "context is null");
            return null;
        }
        if (null == l) {
            Logging.e(TAG, "ISksListener is null");
            return null;
        }
        // A separate object with its own state, session and binding, independent of the shared
        // instance.
        SksSession ins = new SksSession();
        ins.init(context, l);
        return ins;
    }

}
