/*
 * Lazily creates one background HandlerThread named "wt_widget" and posts runnables to its looper.
 * Every task posted through the singleton runs in order on that one thread.
 */
package wtcl.lib.utils;

import android.os.Handler;
import android.os.HandlerThread;

public class ThreadManager {

    private static ThreadManager instance;

    private Handler handler;

    private ThreadManager() {
        HandlerThread handlerThread = new HandlerThread("wt_widget");
        handlerThread.start();
        // The thread must be started first. HandlerThread.getLooper waits until the looper is
        // prepared.
        handler = new Handler(handlerThread.getLooper());
    }

    public static ThreadManager getInstance() {
        // Creation happens under the class lock, so concurrent first calls build only one thread.
        synchronized (ThreadManager.class) {
            if (instance == null) {
                instance = new ThreadManager();
            }
        }
        return instance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelay(Runnable runnable, long delayMillis) {
        // The delay counts from the moment of posting, on the background thread's looper.
        handler.postDelayed(runnable, delayMillis);
    }
}
