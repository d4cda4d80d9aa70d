/*
 * Forwards calls to a settings service in another package over a bound AIDL connection, keeping
 * one process-wide instance that starts binding when it is created. The shared
 * settingDataInterface proxy is set by the ServiceConnection callback and cleared on disconnect or
 * binder death; the death callback also rebinds. Most forwarding methods first check that the
 * proxy exists and its binder is alive. If not, they start a new bind and return a default value,
 * dropping the request rather than queuing it. Connection listeners sit in a static list and are
 * told on connect and disconnect, or at once in init when the service is already bound.
 */
package com.beltenor.apps.commoninterface.settingservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.beltenor.apps.commoninterface.util.LogUtil;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description:Application  setting  server public interface class
 */
public class SettingPublicManager extends SettingDataInterface.Stub {
    private final static String TAG = SettingPublicManager.class.getSimpleName();
    /**
     * Created lazily by get and never replaced afterwards, so every caller shares one binding and
     * one proxy.
     */
    private static SettingPublicManager mSettingPublicManager = null;
    private Context mContext;
    /**
     * Null until onServiceConnected runs, and null again after onServiceDisconnected or
     * binderDied. Almost every public method reads it, so it must be rechecked before each use
     * rather than cached by callers.
     */
    private SettingDataInterface settingDataInterface;
    /**
     * Copy-on-write, so the connect and disconnect loops can iterate it while init removes or adds
     * listeners. It is static, so it is held at class level rather than per instance.
     */
    private static CopyOnWriteArrayList<ISettingServiceConnectLister> mConnectListeners = new CopyOnWriteArrayList<ISettingServiceConnectLister>();

