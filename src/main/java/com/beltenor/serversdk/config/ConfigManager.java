/*
 * Client-side proxy that answers vehicle configuration queries by forwarding each one to a remote
 * config service through the inherited mInterface, and passes that service's initialization
 * callback on to local listeners. A single instance is created lazily, and its constructor
 * subscribes it to connection-state changes. When the connection comes up, onSrvConnChange
 * registers the configListener Binder stub with the remote service. The stub's onInitSuccess then
 * fans out to every OnConfigListener held in mListeners. Every query first checks
 * isAvailableUseSvr and returns a fixed default (-1, false or null) when the service is unusable
 * or the call throws RemoteException, so a default can mean either a real value or a failed
 * lookup.
 */
package com.beltenor.serversdk.config;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;
import com.beltenor.serversdk.server.OnSrvConnChangeListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * mInterface, isAvailableUseSvr and registerConnChangeListener are inherited from BaseProxy, typed
 * here by the IConfigService interface; the class also acts as its own connection-change listener.
 */
public class ConfigManager extends BaseProxy<IConfigService> implements IConfigManager, OnSrvConnChangeListener {
    private static final String TAG = "ConfigManager";
    /**
     * Process-wide singleton, assigned once by getInstance and never cleared in this class.
     */
    private static ConfigManager CONFIG = null;

    /**
     * Copy-on-write list, so the Binder callback can iterate it while other threads register or
     * unregister without a ConcurrentModificationException; each loop walks a snapshot taken when
     * it started.
     */
    private CopyOnWriteArrayList<OnConfigListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * Field initializers run before this body, so mListeners and configListener already exist if a
     * connection change is delivered as soon as this registers.
     */
    private ConfigManager() {
        //registerConnChangeListener this,监听服务连接状态变化
        registerConnChangeListener(this);
    }

    /**
     * Synchronized so that two threads racing on the first call cannot both see null and build two
     * instances, which would register two connection listeners.
     */
    public static synchronized ConfigManager getInstance(Context context) {
        if (null == CONFIG) {
            CONFIG = new ConfigManager();
        }
        return CONFIG;
    }

    /**
     * Fixed name of the remote config service, supplied to the base proxy through this override.
     */
    @Override
    public String getServerName() {
        return "com.beltenor.config.service";
    }

