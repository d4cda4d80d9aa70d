/*
 * Client-side proxy for a user and personal-data service that runs in another package. It binds to
 * that service by intent and forwards each call over the binder interface stored in
 * mIPersonalService. Binding is asynchronous. Until onServiceConnected stores that reference, each
 * forwarding method returns false, null or 0, or does nothing. Callers that need the connected
 * instance register a PersonalMangerCallBack through getInstance, and those callbacks run on each
 * connection. Account events arrive on a binder stub created per connection and are passed on,
 * through a thread pool, to the AccountChangeListener objects registered locally.
 */
package com.beltenor.apps.commoninterface.userservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.beltenor.apps.commoninterface.userservice.bean.AppInfo;
import com.beltenor.apps.commoninterface.userservice.bean.Apps;
import com.beltenor.apps.commoninterface.userservice.bean.Keys;
import com.beltenor.apps.commoninterface.userservice.bean.OEMUser;
import com.beltenor.apps.commoninterface.userservice.bean.RadioCollect;
import com.beltenor.apps.commoninterface.userservice.bean.Seats;
import com.beltenor.apps.commoninterface.userservice.bean.User;
import com.beltenor.apps.commoninterface.userservice.bean.UserLogin;
import com.beltenor.apps.commoninterface.userservice.listener.AccountChangeListener;
import com.beltenor.apps.commoninterface.util.LogUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One instance per process, held in a static field and created by either getInstance overload. Its
 * connection state lives entirely in mIPersonalService and listenerImp, which the
 * ServiceConnection callbacks set and clear.
 */
public class PersonalCenterManager {

    /**
     * Application context taken from the first caller. It is used to bind and unbind, and its
     * package name prefixes most log lines.
     */
    private Context mContext;

    private Object lock = new Object();
    private static String TAG = "PersonlCenterManager";
    /**
     * Lazily created under the class lock by both getInstance overloads. Nothing in this class
     * sets it back to null, so unbindService or a disconnect leaves the same instance in place for
     * later callers.
     */
    private static PersonalCenterManager mPersonalCenterManager;

    /**
     * Receives the manager once it has a live binder. It is called from onServiceConnected for
     * queued callbacks, or directly from getInstance when the manager is already ready.
     */
    public interface PersonalMangerCallBack {
        void callBack(PersonalCenterManager PersonalCenterManager);
    }

    /**
     * Static and copy-on-write, so the loop in onServiceConnected walks a snapshot that concurrent
     * adds from getInstance do not disturb. Entries are not removed after they are called, so a
     * queued callback runs again on every later connection until removePersonalMangerCallBack
     * drops it.
     */
    private static CopyOnWriteArrayList<PersonalMangerCallBack> mPersonalMangerCallBackList = new CopyOnWriteArrayList<PersonalMangerCallBack>();

    /**
     * Binding starts at once. The connection arrives later through mConnection, so the new
     * instance is never ready when the constructor returns.
     */
    private PersonalCenterManager(Context context) {
        mContext = context.getApplicationContext();
        bindService();
    }

    /**
     * The application context of the first caller is kept for the life of the singleton, and later contexts
     * are ignored. The returned instance may not be connected yet. Until it is, calls return their
     * default values.
     */
    public synchronized static PersonalCenterManager getInstance(Context context) {
        if (mPersonalCenterManager == null) {
            mPersonalCenterManager = new PersonalCenterManager(context);
        }
        return mPersonalCenterManager;
    }

    /**
     * Three cases. With no instance, the callback is queued and the constructor starts binding, so
     * the callback runs later from onServiceConnected. With a connected instance, the callback
     * runs at once. With an instance that is not yet connected, the callback is queued at most
     * once and bindService is issued again. For example, a second caller that arrives while the
     * first bind is still pending takes the third branch, and both callbacks then run together
     * when the connection arrives.
     */
    public synchronized static void getInstance(Context context, PersonalMangerCallBack personlMangerCallBack) {
        if (mPersonalCenterManager == null) {
            LogUtil.i(TAG, context.getPackageName() + " - getInstance callBack PersonlCenterManager = null");
            if (mPersonalMangerCallBackList != null && !mPersonalMangerCallBackList.contains(personlMangerCallBack)) {
                LogUtil.d(TAG, "getInstance mPersonalMangerCallBackList add callBack");
                mPersonalMangerCallBackList.add(personlMangerCallBack);
            }
            mPersonalCenterManager = new PersonalCenterManager(context);
        } else if (mPersonalCenterManager.isReady()) {
            LogUtil.i(TAG, context.getPackageName() + " - getInstance callBack PersonlCenterManager notnull  isReady");
            personlMangerCallBack.callBack(mPersonalCenterManager);
        } else {
            if (!mPersonalMangerCallBackList.contains(personlMangerCallBack)){
                LogUtil.i(TAG, context.getPackageName() + " - getInstance callBack PersonlCenterManager not ready");
                mPersonalMangerCallBackList.add(personlMangerCallBack);
            }
            // Binds again with the same mConnection object. When the connection arrives, every
            // queued callback is invoked, including callbacks queued by earlier calls.
            mPersonalCenterManager.bindService();
        }
    }

    /**
     * Works on the static list even though it is an instance method. Because adds check contains
     * first, the list holds each callback at most once, and a single remove clears it.
     */
    public void removePersonalMangerCallBack(PersonalMangerCallBack personlMangerCallBack) {
        if (mPersonalMangerCallBackList.contains(personlMangerCallBack)) {
            mPersonalMangerCallBackList.remove(personlMangerCallBack);
        }
    }

    /**
     * Only tests the binder reference. It turns true when onServiceConnected assigns the proxy and
     * false again after onServiceDisconnected. It does not check whether the remote process is
     * still alive.
     */
    public boolean isReady() {
        return mIPersonalService != null;
    }

