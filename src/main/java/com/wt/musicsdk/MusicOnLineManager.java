/*
 * Forwards music control, query and listener calls to a remote service over a bound service
 * connection, using one process-wide instance. init stores the application context, adds a
 * connection callback and starts a bind on the main looper. onServiceConnected stores the proxy
 * and notifies every callback, while onServiceDisconnected and the binder death recipient clear
 * the proxy, report onError and queue a rebind 2000 ms later. Each forwarding method first calls
 * checkInit, which may queue a delayed bind but never waits, so a call made while disconnected
 * skips the remote call and returns a fixed default. The serviceConnected and hasInit flags, the
 * proxy field and the pending bind message on mHandler are shared by these paths, and init has to
 * run first because binding reads the stored context.
 */
package com.wt.musicsdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.UserHandle;
import android.util.Log;

import com.cysaren.mediacenter.contracts.SourceType;
import com.cysaren.mediacenter.contracts.entity.CardInfo;
import com.cysaren.mediacenter.contracts.entity.MusicSong;
import com.cysaren.mediacenter.contracts.entity.User;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Extending the generated Stub makes this object a Binder that implements the same interface it
 * forwards to. Implementing ServiceConnection means bind results are delivered straight to this
 * instance.
 */
public class MusicOnLineManager extends IMusicOnLineControlInterface.Stub implements ServiceConnection {
    public enum PageType {
        UN_KNOW, KuGou, XiMaLaYa, BBC, BT, HDD, USB
    }

    private static final String TAG = "MusicOnLineManager";
    /**
     * Set true only in onServiceConnected, and set false in onServiceDisconnected and destroy. It
     * is volatile so a write from the main-thread connection callbacks is visible to callers on
     * any thread.
     */
    private volatile boolean serviceConnected;  //service是否连接成功
    /**
     * Holds the boolean result of the last bind request, so true means a bind was accepted and is
     * still pending. It goes back to false once the connection is made or lost, which lets
     * checkInit queue a new bind only when there is neither a connection nor a pending bind.
     */
    private volatile boolean hasInit;

    /**
     * onSuccess runs on every connect, and init also calls it at once when the service is already
     * connected. onError runs on each disconnect or binder death. destroy does not call either
     * method.
     */
    public interface ServiceConnectedCallBack {
        void onSuccess();

        void onError();
    }

    /**
     * Set by init. bindService and destroy dereference it, so neither can run before init.
     */
    private Context mContext = null;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     * destroy sets it back to null, so the next getInstance creates a new manager.
     */
    private static volatile MusicOnLineManager musicOnLineManager = null;

    private MusicOnLineManager() {
    }

    /**
     * The first read skips the lock once the instance exists. The second check inside the lock
     * stops two threads that both saw null from building two managers.
     */
    public static MusicOnLineManager getInstance() {
        if (musicOnLineManager == null) {
            synchronized (MusicOnLineManager.class) {
                if (musicOnLineManager == null) {
                    musicOnLineManager = new MusicOnLineManager();
                }
            }
        }
        return musicOnLineManager;
    }


    /**
     * Null whenever the service is not connected. Each forwarding method treats null as a reason
     * to skip the remote call and return its default.
     */
    private IMusicOnLineControlInterface iMusicOnLineControlInterface;

    /**
     * Adding the same callback twice keeps a single entry. A null passed to init is stored as well
     * and is skipped when notifications go out.
     */
    private CopyOnWriteArraySet<ServiceConnectedCallBack> mServiceConnectedCallbacks =
            new CopyOnWriteArraySet<>();

