/*
 * Process-wide singleton that retries services whose binder died, on a background HandlerThread.
 * Services register by name, and onServiceDisconnected moves the registered instance onto a retry
 * list. A runnable, first posted 1 s after creation, repeats every 5 s: it drops entries that now
 * report connected, then calls connectService on the rest. One ReentrantLock guards both
 * collections. Unregistering the last name stops the thread and clears the singleton, so the next
 * getInstance builds a new one.
 */
package com.dalrano;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.dalrano.servicemanage.ServiceBase;

import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

public class ConnectionServiceMonitor {

    private static final String TAG = "ConnectionServiceMonitor";
    static ConnectionServiceMonitor mConnectionServiceMonitor;
    private ReentrantLock mLock = new ReentrantLock();
    private Handler mHandler;
    /**
     * Pruning comes before reconnecting, so a service that came back in one pass leaves the list
     * in the next. Exceptions are printed so the reschedule still happens; it stops once release
     * has nulled mHandler.
     */
    private final Runnable mCheckDragRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                checkService();
                connectService();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mHandler != null)
                mHandler.postDelayed(this, 5000);
        }
    };

    /**
     * Keyed by binder service name; the first instance registered for a name is kept.
     */
    private HashMap<String, ServiceBase<?>> mServices =
            new HashMap<String, ServiceBase<?>>();

    /**
     * Services waiting to be reconnected, each at most once; checkService swaps in a new Vector
     * rather than editing this one.
     */
    private Vector<ServiceBase<?>> mServiceNeedConnected =
            new Vector<ServiceBase<?>>();

    HandlerThread mHandlerThread;

    private ConnectionServiceMonitor() {
        mHandlerThread = new HandlerThread("ConnectionServiceMonitor thread") {
            @Override
            public void run() {
                // Background priority keeps the periodic binder lookups from competing with UI
                // work.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                super.run();
            }
        };
        mHandlerThread.start();
        // Bound to the new thread's looper, so every check and reconnect runs off the caller's
        // thread.
        mHandler = new Handler(mHandlerThread.getLooper());
        mHandler.postDelayed(mCheckDragRunnable, 1000);

    }

    /**
     * Synchronized lazy creation; after release clears the static field, the next call builds a
     * fresh monitor and thread.
     */
    public static synchronized ConnectionServiceMonitor getInstance() {
        if (mConnectionServiceMonitor == null) {
            mConnectionServiceMonitor = new ConnectionServiceMonitor();
        }
        return mConnectionServiceMonitor;
    }

    public void registerConnectionListener(String ServicePath,
                                           ServiceBase<?> binderServiceBase) {
        mLock.lock();
        if (!mServices.containsKey(ServicePath)) {
            mServices.put(ServicePath, binderServiceBase);
        }
        mLock.unlock();
    }

    public void onServiceDisconnected(String ServicePath) {
        mLock.lock();
        // 服务断了，进行相应的状态变化，紧接着就需要尝试重新连接
        ServiceBase<?> mServiceBase = mServices.get(ServicePath);
        // Names that were never registered or were already unregistered are ignored.
        if (mServiceBase != null) {
            if (!mServiceNeedConnected.contains(mServiceBase)) {
                mServiceNeedConnected.add(mServiceBase);
            }
        }
        mLock.unlock();
    }

    public boolean connectService() {
        mLock.lock();
        try {
            // Try to reconnect binder service
            for (ServiceBase<?> mService : mServiceNeedConnected) {
                mService.connectService();
            }
        } finally {
            mLock.unlock();
        }
        // Returns false in every case.
        return false;
    }

    private void checkService() {
        mLock.lock();
        // Collecting survivors into a new Vector avoids removing from the list while iterating it.
        Vector<ServiceBase<?>> tempVector = new Vector<>();
        for (ServiceBase<?> mService : mServiceNeedConnected) {
            if (!mService.isServiceConnected()) {
                tempVector.add(mService);
            }
        }
        mServiceNeedConnected = tempVector;
        mLock.unlock();
    }

    public void unregisterConnectionListener(String ServicePath) {
        mLock.lock();
        ServiceBase<?> removeService = mServices.get(ServicePath);
        if (removeService != null) {
            if (mServiceNeedConnected.contains(removeService)) {
                mServiceNeedConnected.remove(removeService);
            }
            mServices.remove(ServicePath);
            Log.d(TAG, "unregisterConnectionListener..." + ServicePath);
        }

        // Removing the last registration releases everything while the lock is still held.
        if (mServices.size() == 0) {
            release();
        }
        mLock.unlock();
    }

    /**
     * Nulls both collections, quits the looper thread and clears the static instance; callers get
     * a new monitor through getInstance.
     */
    private void release() {
        mServices = null;
        mServiceNeedConnected = null;
        if (null != mHandlerThread) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        if (null != mHandler) {
            mHandler = null;
        }
        mConnectionServiceMonitor = null;
        Log.e(TAG, "release...");
    }
}