    /**
     * Does nothing when not connected. A remote failure is only printed, and the caller is not
     * told.
     */
    public void updateFeature(){
        if (mIPersonalService == null) return;
        try {
            mIPersonalService.updateFeatureIds();
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    /**
     * Passes the pair unchanged to the remote setShearValueByKey. As with updateFeature, a
     * disconnected or failed call is silent.
     */
    public void setSharedValueByKey(String key, String obj) {
        if (mIPersonalService == null) return;
        try {
            mIPersonalService.setShearValueByKey(key, obj);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs before the null check, so the request appears in the log even when it is dropped
     * because there is no connection.
     */
    public void logOut() {
        LogUtil.i(TAG, "logOut");
        if (mIPersonalService == null) return;
        try {
            mIPersonalService.logOut();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * A single connection object that every bindService call and unbindService share. Its two
     * callbacks are the only code that assigns mIPersonalService and listenerImp.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.i(TAG, mContext.getPackageName() + " - onServiceDisconnected name = " + name);
            try {
                mIPersonalService.removeAccountChangelistener(listenerImp);
            } catch (Exception e) {
                LogUtil.e(TAG, mContext.getPackageName() + " - onServiceDisconnected removeAccountChangelistener e:", e.getMessage());
            }
            listenerImp = null;
            mIPersonalService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.i(TAG, mContext.getPackageName() + " - onServiceConnected name = " + name);
            mIPersonalService = IPersonalService.Stub.asInterface(service);
            listenerImp = new AccountChangeListenerImp();
            try {
                mIPersonalService.addAccountChangelistener(listenerImp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            LogUtil.d(TAG, "onServiceConnected mPersonalMangerCallBackList.size:", mPersonalMangerCallBackList.size());
            if (mPersonalMangerCallBackList.size() > 0) {
                for (PersonalMangerCallBack per : mPersonalMangerCallBackList) {
                    // Hands over the static singleton. mConnection belongs to that instance, so it
                    // is the same object this connection was made for.
                    per.callBack(mPersonalCenterManager);
                }
            }
        }
    };

    /**
     * Binder proxy for the remote service. It is null before the first connection and after a
     * disconnect, and every forwarding method tests it first to choose between calling through and
     * returning its default.
     */
    private IPersonalService mIPersonalService;

    /**
     * The intent carries both an action and an explicit package, because the platform rejects
     * implicit intents for service binding. BIND_AUTO_CREATE starts the service if it is not
     * running. The boolean result of bindService is not checked, so if binding cannot start,
     * onServiceConnected never runs and queued callbacks are never called.
     */
    private void bindService() {
        LogUtil.i(TAG, mContext.getPackageName() + " - bindService");
        Intent intent = new Intent("com.beltenor.apps.start.PersonalService");
        intent.setPackage("com.beltenor.apps.commonservice");
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * This is the one save method that also rejects a null user before contacting the service,
     * returning false. It catches any Exception, not only RemoteException, so runtime failures
     * during the call also become false.
     */
    public boolean saveUserInfo(User user) {
        if (mIPersonalService == null || user == null) {
            LogUtil.i(TAG, mContext.getPackageName() + " - saveUserInfo" + " : mIPersonalService null");
            return false;
        }
        LogUtil.i(TAG, mContext.getPackageName() + " - saveUserInfo user = " + user.toString());
        try {
            return mIPersonalService.saveUserInfo(user);
        } catch (Exception e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - saveUserInfo: RemoteException= " + e);
        }
        return false;
    }

    /**
     * Unlike saveUserInfo, a null app is passed through to the service. Only RemoteException is
     * caught, so runtime exceptions reach the caller.
     */
    public boolean saveAppsInfo(Apps app) {
        if (mIPersonalService == null) {
            LogUtil.i(TAG, mContext.getPackageName() + " - saveAppsInfo" + " : mIPersonalService null");
            return false;
        }
        try {
            return mIPersonalService.saveAppsInfo(app);
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - saveAppsInfo: RemoteException= " + e);
        }
        return false;
    }

    /**
     * Catches any Exception and returns false. A false result does not show whether the service
     * was missing, the call failed, or the service itself refused.
     */
    public boolean savekeysInfo(Keys key) {
        if (mIPersonalService == null) {
            LogUtil.i(TAG, "savekeysInfo : mIPersonalService null");
            return false;
        }
        try {
            return mIPersonalService.savekeysInfo(key);
        } catch (Exception e) {
            LogUtil.e(TAG, "savekeysInfo: RemoteException= " + e);
        }
        return false;
    }

    /**
     * False covers three cases: not connected, remote failure, and the service's own false result.
     * The uid is passed through without any local check.
     */
    public boolean deleteUser(String uid) {
        if (mIPersonalService == null) {
            LogUtil.i(TAG, "deleteUser : mIPersonalService null");
            return false;
        }
        try {
            return mIPersonalService.deleteUser(uid);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "deleteUser: RemoteException= " + e);
        }
        return false;
    }

    /**
     * Null means not connected or failed, as distinct from whatever list the service returns.
     * Callers must therefore check for null before iterating.
     */
    public List<User> getAllUser() {
        if (mIPersonalService == null) {
            LogUtil.i(TAG, mContext.getPackageName() + " - getAllUser : mIPersonalService null");
            return null;
        }
        try {
            return mIPersonalService.getAllUser();
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - getAllUser: RemoteException= " + e);
        }
        return null;
    }

    /**
     * Returns null when not connected or on RemoteException. Otherwise it returns whatever the
     * service gives for this uid, which may also be null.
     */
    public Apps queryAppsInfo(String uid) {
        if (mIPersonalService == null) {
            LogUtil.i(TAG, "queryAppsInfo : mIPersonalService null");
            return null;
        }
        try {
            return mIPersonalService.queryAppsInfo(uid);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "queryAppsInfo: RemoteException= " + e);
        }
        return null;
    }

    /**
     * Takes the same string argument as queryKeysInfoByCar but forwards to the remote
     * queryKeysInfo instead.
     */
    public Keys queryKeysInfo(String car) {
        if (mIPersonalService == null) {
            LogUtil.i(TAG, "queryKeysInfo : mIPersonalService null");
            return null;
        }
        try {
            return mIPersonalService.queryKeysInfo(car);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "queryKeysInfo: RemoteException= " + e);
        }
        return null;
    }

    /**
     * Forwards to the remote queryKeysInfoByCar. Its log lines use the queryKeysInfo label, so the
     * logs do not tell the two lookups apart.
     */
    public Keys queryKeysInfoByCar(String car) {
        if (mIPersonalService == null) {
            LogUtil.i(TAG, "queryKeysInfo : mIPersonalService null");
            return null;
        }
        try {
            return mIPersonalService.queryKeysInfoByCar(car);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "queryKeysInfo: RemoteException= " + e);
        }
        return null;
    }

    /**
     * Catches any Exception rather than only RemoteException, so a runtime failure during the call
     * also yields null.
     */
    public User queryUserInfo(String uid) {
        if (mIPersonalService == null) {
            LogUtil.i(TAG, "queryUserInfo : mIPersonalService null");
            return null;
        }
        try {
            return mIPersonalService.queryUserInfo(uid);
        } catch (Exception e) {
            LogUtil.e(TAG, "queryUserInfo: RemoteException= " + e);
        }
        return null;
    }


    /**
     * Returns the service's result. It returns false when not connected or when any exception is
     * thrown.
     */
    public boolean setUserLogin(UserLogin userLogin) {
        if (mIPersonalService == null) {
            LogUtil.i(TAG, mContext.getPackageName() + " - setUserLogin" + " : mIPersonalService null");
            return false;
        }
        try {
            LogUtil.i(TAG, "setUserLogin ");
            return mIPersonalService.setUserLogin(userLogin);
        } catch (Exception e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - setUserLogin: RemoteException= " + e);
        }
        return false;
    }

    /**
     * Prints the stack trace and also logs it, then returns null. A null result therefore covers
     * both no connection and a failed call.
     */
    public UserLogin getUserLogin() {
        if (mIPersonalService == null) {
            LogUtil.i(TAG, mContext.getPackageName() + " - getUserState: mIPersonalService null");
            return null;
        }
        try {
            return mIPersonalService.getUserLogin();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, mContext.getPackageName() + " - getUserLogin: RemoteException= " + e);
        }
        return null;
    }

    /**
     * The state value is passed through unchanged and without a range check. Failures are logged
     * but not reported to the caller.
     */
    public void setUserState(int state) {
        if (mIPersonalService == null) {
            LogUtil.i(TAG, "setUserState: mIPersonalService null");
            return;
        }
        try {
            LogUtil.d(TAG, "setUserState:" + state);
            mIPersonalService.setUserState(state);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "setUserState: RemoteException= " + e);
        }
    }

    /**
     * The mode is validated locally before the connection check. An unlisted mode returns false
     * even while disconnected and never reaches the service. Key and value are logged before the
     * call.
     */
    public boolean saveOtherAppInfo(int mode, String key, String tag) {
        if (!isModeLegal(mode)) {
            LogUtil.i(TAG, "saveOtherAppInfo: " + mode + " illegality");
            return false;
        }
        if (mIPersonalService == null) {
            LogUtil.i(TAG, "saveOtherAppInfo: mIPersonalService null");
            return false;
        }
        LogUtil.i(TAG, "saveOtherAppInfo: keys=" + key + " values=" + tag);
        try {
            return mIPersonalService.saveOtherAppInfo(mode, key, tag);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "saveOtherAppInfo: RemoteException= " + e);
        }
        return false;
    }