    /**
     * 初始化，绑定service
     */
    public void init(Context context, ServiceConnectedCallBack callBack) {
        // The application context is kept instead of the caller's context, so the singleton does
        // not hold on to a short-lived component such as an Activity.
        mContext = context.getApplicationContext();
        // The callback is added before the connected check, so it also receives every later
        // connect and disconnect notification, not only this one.
        mServiceConnectedCallbacks.add(callBack);
        Log.d(TAG, "init: serviceConnected = " + serviceConnected + "  callback=" + callBack);
        // When already connected, only this callback is notified. Otherwise bindService(0) drops
        // any pending bind message and posts a new one for the next main-loop turn, and the result
        // reaches every callback through onServiceConnected. Calling init again while a bind is
        // pending posts the bind again.
        if (serviceConnected) {
            if (callBack != null) {
                callBack.onSuccess();
            }
        }else {
            bindService(0);
        }
    }

    /**
     * 检查是否初始化
     */
    private void checkInit() {
        // Does not block. When disconnected with no bind pending (hasInit false), it queues one
        // bind 4000 ms later unless a bind message is already queued, then logs and returns. The
        // caller carries on and its proxy null check decides the outcome. For example, play()
        // before any connection queues a bind at +4 s and does nothing else.
        if (!serviceConnected) {
            if (!hasInit) {
                if (!mHandler.hasMessages(MSG_BIND_SERVICE)) {
                    Log.d(TAG, "checkInit send bind service msg");
                    mHandler.sendEmptyMessageDelayed(MSG_BIND_SERVICE, 4000);
                }
            }
            Log.e(TAG, "The binding is not successful. Please wait!!!");
        }
    }

    /**
     * Runs on the main thread after a successful bind. The raw binder is kept in iBinder so the
     * death recipient can unlink itself later, and asInterface wraps the binder in a proxy.
     * Clearing hasInit and removing any queued bind message stops a pending retry from binding
     * again over a live connection. Callbacks receive onSuccess before the death link is made, and
     * a failure to link is only logged.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d(TAG, "onServiceConnected: 成功 " + name);
        iBinder = service;
        iMusicOnLineControlInterface = IMusicOnLineControlInterface.Stub.asInterface(service);
        hasInit = false;
        serviceConnected = true;
        mHandler.removeMessages(MSG_BIND_SERVICE);
        notifyServiceConnectChanged(true);
        try {
            service.linkToDeath(deathRecipient, 0);
        } catch (RemoteException localRemoteException) {
            Log.i(TAG, "linkToDeath err : " + localRemoteException);
        }
    }

    /**
     * Called when the service process goes away while the binding stays registered. The proxy and
     * both flags are cleared before callbacks receive onError, so a callback that queries the
     * manager sees it disconnected. A rebind is then queued 2000 ms out, replacing any pending
     * bind message.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d(TAG, "onServiceDisconnected: 失败" + name);
        iMusicOnLineControlInterface = null;
        hasInit = false;
        serviceConnected = false;
        mHandler.removeMessages(MSG_BIND_SERVICE);
        notifyServiceConnectChanged(false);
        bindService(BINDER_DIED_INTERVAL_MS);
    }

    /**
     * Only logged. The flags, the proxy and any pending messages stay as they are.
     */
    @Override
    public void onBindingDied(ComponentName name) {
        Log.d(TAG, "onBindingDied: name=" + name);
    }

    @Override
    public void onNullBinding(ComponentName name) {
        // Only logged. onServiceConnected does not follow a null binding, so serviceConnected
        // stays false while hasInit keeps the bind result.
        Log.d(TAG, "onNullBinding: name=" + name);
    }


    /**
     * 销毁
     */
    public void destroy() {
        // The flags are cleared and the singleton reference is dropped before unbinding, so a
        // later getInstance builds a new manager even if unbinding fails. Callbacks of this
        // instance are not notified.
        hasInit = false;
        serviceConnected = false;
        musicOnLineManager = null;
        // unbindService throws IllegalArgumentException when this connection is not currently
        // bound, for example on a second destroy. That case is logged and otherwise ignored.
        try {
            mContext.unbindService(MusicOnLineManager.this);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "destroy: service not bound " + e);
        }
        // A null token removes every pending message and runnable, so a queued bind message can no
        // longer rebind the destroyed instance.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reports a live connection, not only an accepted bind request. The volatile flag is autoboxed
     * to Boolean.
     */
    public Boolean isServiceConnected() {
        return serviceConnected;
    }

