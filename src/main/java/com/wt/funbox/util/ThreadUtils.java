/*
 * Singleton that pairs a Handler on the main looper with a Handler on a background HandlerThread
 * named "async". Each method forwards to one of them. The Async variants and excuteOnSubThread use
 * the background thread; the rest use the main thread. Work sent to the background runs one item
 * at a time, in order, on that single thread, which stays running because nothing here quits it.
 */
package com.wt.funbox.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class ThreadUtils {
    private static ThreadUtils mThreadUtils;
    private Handler mMainHandler;
    private Handler mThreadHandler;

    private ThreadUtils() {
        HandlerThread handlerThread = new HandlerThread("async");
        // The thread must be started before getLooper, which waits for the looper to be prepared
        // and returns null for a thread that was never started.
        handlerThread.start();
        mMainHandler = new Handler(Looper.getMainLooper());
        mThreadHandler = new Handler(handlerThread.getLooper());
    }

    public static ThreadUtils get() {
        if (mThreadUtils == null) {
            synchronized (ThreadUtils.class) {
                if (mThreadUtils == null) {
                    mThreadUtils = new ThreadUtils();
                }
            }
        }
        return mThreadUtils;
    }

    /**
     * As with Handler.post, false means the message could not be queued, for example because the
     * looper is quitting.
     */
    public final boolean post(Runnable r) {
        return mMainHandler.post(r);
    }

    public final boolean postAsync(Runnable r) {
        return mThreadHandler.post(r);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return mMainHandler.postDelayed(r, delayMillis);
    }

    public final boolean postDelayedAsync(Runnable r, long delayMillis) {
        return mThreadHandler.postDelayed(r, delayMillis);
    }

    public final boolean sendMessage(Message msg) {
        return mMainHandler.sendMessage(msg);
    }

    public final boolean sendMessageAsync(Message msg) {
        return mThreadHandler.sendMessage(msg);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return mMainHandler.sendMessageDelayed(msg, delayMillis);
    }

    public final boolean sendMessageDelayedAsync(Message msg, long delay) {
        return mThreadHandler.sendMessageDelayed(msg, delay);
    }

    public final void removeCallbacks(Runnable r) {
        mMainHandler.removeCallbacks(r);
    }

    public final void removeCallbacksAsync(Runnable r) {
        mThreadHandler.removeCallbacks(r);
    }

    /**
     * Same as post but discards the result, so a failed enqueue goes unnoticed.
     */
    public final void excuteOnUiThread(Runnable r) {
        mMainHandler.post(r);
    }

    public final void excuteOnSubThread(Runnable r) {
        mThreadHandler.post(r);
    }

    /**
     * A null token removes every pending callback and message on the main handler.
     */
    public final void removeCallbacksAndMessages(Object token) {
        mMainHandler.removeCallbacksAndMessages(token);
    }

    public final void removeMessages(int what) {
        mMainHandler.removeMessages(what);
    }

    public final void removeMessagesAsync(int what) {
        mThreadHandler.removeMessages(what);
    }

    public final void removeCallbacksAndMessagesAsync(Object token) {
        mThreadHandler.removeCallbacksAndMessages(token);
    }

    /**
     * Only the main handler is exposed; the background handler is reachable only through the Async
     * methods.
     */
    public Handler getMainHandler() {
        return mMainHandler;
    }
}