    /**
     * Validates the mode and the connection like saveOtherAppInfo but does not catch
     * RemoteException. Callers must handle a remote failure themselves, while local rejections
     * still return false.
     */
    public boolean saveOtherAppInfoByOther(int mode, String key, String tag, String other) throws RemoteException {
        if (!isModeLegal(mode)) {
            LogUtil.i(TAG, "saveOtherAppInfoByOther: " + mode + " illegality");
            return false;
        }
        if (mIPersonalService == null) {
            LogUtil.i(TAG, "saveOtherAppInfo: mIPersonalService null");
            return false;
        }
        LogUtil.i(TAG, "saveOtherAppInfo: keys=" + key + " values=" + tag + "  other" + other);
        return mIPersonalService.saveOtherAppInfoByOther(mode, key, tag, other);
    }

    /**
     * Null covers an illegal mode, no connection, a remote failure, or no value held by the
     * service for this key.
     */
    public String getOtherAppInfo(int mode, String key) {
        if (!isModeLegal(mode)) {
            LogUtil.i(TAG, mContext.getPackageName() + " - getOtherAppInfo: " + mode + " illegality");
            return null;
        }
        if (mIPersonalService == null) {
            LogUtil.i(TAG, mContext.getPackageName() + " - getOtherAppInfo: mIPersonalService null");
            return null;
        }
        try {
            return mIPersonalService.getOtherAppInfo(mode, key);
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - getOtherAppInfo: RemoteException= " + e);
        }
        return null;
    }

    /**
     * Declares RemoteException instead of catching it. Local rejections (illegal mode or no
     * connection) return null.
     */
    public AppInfo getOtherAppInfoContainOther(int mode, String key) throws RemoteException {
        if (!isModeLegal(mode)) {
            LogUtil.i(TAG, "getOtherAppInfo: " + mode + " illegality");
            return null;
        }
        if (mIPersonalService == null) {
            LogUtil.i(TAG, "getOtherAppInfo: mIPersonalService null");
            return null;
        }
        return mIPersonalService.getOtherAppInfoContainOther(mode, key);
    }

