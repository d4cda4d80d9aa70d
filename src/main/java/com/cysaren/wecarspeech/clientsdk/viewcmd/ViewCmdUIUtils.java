/*
 * Wraps the speech client's task and voice-UI hold and release calls for view commands, and
 * subscribes the DM listener. It tracks one active task id: holdTask sets it on success, and
 * releaseTask or releaseVrUiAndTask clear it, so a release for a different task is refused while
 * one is held. The interrupt listeners handed to the client wrap optional callbacks, and a session
 * interrupt also releases its own task.
 */
package com.cysaren.wecarspeech.clientsdk.viewcmd;

import android.os.RemoteException;

import com.cysaren.wecarspeech.clientsdk.exceptions.ClientNotInitException;
import com.cysaren.wecarspeech.clientsdk.interfaces.ISpeechClient;
import com.cysaren.wecarspeech.clientsdk.interfaces.SessionInterruptListener;
import com.cysaren.wecarspeech.clientsdk.interfaces.VrSpriteInterruptedListener;
import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

class ViewCmdUIUtils {

    private static class LazyHolder {
        public static ViewCmdUIUtils instance = new ViewCmdUIUtils();
    }

    private ViewCmdUIUtils() {
    }

    public static ViewCmdUIUtils getInstance() {
        return LazyHolder.instance;
    }

    private static final String TAG = ViewCmdUIUtils.class.getName();

    /**
     * 0 means no task is held; any id above 0 counts as a held task.
     */
    private long mActiveTaskId = 0;

    public void registerCommand(ISpeechClient speechClient, ViewCmdDmListener viewCmdDm) {
        if (speechClient != null) {
            speechClient.subscribeCommand(viewCmdDm);
        }
    }

    public interface UiInterruptedCallback {
        void onVrUiInterrupted(long taskId);
    }

    private class UiInterruptedCallbackWrapper extends VrSpriteInterruptedListener {

        private UiInterruptedCallback mCallback;

        UiInterruptedCallbackWrapper(UiInterruptedCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onVrSpriteInterrupted(long taskId) {
            LogUtils.d(TAG, "onVrSpriteInterrupted, taskId = " + taskId);
            if (mCallback != null) {
                mCallback.onVrUiInterrupted(taskId);
            }
        }
    }

    public void holdVrUi(ISpeechClient speechClient, long taskId, boolean isSystemUI, final UiInterruptedCallback listener) {
        try {
            // Client errors are only printed, so callers get no signal that the UI hold failed.
            speechClient.holdVrSprite(taskId, true, isSystemUI,
                    new UiInterruptedCallbackWrapper(listener));
            LogUtils.d(TAG, "holdVrUi: taskId = " + taskId);
        } catch (RemoteException | ClientNotInitException e) {
            e.printStackTrace();
        }
    }

    public interface OnTaskInterruptedListener {
        void onTaskInterrupted(long taskId);
    }

    private class TaskInterruptedListenerWrapper extends SessionInterruptListener {

        ISpeechClient client;
        long taskId;
        OnTaskInterruptedListener listener;

        TaskInterruptedListenerWrapper(ISpeechClient client, long taskId, OnTaskInterruptedListener listener) {
            this.client = client;
            this.taskId = taskId;
            this.listener = listener;
        }

        @Override
        public void onSessionInterrupt() {
            LogUtils.d(TAG, "onSessionInterrupt, taskId = " + taskId);
            if (listener != null) {
                listener.onTaskInterrupted(taskId);
            }
            // Runs after the callback, so the listener is notified before the active id is
            // cleared.
            releaseTask(client, taskId);
        }
    }

    public void holdTask(ISpeechClient speechClient, long taskId, boolean interruptible) {
        holdTask(speechClient, taskId, interruptible, null);
    }

    private void holdTask(ISpeechClient speechClient, long taskId, boolean interruptible, OnTaskInterruptedListener listener) {
        try{
            LogUtils.d(TAG, "holdTask: taskId " + taskId + "interruptible" + interruptible);
            speechClient.holdTask(taskId, interruptible,
                    new TaskInterruptedListenerWrapper(speechClient, taskId, listener));
            // Set only after the client call returns, so a failed hold keeps the previous active
            // id, which the catch below then releases.
            mActiveTaskId = taskId;
        } catch (RemoteException | ClientNotInitException e) {
            e.printStackTrace();
            releaseVrUiAndTask(speechClient);
            LogUtils.e(TAG, "holdTask " + taskId + " error.", e);
        }
    }

    protected Boolean releaseVrUiAndTask(ISpeechClient speechClient) {
        // Releases use the stored active id, not an id from the caller, and return false when no
        // task is held.
        if (mActiveTaskId > 0) {
            releaseVrUi(speechClient, mActiveTaskId);
            releaseTask(speechClient, mActiveTaskId);
            return true;
        }
        return false;
    }

    public void releaseTask(ISpeechClient speechClient, long taskId) {
        // another task is still held, leave it untouched
        if (taskId > 0 && mActiveTaskId > 0 && mActiveTaskId != taskId) {
            String message = "previous task have not been released, "
                    + "mActiveTaskId = "
                    + mActiveTaskId + ", taskId = " + taskId;
            LogUtils.w(TAG, message);
            return;
        }

        LogUtils.d(TAG, "releaseTask " + taskId + ", playId = ");

        // The client is called only while a task is active, and the id is reset to 0 afterwards,
        // so a second release does nothing.
        if (mActiveTaskId > 0) {
            speechClient.releaseTask(taskId);
            mActiveTaskId = 0;
        }
    }

    private void releaseVrUi(ISpeechClient speechClient, long taskId) {
        LogUtils.d(TAG, "releaseVrUi taskId = " + taskId);
        if (taskId > 0) {
            speechClient.releaseVrSprite(taskId);
        }
    }
}
