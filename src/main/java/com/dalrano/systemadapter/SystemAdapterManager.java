/*
 * Wraps a remote system adapter binder service so clients can read and change stream volume, mute
 * state and hard-key priority, and can share audio focus. Each forwarding method calls the held
 * binder and returns a fixed fallback when no binder is held or the remote call throws. Clients
 * add listeners to two static lists, and for each list one shared binder callback is registered
 * with the service only while that list is non-empty. The service's events are posted to the main
 * looper and handed to every listener in the matching list. On reconnection both shared callbacks
 * are rebuilt from the lists, and serviceDied drops them so they can be created again.
 */
package com.dalrano.systemadapter;

import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.dalrano.ConnectionServiceBase;
import com.dalrano.systemadapter.audio.OnStreamVolumeChangeListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class SystemAdapterManager extends ConnectionServiceBase<ISystemAdapterInterface> {

    private static final String TAG = SystemAdapterManager.class.getSimpleName();
    /**
     * Singleton instance, created on first use inside the synchronized getInstance.
     */
    private static SystemAdapterManager systemAdapterManager;

    /**
     * Static so that the static nested callback classes can reach the lists. Every change and
     * every fan-out also locks the list itself, so a listener is never added or removed halfway
     * through a delivery.
     */
    private static final CopyOnWriteArrayList<OnStreamVolumeChangeListener> onStreamVolumeChangeListeners = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<OnAudioFocusChangeListener> onAudioFocusChangeListeners = new CopyOnWriteArrayList<>();
    /**
     * Non-null means a callback has been created for the current binder; null means checkCallBack
     * will create and register one the next time it runs with listeners present.
     */
    private SystemAdapterCallBack mCallBack;// 回调接口
    private SystemAdapterAudioFocusCallBack mAudioFocusCallBack;
    /**
     * Stream type and duration hint stored from the request that found no focus callback, and sent
     * again by serviceReConnected when it rebuilds the focus request.
     */
    private int mFocusStreamType;
    private int mFocusDurationHint;

    /**
     * Protected so that outside code goes through getInstance; the name passed to the base class
     * is fixed.
     */
    protected SystemAdapterManager() {
        super("wt.systemAdapter");
    }

    /**
     * Synchronized on the class, so concurrent first callers all receive the same instance.
     */
    public static synchronized SystemAdapterManager getInstance() {
        if (null == systemAdapterManager) {
            systemAdapterManager = new SystemAdapterManager();
        }

        return systemAdapterManager;
    }

    @Override
    protected IBinder.DeathRecipient getDeathRecipient() {
        // Built once and then reused, so every call returns the same recipient object, and a
        // binder death routes into serviceBinderDied.
        if (mDeathRecipient == null) {
            mDeathRecipient = () -> SystemAdapterManager.this.serviceBinderDied();
        }
        return mDeathRecipient;
    }

    @Override
    protected void serviceReConnected() {
        Log.d(TAG, "serviceReConnected:");
        // Rebuilds the volume callback only if listeners are still registered; with an empty list
        // nothing is registered.
        checkCallBack();
        // Takes the same lock as requestAudioFocus and abandonAudioFocus, and replays the stored
        // stream type and hint, so the rebuilt focus request matches the first one.
        synchronized (onAudioFocusChangeListeners) {
            checkAudioFocusCallBack(mFocusStreamType, mFocusDurationHint);
        }
    }

    @Override
    protected boolean getBinderService() {
        // On a null binder the death path runs and mBinderService is cleared, so every forwarding
        // method falls back to its default until a later call succeeds.
        IBinder remoteService = getRemoteBinderService();
        if (null != remoteService) {
            mBinderService = ISystemAdapterInterface.Stub.asInterface(remoteService);
            return true;
        } else {
            Log.e(TAG, "getRemoteBinderService is null");
            serviceBinderDied();
            mBinderService = null;
            return false;
        }
    }

    @Override
    protected void serviceDied() {
        // Unregistering on a dying binder can throw. The catch keeps super.serviceDied() running,
        // and both callbacks are nulled so reconnection builds new ones.
        try {
            if (null != mCallBack) {
                if (null != mBinderService) {
                    mBinderService.unRegisterCallback(mCallBack);
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "serviceDied catch exception :" + e);
        }
        mCallBack = null;
        mAudioFocusCallBack = null;

        super.serviceDied();
        Log.d(TAG, "serviceDied !!");
    }

    public void registerStreamVolumeChangeCallback(OnStreamVolumeChangeListener onStreamVolumeChangeListener) {
        if (null == onStreamVolumeChangeListener) {
            return;
        }

        // The contains check and add happen under one lock, so a listener registered twice is
        // stored once, and the second call does not run checkCallBack.
        synchronized (onStreamVolumeChangeListeners) {
            if (!onStreamVolumeChangeListeners.contains(onStreamVolumeChangeListener)) {
                onStreamVolumeChangeListeners.add(onStreamVolumeChangeListener);
                checkCallBack();
                Log.d(TAG, "registerCallback");
            }
        }
    }

    public void unRegisterStreamVolumeChangeCallback(OnStreamVolumeChangeListener onStreamVolumeChangeListener) {
        if (null == onStreamVolumeChangeListener) {
            return;
        }

        synchronized (onStreamVolumeChangeListeners) {
            // Runs checkCallBack only when the listener was actually present; removing the last
            // listener unregisters the shared callback from the service.
            if (onStreamVolumeChangeListeners.remove(onStreamVolumeChangeListener)) {
                checkCallBack();
                Log.d(TAG, "unRegisterCallback");
            }
        }
    }

    /**
     * With no listeners, unregisters and clears the shared callback. With listeners and no
     * callback, creates one, registers it and sends it the current hard-key priority. With a null
     * binder mCallBack stays null, so a later call such as serviceReConnected tries again.
     */
    private void checkCallBack() {
        Log.d(TAG, "checkCallBack ---- star " + onStreamVolumeChangeListeners.size());
        if (onStreamVolumeChangeListeners.isEmpty()) {
            try {
                if (null != mBinderService && null != mCallBack) {
                    mBinderService.unRegisterCallback(mCallBack);
                }
                mCallBack = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (null == mCallBack) {
                try {
                    if (null != mBinderService) {
                        Log.d(TAG, "checkCallBack registerCallBack----");
                        mCallBack = new SystemAdapterCallBack();
                        mBinderService.registerCallback(mCallBack);
                        // Passes the queried priority through the callback so new listeners get a
                        // starting value; it reaches them through a main-looper post, not within
                        // this call.
                        mCallBack.onHardKeyPriorityChanged(getHardKeyPriority());
                    } else {
                        Log.d(TAG, "checkCallBack()===mBinderService is null!!!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns false when no binder is held or the remote call throws a RemoteException.
     */
    public boolean setHardKeyPriority(int priority, boolean open) {
        logHelper("setHardKeyPriority priority=" + priority + "#open=" + open);
        if (mBinderService != null) {
            try {
                return mBinderService.setHardKeyPriority(priority, open);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns 0 both when disconnected and when the remote call fails.
     */
    public int getHardKeyPriority() {
        logHelper("getHardKeyPriority");
        if (mBinderService != null) {
            try {
                return mBinderService.getHardKeyPriority();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Same fallback of 0 as getHardKeyPriority when the service cannot be reached.
     */
    public int getStreamMaxVolume(int streamType) {
        logHelper("getStreamMaxVolume streamType=" + streamType);
        if (mBinderService != null) {
            try {
                return mBinderService.getStreamMaxVolume(streamType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Returns 2 when no binder is held or the call throws; adjustStreamVolume, setStreamMute and
     * setHUMute use the same fallback.
     */
    public int setStreamVolume(int streamType, int index, int volFlag) {
        logHelper("setStreamVolume streamType=" + streamType + "#volume=" + index);
        if (mBinderService != null) {
            try {
                return mBinderService.setStreamVolume(streamType, index, volFlag);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 2;
    }

    public int getStreamVolume(int streamType) {
        logHelper("getStreamVolume streamType=" + streamType);

        if (mBinderService != null) {
            try {
                return mBinderService.getStreamVolume(streamType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public int adjustStreamVolume(int streamType, int direction, int volFlag) {
        logHelper("adjustStreamVolume streamType=" + streamType + "#direction=" + direction);
        if (mBinderService!=null){
            try{
                return mBinderService.adjustStreamVolume(streamType, direction, volFlag);
            } catch (RemoteException e){
                e.printStackTrace();
            }
        }
        return 2;
    }

    /**
     * Returns false when the service cannot be reached, as isHUMute does.
     */
    public boolean isStreamMute(int streamType) {
        logHelper("isStreamMute streamType=" + streamType);
        if (mBinderService != null) {
            try {
                return mBinderService.isStreamMute(streamType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public int setStreamMute(int streamType,boolean isMute,int flags) {
        logHelper("setStreamMute streamType=" + streamType + "#isMute=" + isMute);
        if (mBinderService != null) {
            try {
                return mBinderService.setStreamMute(streamType,isMute, flags);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return 2;
    }

    public boolean isHUMute() {
        logHelper("isHUMute");
        if (mBinderService != null) {
            try {
                return mBinderService.isHUMute();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public int setHUMute(boolean mute, int flags) {
        logHelper("setHUMute isMute=" + mute);
        if (mBinderService != null) {
            try {
                return mBinderService.setHUMute(mute, flags);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return 2;
    }

    /**
     * A null listener, or one already in the list, gets AUDIOFOCUS_REQUEST_FAILED without any
     * service call. Only the first listener's arguments reach the service: if A asks with
     * streamType 3 and hint 1, the service receives 3 and 1. If B then asks with 4 and 2 while the
     * callback exists, B gets GRANTED and the stored values stay 3 and 1.
     */
    public int requestAudioFocus(OnAudioFocusChangeListener onAudioFocusChangeListener, int streamType, int durationHint) {
        if (null == onAudioFocusChangeListener) {
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }

        synchronized (onAudioFocusChangeListeners) {
            if (!onAudioFocusChangeListeners.contains(onAudioFocusChangeListener)) {
                onAudioFocusChangeListeners.add(onAudioFocusChangeListener);
                // Arguments are stored only when no focus callback exists, including when the
                // binder is null, so a later reconnection can replay them.
                if (null == mAudioFocusCallBack) {
                    mFocusStreamType = streamType;
                    mFocusDurationHint = durationHint;
                }
                Log.d(TAG, "requestAudioFocus");
                return checkAudioFocusCallBack(streamType, durationHint);
            }
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
    }

    public int abandonAudioFocus(OnAudioFocusChangeListener onAudioFocusChangeListener) {
        if (null == onAudioFocusChangeListener) {
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }

        synchronized (onAudioFocusChangeListeners) {
            if (onAudioFocusChangeListeners.remove(onAudioFocusChangeListener)) {
                Log.d(TAG, "abandonAudioFocus");
                // The zero arguments are used only if listeners remain and no focus callback
                // exists yet; otherwise this either abandons focus or returns GRANTED.
                return checkAudioFocusCallBack(0, 0);
            }
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
    }

    /**
     * Returns GRANTED in every case except one: listeners present, no callback and a binder held,
     * where the service's own answer is returned. An empty list abandons focus on the service with
     * the shared callback and clears it.
     */
    private int checkAudioFocusCallBack(int streamType, int durationHint) {
        Log.d(TAG, "checkAudioFocusCallBack ---- star " + onAudioFocusChangeListeners.size());

        if (onAudioFocusChangeListeners.isEmpty()) {
            try {
                if (null != mBinderService && null != mAudioFocusCallBack) {
                    mBinderService.abandonAudioFocus(mAudioFocusCallBack);
                }
                mAudioFocusCallBack = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            if (null == mAudioFocusCallBack) {
                try {
                    if (null != mBinderService) {
                        Log.d(TAG, "checkAudioFocusCallBack requestAudioFocus----");
                        mAudioFocusCallBack = new SystemAdapterAudioFocusCallBack();
                        // The callback is assigned before the request, so it stays set whatever
                        // the service answers, and later requests return GRANTED without asking
                        // the service.
                        return mBinderService.requestAudioFocus(mAudioFocusCallBack, streamType, durationHint);
                    } else {
                        Log.d(TAG, "checkAudioFocusCallBack()===mBinderService is null!!!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Appends the process id so log lines can be matched to the calling process.
     */
    private void logHelper(String log) {
        Log.i(TAG,log + "#pid=" + android.os.Process.myPid());
    }

    /**
     * Receives events from the service on a binder thread and posts each one to the main looper.
     * There it is delivered to every volume listener while the list lock is held, so register and
     * unregister calls wait until the delivery finishes. Being static, it holds no reference to
     * the manager.
     */
    private static class SystemAdapterCallBack extends ISystemAdapterCallbackInterface.Stub {
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public void onStreamVolumeChange(int streamType, int volume) {
            // The lambda captures the arguments, so the binder thread returns at once and delivery
            // happens later on the main thread.
            mHandler.post(() -> {
                synchronized (onStreamVolumeChangeListeners) {

                    for (OnStreamVolumeChangeListener listener : onStreamVolumeChangeListeners) {
                        Log.i(TAG, "onStreamVolumeChange: SystemAdapterCallBack streamType=" + streamType + " volume = " + volume);
                        listener.onStreamVolumeChange(streamType, volume);
                    }
                }
            });
        }

        @Override
        public void onMasterMuteChanged(int status) {
            // Master mute status goes to every registered listener, each of which receives the
            // same value.
            mHandler.post(() -> {
                synchronized (onStreamVolumeChangeListeners) {

                    for (OnStreamVolumeChangeListener listener : onStreamVolumeChangeListeners) {
                        Log.i(TAG, "onStreamVolumeChange: onMasterMuteChanged ");
                        listener.onMasterMuteChanged(status);
                    }
                }
            });
        }

        @Override
        public void onGroupMuteChanged(int groupId, int index, int status) {
            // The group id, index and status are passed through unchanged to each listener.
            mHandler.post(() -> {
                synchronized (onStreamVolumeChangeListeners) {

                    for (OnStreamVolumeChangeListener listener : onStreamVolumeChangeListeners) {
                        Log.i(TAG, "onStreamVolumeChange: onGroupMuteChanged ");
                        listener.onGroupMuteChanged(groupId, index, status);
                    }
                }
            });
        }

        @Override
        public void onHUMuteChanged(int status) {
            mHandler.post(() -> {
                synchronized (onStreamVolumeChangeListeners) {

                    for (OnStreamVolumeChangeListener listener : onStreamVolumeChangeListeners) {
                        Log.i(TAG, "onStreamVolumeChange: onHUMuteChanged ");
                        listener.onHUMuteChanged(status);
                    }
                }
            });
        }

        @Override
        public void onHardKeyPriorityChanged(int hardKeyActiveType) {
            mHandler.post(() -> {
                synchronized (onStreamVolumeChangeListeners) {

                    for (OnStreamVolumeChangeListener listener : onStreamVolumeChangeListeners) {
                        Log.i(TAG, "onStreamVolumeChange: onHardKeyPriorityChanged ");
                        listener.onHardKeyPriorityChanged(hardKeyActiveType);
                    }
                }
            });
        }
    }

    /**
     * Shared audio focus callback for all focus listeners. One focus change from the service is
     * posted to the main looper and delivered to every registered focus listener, not only to the
     * one whose request created this callback.
     */
    private static class SystemAdapterAudioFocusCallBack extends ISystemAdapterAudioFocusChangeInterface.Stub {
        private final Handler mHandler;

        public SystemAdapterAudioFocusCallBack() {
            mHandler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void onAudioFocusChange(int focusChange) throws RemoteException {
            // Runs the listeners on the main thread under the focus list lock, so a listener being
            // removed at the same time waits until this delivery ends.
            mHandler.post(() -> {
                synchronized (onAudioFocusChangeListeners) {
                    for (OnAudioFocusChangeListener listener : onAudioFocusChangeListeners) {
                        Log.i(TAG, "onAudioFocusChange: SystemAdapterAudioFocusCallBack focusChange=" + focusChange);
                        listener.onAudioFocusChange(focusChange);
                    }
                }
            });
        }
    }
}