    /**
     * Rejects an illegal mode before checking the connection. False covers local rejection, remote
     * failure and the service's own answer.
     */
    public boolean deleteOtherAppInfo(int mode, String key) {
        if (!isModeLegal(mode)) {
            LogUtil.i(TAG, "deleteOtherAppInfo: " + mode + " illegality");
            return false;
        }
        if (mIPersonalService == null) {
            LogUtil.i(TAG, "deleteOtherAppInfo: mIPersonalService null");
            return false;
        }
        try {
            return mIPersonalService.deleteOtherAppInfo(mode, key);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "deleteOtherAppInfo: RemoteException= " + e);
        }
        return false;
    }

    /**
     * Returns null rather than an empty map for an illegal mode, no connection or a remote
     * failure. An empty map can only come from the service.
     */
    public Map<String, String> getAllOtherAppInfo(int mode) {
        if (!isModeLegal(mode)) {
            LogUtil.i(TAG, "getAllOtherAppInfo: " + mode + " illegality");
            return null;
        }
        if (mIPersonalService == null) {
            LogUtil.i(TAG, "getAllOtherAppInfo: mIPersonalService null");
            return null;
        }
        try {
            return mIPersonalService.getAllOtherAppInfo(mode);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "getAllOtherAppInfo: RemoteException= " + e);
        }
        return null;
    }

    /**
     * Like getAllOtherAppInfo but returns AppInfo entries, and a remote failure is thrown to the
     * caller instead of turning into null.
     */
    public List<AppInfo> getAllOtherAppInfoContainOther(int mode) throws RemoteException {
        if (!isModeLegal(mode)) {
            LogUtil.i(TAG, "getAllOtherAppInfoContain: " + mode + " illegality");
            return null;
        }
        if (mIPersonalService == null) {
            LogUtil.i(TAG, "getAllOtherAppInfoContain: mIPersonalService null");
            return null;
        }
        return mIPersonalService.getAllOtherAppInfoContainOther(mode);
    }

    /**
     * Returns null when not connected or on RemoteException. Otherwise it returns the service's
     * Seats for the uid.
     */
    public Seats getSeatAdjustment(String uid) {
        if (mIPersonalService == null) {
            LogUtil.i(TAG, "getSeatAdjustment: mIPersonalService null");
            return null;
        }
        try {
            return mIPersonalService.getSeatAdjustment(uid);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "getSeatAdjustment: RemoteException= " + e);
        }
        return null;
    }

    /**
     * Passes the Seats object through unchanged, including null. It returns false when not
     * connected or on remote failure.
     */
    public boolean saveSeatAdjustment(Seats seat) {
        if (mIPersonalService == null) {
            LogUtil.i(TAG, "saveSeatAdjustment : mIPersonalService null");
            return false;
        }
        try {
            return mIPersonalService.saveSeatAdjustment(seat);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "saveSeatAdjustment: RemoteException= " + e);
        }
        return false;
    }

    /**
     * Local account listeners, kept apart from the remote registration. Adding works before the
     * connection exists. Because the list belongs to the singleton and each new listenerImp reads
     * it, listeners stay in place across reconnects.
     */
    private CopyOnWriteArrayList<AccountChangeListener> mAccountChangeList = new CopyOnWriteArrayList<AccountChangeListener>();

    /**
     * Duplicates are detected with contains, which compares by equals, so an equal listener is
     * stored only once.
     */
    public void addAccountChangelistener(AccountChangeListener listener) {
        if (mAccountChangeList != null && !mAccountChangeList.contains(listener)) {
            LogUtil.i(TAG, mContext.getPackageName() + " - addAccountChangelistener");
            mAccountChangeList.add(listener);
        }
    }

    /**
     * Removal is local only. The remote service keeps its single registration of listenerImp
     * whatever this list holds.
     */
    public void removeAccountChangelistener(AccountChangeListener listener) {
        if (mAccountChangeList != null && mAccountChangeList.contains(listener)) {
            LogUtil.i(TAG, mContext.getPackageName() + " - removeAccountChangelistener");
            mAccountChangeList.remove(listener);
        }
    }

    /**
     * The stub registered with the remote service. A new one is created on each connection, and it
     * is cleared on disconnect.
     */
    private AccountChangeListenerImp listenerImp;

    /**
     * Binder stub the remote service calls on binder threads. Each event returns at once when no
     * local listener exists. Otherwise it hands the fan-out to a thread pool, so the remote call
     * does not wait for local listeners. Separate events may therefore run concurrently and reach
     * listeners in a different order from the one they were sent in.
     */
    private class AccountChangeListenerImp extends IAccountChangeListener.Stub {

        /**
         * Each stub, and so each connection, has its own cached pool, which creates threads as
         * needed and reuses idle ones.
         */
        ExecutorService theadPools = Executors.newCachedThreadPool();

        @Override
        public void onAccoutnLogin() throws RemoteException {
            // The empty check runs on the binder thread before anything is posted. An event that
            // arrives while no listener is registered is dropped, not held for listeners added
            // later.
            if (mAccountChangeList == null || mAccountChangeList.size() == 0)
                return;
            LogUtil.i(TAG, mContext.getPackageName() + " - onAccoutnLogin");
            theadPools.execute(new Runnable() {
                @Override
                public void run() {
                    // Iterates the copy-on-write snapshot taken when the task runs, not when the
                    // event arrived. A listener added in between is therefore included.
                    for (AccountChangeListener listener : mAccountChangeList)
                        listener.onAccoutnLogin();
                }
            });
        }

        /**
         * Same dispatch as the login event, calling onAccoutnLogout on each listener from a pool
         * thread.
         */
        @Override
        public void onAccoutnLogout() throws RemoteException {
            if (mAccountChangeList == null || mAccountChangeList.size() == 0)
                return;
            LogUtil.i(TAG, mContext.getPackageName() + " - onAccoutnLogout ");
            theadPools.execute(new Runnable() {
                @Override
                public void run() {
                    for (AccountChangeListener listener : mAccountChangeList)
                        listener.onAccoutnLogout();
                }
            });
        }

        /**
         * Same dispatch pattern for a switch event. No account data is passed, so listeners must
         * query the manager for the new state.
         */
        @Override
        public void onAccoutnSwitch() throws RemoteException {
            if (mAccountChangeList == null || mAccountChangeList.size() == 0)
                return;
            LogUtil.i(TAG, mContext.getPackageName() + " - onAccoutnSwitch type");
            theadPools.execute(new Runnable() {
                @Override
                public void run() {
                    for (AccountChangeListener listener : mAccountChangeList)
                        listener.onAccoutnSwitch();
                }
            });
        }

        /**
         * Same dispatch pattern for an update event. Like the others, it is dropped when the local
         * list is empty.
         */
        @Override
        public void onAccountUpdate() throws RemoteException {
            if (mAccountChangeList == null || mAccountChangeList.size() == 0)
                return;
            LogUtil.i(TAG, mContext.getPackageName() + " - onAccountUpdate type");
            theadPools.execute(new Runnable() {
                @Override
                public void run() {
                    for (AccountChangeListener listener : mAccountChangeList)
                        listener.onAccountUpdate();
                }
            });
        }
    }

    /**
     * False when not connected or on remote failure, and the caller cannot tell this apart from a
     * real answer from the service.
     */
    public boolean isCarRunning() {
        if (mIPersonalService == null) {
            LogUtil.i(TAG, "isCarRunning: mIPersonalService null");
            return false;
        }
        try {
            return mIPersonalService.isCarRunning();
        } catch (RemoteException e) {
            LogUtil.e(TAG, "isCarRunning: RemoteException= " + e);
        }
        return false;
    }

    /**
     * Same defaults as isCarRunning. Both queries are independent remote calls, so their answers
     * are not taken from one snapshot.
     */
    public boolean isCarParked() {
        if (mIPersonalService == null) {
            LogUtil.i(TAG, "isCarParked: mIPersonalService null");
            return false;
        }
        try {
            return mIPersonalService.isCarParked();
        } catch (RemoteException e) {
            LogUtil.e(TAG, "isCarParked: RemoteException= " + e);
        }
        return false;
    }

    /**
     * The engineSetting value is passed through unchecked. It returns false when not connected or
     * on remote failure.
     */
    public boolean isSeatSuitDataSaved(int engineSetting) {
        if (mIPersonalService == null) {
            LogUtil.i(TAG, mContext.getPackageName() + " - isSeatSuitDataSaved: mIPersonalService null");
            return false;
        }
        try {
            return mIPersonalService.isSeatSuitDataSaved(engineSetting);
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - isSeatSuitDataSaved: RemoteException= " + e);
        }
        return false;
    }

    /**
     * Reports the service's view. A missing connection also reads as false.
     */
    public boolean isOnline() {
        if (mIPersonalService == null) {
            LogUtil.i(TAG, "isOnline: mIPersonalService null");
            return false;
        }
        try {
            return mIPersonalService.isOnline();
        } catch (RemoteException e) {
            LogUtil.e(TAG, "isOnline: RemoteException= " + e);
        }
        return false;
    }

    /**
     * Passes the RadioCollect object through unchanged. It returns false when not connected or on
     * RemoteException.
     */
    public boolean collectRadio(RadioCollect radio) {
        if (mIPersonalService == null) {
            LogUtil.e(TAG, "collectRadio null");
            return false;
        }
        try {
            return mIPersonalService.collectRadio(radio);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "collectRadio e = " + e);
        }
        return false;
    }

    /**
     * The station is identified by the type and frequency pair alone. False covers no connection,
     * remote failure and the service's own result.
     */
    public boolean cancelCollectRadio(int radioType, int radioFre) {
        if (mIPersonalService == null) {
            LogUtil.e(TAG, "cancelCollectRadio null");
            return false;
        }
        try {
            return mIPersonalService.cancelCollectRadio(radioType, radioFre);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "cancelCollectRadio e = " + e);
        }
        return false;
    }

    /**
     * Uses the same type and frequency key as cancelCollectRadio. It returns false while
     * disconnected, which callers may read as not collected.
     */
    public boolean isRadioCollected(int radioType, int radioFre) {
        if (mIPersonalService == null) {
            LogUtil.e(TAG, "isRadioCollected null");
            return false;
        }
        try {
            return mIPersonalService.isRadioCollected(radioType, radioFre);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "isRadioCollected e = " + e);
        }
        return false;
    }

    /**
     * Returns null rather than an empty list when not connected or on failure. isFetchAll is
     * passed through as given.
     */
    public List<RadioCollect> getRadioCollectList(int radioType, boolean isFetchAll) {
        if (mIPersonalService == null) {
            LogUtil.e(TAG, "getRadioCollectList null");
            return null;
        }
        try {
            return mIPersonalService.getRadioCollectList(radioType, isFetchAll);
        } catch (RemoteException e) {
            LogUtil.e(TAG, "getRadioCollectList e = " + e);
        }
        return null;
    }

    /**
     * Catches any Exception and returns false from inside the catch, so runtime errors while
     * sending the list are not thrown to the caller.
     */
    public boolean collectRadios(List<RadioCollect> radios) {
        if (mIPersonalService == null) {
            LogUtil.e(TAG, "collectRadios mIPersonalService = null");
            return false;
        }
        try {
            return mIPersonalService.collectRadios(radios);
        } catch (Exception e) {
            LogUtil.e(TAG, "collectRadios e = " + e.getMessage());
            return false;
        }
    }

    /**
     * Same handling as collectRadios for the matching batch removal.
     */
    public boolean cancelCollectRadios(List<RadioCollect> radios) {
        if (mIPersonalService == null) {
            LogUtil.e(TAG, "cancelCollectRadios mIPersonalService = null");
            return false;
        }
        try {
            return mIPersonalService.cancelCollectRadios(radios);
        } catch (Exception e) {
            LogUtil.e(TAG, "cancelCollectRadios e = " + e.getMessage());
            return false;
        }
    }

    /**
     * Returns 0 both when not connected and when the call fails, so 0 does not prove that nothing
     * is collected.
     */
    public int getCollectSizeByType(int radioType) {
        if (mIPersonalService == null) {
            LogUtil.e(TAG, "getCollectSizeByType mIPersonalService = null");
            return 0;
        }
        try {
            return mIPersonalService.getCollectSizeByType(radioType);
        } catch (Exception e) {
            LogUtil.e(TAG, "getCollectSizeByType e = " + e.getMessage());
        }
        return 0;
    }


    /**
     * Catches any Exception. False covers no connection, failure and the service's own result.
     */
    public boolean deleteRadioCollects(int radioType) {
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - deleteRadioCollects mIPersonalService = null");
            return false;
        }
        try {
            return mIPersonalService.deleteRadioCollects(radioType);
        } catch (Exception e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - deleteRadioCollects e = " + e.getMessage());
        }
        return false;
    }

    /**
     * Returns null when not connected or on RemoteException. The value comes from the service
     * unchanged.
     */
    public String getTuid(){
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - getTuid null");
            return null;
        }
        try {
            return mIPersonalService.getTuid();
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - getTuid e = " + e);
        }
        return null;
    }

    /**
     * Same defaults as getTuid. Its RemoteException log line is labelled getUuid.
     */
    public String getUuid(){
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - getUuid null");
            return null;
        }
        try {
            return mIPersonalService.getUuid();
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - getUuid e = " + e);
        }
        return null;
    }

    /**
     * Builds a list from MODE_LIST on each call and tests membership. The int is boxed, and
     * contains compares by value. For example, if MODE_LIST held 1 and 2, a mode of 3 would return
     * false and the calling method would stop before reaching the service.
     */
    private boolean isModeLegal(int mode) {
        List<Integer> modes = Arrays.asList(UserCenterConstants.ModesType.MODE_LIST);
        if (modes.contains(mode)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * On Android, unbinding does not call onServiceDisconnected, and nothing here clears
     * mIPersonalService, listenerImp or the singleton, so isReady stays true after this call. If
     * the connection is not currently bound, for example on a second call, the platform throws
     * IllegalArgumentException, which is not caught here.
     */
    public void unbindService() {
        if (mContext != null && mConnection != null) {
            mContext.unbindService(mConnection);
        }
    }

    /**
     * Returns null when not connected or on RemoteException. Its error log uses the getUuid label.
     */
    public String getThirdAppLoginVoucher(){
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - getThirdAppLoginVoucher mIPersonalService is null ");
            return null;
        }
        try {
            return mIPersonalService.getThirdAppLoginVoucher();
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - getUuid e = " + e);
        }
        return null;
    }

    /**
     * The value is passed through unchecked. Failures are only logged, at error level, and the
     * request itself is also logged at error level.
     */
    public void setThirdAppLoginVoucher(String vourcher){
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - setThirdAppLoginVoucher mIPersonalService is null ");
            return;
        }
        try {
            LogUtil.e(TAG, mContext.getPackageName() + " - setThirdAppLoginVoucher");
            mIPersonalService.setThirdAppLoginVoucher(vourcher);
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - getUuid e = " + e);
        }
    }

    /**
     * Same pattern as setThirdAppLoginVoucher. The key is forwarded unchanged and the outcome is
     * not reported.
     */
    public void setAppKey(String appKey){
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - setAppKey mIPersonalService is null ");
            return;
        }
        try {
            LogUtil.e(TAG, mContext.getPackageName() + " - setAppKey");
            mIPersonalService.setAppKey(appKey);
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - setAppKey e = " + e);
        }
    }

    /**
     * Returns null when not connected or on failure. Otherwise it returns whatever the service
     * holds.
     */
    public String getAppKey(){
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - getAppKey mIPersonalService is null ");
            return null;
        }
        try {
            return mIPersonalService.getAppKey();
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - getAppKey e = " + e);
        }
        return null;
    }

    /**
     * Unlike the other mode-based methods, this one does not run isModeLegal. Any mode value is
     * forwarded to the service.
     */
    public boolean deleteAllOtherAppInfo(int mode){
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - deleteAllOtherAppInfo mIPersonalService is null ");
            return false;
        }
        try {
            return mIPersonalService.deleteAllOtherAppInfo(mode);
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - deleteAllOtherAppInfo e = " + e);
        }
        return false;
    }

    /**
     * Forwards to the remote isOwnerUserLogin. A missing connection reads as false.
     */
    public boolean isCurrentOwnerUserLogin(){
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - isCurrentOwnerUserLogin mIPersonalService is null ");
            return false;
        }
        try {
            return mIPersonalService.isOwnerUserLogin();
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - isCurrentOwnerUserLogin e = " + e);
        }
        return false;
    }

    /**
     * Only asks the service to refresh. The new voucher is read afterwards through
     * getThirdAppLoginVoucher.
     */
    public void requestUpdateThirdAppLoginVoucher() {
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - requestUpdateThirdAppLoginVoucher mIPersonalService is null ");
            return;
        }
        try {
            mIPersonalService.requestUpdateThirdAppLoginVoucher();
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - requestUpdateThirdAppLoginVoucher e = " + e);
        }
    }

    /**
     * user starts as null, so a RemoteException leaves null to be returned.
     */
    public OEMUser getUserInfoFromTai() {
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - getUserInfoFromTai mIPersonalService is null ");
            return null;
        }
        OEMUser user = null;
        try {
            user = mIPersonalService.getUserInfoFromTai();
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - getUserInfoFromTai e = " + e);
        }
        return user;
    }

    /**
     * The callback is handed to the service, which can use it to report back. The immediate
     * boolean is false when not connected or on RemoteException, and in those cases the callback
     * is never passed on.
     */
    public boolean openAuthorizeDilog(String state, AuthCallBack callBack){
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - openAuthorizeDilog mIPersonalService is null ");
            return false;
        }
        Boolean result = false;
        try {
            result = mIPersonalService.openAuthorizeDilog(state,callBack);
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - openAuthorizeDilog e = " + e);
        }
        return result;
    }

    /**
     * Same shape as openAuthorizeDilog. The login callback reaches the service only when a
     * connection exists.
     */
    public boolean openPersonalCenter(IIncallLoginCallBack callback){
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - openPersonalCenter mIPersonalService is null ");
            return false;
        }
        Boolean result = false;
        try {
            result = mIPersonalService.openPersonalCenter(callback);
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - openPersonalCenter e = " + e);
        }
        return result;
    }

    /**
     * Registers the callback with the service. When not connected, it returns silently and the
     * callback is never registered.
     */
    public void getAuthorizeCodelistener(GetAuthorizeCodeCallBack authorizeCodeCallBack) {
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - openPersonalCenter getAuthorizeCodelistener is null ");
            return;
        }
        try {
            mIPersonalService.getAuthorizeCodelistener(authorizeCodeCallBack);
        }catch (RemoteException e){
            LogUtil.e(TAG, mContext.getPackageName() + " - getAuthorizeCodelistener e = " + e);
        }
    }

    /**
     * Forwards the flag to the remote isAuthorized. Nothing is returned, and a failure is only
     * printed.
     */
    public void isAuthorize(boolean isoauthSearch){
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - isAuthorize mIPersonalService is null ");
            return;
        }
        try {
            mIPersonalService.isAuthorized(isoauthSearch);
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    /**
     * Starts from false and overwrites it only on a successful remote call. Disconnection and
     * failure both read as false.
     */
    public boolean isSeatSuitSelfConfig() {
        boolean isSeatSuitSelfConfig = false;
        if (mIPersonalService != null) {
            try {
                isSeatSuitSelfConfig = mIPersonalService.isSeatSuitSelfConfig();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return isSeatSuitSelfConfig;
    }

    /**
     * Results come back only through the callback. When not connected, the method returns without
     * calling the callback, so the caller gets no answer at all.
     */
    public void sendSeatSuitDataToMcu(int totalSteps, int engineSetting, SeatSuitCallback callback) {
        if (mIPersonalService == null) {
            LogUtil.i(TAG, mContext.getPackageName() + " - sendSeatSuitDataToMcu: mIPersonalService null");
            return;
        }
        try {
            mIPersonalService.sendSeatSuitDataToMcu(totalSteps, engineSetting, callback);
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - sendSeatSuitDataToMcu: RemoteException= " + e);
        }
    }

    /**
     * Sends the switch state one way. A missing connection or a remote failure is only logged.
     */
    public void sendSeatSuitSelfSwitch(boolean isSwitchOpened) {
        if (mIPersonalService == null) {
            LogUtil.i(TAG, mContext.getPackageName() + " - sendSeatSuitSelfSwitch: mIPersonalService null");
            return;
        }
        try {
            mIPersonalService.sendSeatSuitSelfSwitch(isSwitchOpened);
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - isSwitchOpened: RemoteException= " + e);
        }
    }

    /**
     * Reads back the switch that sendSeatSuitSelfSwitch sets. It returns false when not connected
     * or on failure.
     */
    public boolean getSeatSuitSelfSwitch() {

        if (mIPersonalService == null) {
            LogUtil.i(TAG, mContext.getPackageName() +" - getSeatSuitSelfSwitch: mIPersonalService null");
            return false;
        }
        try {
            return mIPersonalService.getSeatSuitSelfSwitch();
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() +" - getSeatSuitSelfSwitch: RemoteException= " + e);
        }
        return false;
    }

    /**
     * separateTime is passed through without a range check. The outcome is not reported.
     */
    public void setIndividuateAvailableAccountDate(int separateTime) {
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - setIndividuateAvailableAccountDate mIPersonalService is null ");
            return;
        }
        try {
            mIPersonalService.setIndividuateAvailableAccountDate(separateTime);
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - setIndividuateAvailableAccountDate e = " + e);
        }
    }

    /**
     * One-way request. It does nothing when not connected.
     */
    public void  closeShowingWindow(){
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - closeShowingWindow mIPersonalService is null ");
            return;
        }
        try {
            mIPersonalService.closeShowingWindow();
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - closeShowingWindow e = " + e);
        }
    }

    /**
     * One-way request with the same silent no-op when not connected.
     */
    public void  openFeedbackWindow(){
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - openFeedbackWindow mIPersonalService is null ");
            return;
        }
        try {
            mIPersonalService.openFeedbackWindow();
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - openFeedbackWindow e = " + e);
        }
    }

    /**
     * Logs the user id and flag before the connection check, so dropped requests still show in the
     * log.
     */
    public void setFaceIDEnable(String userID,boolean openOrClose){
        LogUtil.i(TAG, mContext.getPackageName() + " - setFaceIDEnable ："+userID+" openOrClose:"+openOrClose);
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - setFaceIDEnable mIPersonalService is null ");
            return;
        }
        try {
            mIPersonalService.setFaceIDEnable(userID,openOrClose);
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - setFaceIDEnable e = " + e);
        }
    }

    /**
     * Returns false when not connected or on failure, which reads the same as disabled.
     */
    public boolean getFaceIDEnable(String userID){
        LogUtil.i(TAG, mContext.getPackageName() + " - getFaceIDEnable ："+userID);
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - getFaceIDEnable mIPersonalService is null ");
            return false;
        }
        try {
            return mIPersonalService.getFaceIDEnable(userID);
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - getFaceIDEnable e = " + e);
        }
        return false;
    }

    /**
     * Rejects a null listener only after the connection check. With no connection, a null listener
     * is logged only as a missing service.
     */
    public void registerRegisterListener(IFaceCallback listener){
        LogUtil.i(TAG, mContext.getPackageName() + " - registerRegisterListener ："+listener);
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - registerRegisterListener mIPersonalService is null ");
            return;
        }
        if(listener == null){
            LogUtil.e(TAG, mContext.getPackageName() + " - registerRegisterListener IFaceCallback is null ");
            return;
        }
        try {
            mIPersonalService.registerRegisterListener(listener);
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - getFaceIDEnable e = " + e);
        }
    }

    /**
     * Mirrors registerRegisterListener. Whether the listener was registered before is not checked
     * locally.
     */
    public void unregisterRegisterListener(IFaceCallback listener){
        LogUtil.i(TAG, mContext.getPackageName() + " - unregisterRegisterListener ："+listener);
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - unregisterRegisterListener mIPersonalService is null ");
            return;
        }
        if(listener == null){
            LogUtil.e(TAG, mContext.getPackageName() + " - unregisterRegisterListener IFaceCallback is null ");
            return;
        }
        try {
            mIPersonalService.unregisterRegisterListener(listener);
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - getFaceIDEnable e = " + e);
        }
    }

    /**
     * Rejects an empty or null id (TextUtils.isEmpty treats null as empty) and the literal
     * "defaultUser" before calling the service. For example, deleteFaceID("defaultUser") returns
     * false with no remote call.
     */
    public boolean deleteFaceID(String userID){
        LogUtil.i(TAG, mContext.getPackageName() + " - deleteFaceID ："+userID);
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - deleteFaceID mIPersonalService is null ");
            return false;
        }
        if(TextUtils.isEmpty(userID) || TextUtils.equals(userID,"defaultUser")){
            LogUtil.e(TAG, mContext.getPackageName() + " - deleteFaceID userID is invalid");
            return false;
        }
        try {
            return mIPersonalService.deleteFaceID(userID);
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - setFaceIDEnable e = " + e);
        }
        return false;
    }

    /**
     * Takes no id and applies no filtering, so the request goes to the service whenever a
     * connection exists.
     */
    public boolean cleanFaceIDs(){
        LogUtil.i(TAG, mContext.getPackageName() + " - cleanFaceIDs");
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - deleteFaceID mIPersonalService is null ");
            return false;
        }
        try {
            return mIPersonalService.cleanFaceIDs();
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - setFaceIDEnable e = " + e);
        }
        return false;
    }

    /**
     * The answer arrives only through the callback. For no connection, an empty id or
     * "defaultUser", it returns without calling the callback. The callback is not checked for
     * null.
     */
    public void hasFaceID(String userID, IFaceCallback callback){
        LogUtil.i(TAG, mContext.getPackageName() + " - hasFaceID");
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - deleteFaceID mIPersonalService is null ");
            return;
        }
        if(TextUtils.isEmpty(userID) || TextUtils.equals(userID,"defaultUser")){
            LogUtil.e(TAG, mContext.getPackageName() + " - deleteFaceID userID is invalid");
            return;
        }
        try {
             mIPersonalService.hasFaceID(userID, callback);
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - setFaceIDEnable e = " + e);
        }
    }

    /**
     * Synchronous variant of hasFaceID. Null covers no connection, an invalid id, a remote
     * failure, or a null reply from the service.
     */
    public String hasFaceIDStr(String userID){
        LogUtil.i(TAG, mContext.getPackageName() + " - hasFaceIDStr");
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - hasFaceIDStr mIPersonalService is null ");
            return null;
        }
        if(TextUtils.isEmpty(userID) || TextUtils.equals(userID,"defaultUser")){
            LogUtil.e(TAG, mContext.getPackageName() + " - hasFaceIDStr userID is invalid");
            return null;
        }
        try {
            return mIPersonalService.hasFaceIDStr(userID);
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - hasFaceIDStr e = " + e);
        }
        return null;
    }

    /**
     * Returns the service's result. It returns false when not connected or on RemoteException.
     */
    public boolean startRegisterFaceId(){
        LogUtil.i(TAG, mContext.getPackageName() + " - startRegisterFaceId");
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - startRegisterFaceId mIPersonalService is null ");
            return false;
        }
        try {
            return mIPersonalService.startRegisterFaceId();
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - startRegisterFaceId e = " + e);
        }
        return false;
    }

    /**
     * Counterpart of startRegisterFaceId with the same defaults. It is forwarded even if no
     * registration was started from here.
     */
    public boolean stopRegisterFaceId(){
        LogUtil.i(TAG, mContext.getPackageName() + " - stopRegisterFaceId");
        if (mIPersonalService == null) {
            LogUtil.e(TAG, mContext.getPackageName() + " - stopRegisterFaceId mIPersonalService is null ");
            return false;
        }
        try {
            return mIPersonalService.stopRegisterFaceId();
        } catch (RemoteException e) {
            LogUtil.e(TAG, mContext.getPackageName() + " - stopRegisterFaceId e = " + e);
        }
        return false;
    }
}