    /**
     * Runs when the remote process dies. It unlinks itself, drops the dead proxy and rebinds
     * inside finally, so a failed unlink still leads to a fresh bind. It does nothing if
     * onServiceDisconnected has already cleared the proxy. Listeners are not notified here; only
     * onServiceDisconnected notifies them.
     */
    private IBinder.DeathRecipient mServiceDeathListener = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            LogUtil.i(TAG, "binderDied: ");
            if (settingDataInterface != null) {
                try {
                    LogUtil.i(TAG, "onServiceDisconnected: unlink to death listener");
                    settingDataInterface.asBinder().unlinkToDeath(mServiceDeathListener, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "onServiceDisconnected: msg = " + e.getMessage());
                } finally {
                    settingDataInterface = null;
                    startGlobalService();
                }
            }
        }
    };

    private ServiceConnection connection = new ServiceConnection() {
        // Converts the raw binder to a proxy and notifies listeners before linking the death
        // recipient, so a listener that calls back in already finds a usable proxy. linkToDeath
        // throws RemoteException if the binder is already dead; that case is only logged, and no
        // death-triggered rebind follows for that binder.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i(TAG, " onServiceConnected name: " + name + " service:" + service);
            settingDataInterface = SettingDataInterface.Stub.asInterface(service);
            for (ISettingServiceConnectLister listener : mConnectListeners) {
                listener.onSettingServiceConnected();
            }
            try {
                settingDataInterface.asBinder().linkToDeath(mServiceDeathListener, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
                LogUtil.i(TAG, "onServiceConnected: failed to link to death, msg = " + e.getMessage());
            }
        }

        // Listeners hear of the loss first; then the death link is removed and the proxy cleared.
        // No bind is started here, so a later forwarding call that finds no live proxy is what
        // calls startGlobalService. Removing the link also means binderDied will not fire for this
        // binder.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.i(TAG, "onServiceDisconnected");
            for (ISettingServiceConnectLister listener : mConnectListeners) {
                listener.onSettingServiceDisConnected();
            }
            if (settingDataInterface != null) {
                try {
                    LogUtil.i(TAG, "onServiceDisconnected: unlink to death listener");
                    settingDataInterface.asBinder().unlinkToDeath(mServiceDeathListener, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "onServiceDisconnected: msg = " + e.getMessage());
                } finally {
                    settingDataInterface = null;
                }
            }
        }
    };

    /**
     * Description:  init  setting service
     *
     * @param lister receive  setting service connect listener
     */
    public void init(ISettingServiceConnectLister lister) {
        LogUtil.i(TAG, "init: context = " + mContext);
        // Requests a bind only when there is no live proxy, so repeated init calls do not rebind a
        // working connection.
        bindSettingService();
        // Removing before adding keeps a single entry per listener even when init runs several
        // times with the same one; that listener moves to the end of the list.
        if (mConnectListeners.contains(lister)) {
            mConnectListeners.remove(lister);
        }
        mConnectListeners.add(lister);
        // When the service is already bound, onServiceConnected will not fire again for this
        // listener, so it is told directly here. Otherwise it waits for the connection callback.
        if (isBindServiceSuccess()) {
            lister.onSettingServiceConnected();
        }
    }

    /**
     * Description: create the instance, which starts binding the setting service
     *
     * @param context message context
     */
    public static void init(Context context) {
        // Creating the instance through get is what starts the first bind; the returned instance
        // is not kept.
        LogUtil.i(TAG, "init");
        get(context);
    }

    /**
     * Description:Get SettingPublicManager instance
     *
     * @param context message context
     */
    public static synchronized SettingPublicManager get(Context context) {
        // Synchronized so that concurrent first calls create only one instance. The context passed
        // on later calls is ignored, because only the first one reaches the constructor.
        if (mSettingPublicManager == null) {
            mSettingPublicManager = new SettingPublicManager(context);
        }
        return mSettingPublicManager;
    }

    private SettingPublicManager(Context context) {
        LogUtil.d(TAG, "context = " + context);
        this.mContext = context;
        // The bind starts from the constructor, so mContext has to be assigned before this call.
        startGlobalService();
    }


    /**
     * Used by init; it binds only when isBindServiceSuccess reports false.
     */
    private void bindSettingService() {
        boolean bindServiceSuccess = isBindServiceSuccess();
        if (!bindServiceSuccess) {
            LogUtil.i(TAG, "bindSettingService");
            startGlobalService();
        } else {
            LogUtil.i(TAG, "bindSettingService sucess");
        }
    }


    @Override
    public void showHUScreenDialog() {
        try {

            // Common pattern: with no live proxy it starts a bind and returns, so this request is
            // lost rather than replayed after connecting. Catching Exception also covers a proxy
            // cleared by a disconnect between this check and the call below.
            boolean bindServiceSuccess = isBindServiceSuccess();
            if (!bindServiceSuccess) {
                LogUtil.i(TAG, "showHUScreenDialog  settingDataInterface is null");
                startGlobalService();
                return;
            }

            LogUtil.i(TAG, "showHUScreenDialog");
            settingDataInterface.showHUScreenDialog();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    public void closeHUScreenDialog() {
        try {

            // Same check, bind and drop as showHUScreenDialog; any failure is logged and never
            // reaches the caller.
            boolean bindServiceSuccess = isBindServiceSuccess();
            if (!bindServiceSuccess) {
                LogUtil.i(TAG, "closeHUScreenDialog  settingDataInterface is null");
                startGlobalService();
                return;
            }
            LogUtil.i(TAG, "closeHUScreenDialog");
            settingDataInterface.closeHUScreenDialog();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    public void showHUStandby() {
        try {

            // Same check, bind and drop as the dialog calls.
            boolean bindServiceSuccess = isBindServiceSuccess();
            if (!bindServiceSuccess) {
                LogUtil.i(TAG, "showHUStandby  settingDataInterface is null");
                startGlobalService();
                return;
            }

            LogUtil.i(TAG, "showHUStandby");
            settingDataInterface.showHUStandby();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    public void closeHUStandby() {
        try {

            // Same check, bind and drop pattern; an exception is logged with its message only.
            boolean bindServiceSuccess = isBindServiceSuccess();
            if (!bindServiceSuccess) {
                LogUtil.i(TAG, "closeHUStandby  settingDataInterface is null");
                startGlobalService();
                return;
            }

            LogUtil.i(TAG, "closeHUStandby");
            settingDataInterface.closeHUStandby();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());

        }
    }

    @Override
    public void enterHUStandbyMode() {
        try {

            // Same check, bind and drop pattern; the caller gets no sign of whether the call went
            // through.
            boolean bindServiceSuccess = isBindServiceSuccess();
            if (!bindServiceSuccess) {
                LogUtil.i(TAG, "enterHUStandbyMode  settingDataInterface is null");
                startGlobalService();
                return;
            }

            LogUtil.i(TAG, "enterHUStandbyMode");
            settingDataInterface.enterHUStandbyMode();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());

        }
    }

    @Override
    public void exitHUStandbyMode() {
        try {

            // Same check, bind and drop pattern as enterHUStandbyMode.
            boolean bindServiceSuccess = isBindServiceSuccess();
            if (!bindServiceSuccess) {
                LogUtil.i(TAG, "exitHUStandbyMode  settingDataInterface is null");
                startGlobalService();
                return;
            }

            LogUtil.i(TAG, "exitHUStandbyMode");
            settingDataInterface.exitHUStandbyMode();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Counts as bound only when the proxy is non-null and its binder reports the remote process
     * alive, so a stale proxy left after a silent death counts as unbound. The result is logged on
     * every call.
     */
    @Override
    public boolean isBindServiceSuccess() {
        boolean bindServiceFlag = false;
        if (settingDataInterface != null && settingDataInterface.asBinder().isBinderAlive()) {
            bindServiceFlag = true;
        }
        LogUtil.i(TAG, "isBindServiceSuccess: " + bindServiceFlag);
        return bindServiceFlag;
    }

    /**
     * Public way to force a rebind; each call issues a new bindService that uses the shared
     * connection object.
     */
    @Override
    public void bindService() {
        LogUtil.i(TAG, "bindService  settingDataInterface ");
        startGlobalService();
    }

    /**
     * Description: register change ui level listener
     *
     * @param listener::UiLevelChangeListener
     */
    @Override
    public void registerUiLevelChangeListener(UiLevelChangeListener listener) {
        LogUtil.d(TAG, "registerUiLevelChangeListener: " + listener);
        // When unbound, the listener is neither registered nor remembered, so callers must
        // register again once connected, for example from onSettingServiceConnected.
        boolean bindServiceSuccess = isBindServiceSuccess();
        if (!bindServiceSuccess) {
            LogUtil.i(TAG, "registerUiLevelChangeListener is null");
            startGlobalService();
            return;
        }
        try {
            settingDataInterface.registerUiLevelChangeListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Description:unregister change ui level listener
     *
     * @param listener::UiLevelChangeListener
     */
    @Override
    public void unregisterUiLevelChangeListener(UiLevelChangeListener listener) {
        LogUtil.d(TAG, "unregisterUiLevelChangeListener: " + listener);
        // Checks only for null, not for a live binder, and never starts a bind. A call on a dead
        // proxy throws RemoteException, which is printed and ignored.
        if (settingDataInterface == null) {
            return;
        }
        try {
            settingDataInterface.unregisterUiLevelChangeListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Description:
     *
     * @param uiLevel change ui level
     */
    @Override
    public void setIpUiLevel(int uiLevel) {
        LogUtil.d(TAG, "setIpUiLevel: " + uiLevel);

        // When unbound, the new level is dropped and only a bind is started.
        boolean bindServiceSuccess = isBindServiceSuccess();
        if (!bindServiceSuccess) {
            LogUtil.i(TAG, "setIpUiLevel is null");
            startGlobalService();
            return;
        }

        try {
            settingDataInterface.setIpUiLevel(uiLevel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getIpUiLevel() {
        LogUtil.d(TAG, "getIpUiLevel");

        // Returns 0 both when unbound and when the remote call fails, so a result of 0 cannot tell
        // a real level from a failure.
        boolean bindServiceSuccess = isBindServiceSuccess();
        if (!bindServiceSuccess) {
            LogUtil.i(TAG, "getIpUiLevel is null");
            startGlobalService();
            return 0;
        }
        int result = 0;
        try {
            result = settingDataInterface.getIpUiLevel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Description:
     *
     * @param uiLevel change ui level
     */
    @Override
    public void setIpUiLevelByMode(int uiLevel, boolean needrefresh) {
        LogUtil.d(TAG, "setIpUiLevel2: " + uiLevel + ",needrefresh=" + needrefresh);

        // needrefresh is passed through unchanged; the log tag setIpUiLevel2 names this method.
        boolean bindServiceSuccess = isBindServiceSuccess();
        if (!bindServiceSuccess) {
            LogUtil.i(TAG, "setIpUiLevel2 is null");
            startGlobalService();
            return;
        }

        try {
            settingDataInterface.setIpUiLevelByMode(uiLevel, needrefresh);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean cleanBackground() {
        LogUtil.i(TAG, "cleanBackground");

        // Returns false when unbound and on any exception, so false cannot tell a refusal from a
        // failure.
        boolean bindServiceSuccess = isBindServiceSuccess();
        if (!bindServiceSuccess) {
            LogUtil.i(TAG, "cleanBackground is null");
            startGlobalService();
            return false;
        }

        try {
            return settingDataInterface.cleanBackground();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "cleanBackground Exception=" + e);
        }
        return false;
    }

    @Override
    public long getCleanMemory() {

        // -1 marks the unbound or failed case; any value from the remote service is returned as it
        // is.
        boolean bindServiceSuccess = isBindServiceSuccess();
        if (!bindServiceSuccess) {
            LogUtil.i(TAG, "getCleanMemory is null");
            startGlobalService();
            return -1;
        }

        try {
            return settingDataInterface.getCleanMemory();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "getCleanMemory Exception=" + e);
        }
        return -1;
    }

    /**
     * setPackage makes the intent explicit, which Android requires for binding a service, and
     * BIND_AUTO_CREATE starts the service if it is not running. Every bind uses the one connection
     * object, so each success lands in the same onServiceConnected. mContext must be non-null
     * here.
     */
    private void startGlobalService() {
        LogUtil.d(TAG, "startGlobalService");
        Intent mIntent = new Intent();
        mIntent.setAction("com.beltenor.apps.start.SettingGlobalService");
        mIntent.setPackage("com.beltenor.apps.commonservice");
        mContext.bindService(mIntent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Description: register surge change listener
     *
     * @param listener:: SurgeChangeListener
     */
    @Override
    public void registerSurgeChangeListener(SurgeChangeListener listener) {
        LogUtil.d(TAG, "registerSurgeChangeListener: " + listener);
        // Like registerUiLevelChangeListener, the registration is dropped, not stored, when the
        // service is unbound.
        boolean bindServiceSuccess = isBindServiceSuccess();
        if (!bindServiceSuccess) {
            LogUtil.i(TAG, "registerSurgeChangeListener is null");
            startGlobalService();
            return;
        }
        try {
            settingDataInterface.registerSurgeChangeListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Description:unregister surge change listener
     *
     * @param listener::SurgeChangeListener
     */
    @Override
    public void unregisterSurgeChangeListener(SurgeChangeListener listener) {
        LogUtil.d(TAG, "unregisterSurgeChangeListener: " + listener);
        // Like unregisterUiLevelChangeListener, this checks only for null and never rebinds.
        if (settingDataInterface == null) {
            return;
        }
        try {
            settingDataInterface.unregisterSurgeChangeListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getSurgeMode() {
        LogUtil.d(TAG, "getSurgeMode");
        // Returns 0 when unbound and on RemoteException, the same value as a mode of 0.
        boolean bindServiceSuccess = isBindServiceSuccess();
        if (!bindServiceSuccess) {
            LogUtil.i(TAG, "getSurgeMode is null");
            startGlobalService();
            return 0;
        }
        int result = 0;
        try {
            result = settingDataInterface.getSurgeMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Description:
     *
     * @param surgeMode Change of Surge
     */
    @Override
    public void setSurgeMode(int surgeMode) {
        LogUtil.d(TAG, "setSurgeMode: " + surgeMode);

        // When unbound, the mode is dropped and only a bind is started.
        boolean bindServiceSuccess = isBindServiceSuccess();
        if (!bindServiceSuccess) {
            LogUtil.i(TAG, "setSurgeMode is null");
            startGlobalService();
            return;
        }

        try {
            settingDataInterface.setSurgeMode(surgeMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The method declares RemoteException but catches it internally and returns 0, so callers
     * never see it thrown from here.
     */
    @Override
    public int getSpeedTone() throws RemoteException {
        LogUtil.d(TAG, "getSpeedTone");
        boolean bindServiceSuccess = isBindServiceSuccess();
        if (!bindServiceSuccess) {
            LogUtil.i(TAG, "getSpeedTone is null");
            startGlobalService();
            return 0;
        }
        int speedTone = 0;
        try {
            speedTone = settingDataInterface.getSpeedTone();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return speedTone;
    }

    @Override
    public void setSpeedTone(int speedTone) throws RemoteException {
        LogUtil.d(TAG, "setSpeedTone: " + speedTone);
        // When unbound, the tone is dropped and only a bind is started; a remote failure is
        // printed, not thrown.
        boolean bindServiceSuccess = isBindServiceSuccess();
        if (!bindServiceSuccess) {
            LogUtil.i(TAG, "setSpeedTone is null");
            startGlobalService();
            return;
        }

        try {
            settingDataInterface.setSpeedTone(speedTone);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getHtmlMsg() throws RemoteException {
        LogUtil.d(TAG, "getHtmlMsg: ");
        // Returns an empty string when unbound or when the remote call fails.
        boolean bindServiceSuccess = isBindServiceSuccess();
        if (!bindServiceSuccess) {
            LogUtil.i(TAG, "getHtmlMsg is null");
            startGlobalService();
            return "";
        }
        String msg = "";
        try {
            msg = settingDataInterface.getHtmlMsg();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return msg;
    }

}