    /**
     * Shared pattern for all queries: if the service is not usable, log and return the default
     * without touching mInterface; otherwise make the IPC call and fall back to the same default
     * on RemoteException. Example: while disconnected, getCarId returns -1 at once.
     */
    @Override
    public int getCarId() {
        // Guards against calling through mInterface before the connection is established or after
        // it drops.
        if(!isAvailableUseSvr()){
            Log.w(TAG, "getCarId isAvailableUseSvr false");
            return -1;
        }
        try {
            return mInterface.getCarId();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "getCarId RemoteException");
        }
        // Reached only after a RemoteException, so -1 here is indistinguishable from the
        // not-available result above.
        return -1;
    }

    /**
     * Same -1 fallback as getCarId, used for both the unavailable and the RemoteException case.
     */
    @Override
    public int getCarType() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "getCarType isAvailableUseSvr false");
            return -1;
        }
        try {
            return mInterface.getCarType();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "getCarType RemoteException");
        }
        return -1;
    }

    @Override
    public int getSalesArea() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "getSalesArea isAvailableUseSvr false");
            return -1;
        }
        try {
            return mInterface.getSalesArea();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "getSalesArea RemoteException");
        }
        return -1;
    }

    @Override
    public int getTbox() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "getTbox isAvailableUseSvr false");
            return -1;
        }
        try {
            return mInterface.getTbox();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "getTbox RemoteException");
        }
        return -1;
    }

    /**
     * Boolean queries use false as their fallback, so a missing service reads the same as a
     * feature that is not configured.
     */
    @Override
    public boolean isTboxConfig() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "isTboxConfig isAvailableUseSvr false");
            // Returning false rather than throwing lets callers treat an unreachable service as
            // "feature absent".
            return false;
        }
        try {
            return mInterface.isTboxConfig();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "isTboxConfig RemoteException");
        }
        return false;
    }

    @Override
    public boolean is4GConfig() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "is4GConfig isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.is4GConfig();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "is4GConfig RemoteException");
        }
        return false;
    }

    @Override
    public boolean isAuthentication() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "isAuthentication isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isAuthentication();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "isAuthentication RemoteException");
        }
        return false;
    }

    @Override
    public int getNaviType() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "getNaviType isAvailableUseSvr false");
            return -1;
        }
        try {
            return mInterface.getNaviType();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "getNaviType RemoteException");
        }
        return -1;
    }

    @Override
    public int getVoiceType() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "getVoiceType isAvailableUseSvr false");
            return -1;
        }
        try {
            return mInterface.getVoiceType();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "getVoiceType RemoteException");
        }
        return -1;
    }

    @Override
    public boolean isTencentNavi() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "isTencentNavi isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isTencentNavi();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "isTencentNavi RemoteException");
        }
        return false;
    }

    @Override
    public boolean isTencentVoice() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "isTencentVoice isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isTencentVoice();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "isTencentVoice RemoteException");
        }
        return false;
    }
    @Override
    public boolean isOversea() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "isOversea isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isOversea();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "isOversea RemoteException");
        }
        return false;
    }

    @Override
    public boolean isShowOnline() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "isShowOnline isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isShowOnline();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "isShowOnline RemoteException");
        }
        return false;
    }

    @Override
    public boolean isMobileData() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "isMobileData isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isMobileData();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "isMobileData RemoteException");
        }
        return false;
    }

    @Override
    public boolean is3DAudio() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "is3DAudio isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.is3DAudio();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "is3DAudio RemoteException");
        }
        return false;
    }

    @Override
    public boolean isDVR() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "isDVR isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isDVR();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "isDVR RemoteException");
        }
        return false;
    }

    @Override
    public boolean isAirClean() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "isAirClean isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isAirClean();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "isAirClean RemoteException");
        }
        return false;
    }

    @Override
    public boolean isHavePM25() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "isHavePM25 isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isHavePM25();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "isHavePM25 RemoteException");
        }
        return false;
    }

    @Override
    public boolean isBlutoothKey() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "isBlutoothKey isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isBlutoothKey();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "isBlutoothKey RemoteException");
        }
        return false;
    }

    @Override
    public boolean isHaveComfort() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "isHaveComfort isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isHaveComfort();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "isHaveComfort RemoteException");
        }
        return false;
    }

    @Override
    public boolean isCallingVoice() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "isCallingVoice isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isCallingVoice();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "isCallingVoice RemoteException");
        }
        return false;
    }

    /**
     * Array queries return null on failure, so callers must null-check before reading the bytes.
     */
    @Override
    public byte[] getCarConfig() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "getCarConfig isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getCarConfig();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "getCarConfig RemoteException");
        }
        return null;
    }

    /**
     * Deprecated, but it still forwards to the service with the same null fallback as the other
     * array getters.
     */
    @Override
    @Deprecated
    public byte[] getAppConfig() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "getAppConfig isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getAppConfig();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "getAppConfig RemoteException");
        }
        return null;
    }

    @Override
    @Deprecated
    public byte[] getSettingConfig() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "getSettingConfig isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getSettingConfig();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "getSettingConfig RemoteException");
        }
        return null;
    }

    @Override
    public byte[] getAirConfig() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "getAirConfig isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getAirConfig();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "getAirConfig RemoteException");
        }
        return null;
    }

    @Override
    @Deprecated
    public byte[] getLaunchConfig() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "getLaunchConfig isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getLaunchConfig();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "getLaunchConfig RemoteException");
        }
        return null;
    }

    @Override
    @Deprecated
    public byte[] getAIConfig() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "getAIConfig isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getAIConfig();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "getAIConfig RemoteException");
        }
        return null;
    }

    @Override
    public byte[] getVehicleConfig() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "getVehicleConfig isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getVehicleConfig();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "getVehicleConfig RemoteException");
        }
        return null;
    }

    /**
     * Null and duplicate listeners are ignored because of the contains check. A listener added
     * while the service is already usable gets onInitSuccess immediately on the caller's thread,
     * so it does not miss an initialization that happened earlier. Otherwise it waits for the
     * remote callback delivered through configListener.
     */
    @Override
    public void registerListener(OnConfigListener listener) {
        Log.i(TAG, "registerListener listener=" + listener);
        if (null != listener && !mListeners.contains(listener)) {
            mListeners.add(listener);
            if(isAvailableUseSvr()){
                // Called after the add, so this listener is already in mListeners when its own
                // callback runs.
                listener.onInitSuccess();
                Log.i(TAG, "registerListener: BaseProxy Service isSrvConned ,sync listener method");
            }
            Log.i(TAG, "registerListener add size=" + mListeners.size());
        }
    }

    /**
     * Removes a registered listener and ignores null or unknown ones; a dispatch loop that is
     * already running may still call it once, because that loop iterates an older snapshot.
     */
    @Override
    public void unRegisterListener(OnConfigListener listener) {
        Log.i(TAG, "unRegisterListener listener=" + listener);
        if (null != listener && mListeners.contains(listener)) {
            Log.i(TAG, "unRegisterListener remove");
            mListeners.remove(listener);
            Log.i(TAG, "unRegisterListener remove size=" + mListeners.size());
        }
    }

    /**
     * Both arguments are passed unchanged to the service, which decides the answer; false comes
     * back if the service is unavailable or the call throws.
     */
    @Override
    public boolean isFunctionConfig(int carType, int key) {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "isFunctionConfig isAvailableUseSvr false");
            return false;
        }
        try {
            return mInterface.isFunctionConfig(carType, key);
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "isFunctionConfig RemoteException");
        }
        return false;
    }

    /**
     * String identifiers follow the array getters: null whenever the service cannot be reached.
     */
    @Override
    public String getTuid() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "getTuid isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getTuid();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "getTuid RemoteException");
        }
        return null;
    }

    @Override
    public String getIccid() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "getIccid isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getIccid();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "getIccid RemoteException");
        }
        return null;
    }

    @Override
    public String getCertid() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "getCertid isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getCertid();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "getCertid RemoteException");
        }
        return null;
    }

    @Override
    public String getVin() {
        if(!isAvailableUseSvr()){
            Log.w(TAG, "getVin isAvailableUseSvr false");
            return null;
        }
        try {
            return mInterface.getVin();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.w(TAG, "getVin RemoteException");
        }
        return null;
    }
    /**
     * 服务端回调，转发给已注册的监听
     */
    private IConfigListener configListener = new IConfigListener.Stub() {

        // As an incoming IPC call, this normally runs on a Binder thread rather than the main
        // thread, so listeners must not assume UI-thread context.
        @Override
        public void onInitSuccess() {
            Log.w(TAG, "onInitSuccess");
            // Iterates the copy-on-write snapshot, so listeners registered or removed during
            // delivery do not disturb this pass.
            for (OnConfigListener curListener : mListeners) {
                curListener.onInitSuccess();
            }
        }

    };

    /**
     * Invoked by the base proxy whenever the connection state changes. On every connect
     * notification the stub is registered again, so callbacks resume after a reconnection.
     */
    @Override
    public void onSrvConnChange(boolean b) {
        Log.w(TAG, "onSrvConnChange b=" + b);
        // The extra isAvailableUseSvr check makes sure mInterface is usable before dereferencing
        // it. A disconnect (b false) does nothing here, and no unregister call is made.
        if (b && isAvailableUseSvr()) {
            try {
                mInterface.registerListener(configListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Local callback contract. onInitSuccess can arrive either on the registering thread, from
     * registerListener, or on a Binder thread, from configListener.
     */
    public interface OnConfigListener {
        /**
         * 初始化，前置条件
         */
        void onInitSuccess();

    }
}