    /**
     * True while a bind request has been accepted but has not yet connected. False after a
     * connect, a disconnect or destroy.
     */
    public Boolean hasInit() {
        return hasInit;
    }

    /**
     * The only message code the handler acts on. It stands for a deferred bind.
     */
    private static final int MSG_BIND_SERVICE = 1;
    /**
     * Delay in milliseconds before rebinding after a disconnect or a binder death.
     */
    private static final int BINDER_DIED_INTERVAL_MS = 2000;
    /**
     * Bound to the main looper, so checkInit's delayed bind and the remove-then-post in
     * bindService(long) all act on one queue, in order. Returning false leaves the message
     * unconsumed, so the Handler's own handleMessage, which does nothing in a plain Handler, also
     * runs.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_BIND_SERVICE) {
            bindService();
        }
        return false;
    });

    /**
     * Sends the actual bind request using an explicit action and package. Every app except one
     * named package first tries to bind as the current user. If that attempt succeeds the method
     * returns early, and any exception falls through to a normal bindService for the calling user.
     * In both branches the boolean result is stored in hasInit.
     */
    private void bindService() {
        Intent intent = new Intent();
        intent.setAction("com.cysaren.mediacenter.service");
        intent.setPackage("com.cysaren.mediacenter");
        Log.d(TAG, "SDK_INT: " + Build.VERSION.SDK_INT);
        // Outside an incoming binder call, getCallingPid reports this process's own pid.
        Log.d(TAG, "bindServiceAsUser start pid = " + Binder.getCallingPid() + " ,packageName = " + mContext.getPackageName());
        if (!"com.cysaren.mediacenter.sdk.demo".equals(mContext.getPackageName())) {
            try {
                hasInit = bindServiceAsUser(intent, this, Context.BIND_AUTO_CREATE);
                Log.d(TAG, "bindServiceAsUser end isConnection=" + hasInit);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        hasInit = mContext.bindService(intent, MusicOnLineManager.this, Context.BIND_AUTO_CREATE);
    }

    // 清除待处理的消息后延迟发送绑定消息
    private void bindService(long delayed) {
        // Clearing every message first keeps at most one bind queued. For example, a disconnect
        // followed closely by a binder death produces one rebind, 2000 ms after the later of the
        // two, not two rebinds.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(MSG_BIND_SERVICE, delayed);
    }


    /**
     * 以当前用户身份绑定服务
     */
    private boolean bindServiceAsUser(Intent service, ServiceConnection conn, int flags) {
        // The handle comes from getCurrentUserHandler. Any exception from the platform call
        // propagates to bindService, which then binds without a user handle.
        UserHandle userHandle = getCurrentUserHandler();
        Log.d(TAG, "bindServiceAsUser userHandle = " + userHandle);
        return mContext.bindServiceAsUser(service, conn, flags, userHandle);
    }

    /**
     * Reads the static UserHandle.CURRENT field by reflection; get(null) works because the field
     * is static. If the class or field is missing or the field cannot be accessed, it falls back
     * to the handle for this process's uid. If the field exists but holds null, null is returned
     * without using the fallback.
     */
    private UserHandle getCurrentUserHandler() {
        try {
            Class<?> clazz = Class.forName("android.os.UserHandle");
            Field field = clazz.getField("CURRENT");
            UserHandle userHandle = (UserHandle) field.get(null);
            if (userHandle != null) {
                Log.d(TAG, "getCurrentUserHandler userHandle = " + userHandle);
            }
            return userHandle;
        } catch (ClassNotFoundException | NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return UserHandle.getUserHandleForUid(android.os.Process.myUid());
    }

    /**
     * Written only in onServiceConnected. It keeps the binder of the last connection so the death
     * recipient can unlink from it.
     */
    public IBinder iBinder;
    /**
     * 连接死亡监听，服务死亡后将iMusicOnLineControlInterface置null并重新绑定
     */
    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Log.e(TAG, "binderDied called");
            // Runs on a binder thread. The null check makes a repeated death report, or one that
            // arrives after onServiceDisconnected has already cleared the proxy, do nothing.
            // Otherwise it unlinks, drops the proxy, reports onError from this binder thread and
            // queues a rebind 2000 ms later on the main looper.
            if (iMusicOnLineControlInterface != null) {
                iBinder.unlinkToDeath(this, 0);
                iMusicOnLineControlInterface = null;
                notifyServiceConnectChanged(false);
                bindService(BINDER_DIED_INTERVAL_MS);
            }
        }
    };

    /**
     * Runs the callbacks synchronously on the calling thread: the main thread when called from the
     * ServiceConnection methods, a binder thread when called from binderDied. The loop walks a
     * snapshot of the set, so a callback that calls init and adds to the set does not change this
     * loop.
     */
    private void notifyServiceConnectChanged(boolean isConnected) {
        for (ServiceConnectedCallBack callBack : mServiceConnectedCallbacks) {
            if (callBack != null) {
                if (isConnected) {
                    callBack.onSuccess();
                } else {
                    callBack.onError();
                }
            }
        }
    }

    /**
     * Shows the pattern the forwarding methods share: checkInit may queue a bind, then the call
     * reaches the proxy only if a proxy is present. Copying the field into a local first means the
     * null check and the call use the same reference even if binderDied clears the field in
     * between. A RemoteException is printed and swallowed.
     */
    @Override
    public void seekToTime(long millisecond) {
        checkInit();

        Log.d(TAG, "seekToTime:time=" + millisecond);
        IMusicOnLineControlInterface proxy = iMusicOnLineControlInterface;
        if (proxy != null) {
            try {
                proxy.seekToTime(millisecond);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 when disconnected or when the remote call fails, so a default 0 cannot be told
     * apart from a real remote state of 0.
     */
    @Override
    public int getCurrentPlayState() {
        checkInit();

        try {
            IMusicOnLineControlInterface proxy = iMusicOnLineControlInterface;
            if (proxy != null) {
                return proxy.getCurrentPlayState();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads the field twice instead of through a local copy. Returns null when disconnected or
     * when the remote call fails, and logs the exception message in the failure case.
     */
    @Override
    public MusicInfo getCurrentMusic() {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                return iMusicOnLineControlInterface.getCurrentMusic();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.e(TAG, "Error getting current music: " + e.getMessage());
        }
        return null;
    }

    /**
     * Returns -1 when disconnected or on failure, unlike the 0 default of getCurrentPlayState.
     */
    @Override
    public int getCurrentSource() {
        checkInit();

        try {
            IMusicOnLineControlInterface proxy = iMusicOnLineControlInterface;
            if (proxy != null) {
                return proxy.getCurrentSource();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.e(TAG, "Error getting current source: " + e.getMessage());
        }
        return -1;
    }

    /**
     * Returns 1, not 0 or -1, when disconnected or on failure. The disconnected case also logs
     * that the proxy is null.
     */
    @Override
    public int getCurrentSourceType() {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                return iMusicOnLineControlInterface.getCurrentSourceType();
            } else {
                Log.d(TAG, "iMusicOnLineControlInterface is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.e(TAG, "Error getting current sourceType: " + e.getMessage());
        }
        return 1;
    }


    /**
     * Uses the same local-copy pattern as seekToTime. While disconnected, nothing happens beyond
     * checkInit possibly queuing a bind.
     */
    @Override
    public void play() {
        checkInit();

        Log.d(TAG, "play: ");
        IMusicOnLineControlInterface proxy = iMusicOnLineControlInterface;
        if (proxy != null) {
            try {
                proxy.play();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The source value is forwarded without a check. While disconnected the request is dropped,
     * not kept for after the connection is made.
     */
    @Override
    public void playHOTList(int source) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.playHOTList(source);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void playLatelyList(int source) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.playLatelyList(source);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The list and theme name are only handed to the proxy. Nothing is kept here if the call is
     * skipped.
     */
    @Override
    public void playSongList(int source, List<MusicSong> songList, String themeName) {
        checkInit();

        Log.d(TAG, "playSongList");
        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.playSongList(source, songList, themeName);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playDailyRecommendList() {
        checkInit();
        Log.d(TAG, "playDailyRecommendList: ");
        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.playDailyRecommendList();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other methods here declared with throws RemoteException, this one lets a remote
     * failure reach the caller. Only the disconnected case is silent.
     */
    @Override
    public void playFavor(int type) throws RemoteException {
        checkInit();

        Log.d(TAG, "playFavor: ");
        if (iMusicOnLineControlInterface != null) {
            iMusicOnLineControlInterface.playFavor(type);
        }
    }

    /**
     * No range check on the index happens here.
     */
    @Override
    public void playIndex(int index) throws RemoteException {
        checkInit();

        Log.d(TAG, "playIndex: index =" + index);
        if (iMusicOnLineControlInterface != null) {
            iMusicOnLineControlInterface.playIndex(index);
        }
    }

    @Override
    public void playSource(int source) throws RemoteException {
        checkInit();

        Log.d(TAG, "playSource: source =" + source);
        if (iMusicOnLineControlInterface != null) {
            iMusicOnLineControlInterface.playSource(source);
        }
    }

    /**
     * Uses the local-copy pattern. A remote failure is printed and swallowed here, whereas next
     * and pre let it reach the caller.
     */
    @Override
    public void pause() {
        checkInit();
        Log.d(TAG, "pause: ");
        IMusicOnLineControlInterface proxy = iMusicOnLineControlInterface;
        if (proxy != null) {
            try {
                proxy.pause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void next() throws RemoteException {
        checkInit();
        Log.d(TAG, "next: ");
        if (iMusicOnLineControlInterface != null) {
            iMusicOnLineControlInterface.next();
        }
    }

    @Override
    public void pre() throws RemoteException {
        checkInit();
        Log.d(TAG, "pre: ");
        if (iMusicOnLineControlInterface!=null){
            iMusicOnLineControlInterface.pre();
        }
    }

    @Override
    public void addFavor() throws RemoteException {
        checkInit();

        Log.d(TAG, "addFavor: ");
        if (iMusicOnLineControlInterface != null) {
            iMusicOnLineControlInterface.addFavor();
        }
    }

    @Override
    public void cancelFavor() throws RemoteException {
        checkInit();

        Log.d(TAG, "cancelFavor: ");
        if (iMusicOnLineControlInterface != null) {
            iMusicOnLineControlInterface.cancelFavor();
        }
    }

    @Override
    public void randomPlay() throws RemoteException {
        checkInit();

        Log.d(TAG, "randomPlay: ");
        if (iMusicOnLineControlInterface != null) {
            iMusicOnLineControlInterface.randomPlay();
        }
    }

    /**
     * The keyword is neither checked nor logged here, so a null or empty string reaches the
     * service unchanged.
     */
    @Override
    public void searchPlay(String keyword) throws RemoteException {
        checkInit();

        Log.d(TAG, "searchPlay: ");
        if (iMusicOnLineControlInterface != null) {
            iMusicOnLineControlInterface.searchPlay(keyword);
        }
    }

    /**
     * Both strings are forwarded as given. A remote failure is swallowed.
     */
    @Override
    public void playStyleDemand(String style, String time) {
        checkInit();
        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.playStyleDemand(style, time);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when disconnected and on a remote failure, so callers cannot tell either
     * case from a service that returned null.
     */
    @Override
    public CardInfo getCardInfo(int cardType, String id) {
        checkInit();
        try {
            if (iMusicOnLineControlInterface != null) {
                return iMusicOnLineControlInterface.getCardInfo(cardType, id);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Logs when the proxy is absent. A remote failure propagates to the caller.
     */
    @Override
    public void readingCard() throws RemoteException {
        checkInit();
        if (iMusicOnLineControlInterface != null) {
            iMusicOnLineControlInterface.readingCard();
        } else {
            Log.d(TAG, "readingCard iMusicOnLineControlInterface is null");
        }

    }

    @Override
    public void playReadingCard() throws RemoteException {
        checkInit();
        if (iMusicOnLineControlInterface != null) {
            iMusicOnLineControlInterface.playReadingCard();
        } else {
            Log.d(TAG, "readingCard iMusicOnLineControlInterface is null");
        }
    }

    /**
     * The mode value is forwarded without a check.
     */
    @Override
    public void setPlayModel(int model) throws RemoteException {
        checkInit();

        Log.d(TAG, "setPlayModel: mode=" + model);
        if (iMusicOnLineControlInterface != null) {
            iMusicOnLineControlInterface.setPlayModel(model);
        }
    }

    /**
     * Nothing here keeps the listener. A registration made while disconnected is therefore dropped
     * and is not sent again after a reconnect, so it reaches the service only if made while
     * connected, for example from onSuccess. The same holds for each register method below.
     */
    @Override
    public void registerMusicOnLineSourceListener(IMediaSourceListener iMediaSourceListener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.registerMusicOnLineSourceListener(iMediaSourceListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregistering while disconnected is skipped, so the service side is not told.
     */
    @Override
    public void unRegisterMusicOnLineSourceListener(IMediaSourceListener iMediaSourceListener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.unRegisterMusicOnLineSourceListener(iMediaSourceListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the local-copy pattern, as do the progress and FFT listener calls below.
     */
    @Override
    public void registerMusicOnLinePlayStateListener(IMusicOnLinePlayStateListener iMusicOnLinePlayStateListener) {
        checkInit();

        try {
            IMusicOnLineControlInterface proxy = iMusicOnLineControlInterface;
            if (proxy != null) {
                proxy.registerMusicOnLinePlayStateListener(iMusicOnLinePlayStateListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegisterMusicOnLinePlayStateListener(IMusicOnLinePlayStateListener iMusicOnLinePlayStateListener) {
        checkInit();

        try {
            IMusicOnLineControlInterface proxy = iMusicOnLineControlInterface;
            if (proxy != null) {
                proxy.unRegisterMusicOnLinePlayStateListener(iMusicOnLinePlayStateListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerMusicOnLineProgressListener(IMusicOnLineProgressListener iMusicOnLineProgressListener) {
        checkInit();

        try {
            IMusicOnLineControlInterface proxy = iMusicOnLineControlInterface;
            if (proxy != null) {
                proxy.registerMusicOnLineProgressListener(iMusicOnLineProgressListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegisterMusicOnLineProgressListener(IMusicOnLineProgressListener iMusicOnLineProgressListener) {
        checkInit();

        try {
            IMusicOnLineControlInterface proxy = iMusicOnLineControlInterface;
            if (proxy != null) {
                proxy.unRegisterMusicOnLineProgressListener(iMusicOnLineProgressListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerMusicOnLineMusicListener(IMusicOnLineMusicListener iMusicOnLineMusicListener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.registerMusicOnLineMusicListener(iMusicOnLineMusicListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegisterMusicOnLineMusicListener(IMusicOnLineMusicListener iMusicOnLineMusicListener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.unRegisterMusicOnLineMusicListener(iMusicOnLineMusicListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerMusicOnLineFftListener(IMusicOnLineFftListener iMusicOnLineFftListener) {
        checkInit();

        try {
            IMusicOnLineControlInterface proxy = iMusicOnLineControlInterface;
            if (proxy != null) {
                proxy.registerMusicOnLineFftListener(iMusicOnLineFftListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegisterMusicOnLineFftListener(IMusicOnLineFftListener iMusicOnLineFftListener) {
        checkInit();

        try {
            IMusicOnLineControlInterface proxy = iMusicOnLineControlInterface;
            if (proxy != null) {
                proxy.unRegisterMusicOnLineFftListener(iMusicOnLineFftListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerMusicOnLineOCloseListener(IMusicOnLineOCloseListener iMusicOnLineOCloseListener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.registerMusicOnLineOCloseListener(iMusicOnLineOCloseListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegisterMusicOnLineOCloseListener(IMusicOnLineOCloseListener iMusicOnLineOCloseListener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.unRegisterMusicOnLineOCloseListener(iMusicOnLineOCloseListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter has the same name as its interface. In expressions inside this method, that
     * name refers to the argument, not the type.
     */
    @Override
    public void registerMediaSessionListener(IMediaSessionListener IMediaSessionListener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.registerMediaSessionListener(IMediaSessionListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegisterMediaSessionListener(IMediaSessionListener IMediaSessionListener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.unRegisterMediaSessionListener(IMediaSessionListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * A remote failure is swallowed here, unlike in readingCard and playReadingCard.
     */
    @Override
    public void registerReadingCard(IReadingCardContentLinstener readingCardContentLinstener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.registerReadingCard(readingCardContentLinstener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegisterReadingCard(IReadingCardContentLinstener readingCardContentLinstener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.unRegisterReadingCard(readingCardContentLinstener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped while disconnected. A remote failure is printed and swallowed.
     */
    @Override
    public void openChanaQHear() {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.openChanaQHear();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeChanaQHear() {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.closeChanaQHear();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Not recorded locally, so after a rebind this listener is not re-registered by this class.
     */
    @Override
    public void registerBluetoothChangeListener(IBluetoothChangeListener iBluetoothChangeListener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.registerBluetoothChangeListener(iBluetoothChangeListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegisterBluetoothChangeListener(IBluetoothChangeListener iBluetoothChangeListener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.unRegisterBluetoothChangeListener(iBluetoothChangeListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerUsbChangeListener(IUsbChangeListener iUsbChangeListener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.registerUsbChangeListener(iUsbChangeListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegisterUsbChangeListener(IUsbChangeListener iUsbChangeListener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.unRegisterUsbChangeListener(iUsbChangeListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerUsbDataChangeListener(IUsbDataChangeListener iUsbDataChangeListener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.registerUsbDataChangeListener(iUsbDataChangeListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegisterUsbDataChangeListener(IUsbDataChangeListener iUsbDataChangeListener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.unRegisterUsbDataChangeListener(iUsbDataChangeListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerHddDataChangeListener(IHddDataChangeListener iHddDataChangeListener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.registerHddDataChangeListener(iHddDataChangeListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegisterHddDataChangeListener(IHddDataChangeListener iHddDataChangeListener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.unRegisterHddDataChangeListener(iHddDataChangeListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The source value is forwarded without a check. An open request made while disconnected is
     * dropped.
     */
    @Override
    public void openPlayList(int source) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.openPlayList(source);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openPlayDetail(int source) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.openPlayDetail(source);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openCardInfo(int source, CardInfo cardInfo) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.openCardInfo(source, cardInfo);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The type is forwarded without a check and is logged only by the fixed message.
     */
    @Override
    public void openLogin(SourceType type) {
        checkInit();
        Log.d(TAG, "openLogin");
        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.openLogin(type);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when disconnected or on failure.
     */
    @Override
    public boolean isPlayChildChannel() {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                return iMusicOnLineControlInterface.isPlayChildChannel();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void readCardToDetails() {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.readCardToDetails();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openApp(int source) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.openApp(source);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when disconnected or on failure.
     */
    @Override
    public int getAudioSessionId() {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                return iMusicOnLineControlInterface.getAudioSessionId();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns an empty array, not null, when disconnected or on failure, so callers can read its
     * length. A null returned by the service itself is still passed through.
     */
    @Override
    public byte[] getFftDataCapture() {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                return iMusicOnLineControlInterface.getFftDataCapture();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    @Override
    public void playFullMode() {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.playFullMode();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unFullMode() {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.unFullMode();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the requested type. Returns null when disconnected or on failure.
     */
    @Override
    public User getUser(SourceType type) {
        checkInit();
        Log.d(TAG, "getUser type:" + type);
        try {
            if (iMusicOnLineControlInterface != null) {
                return iMusicOnLineControlInterface.getUser(type);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null, not an empty list, when disconnected or on failure.
     */
    @Override
    public List<MusicSong> getDailyRecommendList() {
        checkInit();
        Log.d(TAG, "getDailyRecommendList: ");
        try {
            if (iMusicOnLineControlInterface != null) {
                return iMusicOnLineControlInterface.getDailyRecommendList();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void openDailyRecommendList() {
        checkInit();
        Log.d(TAG, "openDailyRecommendList: ");
        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.openDailyRecommendList();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerDailyRecommendChangeListener(IMusicDailyRecommendListener change) {
        checkInit();
        Log.d(TAG, "registerDailyRecommendChangeListener: ");
        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.registerDailyRecommendChangeListener(change);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegisterDailyRecommendChangeListener(IMusicDailyRecommendListener change) {
        checkInit();
        Log.d(TAG, "UnRegisterDailyRecommendChangeListener: ");
        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.unRegisterDailyRecommendChangeListener(change);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped while disconnected. This does not unbind or change the local flags.
     */
    @Override
    public void closeChanaService() {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.closeChanaService();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when disconnected or on failure, the opposite of getUsbConnectState's false
     * default.
     */
    @Override
    public boolean getHddDataState() {

        checkInit();
        try {
            if (iMusicOnLineControlInterface != null) {
                return iMusicOnLineControlInterface.getHddDataState();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Also returns true when disconnected or on failure.
     */
    @Override
    public boolean getUsbDataState() {
        checkInit();
        try {
            if (iMusicOnLineControlInterface != null) {
                return iMusicOnLineControlInterface.getUsbDataState();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns false when disconnected or on failure.
     */
    @Override
    public boolean getUsbConnectState() {
        checkInit();
        try {
            if (iMusicOnLineControlInterface != null) {
                return iMusicOnLineControlInterface.getUsbConnectState();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * All four arguments are forwarded without a check.
     */
    @Override
    public void playRecommend(int source, String name, int position, boolean isLoop) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.playRecommend(source, name, position, isLoop);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The answer arrives through the callback, not a return value. While disconnected no remote
     * call is made, so this code never invokes the callback.
     */
    @Override
    public void isCollected(IIsCollectCallBack iIsCollectCallBack) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.isCollected(iIsCollectCallBack);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerCollectChangeListener(ICollectChangeListener iCollectChangeListener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.registerCollectChangeListener(iCollectChangeListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unRegisterCollectChangeListener(ICollectChangeListener iCollectChangeListener) {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.unRegisterCollectChangeListener(iCollectChangeListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when disconnected or on failure.
     */
    @Override
    public int getCurrentConnectState() {
        checkInit();

        try {
            if (iMusicOnLineControlInterface != null) {
                return iMusicOnLineControlInterface.getCurrentConnectState();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void registerLoginStatusListener(IMusicOnLineLoginStatusListener loginStatusListener) {
        checkInit();
        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.registerLoginStatusListener(loginStatusListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void unRegisterLoginStatusListener(IMusicOnLineLoginStatusListener loginStatusListener) {
        checkInit();
        try {
            if (iMusicOnLineControlInterface != null) {
                iMusicOnLineControlInterface.unRegisterLoginStatusListener(loginStatusListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when disconnected or on failure, which is the same result as a remote answer
     * of not logged in.
     */
    @Override
    public boolean isLogin(SourceType type) {
        checkInit();
        Log.d(TAG, "isLogin");
        try {
            if (iMusicOnLineControlInterface != null) {
                return iMusicOnLineControlInterface.isLogin(type);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null when disconnected or on failure, like getDailyRecommendList.
     */
    @Override
    public List<MusicSong> getSongOfJustListenRadio() {
        checkInit();
        Log.d(TAG, "getDailyRecommendList: ");
        try {
            if (iMusicOnLineControlInterface != null) {
                return iMusicOnLineControlInterface.getSongOfJustListenRadio();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

}
