/*
 * Turns the application's activity start and stop callbacks into one in-front or in-background
 * signal. startObserve installs a single ActivityLifecycleCallbacks on the Application. The
 * callbacks keep mStartedCount, and notifyState passes each change to whichever listener is
 * current. Only the edges fire: a second started activity, or a stop that leaves others started,
 * produces no call.
 */
package com.cysaren.wecarspeech.clientsdk.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cysaren.wecarspeech.clientsdk.utils.log.LogUtils;

/**
 * Follows whether the app is in front: it counts the app's started activities and reports a
 * change when the count leaves or reaches 0.
 */
public class ClientStateObserver {
    private static final String TAG = "ClientStateObserver";

    private final Application mApplication;
    private OnFrontStateListener mListener;
    /**
     * Activities counted between onActivityStarted and onActivityStopped; only its crossings of 1
     * and 0 trigger notifyState.
     */
    private int mStartedCount;

    public interface OnFrontStateListener {
        void onStateChanged(boolean isInFront);
    }

    public ClientStateObserver(Application application) {
        mApplication = application;
    }

    /**
     * Registers the lifecycle callbacks once; a later call only replaces the listener.
     */
    public void startObserve(OnFrontStateListener listener) {
        // The listener field doubles as the registered flag. Callbacks are installed only when no
        // listener was set before, so calls made after one is set do not register again.
        boolean first = mListener == null;
        mListener = listener;
        if (!first) {
            return;
        }
        mApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mStartedCount++;
                // Example: A starts (count 1, front reported), B starts (2, nothing), A stops (1,
                // nothing), B stops (0, background reported).
                if (mStartedCount == 1) {
                    notifyState(true);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mStartedCount--;
                if (mStartedCount == 0) {
                    notifyState(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Reads the listener at notification time, so a listener swapped in by a later startObserve
     * gets the next change.
     */
    private void notifyState(boolean isInFront) {
        LogUtils.d(TAG, "notifyState isInFront = " + isInFront);
        if (mListener != null) {
            mListener.onStateChanged(isInFront);
        }
    }
}
